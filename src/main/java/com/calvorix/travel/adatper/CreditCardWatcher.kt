/*
 * Copies the credit field's text into the row's CheckoutCoupon on each change and ignores a null
 * item.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class CreditCardWatcher(private val holder: CouponViewHolder, private val item: CheckOutItem?) : InputListener {
    override fun onTextChanged(text: EditText?, s: CharSequence?, start: Int, count: Int) {
        if (item == null) {
            return
        }
        (item as DataObjectManager.CheckoutCoupon).credit = (holder.itemView.findViewById(R.id.etCredit) as CustomTextInputEditText).text.toString()
    }

    /**
     * Submit and focus loss do nothing here; the six-character rule is checked only by
     * ApplyClickListener.
     */
    override fun onSubmit(text: EditText?) {

    }

    override fun onFocusLost(text: EditText?) {

    }
}
