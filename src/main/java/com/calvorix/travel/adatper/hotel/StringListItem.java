/*
 * List item holding a list of strings, which RoomDescrpCallback passes to the image viewer.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

import java.util.ArrayList;

public final class StringListItem extends Item {

    public ArrayList<String> items;

    public StringListItem(ArrayList<String> items) {
        this.items = items;
    }
}
