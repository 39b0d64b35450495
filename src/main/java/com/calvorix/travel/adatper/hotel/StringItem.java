/*
 * List item holding a single text string.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

public final class StringItem extends Item {

    public String text;

    public StringItem(String text) {
        this.text = text;
    }
}
