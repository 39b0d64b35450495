/*
 * Keeps the row's CheckoutCoupon code in step with the coupon field on every text change. When the
 * user submits or the field loses focus, it asks the adapter to validate the field as TYPE_COUPON
 * against the coupon layout.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class CouponCodeWatcher(private val holder: CouponViewHolder, private val item: CheckOutItem?) : InputListener {
    /**
     * The stored code is read from the field itself rather than from s, and a null item skips the
     * write.
     */
    override fun onTextChanged(text: EditText?, s: CharSequence?, start: Int, count: Int) {
        if (item == null) {
            return
        }
        (item as DataObjectManager.CheckoutCoupon).code = (holder.itemView.findViewById(R.id.etCoupon) as CustomTextInputEditText).text.toString()
    }

    override fun onSubmit(text: EditText?) {
        holder.host.validateField(item as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILCoupon) as TextInputLayout, "TYPE_COUPON")
    }

    override fun onFocusLost(text: EditText?) {
        holder.host.validateField(item as CheckOutValidateItem?, holder.itemView.findViewById(R.id.tILCoupon) as TextInputLayout, "TYPE_COUPON")
    }
}
