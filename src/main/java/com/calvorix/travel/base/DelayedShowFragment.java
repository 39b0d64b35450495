/*
 * Runnable that shows a fragment on the host activity, waiting and retrying while the host reports
 * its state as saved.
 */
package com.calvorix.travel.base;

import android.support.v4.app.Fragment;

final class DelayedShowFragment implements Runnable {
    private BaseFragmentActivity host;
    private Fragment fragment;
    private boolean animate;

    DelayedShowFragment(BaseFragmentActivity baseFragmentActivity, Fragment fragment, boolean animate) {
        this.host = baseFragmentActivity;
        this.fragment = fragment;
        this.animate = animate;
    }

    @Override
    public final void run() {
        // While stateSaved is set, it reposts itself every 500 ms and counts up the host's shared
        // delayCount; once that count reaches 4, the fragment is shown even if state is still
        // saved.
        if (this.host.delayCount < 4 && ((BaseFragmentActivity) this.host).stateSaved) {
            ((BaseFragmentActivity) this.host).handler.postDelayed(this, 500);
            this.host.delayCount++;
            return;
        }
        this.host.showFragment(this.fragment, this.animate);
    }
}
