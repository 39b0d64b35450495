/*
 * Keeps the sticky header over the hotel list in place and fades in its background as the first
 * row scrolls away. While the first row is visible the header follows the placeholder and its
 * alpha grows with the scroll; once that row is gone the header sits at the top, fully opaque.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.v4.graphics.ColorUtils;
import android.view.View;
import android.widget.AbsListView;

final class ScrollAlphaListener implements AbsListView.OnScrollListener {
    private HotelCityFragment s;

    ScrollAlphaListener(HotelCityFragment d) {
        s = d;
    }

    @Override public final void onScrollStateChanged(AbsListView view, int scrollState) { }
    @SuppressWarnings("ResourceType")
    @Override public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Past the first row the header is fixed at y 0 with full alpha.
        if (s.listView.getFirstVisiblePosition() > 0) {
            s.stickyHeader.setY(0);
            int newAlpha = ColorUtils.setAlphaComponent(s.headerBackgroundColor, 255);
            s.locationLayout.setBackgroundColor(newAlpha);
            s.stickyInfo.setBackgroundColor(newAlpha);
            // lastPosition receives the composed color, not a row index.
            s.lastPosition = newAlpha;
        } else if (s.listView.getFirstVisiblePosition() == 0) {
            View imageView = s.listView.getChildAt(0);
            int imageViewHeight = 0;
            if (imageView != null) {
                imageViewHeight = imageView.getTop();
            }
            int height = s.stickyPlaceholder.getTop();
            // The header follows the placeholder as the first child scrolls and never goes above
            // 0: placeholder top 300 and child top -120 put it at 180.
            float remainingPosition = Math.max(0, height + imageViewHeight);
            s.stickyHeader.setY(remainingPosition);

            // Once the scroll reaches the placeholder's offset the background is fully opaque; a
            // placeholder at top 0 always takes this branch, so the division below never uses 0.
            if (Math.abs(imageViewHeight) >= Math.abs(height)) {
                int newAlpha = ColorUtils.setAlphaComponent(s.headerBackgroundColor, 255);
                s.locationLayout.setBackgroundColor(newAlpha);
                s.stickyInfo.setBackgroundColor(newAlpha);
                s.lastPosition = newAlpha;
            } else {
                // Alpha scales with the scrolled fraction: child top -150 against placeholder top
                // 300 gives ratio 0.5 and alpha 127.
                float ratio = (float) Math.abs(imageViewHeight) / (float) Math.abs(height);

                int newAlpha = ColorUtils.setAlphaComponent(s.headerBackgroundColor, (int)(255 * ratio));
                s.locationLayout.setBackgroundColor(newAlpha);
                s.stickyInfo.setBackgroundColor(newAlpha);
                s.lastPosition = newAlpha;
            }
        }
    }
}
