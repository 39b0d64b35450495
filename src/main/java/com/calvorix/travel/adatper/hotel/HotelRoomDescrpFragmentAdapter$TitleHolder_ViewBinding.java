/*
 * Attaches a TitleHolder's single text view, found under the tvFacilityTitle id with a TextView
 * type check, and clears it on unbind. Construction fails when the layout lacks that view. unbind
 * throws if called again, because it nulls its target reference before clearing the field.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescrpFragmentAdapter$TitleHolder_ViewBinding implements Unbinder {
    private HotelRoomDescrpFragmentAdapter.TitleHolder target;

    public HotelRoomDescrpFragmentAdapter$TitleHolder_ViewBinding(HotelRoomDescrpFragmentAdapter.TitleHolder target, View source) {
        this.target = target;

        target.tvFacilityTitle = Utils.findRequiredViewAsType(source, R.id.tvFacilityTitle, "field 'tvFacilityTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        HotelRoomDescrpFragmentAdapter.TitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvFacilityTitle = null;
    }
}
