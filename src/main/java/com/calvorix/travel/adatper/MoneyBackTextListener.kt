/*
 * Links the money-back text field to its item. Each edit copies the field's full text into
 * moneyBack. Submitting and losing focus both run the checkout adapter's field validation against
 * the tILMoneyBack layout.
 */
package com.calvorix.travel.adatper

import android.widget.EditText

import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener

class MoneyBackTextListener(private val holder: MoneyBackViewHolder, private val item: CheckOutItem): InputListener {
    companion object {
        /**
         * Validation key passed on each validateField call; MoneyBackViewHolder hands the same key
         * to showValidation.
         */
        const val TYPE_MONEYBACK = "TYPE_MONEYBACK"
    }

    override fun onTextChanged(view: EditText, s: CharSequence, start: Int, count: Int) {
        // Reads the whole current text from the field, so start and count are not used.
        val input = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).text.toString()
        (item as DataObjectManager.CheckoutMoneyBack).moneyBack = input
    }

    override fun onSubmit(view: EditText) {
        holder.adapter.validateField(item as CheckOutValidateItem, holder.itemView.findViewById(R.id.tILMoneyBack), TYPE_MONEYBACK)
    }

    override fun onFocusLost(view: EditText) {
        holder.adapter.validateField(item as CheckOutValidateItem, holder.itemView.findViewById(R.id.tILMoneyBack), TYPE_MONEYBACK)
    }
}
