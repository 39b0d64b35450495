/*
 * Callback that CustomTextInputEditText.complete runs after trimming the field's text.
 */
package com.calvorix.travel.view;

public interface DoneListener {

    void onDone();

}
