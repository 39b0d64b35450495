/*
 * Grid span rule for the facility list: ordinary facility rows (type 2) take one span, and every
 * other type takes two, as does any position when no adapter is attached. The local adapter is the
 * one attached to the RecyclerView, not the stored field.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

final class FacilitySpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    private HotelFacilityAdapter adapter;
    private RecyclerView recyclerView;

    FacilitySpanSizeLookup(HotelFacilityAdapter adapter, RecyclerView recyclerView) {
        this.adapter = adapter;
        this.recyclerView = recyclerView;
    }

    public final int getSpanSize(int position) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter != null && adapter.getItemViewType(position) == 2) {
            return 1;
        }
        return 2;
    }
}
