/*
 * Facility "more" row holding a list of items, which the MoreItem constructor stores.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;
import com.calvorix.travel.model.MoreItem;

import java.util.ArrayList;

public final class FacilityMoreItem extends MoreItem {
    public FacilityMoreItem(ArrayList<Item> items) {
        super(items);
    }
}
