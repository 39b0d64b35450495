/*
 * Snaps the star bar's chosen bounds down to whole or half stars, stores them in the filter
 * fragment and shows them in the star labels.
 */
package com.calvorix.travel.fragment.hotel;

import org.florescu.android.rangeseekbar.RangeSeekBar;

final class StarRatingChangeListener implements RangeSeekBar.OnRangeSeekBarChangeListener {
    private HotelFilterFragment fragment;

    StarRatingChangeListener(HotelFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object min, Object max) {
        // snap each value down to the nearest half step
        float tempMin = (Float) min;
        // Example: 3.7 truncates to 3 and, being at least 3.5, gives 3.5; 3.2 gives 3.
        fragment.selectedMinStar = tempMin >= (int) tempMin + 0.5f ? (int) tempMin + 0.5f : (int) tempMin;
        float tempMax = (Float) max;
        fragment.selectedMaxStar =  tempMax >= (int) tempMax + 0.5f ? (int) tempMax + 0.5f : (int) tempMax;
        // Labels show 3.5 or 3 rather than 3.0.
        fragment.starMinText.setText(HotelFilterFragment.formatPrice(fragment.selectedMinStar));
        fragment.starMaxText.setText(HotelFilterFragment.formatPrice(fragment.selectedMaxStar));
    }
}
