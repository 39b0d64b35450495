/*
 * Holder for a hotel facility row whose only view, a nested RecyclerView, is filled in by
 * ButterKnife binding in the constructor.
 */
package com.calvorix.travel.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

public class HotelFacilityHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public HotelFacilityHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

}
