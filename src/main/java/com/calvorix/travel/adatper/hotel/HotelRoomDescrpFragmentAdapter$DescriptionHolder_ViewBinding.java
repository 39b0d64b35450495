/*
 * Connects a DescriptionHolder to the title and value text views in its row view, and later
 * detaches them. The constructor fills both fields at once and throws if either id is absent or is
 * not a TextView. unbind may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescrpFragmentAdapter$DescriptionHolder_ViewBinding implements Unbinder {
    private HotelRoomDescrpFragmentAdapter.DescriptionHolder target;

    public HotelRoomDescrpFragmentAdapter$DescriptionHolder_ViewBinding(HotelRoomDescrpFragmentAdapter.DescriptionHolder target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelRoomDescrpFragmentAdapter.DescriptionHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvValue = null;
    }
}
