/*
 * Row holder for the about list that keeps a reference to its HotelAboutAdapter and looks up no
 * child views.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HotelAboutViewHolder extends RecyclerView.ViewHolder {
    private HotelAboutAdapter adapter;
    public HotelAboutViewHolder(HotelAboutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }
}
