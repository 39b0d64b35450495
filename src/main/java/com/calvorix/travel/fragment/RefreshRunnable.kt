/*
 * Flags rules as requested and redraws all rows after the tabs holder; holder 2 of 10 items
 * refreshes positions 3 to 9.
 */
package com.calvorix.travel.fragment

internal class RefreshRunnable(private val listener: TabSelectedListener) : Runnable {
  override fun run() {
    listener.holder.fragment.parentFragment.setRulesRequested(true)

    listener.holder.fragment.notifyItemRangeChanged(listener.holder.adapterPosition + 1,
        listener.holder.fragment.parentFragment.items.size - listener.holder.adapterPosition - 1)
  }
}
