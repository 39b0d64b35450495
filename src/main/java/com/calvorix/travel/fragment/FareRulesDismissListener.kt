/*
 * Clears the view holder's dialog flag whenever the route selection dialog is dismissed.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

class FareRulesDismissListener(private val parent: FareRulesViewHolder) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        parent.setDialogShowing(false)
    }

}
