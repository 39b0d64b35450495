package com.calvorix.travel.adatper

import android.support.v7.app.s
import android.view.View

internal class DialogDismissClickListener(
    private val dialog: s
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Any click closes the dialog; v is not read, so null is accepted.
        dialog.dismiss()
    }
}
