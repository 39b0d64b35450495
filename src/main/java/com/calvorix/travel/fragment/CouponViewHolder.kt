/*
 * Fills a coupon row's title and coupon text from a CouponItem, showing empty text for null
 * values.
 */
package com.calvorix.travel.fragment

import android.view.View
import android.widget.TextView
import com.calvorix.travel.R

class CouponViewHolder(private val adapter: AirDialogAdapter, view: View) :
        AirDialogViewHolder(view) {



    override fun bind(item: DialogItem?) {
        // Other items or null leave the recycled row's old text in place.
        if (item != null && item is CouponItem) {
            itemView.findViewById<TextView>(R.id.tvCouponTitle).text = item.title ?: ""
            itemView.findViewById<TextView>(R.id.tvCoupon).text = item.coupon ?: ""
        }
    }
}
