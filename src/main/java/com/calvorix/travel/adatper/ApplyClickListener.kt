/*
 * Handles a tap on the coupon row's apply control. It reads the coupon and credit fields and
 * rejects an empty coupon, or a credit entry that is neither empty nor six characters long.
 * Otherwise it clears focus and the keyboard from both fields, writes the code into the row's
 * CheckoutCoupon and posts an AirCouponClick event on the default EventBus.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.view.View
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.Event
import com.calvorix.travel.view.CustomTextInputEditText
import org.greenrobot.eventbus.EventBus

class ApplyClickListener(private val holder: CouponViewHolder, private val item: CheckOutItem?) : View.OnClickListener {
    override fun onClick(v: View?) {
        val etCoupon = holder.itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText
        val code = etCoupon.text.toString()
        val etCredit = holder.itemView.findViewById(R.id.etCredit) as CustomTextInputEditText
        val credit = etCredit.text.toString()
        // toString never returns null, so this only catches an empty field; the error is shown on
        // the coupon's TextInputLayout.
        if (code.isNullOrEmpty()) {
            (holder.itemView.findViewById(R.id.tILCoupon) as TextInputLayout).error = LanguageHelper.getLocalizedString("hotel_checkout_coupon_validate", holder.host.context)
            return
        } else if (!(credit.isNullOrEmpty()) && credit.length != 6) {
            if(holder.host.context is BaseFragmentActivity)
                (holder.host.context as BaseFragmentActivity).showOkMessage(LanguageHelper.getLocalizedString("credit_card_error", holder.host.context))
            return
        }
        (holder.itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).clearFocus()
        (holder.itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).hideKeyboard()
        (holder.itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).clearFocus()
        (holder.itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).hideKeyboard()
        (item as DataObjectManager.CheckoutCoupon).code = code
        // Subscribers learn which row was applied from the holder's adapter position.
        EventBus.getDefault().post(Event.AirCouponClick(holder.adapterPosition))
    }
}
