/*
 * Runs after ExpandClickListener has inserted sub-rows. It notifies the adapter of insertCount new
 * rows below the header and of the change to the header. It then has the fragment's
 * CustomLayoutManager scroll to the header's position.
 */
package com.calvorix.travel.fragment

import android.support.v7.widget.RecyclerView
import com.calvorix.travel.CustomLayoutManager
import com.calvorix.travel.R

class ExpandInsertRunnable(private val expandListener: ExpandClickListener,
                           private val insertCount: Int) : Runnable {
    override fun run() {
        expandListener.holder.adapter.notifyItemRangeInserted(
                expandListener.holder.adapterPosition + 1, insertCount)
        expandListener.holder.adapter.notifyItemChanged(expandListener.holder.adapterPosition)

        val v = expandListener.holder.adapter.parentFragment.view
        // The fragment must still have its view when this runs, because a null result fails the
        // cast to the non-null RecyclerView type.
        val recyclerView = v?.findViewById(R.id.recyclerView) as RecyclerView
        val layoutManager = recyclerView.layoutManager as CustomLayoutManager
        // The scroll factor is set before the scroll call below.
        layoutManager.setScrollFactor(0.55f)

        // The last argument is 0 for an ExpandableSectionItem and -1 for any other item.
        val rv = expandListener.holder.adapter.parentFragment.view?.findViewById(R.id.recyclerView) as RecyclerView
        (rv.layoutManager as CustomLayoutManager).scrollToPositionWithOffset(
                expandListener.holder.adapter.parentFragment
                        .view?.findViewById(R.id.recyclerView) as RecyclerView?,
                expandListener.holder.adapterPosition,
                if (expandListener.item is ExpandableSectionItem) 0 else -1)
    }
}
