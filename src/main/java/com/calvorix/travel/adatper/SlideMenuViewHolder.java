/*
 * Holds a slide-menu row's icon and label views so a recycled row needs no fresh lookups.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.TextView;

public final class SlideMenuViewHolder {
    public ImageView icon;
    public TextView name;
}
