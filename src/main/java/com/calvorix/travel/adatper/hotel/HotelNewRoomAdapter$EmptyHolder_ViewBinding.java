/*
 * Finds the empty cell's TextView by the tvEmpty id in the source view and assigns it to the
 * holder, failing when it is missing or of another type; unbind clears it and throws if the
 * binding was already released.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelNewRoomAdapter$EmptyHolder_ViewBinding implements Unbinder {
    private HotelNewRoomAdapter.EmptyHolder target;

    public HotelNewRoomAdapter$EmptyHolder_ViewBinding(HotelNewRoomAdapter.EmptyHolder target, View source) {
        this.target = target;

        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tvEmpty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelNewRoomAdapter.EmptyHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvEmpty = null;
    }
}
