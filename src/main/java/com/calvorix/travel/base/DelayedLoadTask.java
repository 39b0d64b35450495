/*
 * Runnable that, when run, shows the given fragment through the activity's showFragment, passing
 * false as the second argument.
 */
package com.calvorix.travel.base;

final class DelayedLoadTask implements Runnable {

    private BaseFragmentActivity launcher;
    private BaseFragment2 target;

    DelayedLoadTask(BaseFragmentActivity activity, BaseFragment2 fragment) {
        launcher = activity;
        target = fragment;
    }

    @Override
    public final void run() {
        launcher.showFragment(target, false);
    }

}
