/*
 * Runnable that fully opens the search bottom sheet. A peek height of 0 leaves no collapsed strip,
 * and the state is then set to expanded.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.BottomSheetBehavior;

final class ResetPagerRunnable implements Runnable {
    private HotelDetailSearchFragment fragment;

    ResetPagerRunnable(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        fragment.bottomSheet.setPeekHeight(0);
        fragment.bottomSheet.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
