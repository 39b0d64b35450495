/*
 * Binds a RoomOptionPriceMoreHolder's "show more" label, arrow image and tappable layout, found by
 * id in the row view, and drops them again on unbind. The label and arrow must match their widget
 * types or construction throws; the layout may be any View.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$RoomOptionPriceMoreHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder target;

    public HotelDetailRoomRevampAdapter$RoomOptionPriceMoreHolder_ViewBinding(HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder target,
                                                                              View source) {
        this.target = target;

        target.tvMore = Utils.
                findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore,
                "field 'imgMore'", ImageView.class);
        target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.RoomOptionPriceMoreHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // From here on, a repeated unbind fails at the null check instead of clearing the fields
        // twice.
        this.target = null;

        target.tvMore = null;
        target.imgMore = null;
        target.loMore = null;
    }
}
