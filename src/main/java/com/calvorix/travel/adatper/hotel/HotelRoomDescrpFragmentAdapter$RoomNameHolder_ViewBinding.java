/*
 * Fills a RoomNameHolder's four header views from the inflated row and empties them again on
 * unbind. tvName is found under the tvTitle id, so the header layout must carry that id. The back
 * and share areas are taken as plain Views, while the text and image are type-checked. unbind can
 * succeed only once, since a repeat call finds no target and throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescrpFragmentAdapter$RoomNameHolder_ViewBinding implements Unbinder {
    private HotelRoomDescrpFragmentAdapter.RoomNameHolder target;

    public HotelRoomDescrpFragmentAdapter$RoomNameHolder_ViewBinding(HotelRoomDescrpFragmentAdapter.RoomNameHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvName'", TextView.class);
        target.imgHeader = Utils.findRequiredViewAsType(source, R.id.imgHeader, "field 'imgHeader'", ImageView.class);
        target.loBack = Utils.findRequiredView(source, R.id.loBack, "field 'loBack'");
        target.loShare = Utils.findRequiredView(source, R.id.loShare, "field 'loShare'");
    }

    @Override
    public void unbind() {
        HotelRoomDescrpFragmentAdapter.RoomNameHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.imgHeader = null;
        target.loBack = null;
        target.loShare = null;
    }
}
