/*
 * Updates the zone or option selection when a filter row is tapped, keeping All apart from the
 * named entries, then redraws the list.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager;

final class FilterItemClickListener implements View.OnClickListener {
    private FilterListAdapter adapter;
    private int position;
    private HotelDataObjectManager.HotelFilterObject filterObject;

    FilterItemClickListener(FilterListAdapter adapter, int position, HotelDataObjectManager.HotelFilterObject filterObject) {
        this.adapter = adapter;
        this.position = position;
        this.filterObject = filterObject;
    }

    @Override
    public void onClick(View v) {
        String allLabel = LanguageHelper.getLocalizedString("all", adapter.fragment.getContext());
        // Row 0 is the All entry, which the count sort places first; choosing it drops every named
        // selection.
        if (position == 0) {
            adapter.selectedNames.clear();
            adapter.selectedNames.add(allLabel);
        } else {
            // A named entry toggles on or off and removes All; selectedNames is the fragment's own
            // list, so the change reaches what Confirm sends.
            adapter.selectedNames.remove(allLabel);
            if (adapter.selectedNames.contains(filterObject.text)) {
                adapter.selectedNames.remove(filterObject.text);
            } else {
                adapter.selectedNames.add(filterObject.text);
            }
        }
        // Unticking the last named entry falls back to All, so the selection is never left empty.
        if (adapter.selectedNames.size() == 0) {
            adapter.selectedNames.add(allLabel);
        }
        adapter.notifyDataSetChanged();
    }
}
