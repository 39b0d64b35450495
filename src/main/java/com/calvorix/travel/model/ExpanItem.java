/*
 * Item subtype that holds expand state, an expand height and a more-item click flag.
 */
package com.calvorix.travel.model;

public class ExpanItem extends Item {
    public boolean isExpand = false;
    public int expandHeight = 0;
    public boolean isMoreItemClick = false;
}
