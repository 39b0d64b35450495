/*
 * Clear-button handler that empties its field and then calls submit, so the listener receives the
 * emptied text as a submission.
 */
package com.calvorix.travel.view;

import android.view.View;

final class ClearClickListener implements View.OnClickListener {

    private CustomTextInputEditText input;

    ClearClickListener(CustomTextInputEditText ev) {
        input = ev;
    }

    @Override
    public final void onClick(View view) {
        input.setText("");
        input.submit();
    }
}
