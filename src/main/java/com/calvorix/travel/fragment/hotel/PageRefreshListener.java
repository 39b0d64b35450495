/*
 * Banner load callback that reschedules the main fragment's auto-scroll each time the banner
 * reports a selection change.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.adatper.hotel.BannerLoadCallback;

final class PageRefreshListener implements BannerLoadCallback {
    private HotelDetailMainFragment fragment;

    PageRefreshListener(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSelectionChanged() {
        fragment.scheduleAutoScroll();
    }
}
