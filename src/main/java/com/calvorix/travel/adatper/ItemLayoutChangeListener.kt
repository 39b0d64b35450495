package com.calvorix.travel.adatper

import android.view.View

class ItemLayoutChangeListener(private val holder: PassengerViewHolder) :
    View.OnLayoutChangeListener {

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removed on the first call, so the width is stored only once, in expandedIndex.
        holder.itemView.removeOnLayoutChangeListener(this)
        holder.adapter.holder.adapter.expandedIndex = holder.itemView.width
    }
}
