/*
 * Binds a CheckoutCoupon to the checkout list's coupon row. It sets localized labels, shows or
 * hides the input area by the coupon's enable flag, and dims the inputs once a coupon object is
 * present. Each field gets a watcher that writes typed text back into the item, the apply button
 * gets an ApplyClickListener and the switch gets a CouponCheckedListener. The adapter's expanded
 * flag is shared state: when it is set, the next bind plays a one-time highlight on the apply
 * button and then clears the flag.
 */
package com.calvorix.travel.adatper

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.text.InputFilter
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText

class CouponViewHolder(val host: CheckoutAdapter, view: View) : CheckOutViewHolder(view) {

    override fun bind(item: CheckOutItem?) {
        // Any other item type, or null, leaves the row's views as they were.
        if (item != null && item is DataObjectManager.CheckoutCoupon) {
            (itemView.findViewById(R.id.tvCouponTitle) as TextView).text = LanguageHelper.getLocalizedString("checkout_coupon", host.context)
            (itemView.findViewById(R.id.loCouponWrapper) as RelativeLayout).visibility = if (item.isEnable) View.VISIBLE else View.GONE
            // Fade out if coupon is applied
            (itemView.findViewById(R.id.loEdit) as LinearLayout).alpha = if (isApplied(item)) 0.2f else 1f
            // loBlockView follows the same applied test, so it is visible exactly when the inputs
            // are faded.
            itemView.findViewById<View>(R.id.loBlockView).visibility = if (isApplied(item)) View.VISIBLE else View.GONE

            // The adapter shows the item's TYPE_COUPON validation state on the coupon layout
            // before the fields are refilled.
            host.showValidation(itemView.findViewById(R.id.tILCoupon) as TextInputLayout, item as CheckOutValidateItem, "TYPE_COUPON")

            // Coupon Code
            (itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).setInputLayout(itemView.findViewById(R.id.tILCoupon) as TextInputLayout)
            (itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).addFilter(InputFilter.AllCaps())
            (itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).setClearButton(itemView.findViewById(R.id.loClearCoupon) as RelativeLayout)
            (itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).setText(item.code ?: "")
            (itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).hint = LanguageHelper.getLocalizedString("hotel_checkout_coupon_hint", host.context)
            (itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).setChangeListener(CouponCodeWatcher(this, item))

            // Credit Card Last 6 Code
            (itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).setInputLayout(itemView.findViewById(R.id.tILCoupon) as TextInputLayout)
            (itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).setClearButton(itemView.findViewById(R.id.loClearCredit) as RelativeLayout)
            (itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).setText(item.credit ?: "")
            (itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).hint = LanguageHelper.getLocalizedString("hotel_checkout_creditcard", host.context)
            (itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).setChangeListener(CreditCardWatcher(this, item))

            // Apply Coupon Code Button
            (itemView.findViewById(R.id.tvApply) as TextView).text = LanguageHelper.getLocalizedString(if (!isApplied(item)) "checkout_coupon_apply" else "cancel", host.context)

            (itemView.findViewById(R.id.tvApply) as TextView).setOnClickListener(ApplyClickListener(this, item))

            (itemView.findViewById(R.id.swCoupon) as SwitchCompat).isChecked = item.isEnable
            (itemView.findViewById(R.id.swCoupon) as SwitchCompat).setOnCheckedChangeListener(CouponCheckedListener(this, item))

            if (host.expanded) {
                val gonnaColor = ContextCompat.getColor(host.context, R.color.color_coupon_highlight)
                val backgroundColor = ContextCompat.getColor(host.context, R.color.action_btn_yellow)

                val apply = itemView.findViewById(R.id.tvApply) as TextView
                // The highlight color is set on the background at once so the first frame doesn't
                // show the old color; the animation then fades it to action_btn_yellow over 1500
                // ms.
                AppUtils.setDrawableColor(apply.background, gonnaColor)
                val colorAnimation = ValueAnimator.ofObject(ArgbEvaluator(), gonnaColor, backgroundColor)
                colorAnimation.duration = 1500 // milliseconds

                colorAnimation.addUpdateListener(ApplyColorUpdater(this))
                colorAnimation.addListener(EmptyAnimatorListener())
                colorAnimation.start()

                // Clearing the flag makes the highlight play once per expansion instead of on
                // every rebind of this row.
                host.expanded = false
            }
        }
    }

    /**
     * A coupon counts as applied only when couponObject is non-null; a typed code alone does not
     * count.
     */
    private fun isApplied(item: DataObjectManager.CheckoutCoupon) = item.couponObject != null
}
