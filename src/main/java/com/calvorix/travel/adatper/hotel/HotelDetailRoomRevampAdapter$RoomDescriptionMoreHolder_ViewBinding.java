/*
 * Looks up a RoomDescriptionMoreHolder's toggle layout and arrow image in its row view and clears
 * them on unbind. The layout is accepted as any View, but the arrow must be an ImageView or
 * construction throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$RoomDescriptionMoreHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder target;

    public HotelDetailRoomRevampAdapter$RoomDescriptionMoreHolder_ViewBinding(HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder target,
                                                                              View source) {
        this.target = target;

        target.loMore = Utils.
                findRequiredView(source, R.id.loMore, "field 'loMore'");
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore,
                "field 'imgMore'", ImageView.class);
    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.RoomDescriptionMoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields makes a second unbind fail at the check above instead
        // of repeating silently.
        this.target = null;

        target.loMore = null;
        target.imgMore = null;
    }
}
