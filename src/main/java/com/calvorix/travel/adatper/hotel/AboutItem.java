/*
 * State for one about row: the constructor sets only the two texts, so every flag starts false and
 * descriptionHeight starts at 0 until the row is laid out.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

/**
 * The about row: hotel name and description, with the collapsed/expanded state and the measured
 * height that DescriptionLayoutListener records (zero until measured).
 */
public final class AboutItem extends Item {
    public String hotelName;
    public String description;
    public boolean expanded;
    public boolean moreClicked;
    public int descriptionHeight;
    public boolean isEllipsized;
    public boolean showMore;

    public AboutItem(String hotelName, String description) {
        this.hotelName = hotelName;
        this.description = description;
    }
}
