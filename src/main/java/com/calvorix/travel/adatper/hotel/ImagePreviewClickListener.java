/*
 * Selects a thumbnail in the image preview on a tap. It stores the thumbnail's position as the
 * adapter's selection, activates the tapped row, tells the listener, and then redraws all rows.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;

final class ImagePreviewClickListener implements View.OnClickListener {

    private HotelImagePreviewAdapter adapter;
    private int position;
    private HotelImagePreviewAdapter.ViewHolder holder;

    ImagePreviewClickListener(HotelImagePreviewAdapter adapter, int position, HotelImagePreviewAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        adapter.selectedPosition = position;
        holder.itemView.setActivated(true);
        // The listener may be null; in that case the selection still updates and the list still
        // redraws.
        if (adapter.listener != null) {
            adapter.listener.onItemSelected(position);
        }
        adapter.notifyDataSetChanged();
    }
}
