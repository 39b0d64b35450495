/*
 * Plain value row: the three fields are set only by the constructor and are public for whatever
 * binds the row.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

/**
 * The check-in/out times and the Wi-Fi flag of the about list; times may be null.
 */
public final class CheckInTimeItem extends Item {
    public String checkIn;
    public String checkOut;
    public boolean hasWifi;

    public CheckInTimeItem(String checkIn, String checkOut, boolean hasWifi) {
        this.checkIn = checkIn;
        this.checkOut = checkOut;
        this.hasWifi = hasWifi;
    }
}
