/*
 * Fills one checkout price cell for a passenger type with localized labels, fare and tax. On the
 * last cell, when the adapter holds a coupon, it also shows a coupon row with the discount. The
 * discount is read from the adapter's coupon, converted with the configured exchange rate,
 * optionally split per passenger and rounded. It is then shown in one of two formats, chosen by
 * comparing the saved currency with the configured code. When the adapter's contactChecked flag is
 * set, two 2-second colour animations flash the coupon row through the helper listener classes,
 * and the flag is cleared so the flash plays only on that bind.
 */
package com.calvorix.travel.adatper

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.Color
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.api.DataObjectManager.PassengerType
import com.calvorix.travel.model.CheckOutItem

/**
 * Holds the adapter so bind can read its coupon, contactChecked flag and context; the animation
 * listeners reach back through this holder's itemView and owner.
 */
class CheckoutPriceViewHolder(val owner:CheckoutAdapter,itemView: View):CheckOutViewHolder(itemView){
    override fun bind(item: CheckOutItem?) {
        // Items that are not CheckoutPrice, or that have no type, leave the recycled views
        // unchanged.
        if(item != null && item is DataObjectManager.CheckoutPrice){
            if(item.type != null) {
                val context = itemView.context
                val type = item.type
                val title = this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvTitle)
                title.setText(
                        LanguageHelper.getLocalizedString(when (type) {
                            PassengerType.ADULT -> "air_checkout_adult_passenger"
                            PassengerType.CHILD -> "air_checkout_child_passenger"
                            PassengerType.INFANT -> "air_checkout_infant_passenger"
                            else -> "air_checkout_infant_passenger"
                        }, context)
                )
                this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvFlight).setText(LanguageHelper.getLocalizedString("checkout_flight", context))
                this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvFlightFee).setText(item.price)
                this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvTax).setText(LanguageHelper.getLocalizedString("air_taxes_title", context))
                this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvTaxFee).setText(item.tax)
                // The coupon row appears only under the last price cell, and only when both the
                // coupon and its couponObject are present.
                val enableCoupon = owner.coupon != null && owner.coupon!!.couponObject != null && item.isLast
                this@CheckoutPriceViewHolder.itemView.findViewById<RelativeLayout>(R.id.loCouponMessage).visibility = if (enableCoupon) View.VISIBLE else View.GONE
                val padding = context.resources.getDimension(R.dimen.air_checkout_cell_padding).toInt();
                // Bottom padding is dropped when the coupon row follows, so the tax row sits
                // directly above it; otherwise the bottom gets the same padding as the sides.
                this@CheckoutPriceViewHolder.itemView.findViewById<RelativeLayout>(R.id.loTax).setPadding(padding, 0,padding, if(enableCoupon)0 else padding)
                if (enableCoupon) {
                    this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvCouponMessage).setText(LanguageHelper.getLocalizedString("air_checkout_coupon", context) + "(" + owner.coupon?.couponObject?.couponNum + ")")
                    val perAirTicket: String? = owner.coupon?.couponObject?.perAirTicket
                    // The passenger count is the sum of the adult, child and infant counts saved
                    // in AppPrefs, not a count of the items.
                    val passengers: Int = AppPrefs.getConfigAdult(context) + AppPrefs.getConfigChild(context) + AppPrefs.getConfigInfant(context)
                    // Only a perAirTicket value of Y, in any case, turns on the per-passenger
                    // split; null or any other value keeps the total.
                    val ticketDivider: Boolean = if (perAirTicket == null) false else perAirTicket.equals("Y", ignoreCase = true)
                    val ticketText = if (ticketDivider) " x" + passengers else ""
                    // discountAMT is parsed to a float, falling back to zero, and the result is
                    // also converted with AppConfig.exchangeRate to get the second amount.
                    val originalCoupon: Float = AppUtils.parseFloatOrZero(owner.coupon?.couponObject?.discountAMT)
                    var couponUSD: Float = originalCoupon
                    var couponHKD: Float = AppUtils.convertCurrency(AppConfig.exchangeRate, couponUSD)
                    // Per-ticket coupons are shown as the amount for a single passenger
                    if (ticketDivider) {
                        // Example: a discount of 30 with 4 passengers gives 7.5 each, shown with
                        // the suffix x4.
                        couponUSD = couponUSD / passengers.toFloat()
                        couponHKD = couponHKD / passengers.toFloat()
                        try {
                            val rounding: Int? = AppConfig.exchangeRate?.placeRoundUp
                            // A placeRoundUp of 0 is treated as 2 decimals; with 2 the pattern is
                            // %.2f, so 7.5 becomes the string 7.50 and parses back to 7.5. If
                            // building, formatting or parsing throws, the catch keeps the divided
                            // but unrounded amounts.
                            val format: String = "%." + (if (rounding == 0) 2 else rounding) + "f"
                            // Whole amounts skip the round trip through a string.
                            if (!AppUtils.isWholeNumber(couponUSD)) {
                                couponUSD = String.format(format, couponUSD).toFloat()
                            }
                            if (!AppUtils.isWholeNumber(couponHKD)) {
                                couponHKD = String.format(format, couponHKD).toFloat()
                            }
                        } catch (e: Exception) {
                        }

                    }

                    val USDIfixed = AppUtils.formatCurrencyAmount(AppConfig.currencyCode, couponUSD)
                    val USDVal = "- " + USDIfixed + ticketText

                    val HKDIfixed = AppUtils.formatPriceWithCurrency(couponHKD)
                    val HKDVal = "- " + HKDIfixed + ticketText

                    val currency = AppPrefs.getCurrency(context)
                    // When the saved currency equals AppConfig.currencyCode, the amount formatted
                    // with that code is shown; otherwise the exchange-converted amount is shown
                    // with the price formatter's currency.
                    val isHK = AppConfig.currencyCode == currency
                    this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvCouponFee).setText(if (isHK) USDVal else HKDVal)
                    // The flag is cleared at the end of this block, so later rebinds do not replay
                    // the flash.
                    if(owner.contactChecked){
                        val sourceColor = ContextCompat.getColor(owner.context, R.color.color_coupon_highlight)
                        val destColor = ContextCompat.getColor(owner.context, R.color.White)
                        val win = this@CheckoutPriceViewHolder.itemView.findViewById<RelativeLayout>(R.id.loCouponMessage)
                        win.setBackgroundColor(sourceColor)
                        this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvCouponMessage).setTextColor(Color.WHITE)
                        this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvCouponFee).setTextColor(Color.WHITE)

                        // The background fades from the highlight colour to white over 2 seconds
                        // via CouponHighlightUpdater; CouponAnimationListener sets both texts to
                        // red when it ends.
                        val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), sourceColor, destColor)
                        colorAnimation.duration = 2000L

                        colorAnimation.addUpdateListener(CouponHighlightUpdater(this))

                        colorAnimation.addListener(CouponAnimationListener(this))

                        colorAnimation.start()

                        // A second, concurrent 2-second animation takes both texts from black to
                        // red through CouponColorUpdater; setting them black here replaces the
                        // white set just above.
                        val destColor2 = ContextCompat.getColor(owner.context, R.color.Black)
                        val sourceColor1= ContextCompat.getColor(owner.context, R.color.Red)
                        this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvCouponMessage).setTextColor(destColor2)
                        this@CheckoutPriceViewHolder.itemView.findViewById<TextView>(R.id.tvCouponFee).setTextColor(destColor2)

                        val colorAnimation2 = ValueAnimator.ofObject(ArgbEvaluator(), destColor2, sourceColor1)
                        colorAnimation2.duration = 2000L

                        colorAnimation2.addUpdateListener(CouponColorUpdater(this))

                        // No end action is needed here because the last animated value is already
                        // red.
                        colorAnimation2.addListener(NoOpAnimatorListener())

                        colorAnimation2.start()
                        owner.contactChecked =false
                    }

                }
            }
        }
    }

}
