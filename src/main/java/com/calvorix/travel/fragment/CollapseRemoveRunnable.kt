/*
 * Runs after ExpandClickListener has already removed the rows from the list. It tells the adapter
 * that removeCount rows below the header are gone and that the header changed.
 */
package com.calvorix.travel.fragment

class CollapseRemoveRunnable(private val expandListener: ExpandClickListener,
                             private val removeCount: Int) : Runnable {
    override fun run() {
        expandListener.holder.adapter.notifyItemRangeRemoved(
                expandListener.holder.adapterPosition + 1, removeCount)
        expandListener.holder.adapter.notifyItemChanged(expandListener.holder.adapterPosition)
    }

}
