/*
 * Looks up the empty-state text view in a row view, stores it on an EmptyHolder, and clears it
 * again on unbind so the holder stops referencing the view.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$EmptyHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.EmptyHolder target;

    /**
     * Throws an exception naming 'tvEmpty' if the row has no view with that id or the view is not
     * a TextView.
     */
    public HotelDetailRoomRevampAdapter$EmptyHolder_ViewBinding(HotelDetailRoomRevampAdapter.EmptyHolder target,
                                                                View source) {
        this.target = target;

        target.tvEmpty = Utils.
                findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.EmptyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
    }
}
