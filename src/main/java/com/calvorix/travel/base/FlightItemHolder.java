/*
 * Caches one flight row's child views so BaseItemAdapter looks them up only once per inflated row.
 * The holder is stored as the row view's tag and reused when the row is recycled.
 */
package com.calvorix.travel.base;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class FlightItemHolder {
    public ImageView carrierImage;
    public TextView carrierText;
    public TextView operatedText;
    public TextView durationText;
    public TextView departureText;
    public TextView arrivalText;
    public LinearLayout stopLayout;
    public TextView noStopText;
    public TextView noSeatText;
    public TextView baggageText;
    private BaseItemAdapter owner;

    public FlightItemHolder(BaseItemAdapter owner) {
        this.owner = owner;
    }
}
