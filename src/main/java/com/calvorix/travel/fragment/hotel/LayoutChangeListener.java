/*
 * Gives the sticky placeholder the same height as the sticky header once the header has been laid
 * out, so the list content starts below the header.
 */
package com.calvorix.travel.fragment.hotel;

import android.view.View;
import android.widget.LinearLayout;

final class LayoutChangeListener implements View.OnLayoutChangeListener {
    private HotelCityFragment s;

    LayoutChangeListener(HotelCityFragment d) {
        s = d;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Runs once, because it unregisters itself after the first layout; later changes in header
        // height do not resize the placeholder.
        s.stickyPlaceholder.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, s.stickyHeader.getHeight()));
        //Remove the listener
        s.stickyHeader.removeOnLayoutChangeListener(this);
    }
}
