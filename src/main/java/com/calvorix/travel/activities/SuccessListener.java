/*
 * Play services task success listener that accepts the result and does nothing with it.
 */
package com.calvorix.travel.activities;

import com.google.android.gms.tasks.OnSuccessListener;

final class SuccessListener implements OnSuccessListener {

    private LandingFragmentActivity activity;

    SuccessListener(LandingFragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
