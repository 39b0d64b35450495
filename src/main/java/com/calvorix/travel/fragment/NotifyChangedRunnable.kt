package com.calvorix.travel.fragment

class NotifyChangedRunnable(private val parent: SelectionDialogClickListener) : Runnable {
    override fun run() {
        // Refreshes every row after this one up to items.size. For example, size 10 at
        // position 3 refreshes 4–9, which is 6 rows.
        parent.parent.parent.adapter4.
                notifyItemRangeChanged(parent.parent.parent.adapterPosition + 1,
                        parent.parent.parent.adapter4.parentFragment
                                .items.size - parent.parent.parent.adapterPosition - 1)
    }

}
