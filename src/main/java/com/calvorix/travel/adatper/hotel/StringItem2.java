/*
 * Wraps one mutable text string as an Item for list data.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

public final class StringItem2 extends Item {
    public String text;

    public StringItem2(String text) {
        this.text = text;
    }
}
