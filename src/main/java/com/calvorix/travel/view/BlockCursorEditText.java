/*
 * Text field whose cursor is pinned to the end of its text: every selection change is answered by
 * moving the selection back to the text length, so no inner position or range stays selected.
 */
package com.calvorix.travel.view;

import android.content.Context;
import android.util.AttributeSet;

public class BlockCursorEditText extends CustomTextInputEditText {

    public BlockCursorEditText(Context context) {
        super(context);
    }

    public BlockCursorEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlockCursorEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Keeps the cursor at the end of the text. */
    @Override protected void onSelectionChanged(int selStart, int selEnd) {
        setSelection(length());
    }
}
