/*
 * Forwards a dialog's dismissal to the checkout adapter by calling its clearDialogShowing with
 * false.
 */
package com.calvorix.travel.adatper

import android.content.DialogInterface

internal class AdapterDismissListener(
    private val adapter: CheckoutAdapter
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        adapter.clearDialogShowing(false)
    }
}
