/*
 * Banner pager adapter that treats each item as a HotelImage and adds a caption to the base banner
 * binding. getItem, getImageUrl and bindHolder all go through getImage, so a missing item gives a
 * null item, an empty URL and no caption binding.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.adatper.PagerHolder;
import com.calvorix.travel.api.HotelDataObjectManager.HotelImage;

public final class HotelImageAdapter extends HotelBannerAdapter {

    public HotelImageAdapter(Context context) {
        super(context);
    }

    @Override
    protected final void bindHolder(PagerHolder baseHolder, int position) {
        // Base binding runs first, and the caption work below only adds to it.
        super.bindHolder(baseHolder, position);
        BannerViewHolder holder = (BannerViewHolder) baseHolder;
        HotelImage image = getImage(position);
        if (image == null) return;
        boolean hasCaption = !TextUtils.isEmpty(image.caption);
        holder.captionView.setText(AppUtils.nullToEmpty(image.caption));
        holder.captionView.setVisibility(hasCaption ? View.VISIBLE : View.GONE);
    }

    private HotelImage getImage(int position) {
        if (super.getItem(position) != null) {
            // super.getItem is used because getItem is overridden to call this method, and calling
            // the override would recurse without end.
            return (HotelImage) super.getItem(position);
        } else return null;
    }

    @Override
    protected final String getImageUrl(int position) {
        if (getImage(position) != null) {
            return getImage(position).image;
        } else return "";
    }

    @Override
    public final Object getItem(int position) {
        return getImage(position);
    }
}
