/*
 * Snaps the TripAdvisor bar's chosen bounds down to whole or half points, stores them as the
 * fragment's TripAdvisor selection and shows them in its labels.
 */
package com.calvorix.travel.fragment.hotel;

import org.florescu.android.rangeseekbar.RangeSeekBar;

final class TripAdvisorRangeChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    private HotelFilterFragment fragment;

    TripAdvisorRangeChangeListener(HotelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object min, Object max) {
        // snap each value down to the nearest half step
        float tempMin = (Float) min;
        // Example: 4.9 gives 4.5 and 4.4 gives 4.
        fragment.selectedMinTrip = tempMin >= (int) tempMin + 0.5f ? (int) tempMin + 0.5f : (int) tempMin;
        float tempMax = (Float) max;
        fragment.selectedMaxTrip =  tempMax >= (int) tempMax + 0.5f ? (int) tempMax + 0.5f : (int) tempMax;
        // formatPrice prints 4.0 as 4 and 4.5 as 4.5.
        fragment.tripMinText.setText(HotelFilterFragment.formatPrice(fragment.selectedMinTrip));
        fragment.tripMaxText.setText(HotelFilterFragment.formatPrice(fragment.selectedMaxTrip));
    }
}
