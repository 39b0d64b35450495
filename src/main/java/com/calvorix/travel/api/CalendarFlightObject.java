package com.calvorix.travel.api;

import java.io.Serializable;

public class CalendarFlightObject implements Serializable {

    public String flightName;
    public int tripIcon;
    public int backgroundColor;

    /**
     * The parameter order is colour before icon, unlike the field order.
     */
    public CalendarFlightObject(String name, int bgcolor, int tripIcon) {
        this.flightName = name;
        this.backgroundColor = bgcolor;
        this.tripIcon = tripIcon;
    }
}
