/*
 * Wraps one mutable int as an Item for list data.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

public final class IntItem extends Item {
    public int value;
    public IntItem(int value){
        this.value = value;
    }
}
