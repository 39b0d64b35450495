/*
 * Updates the main detail fragment on each app bar offset change. It stores the offset and
 * schedules banner auto-scroll once per stretch in which isHeaderCollapsed is true. It also fades
 * the header background between alpha 155 and 220 by how far the bar has scrolled.
 */
package com.calvorix.travel.fragment.hotel;

import android.support.design.widget.AppBarLayout;
import android.support.v4.graphics.ColorUtils;

final class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    private HotelDetailMainFragment fragment;

    AppBarOffsetListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        fragment.scrollOffset = verticalOffset;
        if (fragment.isHeaderCollapsed()) {
            // isPaused limits scheduleAutoScroll to one call until the header leaves that state
            // and the flag is reset.
            if (!fragment.isPaused) {
                fragment.scheduleAutoScroll();
                fragment.isPaused = true;
            }
        } else {
            fragment.isPaused = false;
        }

        float range = Math.abs((float) (appBarLayout.getHeight() -
                fragment.mLoDetailHeader.getHeight()));
        float percentage = (float) (Math.abs(verticalOffset)) / range;
        // Half the range scrolled gives 0.5 * 65 + 155 = 187.5, cast to 187. A full scroll gives
        // exactly 220, which alone sets hasShownOnce.
        float alpha = percentage * 65f + 155f;
        fragment.hasShownOnce = alpha == 220f;
        fragment.headerAlphaColor = ColorUtils.setAlphaComponent(fragment.detailHeaderBgColor,
                (int) alpha);
        fragment.mLoDetailHeader.setBackgroundColor(fragment.headerAlphaColor);
    }
}
