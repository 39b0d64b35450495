package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

import java.util.ArrayList;

/**
 * Room list adapter with room cells, info cells and an empty-state cell.
 */
@Deprecated
public final class HotelNewRoomAdapter extends EmptyRecyclerAdapter {

    public HotelNewRoomAdapter() {
        super();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates the room cell and type 2 the info cell. Any other type, including 0,
        // inflates the empty-state cell.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room, parent, false);
            return new HotelNewRoomAdapter$ViewHolder(this, view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room_info, parent, false);
            return new HotelNewRoomAdapter$InfoHolder(this, view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_empty_view, parent, false);
            return new HotelNewRoomAdapter$EmptyHolder(this, view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Always reports zero items, so RecyclerView never creates or binds a cell here.
        return 0;
    }

    /**
     * Returns null when the list is empty or the position is past its end.
     */
    private HotelPayload getRoomItem(int position) {
        if (AppUtils.isNotEmpty((ArrayList) null) && position < ((ArrayList) null).size()) {
            return (HotelPayload) ((ArrayList) null).get(position);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A found item maps to type 0 (empty-state cell), and a missing one to type 1 (room cell).
        if (getRoomItem(position) != null) {
            HotelPayload item = getRoomItem(position);
            return 0;
        } else {
            return 1;
        }
    }
}
