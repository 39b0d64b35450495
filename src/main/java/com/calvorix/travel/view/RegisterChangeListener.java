/*
 * Implementers write only afterTextChanged, because the three InputListener callbacks all get
 * defaults.
 */
package com.calvorix.travel.view;

import android.text.Editable;
import android.widget.EditText;

/**
 * An InputListener that only reports the field's text after each change; submit and focus loss
 * are ignored.
 */
public interface RegisterChangeListener extends InputListener {

    void afterTextChanged(Editable s);

    @Override
    default void onTextChanged(EditText et, CharSequence s, int start, int count) {
        // Passes the field's current Editable rather than the changed text s, so implementers
        // always see the whole content; start and count are ignored.
        afterTextChanged(et.getText());
    }

    @Override
    default void onSubmit(EditText et) {
    }

    @Override
    default void onFocusLost(EditText et) {
    }
}
