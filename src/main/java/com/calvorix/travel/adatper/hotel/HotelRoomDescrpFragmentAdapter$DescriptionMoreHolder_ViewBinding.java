/*
 * Connects a DescriptionMoreHolder to its expand-row views and later releases them. The
 * constructor looks up the clickable loMore area as a plain View, and type-checks the arrow image
 * and the nested RecyclerView. The list is found under the moreView id, not an id named after its
 * field. unbind clears target before nulling the fields, so it works only once and a repeat call
 * throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescrpFragmentAdapter$DescriptionMoreHolder_ViewBinding implements Unbinder {
    private HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder target;

    public HotelRoomDescrpFragmentAdapter$DescriptionMoreHolder_ViewBinding(HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder target, View source) {
        this.target = target;

        target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore, "field 'imgMore'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.moreView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HotelRoomDescrpFragmentAdapter.DescriptionMoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loMore = null;
        target.imgMore = null;
        target.recyclerView = null;
    }
}
