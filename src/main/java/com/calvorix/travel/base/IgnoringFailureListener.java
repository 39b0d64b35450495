/*
 * Failure callback for a Play services task whose body is empty, so a failed task has no effect on
 * the host.
 */
package com.calvorix.travel.base;

import com.google.android.gms.tasks.OnFailureListener;

final class IgnoringFailureListener implements OnFailureListener {
    private BaseFragmentActivity host;

    IgnoringFailureListener(BaseFragmentActivity baseFragmentActivity) {
        this.host = baseFragmentActivity;
    }

    @Override
    public final void onFailure(Exception e) {
    }
}
