/*
 * Binds one payment method row. The section title shows only on the method whose index is 1, the
 * logo loads through ImageLoader2 with a white placeholder, and the wrapper's activated state
 * mirrors the item. The companion functions keep one activated method across the adapter's items
 * and find the first payment method position. bind also advances the focusIndex counter that
 * PaymentMethodClickListener resets, turning change animations back on once the refreshed range
 * has been rebound.
 */
package com.calvorix.travel.adatper

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.ImageLoader2
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutMethod
import com.calvorix.travel.model.CheckOutItem

class PaymentMethodViewHolder(val adapter: CheckoutAdapter, view: View) : CheckOutViewHolder(view) {

    override fun bind(item: CheckOutItem?) {
        if (item != null && item is CheckoutMethod) {
            itemView.findViewById<TextView>(R.id.tvPaymentTitle).visibility = if (item.index == 1) View.VISIBLE else View.GONE
            itemView.findViewById<TextView>(R.id.tvPaymentTitle).text = LanguageHelper.getLocalizedString("air_checkout_payment_title", adapter.context)
            // Clearing the bitmap first stops a reused row from showing a previous logo while the
            // new one loads.
            itemView.findViewById<ImageView>(R.id.imgPaymentLogo).setImageBitmap(null)
            val color = ColorDrawable(Color.WHITE)
            val version: Int = AppUtils.parseIntOrZero(item.version)
            ImageLoader2.getInstance(adapter.context).loadThumbnail(itemView.findViewById<ImageView>(R.id.imgPaymentLogo), item.paymentMethod.logoUrl, version, color, adapter.images)

            itemView.findViewById<RelativeLayout>(R.id.loPaymentWrapper).isActivated = item.isActivated
            itemView.findViewById<RelativeLayout>(R.id.loPaymentWrapper).setOnClickListener(PaymentMethodClickListener(this, item))

            // Each bind after a click increments focusIndex. For example, with tripIndex 3 the
            // third bind takes it to 3, turns animations back on, and moves it to 4, so later
            // binds keep counting without matching again.
            if (adapter.focusIndex != -1) {
                adapter.focusIndex = adapter.focusIndex + 1
                if (adapter.focusIndex == adapter.tripIndex) {
                    adapter.setChangeAnimationsEnabled(true)
                    adapter.focusIndex = adapter.focusIndex + 1
                }
            }

        }
    }


    /**
     * Cache for getSelectedPosition, kept per holder; -1 means not found yet.
     */
    private var selectedPosition: Int = -1

    companion object {
        /**
         * Activates the CheckoutMethod whose index equals the given one and deactivates every
         * other CheckoutMethod; items of other types are left alone.
         */
        fun selectPaymentIndex(holder: PaymentMethodViewHolder, index: Int) {
            if (AppUtils.isNotEmpty(holder.adapter.items)) {
                holder.adapter.items.forEach {
                    if (it != null && it is CheckoutMethod) {
                        it.isActivated = it.index == index
                    }
                }
            }
        }

        // Position of the first payment method item, looked up once and cached
        fun getSelectedPosition(holder: PaymentMethodViewHolder): Int {

            // Empty items return -1 without touching the cache.
            if (!AppUtils.isNotEmpty(holder.adapter.items)) {
                return -1
            }
            // The search runs only while the cache is -1; if no CheckoutMethod exists it stays -1
            // and the search repeats on the next call.
            if (holder.selectedPosition == -1) {
                for (i in 0 until holder.adapter.items.size) {
                    val checkoutItem = holder.adapter.items[i]
                    if (checkoutItem != null && checkoutItem is CheckoutMethod) {
                        holder.selectedPosition = i
                        break
                    }
                }
            }
            return holder.selectedPosition
        }
    }

}
