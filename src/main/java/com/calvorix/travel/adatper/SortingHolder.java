/*
 * Keeps the name text view of one sorting row for reuse.
 */
package com.calvorix.travel.adatper;

import android.widget.TextView;

public final class SortingHolder {

    public TextView nameText;
}
