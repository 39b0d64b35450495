package com.calvorix.travel.fragment

class EnableClickRunnable(private val parent: SelectionDialogClickListener) : Runnable {
    override fun run() {
        // Runs 1000 ms after a route pick and turns change animations on again.
        parent.parent.parent.adapter4.parentFragment.setChangeAnimations(true)
    }

}
