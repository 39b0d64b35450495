/*
 * Callback that CustomEditText.notifyAction runs when one has been set.
 */
package com.calvorix.travel.view;

public interface ActionCallback {

    void onAction();

}
