/*
 * Holder for the expandable facility row: ButterKnife fills the "more" container, its icon and a
 * nested RecyclerView from the item view.
 */
package com.calvorix.travel.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

public class HotelFacilityMoreHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.loMore)
    public View loMore;

    @BindView(R.id.imgMore)
    public ImageView imgMore;

    /**
     * The field name differs from its view id, moreView; the binding maps the two by id.
     */
    @BindView(R.id.moreView)
    public RecyclerView recyclerView;

    public HotelFacilityMoreHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
