/*
 * Banner adapter whose items are plain strings. getImageUrl casts the item itself to String and
 * returns an empty string when there is no item, so any non-String item throws.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;

public final class StringBannerAdapter extends HotelBannerAdapter {
    public StringBannerAdapter(Context context) {
        super(context);
    }

    @Override
    protected final String getImageUrl(int position) {
        String text = "";
        if (getItem(position) != null) {
            text = (String) getItem(position);
        }
        return text;
    }

}
