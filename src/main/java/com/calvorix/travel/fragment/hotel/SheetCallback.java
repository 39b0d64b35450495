/*
 * Ties the search sheet's movement to its dim background and dismissal. Both callbacks do nothing
 * once a search has been made.
 */
package com.calvorix.travel.fragment.hotel;

import android.graphics.Color;
import android.support.v4.graphics.ColorUtils;

final class SheetCallback extends android.support.design.widget.BottomSheetBehavior.BottomSheetCallback {
    private HotelDetailSearchFragment fragment;

    SheetCallback(HotelDetailSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStateChanged(android.view.View bottomSheet, int newState) {
        // 4 and 5 are BottomSheetBehavior's STATE_COLLAPSED and STATE_HIDDEN. Before a search,
        // reaching either dismisses the fragment.
        boolean isCollapsed = newState == 4 || newState == 5;
        if (!isCollapsed || fragment.searched) {
            return;
        }
        fragment.dismiss();
    }
    @Override
    public final void onSlide(android.view.View bottomSheet, float slideOffset) {
        if (fragment.searched) {
            return;
        }
        if (slideOffset < 0) {
            return;
        }
        // slideOffset runs from 0 at collapsed to 1 at expanded, giving alpha 0 to 200, so 0.5
        // gives 100. Negative offsets toward hidden are skipped.
        int color = (int) (slideOffset * 200);
        fragment.mBackground.setBackgroundColor(ColorUtils.setAlphaComponent(Color.BLACK, color));
    }
}
