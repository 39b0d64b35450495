package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the preview image view. ButterKnife binds it in the constructor.
 */
class HotelImagePreviewAdapter$ViewHolder extends RecyclerView.ViewHolder {

    private HotelImagePreviewAdapter adapter;

    @BindView(R.id.imageView)
    ImageView imageView;

    public HotelImagePreviewAdapter$ViewHolder(HotelImagePreviewAdapter vAdapter, View itemView) {
        super(itemView);

        adapter = vAdapter;

        // Throws if the inflated layout has no imageView view.
        ButterKnife.bind(this, itemView);
    }
}
