/*
 * A callback that receives the chosen object, typed as Object, so implementers cast it.
 */
package com.calvorix.travel.dialog;

public interface ItemSelectedCallback {
    void onItemSelected(Object item);
}
