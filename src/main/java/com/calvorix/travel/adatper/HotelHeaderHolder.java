/*
 * Caches the title view of a hotel location section header row.
 */
package com.calvorix.travel.adatper;

import android.widget.TextView;

final class HotelHeaderHolder {
    TextView titleText;
}
