/*
 * Holds a booking selection for the SearchingFragment that created it: a single position, a list
 * of positions and an initial flag.
 */
package com.calvorix.travel.fragment;

import java.io.Serializable;
import java.util.ArrayList;

public final class BookingState implements Serializable {
    private SearchingFragment fragment;
    public boolean initial;
    public Integer position;
    public ArrayList<Integer> positions;

    /**
     * The raw ArrayList parameter is assigned straight to the typed positions field, so later
     * changes made by the caller through that list show through here.
     */
    public BookingState(SearchingFragment fragment, boolean initial, Integer position, ArrayList positions) {
        this.fragment  = fragment;
        // Always starts as true; the passed flag is not used.
        this.initial   = true;
        this.position  = position;
        this.positions = positions;
    }
}
