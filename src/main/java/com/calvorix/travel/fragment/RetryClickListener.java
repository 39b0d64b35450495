/*
 * Home-button handler on a session-expired error page that navigates back to search at once,
 * through retryNavigation without a delay.
 */
package com.calvorix.travel.fragment;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
    private ErrorFragment errorFragment;

    RetryClickListener(ErrorFragment errorFragment) {
        this.errorFragment = errorFragment;
    }

    @Override
    public void onClick(View v) {
        errorFragment.retryNavigation(false);
    }
}
