/*
 * Attaches an ImageHolder's ViewPager, looked up by id in the row view with a type check, and
 * detaches it in unbind. A missing view, or one that is not a ViewPager, makes construction fail.
 * Calling unbind twice throws, because the first call already set target to null.
 */
package com.calvorix.travel.adatper.hotel;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelRoomDescrpFragmentAdapter$ImageHolder_ViewBinding implements Unbinder {
    private HotelRoomDescrpFragmentAdapter.ImageHolder target;

    public HotelRoomDescrpFragmentAdapter$ImageHolder_ViewBinding(HotelRoomDescrpFragmentAdapter.ImageHolder target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        HotelRoomDescrpFragmentAdapter.ImageHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
    }
}
