/*
 * Forwards a tap to the fragment adapter's action listener. When no listener is set, the tap is
 * ignored.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class RoomDescrpClickListener implements View.OnClickListener {

    private HotelRoomDescrpFragmentAdapter adapter;

    RoomDescrpClickListener(HotelRoomDescrpFragmentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) adapter.listener.onAction();
    }
}
