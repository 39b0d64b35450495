/*
 * Caches the layout, icon and name views of one calendar flight row.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class CalendarFlightViewHolder {
    public ImageView iconView;
    public LinearLayout layout;
    public TextView nameView;
}
