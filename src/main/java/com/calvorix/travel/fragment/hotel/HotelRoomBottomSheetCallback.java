/*
 * Ties the room description bottom sheet to its backdrop. Reaching state 4 (collapsed) or 5
 * (hidden) dismisses the fragment, and sliding darkens mBackground.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewCompat;

final class HotelRoomBottomSheetCallback extends android.support.design.widget.BottomSheetBehavior.BottomSheetCallback {
    private HotelRoomDescrpFragment fragment;

    HotelRoomBottomSheetCallback(HotelRoomDescrpFragment hotelRoomDescrpFragment) {
        this.fragment = hotelRoomDescrpFragment;
    }

    @Override
    public final void onStateChanged(android.view.View bottomSheet, int i) {
        if (i == 4 || i == 5) {
            fragment.dismiss();
        }
    }

    @Override
    public final void onSlide(android.view.View bottomSheet, float f) {
        // The slide offset is scaled to an alpha of 0 to 200 on black; for example, an offset of
        // 0.5 gives alpha 100 out of 255. Negative offsets fall outside the range and leave the
        // last colour in place.
        int i = (int) (f * 200.0f);
        if (i >= 0 && i <= 200) {
            fragment.mBackground.setBackgroundColor(ColorUtils.setAlphaComponent(ViewCompat.MEASURED_STATE_MASK, i));
        }
    }
}
