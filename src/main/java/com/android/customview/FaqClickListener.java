/*
 * Opens the flight FAQ page when a PassengerInfoHeader's link is tapped, building the address from
 * the site base URL plus faq/flight?faq.
 */
package com.android.customview;

import android.app.Activity;
import android.view.View;

import com.calvorix.travel.AppUtils;

final class FaqClickListener implements android.view.View.OnClickListener {
    private PassengerInfoHeader header;

    FaqClickListener(PassengerInfoHeader header) {
        this.header = header;
    }

    @Override
    public final void onClick(View view) {
        // Does nothing unless the header's context is an Activity.
        if (header.getContext() != null && (header.getContext() instanceof Activity)) {
            String baseUrl = AppUtils.getWebsiteUrl(header.getContext());
            String faqUrl = baseUrl + "faq/flight" + "?faq";
            AppUtils.openUrl(header.getContext(), faqUrl);
        }
    }
}
