/*
 * When run, asks the holder's host to rebind the row at the holder's current adapterPosition.
 */
package com.calvorix.travel.adatper

internal class CouponRefreshRunnable(private val couponListener: CouponCheckedListener) : Runnable {
    override fun run() {
        couponListener.holder.host.notifyItemChanged(couponListener.holder.adapterPosition)
    }

}
