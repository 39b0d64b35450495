/*
 * Forwards a tap on a banner page's image to the adapter's click callback, if one is set. The
 * stored position is not passed on.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class BannerClickListener implements View.OnClickListener {

    private HotelBannerAdapter adapter;
    private int position;

    BannerClickListener(HotelBannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.clickListener != null) adapter.clickListener.onItemClick();
    }
}
