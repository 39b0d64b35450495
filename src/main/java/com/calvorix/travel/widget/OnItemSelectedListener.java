/*
 * Callback that receives the position of a selected item.
 */
package com.calvorix.travel.widget;

public interface OnItemSelectedListener {

    void onItemSelected(int pos);

}
