/*
 * Reacts to the coupon switch by storing the new enabled state on the coupon item. When the switch
 * is turned off it clears the item's validation entries, posts a coupon click event if a coupon
 * was applied, and drops focus and the keyboard from the coupon field. Each real change then
 * queues a rebind of the row through CouponRefreshRunnable.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.SwitchCompat
import android.widget.CompoundButton
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutCoupon
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.Event
import com.calvorix.travel.view.CustomTextInputEditText
import org.greenrobot.eventbus.EventBus

internal class CouponCheckedListener(val holder: CouponViewHolder, private val item: CheckOutItem) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isEnable: Boolean) {
        // If the switch value already matches the item, nothing runs, so setting the same state
        // again posts no event and queues no refresh.
        if (isEnable != (item as CheckoutCoupon).isEnable) {
            (item as CheckoutCoupon).isEnable = isEnable

            if (!isEnable) {
                (item as CheckoutCoupon).checkOutValidateMap?.clear()
                if ((item as CheckoutCoupon).couponObject != null)
                    EventBus.getDefault().post(Event.AirCouponClick(holder.adapterPosition))
                holder.itemView.findViewById<CustomTextInputEditText>(R.id.etCoupon).clearFocus()
                holder.itemView.findViewById<CustomTextInputEditText>(R.id.etCoupon).hideKeyboard()
            }
            // Posting to the switch defers notifyItemChanged until after this change callback has
            // returned, instead of rebinding the row from inside it.
            holder.itemView.findViewById<SwitchCompat>(R.id.swCoupon).post(CouponRefreshRunnable(this))
        }
    }

}
