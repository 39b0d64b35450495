/*
 * Integer constants for the booking search dialog's two modes: AIR is 1 and HOTEL is 2.
 */
package com.calvorix.travel.dialog;

final class SearchMode {
    public final static int AIR = 1, HOTEL = 2;
    protected SearchMode(){}
}
