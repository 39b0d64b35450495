/*
 * Binds the room cell holder's nested RecyclerView, room image and two TextViews by id from the
 * source view; unbind releases all four and throws on a repeated call.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelNewRoomAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HotelNewRoomAdapter.ViewHolder target;

    public HotelNewRoomAdapter$ViewHolder_ViewBinding(HotelNewRoomAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup requires a view of that type under that id; the first failure stops
        // construction, so the later fields stay unassigned.
        target.rvRoomItem = Utils.findRequiredViewAsType(source, R.id.rvRoomItem, "field 'rvRoomItem'", RecyclerView.class);
        target.imgRoom = Utils.findRequiredViewAsType(source, R.id.imgRoom, "field 'imgRoom'", ImageView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom, "field 'tvRoom'", TextView.class);
        target.tvRoomDescription = Utils.findRequiredViewAsType(source, R.id.tvRoomDescription, "field 'tvRoomDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelNewRoomAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRoomItem = null;
        target.imgRoom = null;
        target.tvRoom = null;
        target.tvRoomDescription = null;
    }
}
