/*
 * Holds the three text views of one offer row for reuse.
 */
package com.calvorix.travel.adatper;

import android.widget.TextView;

public final class OfferHolder {

    public TextView offerNumText;
    public TextView dateText;
    public TextView typeText;
}
