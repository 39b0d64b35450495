/*
 * Attaches a RoomDescriptionHolder's room image, room name and description link, each found in a
 * row view by id. On unbind it nulls the target and all three fields so the holder no longer keeps
 * the views. Construction throws unless every id is present with the expected widget type.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$RoomDescriptionHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.RoomDescriptionHolder target;

    public HotelDetailRoomRevampAdapter$RoomDescriptionHolder_ViewBinding(HotelDetailRoomRevampAdapter.RoomDescriptionHolder target,
                                                                          View source) {
        this.target = target;

        target.imgRoom = Utils.
                findRequiredViewAsType(source, R.id.imgRoom, "field 'imgRoom'", ImageView.class);
        target.tvRoom = Utils.findRequiredViewAsType(source, R.id.tvRoom,
                "field 'tvRoom'", TextView.class);
        target.tvRoomDescription = Utils.findRequiredViewAsType(source, R.id.tvRoomDescription,
                "field 'tvRoomDescription'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.RoomDescriptionHolder target = this.target;
        // target is already null after a first unbind, so this guard rejects a second call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgRoom = null;
        target.tvRoom = null;
        target.tvRoomDescription = null;
    }
}
