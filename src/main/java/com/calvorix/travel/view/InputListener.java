/*
 * Callbacks that CustomTextInputEditText sends on submit, on each text change and when focus is
 * lost.
 */
package com.calvorix.travel.view;

import android.widget.EditText;

public interface InputListener {

    void onSubmit(EditText et);

    void onTextChanged(EditText et, CharSequence s, int start, int count);

    void onFocusLost(EditText et);

}
