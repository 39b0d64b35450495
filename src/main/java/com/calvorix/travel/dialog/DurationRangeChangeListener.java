/*
 * Copies the duration slider's bounds, in minutes, into the owner's connectMin and connectMax and
 * writes each as localized hours and minutes.
 */
package com.calvorix.travel.dialog;

import com.calvorix.travel.LanguageHelper;

import org.florescu.android.rangeseekbar.RangeSeekBar;

final class DurationRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    private FilterPopup owner;

    DurationRangeChangeListener(FilterPopup owner) {
        this.owner = owner;
    }

    @Override
    public final void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
        // The casts require an Integer slider; another type throws ClassCastException.
        Integer min = (Integer)minValue;
        Integer max = (Integer)maxValue;
        this.owner.connectMin = min;
        this.owner.connectMax = max;
        // Minutes split into whole hours and the remainder, passed as strings: 135 gives "2" and
        // "15".
        this.owner.connectingMinText.setText(String.format(LanguageHelper.getLocalizedString("air_duration", this.owner.context), String.valueOf(min.intValue() / 60), String.valueOf(min.intValue() % 60)));
        this.owner.connectingMaxText.setText(String.format(LanguageHelper.getLocalizedString("air_duration", this.owner.context), String.valueOf(max.intValue() / 60), String.valueOf(max.intValue() % 60)));
    }
}
