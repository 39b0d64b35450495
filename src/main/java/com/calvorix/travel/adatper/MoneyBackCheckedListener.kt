/*
 * Keeps a money-back item's enable flag in step with its switch. On a real change it stores the
 * new state. When the switch turns off, it also clears the stored validation entries and takes
 * focus and the keyboard away from the input field. It then schedules a redraw of the row.
 */
package com.calvorix.travel.adatper

import android.support.v7.widget.SwitchCompat
import android.widget.CompoundButton

import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.view.CustomTextInputEditText

class MoneyBackCheckedListener(val holder: MoneyBackViewHolder, private val item: CheckOutItem): CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton?, isChecked: Boolean) {
        // A switch state equal to the stored flag is no change, so nothing is cleared or redrawn.
        if (isChecked == (item as DataObjectManager.CheckoutMoneyBack).isEnable) return

        item.isEnable = isChecked
        if (!isChecked) {
            if (item.checkOutValidateMap != null) item.checkOutValidateMap.clear()
            holder.itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).clearFocus()
            holder.itemView.findViewById<CustomTextInputEditText>(R.id.etMoneyBack).hideKeyboard()
        }
        // Posted rather than called directly, because RecyclerView rejects adapter notifications
        // made while it is computing a layout.
        holder.itemView.findViewById<SwitchCompat>(R.id.swMoneyBack).post(CheckedChangeNotifier(this))
    }

}
