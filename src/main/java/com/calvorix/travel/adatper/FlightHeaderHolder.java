/*
 * Holds a flight header row's views, cached on the row as its tag.
 */
package com.calvorix.travel.adatper;

import android.widget.ImageView;
import android.widget.TextView;

final class FlightHeaderHolder {
    TextView valueText;
    TextView adultText;
    ImageView detailIcon;

    TextView verticalValueText;
}
