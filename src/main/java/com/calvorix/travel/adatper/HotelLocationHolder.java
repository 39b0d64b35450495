/*
 * Caches a hotel location row's city text and clear icon views.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.TextView;

final class HotelLocationHolder {
    public TextView cityText;
    public ImageView clearIcon;
}
