/*
 * Click handler that the search form attaches to its continue button when the configuration says
 * searching is not allowed, so a tap only shows a localized notice.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;
import android.widget.Toast;

import com.calvorix.travel.LanguageHelper;

final class DisallowSearchClickListener implements View.OnClickListener {
    private HotelSearchBoxFragment fragment;

    DisallowSearchClickListener(HotelSearchBoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // The fragment may already be detached when the click arrives, so the toast is shown only
        // while an activity exists.
        if (fragment.getActivity() != null) {
            Toast.makeText(fragment.getActivity(), LanguageHelper.getLocalizedString("hotel_disallow_search", fragment.getContext()), Toast.LENGTH_SHORT).show();
        }
    }
}
