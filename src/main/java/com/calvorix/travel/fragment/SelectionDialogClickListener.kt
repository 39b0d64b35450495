package com.calvorix.travel.fragment

import android.content.DialogInterface

class SelectionDialogClickListener(val parent: SelectionRowClickListener) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // The route is selected before bindRouteTitle, because the title reads the selected index.
        parent.parent.adapter4.parentFragment.selectRoute(which)
        parent.parent.bindRouteTitle((parent.item) as FlightListItem)
        parent.parent.adapter4.parentFragment.onRouteSelected()
        // The pending-route flag is cleared here. EnableClickRunnable sets it again 1000 ms later.
        if (parent.parent.adapter4.parentFragment.pendingRoute() != null) {
            parent.parent.adapter4.parentFragment.setPendingRoute(false)
            parent.parent.itemView.post(NotifyChangedRunnable(this))
            parent.parent.itemView.postDelayed(EnableClickRunnable(this), 1000)
        }
    }

}
