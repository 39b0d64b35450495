/*
 * Records the contact layout's width into the contact once the layout has been measured, then
 * schedules a full revalidation of that contact.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.RelativeLayout
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager

class LabelWidthListener(val holder: CheckoutContactViewHolder, val contact: DataObjectManager.CheckoutContact) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        (holder.itemView.findViewById(R.id.loContactEditedContent) as RelativeLayout).removeOnLayoutChangeListener(this)
        contact.labelWidth = (holder.itemView.findViewById(R.id.loContactEditedContent) as RelativeLayout).width
        // Posting defers validateAll until after the current layout pass, when labelWidth has
        // already been set.
        holder.itemView.post(LabelWidthRunnable(this))
    }
}
