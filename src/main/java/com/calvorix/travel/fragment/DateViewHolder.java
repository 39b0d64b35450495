/*
 * Holds a row's title view and two icon views for a CountryAdapter; the byte constructor ignores
 * its argument.
 */
package com.calvorix.travel.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class DateViewHolder {

    private CountryAdapter Owner;
    ImageView rightIcon;

    TextView titleView;
    ImageView leftIcon;

    private DateViewHolder(CountryAdapter owner) {
        Owner = owner;
    }

    DateViewHolder(CountryAdapter owner, byte ignored) {
        this(owner);
    }
}
