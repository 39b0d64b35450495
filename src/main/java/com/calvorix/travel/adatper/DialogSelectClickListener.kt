/*
 * Connects a button inside a custom dialog to an ordinary DialogInterface.OnClickListener. The
 * listener runs first and then the dialog is dismissed. For a list of 3 entries the listener
 * receives index 3, which matches no entry.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.view.View

internal class DialogSelectClickListener(
    private val listener: DialogInterface.OnClickListener,
    private val dialog: AlertDialog,
    private val list: ArrayList<*>?
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // reports the position just past the last list entry
        listener.onClick(dialog, list!!.size)
        dialog.dismiss()
    }
}
