/*
 * Looks up a SuppleHolder's image view and two text views in a row view by id, and nulls them on
 * unbind.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$SuppleHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.SuppleHolder target;

    /**
     * Each lookup throws, naming the quoted field, if its id is absent or the view has the wrong
     * class. Fields assigned before a failing lookup keep their views.
     */
    public HotelDetailRoomRevampAdapter$SuppleHolder_ViewBinding(HotelDetailRoomRevampAdapter.SuppleHolder target,
                                                                 View source) {
        this.target = target;

        target.imgSupp = Utils.
                findRequiredViewAsType(source, R.id.imgSupp, "field 'imgSupp'", ImageView.class);
        target.tvSupp = Utils.findRequiredViewAsType(source, R.id.tvSupp,
                "field 'tvSupp'", TextView.class);
        target.tvDetails = Utils.findRequiredViewAsType(source, R.id.tvDetails,
                "field 'tvDetails'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.SuppleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target first means a second unbind throws.
        this.target = null;

        target.imgSupp = null;
        target.tvSupp = null;
        target.tvDetails = null;
    }
}
