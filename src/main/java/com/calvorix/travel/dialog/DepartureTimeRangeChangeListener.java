/*
 * Copies a moved departure-time slider's bounds into the owner popup and shows each bound as text
 * through AppUtils.formatTimeMillis.
 */
package com.calvorix.travel.dialog;

import com.calvorix.travel.AppUtils;

import org.florescu.android.rangeseekbar.RangeSeekBar;

final class DepartureTimeRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    private FilterPopup owner;

    DepartureTimeRangeChangeListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
        // The slider must report Long values; any other type throws ClassCastException here.
        Long min = (Long)minValue;
        Long max = (Long)maxValue;
        this.owner.departMin = min;
        this.owner.departMax = max;
        this.owner.departureMinText.setText(AppUtils.formatTimeMillis(min.longValue()));
        this.owner.departureMaxText.setText(AppUtils.formatTimeMillis(max.longValue()));
    }
}
