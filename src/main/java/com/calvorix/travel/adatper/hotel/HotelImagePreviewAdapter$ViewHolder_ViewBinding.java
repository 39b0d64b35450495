/*
 * Looks up the preview cell's ImageView by the imageView id inside the source view and stores it
 * in the holder, failing if it is absent or not an ImageView; unbind nulls it and throws if called
 * a second time.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelImagePreviewAdapter$ViewHolder_ViewBinding implements Unbinder {
    private HotelImagePreviewAdapter.ViewHolder target;

    public HotelImagePreviewAdapter$ViewHolder_ViewBinding(HotelImagePreviewAdapter.ViewHolder target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        HotelImagePreviewAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
    }
}
