/*
 * Adds one on/off flag, false by default, to a validated checkout row.
 */
package com.calvorix.travel.model;

/**
 * A checkout row that the user can switch on and off; it starts switched off.
 */
public class CheckOutEnableItem extends CheckOutValidateItem {
    public boolean isEnable = false;
}
