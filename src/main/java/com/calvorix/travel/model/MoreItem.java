/*
 * Item subtype that holds a list of other Item subtypes plus an expand flag.
 */
package com.calvorix.travel.model;

import java.util.ArrayList;

public class MoreItem extends Item {

    public boolean isExpand = false;
    public ArrayList<? extends Item> moreItems;

    public MoreItem(ArrayList<? extends Item> moreItems){
        this.moreItems = moreItems;
    }


}
