/*
 * One-shot layout listener that matches the toolbar's height to the detail header's laid-out
 * height and uses that height as the collapsing toolbar's scrim trigger.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;

final class ToolbarHeightListener implements View.OnLayoutChangeListener {
    private HotelDetailMainFragment fragment;

    ToolbarHeightListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom,
                                     int oldLeft, int oldTop, int oldRight, int oldBottom) {
        fragment.mToolbar.getLayoutParams().height = fragment.mLoDetailHeader.getHeight();
        fragment.mCollapsingToolbarLayout.setScrimVisibleHeightTrigger(fragment.mToolbar.getLayoutParams().height);
        // It removes itself after the first layout change, so later header size changes are not
        // followed.
        fragment.mLoDetailHeader.removeOnLayoutChangeListener(this);
    }
}
