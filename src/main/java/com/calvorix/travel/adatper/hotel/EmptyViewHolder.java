/*
 * Plain holder stored as a convertView tag, so the empty-message TextView is looked up only once.
 */
package com.calvorix.travel.adatper.hotel;

import android.widget.TextView;

public final class EmptyViewHolder {
    public TextView emptyText;
}
