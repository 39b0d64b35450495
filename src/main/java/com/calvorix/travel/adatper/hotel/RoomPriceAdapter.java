/*
 * Shows the checkout's room prices as a nested list, one inflated price row per room. Its holder,
 * RoomPriceHolder, binds the row's four text views. onBindViewHolder fills them from the room at
 * that position. The outer HotelCheckoutAdapter is shared so the rows can reach its context for
 * the localized guest label.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

/**
 * Nested list of the checkout summary: one row per room with its title, price and guests.
 */
final class RoomPriceAdapter extends RecyclerView.Adapter {

    private HotelCheckoutAdapter adapter;
    /**
     * The list is held by reference, so changes to it show once the adapter is notified; a null
     * list makes getItemCount throw.
     */
    private ArrayList<HotelDataObjectManager.HotelRoomPrice> items;

    RoomPriceAdapter(HotelCheckoutAdapter adapter, ArrayList<HotelDataObjectManager.HotelRoomPrice> items) {
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_room_price, parent, false);
        return new RoomPriceHolder(adapter, v);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder makes only RoomPriceHolder.
        RoomPriceHolder priceHolder = (RoomPriceHolder) holder;
        HotelDataObjectManager.HotelRoomPrice roomPrice = items.get(position);
        // Missing name, price or guest values show as empty text.
        priceHolder.tvRoomTitle.setText(AppUtils.nullToEmpty(roomPrice.name));
        priceHolder.tvRoomPrice.setText(AppUtils.nullToEmpty(roomPrice.price));
        // The label is the same for every row but is looked up again on each bind.
        priceHolder.tvGuestNoTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_guests", adapter.context));
        priceHolder.tvGuestNo.setText(AppUtils.nullToEmpty(roomPrice.guest));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
