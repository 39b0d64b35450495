/*
 * Clickable text span that, when tapped, opens the website address from AppUtils in the error
 * fragment's activity.
 */
package com.calvorix.travel.fragment;

import android.text.style.ClickableSpan;
import android.view.View;

import com.calvorix.travel.AppUtils;

final class EmailLinkSpan extends ClickableSpan {
    private ErrorFragment errorFragment;

    EmailLinkSpan(ErrorFragment errorFragment) {
        this.errorFragment = errorFragment;
    }

    @Override
    public void onClick(View widget) {
        String url = AppUtils.getWebsiteUrl(errorFragment.getContext());
        AppUtils.openUrl(errorFragment.getActivity(), url);
    }
}
