/*
 * Fills the nested list of extra supplement rows from the parent adapter's moreItems, reusing that
 * adapter's ViewHolder with the cell_hotel_room_supp layout. Each row shows only the full
 * supplement text; the image, details and more controls are hidden.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;

final class RoomSuppListAdapter extends RecyclerView.Adapter {
    private HotelRoomSuppAdapter adapter;
    RoomSuppListAdapter(HotelRoomSuppAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HotelRoomSuppAdapter.ViewHolder(adapter, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_room_supp, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelRoomSuppAdapter.ViewHolder pHolder = (HotelRoomSuppAdapter.ViewHolder) holder;
        HotelDataObjectManager.HotelRoomSuppItem item = null;
        // An empty list or a position past moreItems leaves the row as it was last bound.
        if(AppUtils.isNotEmpty(adapter.moreItems) && position < adapter.moreItems.size()){
            item = adapter.moreItems.get(position);
        }

        if(item != null){
            pHolder.imgSupp.setVisibility(View.GONE);
            // Unlimited lines show the whole text, since these rows have no expand control.
            pHolder.tvSupp.setMaxLines(Integer.MAX_VALUE);
            pHolder.tvSupp.setText(AppUtils.nullToEmpty(item.text));
            pHolder.tvDetails.setVisibility(View.GONE);
            pHolder.loMore.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // moreItems must be non-null here, as its size is read without the emptiness check used in
        // binding.
        return adapter.moreItems.size();
    }

}
