/*
 * Uses the mobile field's tILPaxMobile layout and the TYPE_MOBILE type. The cast to
 * CheckOutValidateItem throws if the passenger is not one.
 */
package com.calvorix.travel.viewholder

import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.DoneListener

/**
 * 点击确定按钮时只验证当前edit text
 */
internal class MobileInputCallback(private val holder: CheckOutPassengerViewHolder,
                                   private val passenger: CheckoutPassenger) : DoneListener {

    override fun onDone() {
        holder.validateField(passenger as CheckOutValidateItem, holder.itemView.findViewById(R.id.tILPaxMobile), "TYPE_MOBILE")
    }
}
