/*
 * Fills a FooterHolder's "more" label, arrow image and tappable layout from a row view by id, and
 * nulls all three on unbind. A missing or wrongly typed view makes construction throw, and the
 * error message names the field.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$FooterHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.FooterHolder target;

    public HotelDetailRoomRevampAdapter$FooterHolder_ViewBinding(HotelDetailRoomRevampAdapter.FooterHolder target,
                                                                 View source) {
        this.target = target;

        target.tvMore = Utils.
                findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
        target.imgMore = Utils.findRequiredViewAsType(source, R.id.imgMore,
                "field 'imgMore'", ImageView.class);
        // loMore is taken as a plain View, so any widget class under that id is accepted.
        target.loMore = Utils.findRequiredView(source, R.id.loMore, "field 'loMore'");
    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.FooterHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping target before clearing the fields means a repeated unbind hits the check above
        // and throws.
        this.target = null;

        target.tvMore = null;
        target.imgMore = null;
        target.loMore = null;
    }
}
