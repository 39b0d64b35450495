/*
 * Binds a money-back checkout item to its row. It fills in the localized title, message and scan
 * label, then sets up the input field with its hint, saved value, validation display and
 * listeners, and finally the enable switch. The input section loMoneyBack is visible only while
 * the item is enabled. Each bind attaches new listener objects that hold this holder and the item,
 * so later events act on the item bound last.
 */
package com.calvorix.travel.adatper

import android.support.design.widget.TextInputLayout
import android.support.v7.widget.SwitchCompat
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.view.CustomTextInputEditText

class MoneyBackViewHolder(val adapter: CheckoutAdapter, itemView: View): CheckOutViewHolder(itemView) {
    override fun bind(item: CheckOutItem?) {
        // Rows holding any other item type are left as they were.
        if (item == null || item !is DataObjectManager.CheckoutMoneyBack) return

        itemView.findViewById<TextView>(R.id.tvMoneyBackTitle).text = LanguageHelper.getLocalizedString("hotel_checkout_moneyback_title", adapter.context)
        itemView.findViewById<TextView>(R.id.tvMoneyBackMsg).text = LanguageHelper.getLocalizedString("hotel_checkout_moneyback_msg", adapter.context)
        itemView.findViewById<RelativeLayout>(R.id.loMoneyBack).visibility = if(item.isEnable) View.VISIBLE else View.GONE
        adapter.showValidation(itemView.findViewById<TextInputLayout>(R.id.tILMoneyBack), item, MoneyBackTextListener.TYPE_MONEYBACK)
        itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).hint = adapter.context!!.getString(R.string.air_moneyback_new_hint_text)
        // nullToEmpty puts empty text in the field when no value is stored.
        itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).setText(AppUtils.nullToEmpty(item.moneyBack))
        itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).setInputLayout(itemView.findViewById<TextInputLayout>(R.id.tILMoneyBack))
        itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).setClearButton(itemView.findViewById<RelativeLayout>(R.id.loClearMoneyBack))
        itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).setChangeListener(MoneyBackTextListener(this, item))

        // isCameraUpdate is a one-shot flag: after a camera-driven update the field loses focus
        // once, then the flag resets so later binds leave focus alone.
        if (item.isCameraUpdate) {
            itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).clearFocus()
        }
        item.isCameraUpdate = false

        itemView.findViewById<TextView>(R.id.tvCamera).text = LanguageHelper.getLocalizedString("moneyback_scan_now", adapter.context)
        itemView.findViewById<TextView>(R.id.tvCamera).setOnClickListener(MoneyBackCameraClickListener(this))

        // The switch takes the item's state before the new checked listener is attached.
        itemView.findViewById<SwitchCompat>(R.id.swMoneyBack).isChecked = item.isEnable
        itemView.findViewById<SwitchCompat>(R.id.swMoneyBack).setOnCheckedChangeListener(MoneyBackCheckedListener(this, item))
    }
}
