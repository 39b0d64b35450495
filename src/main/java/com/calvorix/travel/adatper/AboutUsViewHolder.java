/*
 * Caches the title TextView of one About Us row.
 */
package com.calvorix.travel.adatper;

import android.widget.TextView;

public final class AboutUsViewHolder {
    public TextView title;
}
