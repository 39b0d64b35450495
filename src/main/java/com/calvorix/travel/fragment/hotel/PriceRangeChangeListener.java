/*
 * Copies the price range bar's chosen bounds into the filter fragment and rewrites the price label
 * as currency plus both rounded values.
 */
package com.calvorix.travel.fragment.hotel;

import org.florescu.android.rangeseekbar.RangeSeekBar;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;

final class PriceRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    private HotelFilterFragment fragment;

    PriceRangeChangeListener(HotelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object min, Object max) {
        fragment.selectedMinPrice = (Float) min;
        fragment.selectedMaxPrice = (Float) max;
        // Example: 80.4 to 199.5 shows as the currency followed by 80 - 200.
        fragment.priceMinText.setText(AppPrefs.getCurrency(fragment.getContext()) + AppUtils.formatInteger(Math.round(fragment.selectedMinPrice)) + " - " + AppUtils.formatInteger(Math.round(fragment.selectedMaxPrice)));
    }
}
