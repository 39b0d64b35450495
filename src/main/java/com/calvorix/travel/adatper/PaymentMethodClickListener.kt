/*
 * Handles a tap on a payment method row. It marks only the tapped method as activated across the
 * adapter's items and shows the tapped row's state at once. It then rebinds rows from the first
 * payment method onward and posts a PaymentMethodClick event with the method's payment value.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.RelativeLayout
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutMethod
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.EventBus

internal class PaymentMethodClickListener(private val holder: PaymentMethodViewHolder, private val item: CheckOutItem) : View.OnClickListener {
    override fun onClick(view: View) {
        PaymentMethodViewHolder.selectPaymentIndex(holder, (item as CheckoutMethod).index)
        holder.itemView.findViewById<RelativeLayout>(R.id.loPaymentWrapper).isActivated = (item as CheckoutMethod).isActivated
        // focusIndex is reset to 0 and change animations are turned off;
        // PaymentMethodViewHolder.bind counts the rebinds and turns animations back on when
        // focusIndex reaches tripIndex.
        if (PaymentMethodViewHolder.getSelectedPosition(holder) >= 0 && holder.adapter.tripIndex > 0) {
            holder.adapter.focusIndex = 0
            holder.adapter.setChangeAnimationsEnabled(false)
            // tripIndex is the item count, so with the first method at position 5 and tripIndex 3,
            // positions 5 to 7 are rebound.
            holder.adapter.notifyItemRangeChanged(PaymentMethodViewHolder.getSelectedPosition(holder), holder.adapter.tripIndex)
        }

        EventBus.getDefault().post(Event.PaymentMethodClick((item as CheckoutMethod).paymentMethod?.paymentValue))
    }

}
