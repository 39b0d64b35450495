/*
 * Fills the info cell holder's date and room-info TextViews from the tvDate and tvRoomInfo ids in
 * the source view, failing if either is missing or of another type.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelNewRoomAdapter$InfoHolder_ViewBinding implements Unbinder {
    private HotelNewRoomAdapter.InfoHolder target;

    public HotelNewRoomAdapter$InfoHolder_ViewBinding(HotelNewRoomAdapter.InfoHolder target, View source) {
        this.target = target;

        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
        target.tvRoomInfo = Utils.findRequiredViewAsType(source, R.id.tvRoomInfo, "field 'tvRoomInfo'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelNewRoomAdapter.InfoHolder target = this.target;
        // Only the first unbind clears the fields; later calls throw because the target is already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvDate = null;
        target.tvRoomInfo = null;
    }
}
