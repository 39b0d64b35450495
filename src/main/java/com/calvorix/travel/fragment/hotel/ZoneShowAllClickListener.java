/*
 * Toggles the zone list between its first six rows and all rows, updating the link text and the
 * adapter's showAll flag together.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

import com.calvorix.travel.LanguageHelper;

final class ZoneShowAllClickListener implements View.OnClickListener {
    private HotelFilterFragment fragment;

    ZoneShowAllClickListener(HotelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.showAllZones = !fragment.showAllZones;
        fragment.zoneShowAllView.setText(LanguageHelper.getLocalizedString(!fragment.showAllZones ? "air_filter_show_all" : "air_filter_show_less", fragment.getContext()));
        fragment.zoneAdapter.setShowAll(fragment.showAllZones);
        // The refresh redraws with the new row count from getItemCount.
        fragment.zoneAdapter.notifyDataSetChanged();
    }
}
