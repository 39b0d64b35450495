/*
 * Applies a route choice. The picked row index becomes the fragment's optionIndex, then the route
 * title is rebound and the fragment updates its rules. When the fragment still has a view, a
 * posted NotifyChangedRunnable then refreshes the rows below.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface

class SelectionDialogClickListener(val parent: SelectionRowClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        parent.parent.adapter4.parentFragment.optionIndex = which
        // The cast holds because FareRulesViewHolder only sets up this chain for a FlightListItem.
        parent.parent.bindRouteTitle((parent.item) as FlightListItem)
        parent.parent.adapter4.parentFragment.updateCurrentRules()
        // Change animations are turned off here. EnableClickRunnable turns them on again 1000 ms later.
        if (parent.parent.adapter4.parentFragment.view != null) {
            parent.parent.adapter4.parentFragment.setChangeAnimations(false)
            parent.parent.itemView.post(NotifyChangedRunnable(this))
            parent.parent.itemView.postDelayed(EnableClickRunnable(this), 1000)
        }
    }

}
