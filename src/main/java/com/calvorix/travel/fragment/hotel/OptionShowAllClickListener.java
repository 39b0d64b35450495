/*
 * Toggles the option list between its first six rows and all rows, updating the link text and the
 * adapter's showAll flag together.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import com.calvorix.travel.LanguageHelper;

final class OptionShowAllClickListener implements View.OnClickListener {
    private HotelFilterFragment fragment;

    OptionShowAllClickListener(HotelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAllOptions = !fragment.showAllOptions;
        fragment.optionShowAllView.setText(LanguageHelper.getLocalizedString(!fragment.showAllOptions ? "air_filter_show_all" : "air_filter_show_less", fragment.getContext()));
        // The fragment's flag is kept in step with the adapter because Confirm reports it.
        fragment.optionAdapter.setShowAll(fragment.showAllOptions);
        fragment.optionAdapter.notifyDataSetChanged();
    }
}
