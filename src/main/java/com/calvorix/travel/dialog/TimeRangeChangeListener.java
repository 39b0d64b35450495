/*
 * Stores a moved slider's bounds as the owner's arrival window and has the owner's
 * setTimeBoundText write them into the arrival text views.
 */
package com.calvorix.travel.dialog;

import org.florescu.android.rangeseekbar.RangeSeekBar;

final class TimeRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    private FilterPopup owner;

    TimeRangeChangeListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
        // Requires Long values from the slider, else ClassCastException.
        Long min = (Long)minValue;
        Long max = (Long)maxValue;
        this.owner.arrivalMin = min;
        this.owner.arrivalMax = max;
        this.owner.setTimeBoundText(this.owner.arrivalMinText, this.owner.arrivalMaxText, min, max);
    }
}
