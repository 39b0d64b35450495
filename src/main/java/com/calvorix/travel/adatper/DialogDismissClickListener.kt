/*
 * Dismisses the given AlertDialog when the view it is attached to is clicked.
 */
package com.calvorix.travel.adatper

import android.support.v7.app.AlertDialog
import android.view.View

internal class DialogDismissClickListener(
    private val dialog: AlertDialog
) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
