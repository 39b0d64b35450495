/*
 * Banner click callback. A click on any banner item calls the main fragment's openImageViewer,
 * with no position passed.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.adatper.hotel.BannerClickCallback;

final class HotelMainCallback implements BannerClickCallback {
    private HotelDetailMainFragment fragment;

    HotelMainCallback(HotelDetailMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick() {
        fragment.openImageViewer();
    }
}
