/*
 * Collects the box's direct EditText children on every call and forwards clearFocus and setEnabled
 * to each of them. EditTexts nested inside other child layouts are not reached.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Layout holding number EditTexts, passing focus clearing and the enabled state on to them.
 */
public class NumberEditTextBox extends LinearLayout {

    static {
        NumberEditTextBox.class.getSimpleName();
    }

    private boolean enabled;

    public static class NumberBoxException extends Exception {
    }

    @Override
    public void clearFocus() {
        // The box clears its own focus first, then each field.
        super.clearFocus();
        for ( EditText et : editTexts()) {
            et.clearFocus();
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The value is kept only in this field; super.setEnabled is not called, so the layout's
        // own enabled state stays as it was.
        this.enabled = enabled;
        for (EditText et : editTexts()) {
            et.setEnabled(enabled);
            // Disabled fields also lose focusability; enabled ones select all their text on focus,
            // so typing replaces the whole number.
            et.setFocusable(enabled);
            if (enabled)
                et.setSelectAllOnFocus(true);
            else
                et.setSelectAllOnFocus(false);
        }
    }

    /**
     * Being protected, this constructor is reachable only from subclasses and from this package.
     */
    protected NumberEditTextBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The EditTexts among the box's children, which clearFocus and setEnabled pass on to.
    private List<EditText> editTexts() {
        List<EditText> editTexts = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof EditText) {
                editTexts.add((EditText) getChildAt(i));
            }
        }
        return editTexts;
    }

}
