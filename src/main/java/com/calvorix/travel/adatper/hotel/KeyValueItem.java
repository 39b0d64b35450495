/*
 * List item that pairs a title string with a value string. MoreDescriptionItem holds a list of
 * them.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

public final class KeyValueItem extends Item {
    public String title;
    public String value;

    public KeyValueItem(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
