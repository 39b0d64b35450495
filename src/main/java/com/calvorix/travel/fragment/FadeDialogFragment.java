/*
 * Dialog fragment that keeps the base theme and dismiss handling and sets a fade window animation
 * on the dialog it creates.
 */
package com.calvorix.travel.fragment;

import android.app.Dialog;
import android.os.Bundle;

import com.calvorix.travel.R;

public class FadeDialogFragment extends BaseDialogFragment {

    public FadeDialogFragment() { }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog must exist before its window animation can be set.
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Set fade in/out effect
        dialog.getWindow().setWindowAnimations(R.style.fadeWindowAnimationStyle);
        return dialog;
    }
}
