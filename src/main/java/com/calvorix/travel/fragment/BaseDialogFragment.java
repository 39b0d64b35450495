/*
 * Base dialog fragment for the app's dialogs. It applies the app dialog theme when created and
 * shows itself through a transaction that tolerates state loss. When the dialog is dismissed, it
 * passes that on to an optional listener set through setOnDismissListener.
 */
package com.calvorix.travel.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.calvorix.travel.R;

public class BaseDialogFragment extends DialogFragment {

    /**
     * Null until setOnDismissListener is called; onDismiss checks for null before using it.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public BaseDialogFragment() {
        // Empty constructor.
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL; setStyle must run in onCreate so the theme is in
        // place before the dialog is built.
        setStyle(0, R.style.dialogTheme);
    }

    /*
    * Adds the dialog in a transaction that is committed allowing state loss.
    * */
    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(this, tag);
        // Unlike the default show, this does not throw when called after the host has saved its
        // state, but the dialog may then be missing after the host is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The framework's dismissal handling runs first, then the external listener.
        super.onDismiss(dialog);
        if(dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * Final, so subclasses cannot override it; a later call replaces the earlier listener, and
     * null clears it.
     */
    public final void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
