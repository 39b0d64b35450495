/*
 * Receives the adapter position of the thumbnail the user selected.
 */
package com.calvorix.travel.adatper.hotel;

public interface ItemSelectListener {
    void onItemSelected(int position);
}
