/*
 * Finds the facility cell's icon ImageView (imgIcon) and value TextView (tvValue) inside the
 * source view and stores them in the holder's fields; a missing view or one of the wrong type
 * makes the lookup fail at construction.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelFacilityAdapter$FacilityViewHolder_ViewBinding implements Unbinder {
    private HotelFacilityAdapter.FacilityViewHolder target;

    public HotelFacilityAdapter$FacilityViewHolder_ViewBinding(HotelFacilityAdapter.FacilityViewHolder target, View source) {
        this.target = target;

        target.imageIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imageIcon'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'textView'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelFacilityAdapter.FacilityViewHolder target = this.target;
        // A second unbind finds the target already cleared and throws, so each binding can be
        // released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIcon = null;
        target.textView = null;
    }
}
