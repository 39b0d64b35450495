/*
 * Runnable that reports a new, empty RequestError on the activity held by a ForceUpdateCallback;
 * that callback posts it when the version check returns no result.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.model.Event.RequestError;

final class DelayedErrorTask implements Runnable {

    private ForceUpdateCallback callback;

    DelayedErrorTask(ForceUpdateCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        RequestError error = new RequestError();
        BaseFragmentActivity.showRequestError(callback.owner, error);
    }

}
