/*
 * Handles the save button of a passenger row in edit mode. It clears focus from all six inputs,
 * validates the whole passenger, then either closes edit mode or keeps it open.
 */
package com.calvorix.travel.adatper

import android.view.View
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.view.BlockCursorEditText
import com.calvorix.travel.view.CustomTextInputEditText

class SaveEditClickListener(private val holder: PassengerGroupViewHolder,
                            private val item: CheckOutItem) : View.OnClickListener {
    override fun onClick(view: View) {
        CheckoutAdapter.clearInputFocus(holder.itemView.findViewById<CustomTextInputEditText>(R.id.etFamily))
        CheckoutAdapter.clearInputFocus(holder.itemView.findViewById<CustomTextInputEditText>(R.id.etGiven))
        CheckoutAdapter.clearInputFocus(holder.itemView.findViewById<CustomTextInputEditText>(R.id.etId))
        CheckoutAdapter.clearInputFocus(holder.itemView.findViewById<BlockCursorEditText>(R.id.etDOB))
        CheckoutAdapter.clearInputFocus(holder.itemView.findViewById<BlockCursorEditText>(R.id.etExpiry))
        CheckoutAdapter.clearInputFocus(holder.itemView.findViewById<CustomTextInputEditText>(R.id.etPassport))

        // Focus is cleared first so no input is mid-edit when validateAll checks the passenger.
        val isValid = holder.adapter.validateAll(holder.adapter.passenger)

        // if validate pass, close edit mode
        if (isValid) {
            (item as DataObjectManager.CheckoutPassengerGroup).isInEditMode = false
            holder.adapter.passenger?.isInEditMode = false
            holder.adapter.passenger?.passengerObj?.isEdited = true
            holder.adapter.passenger?.passengerObj?.isEdited = true
            // Both the list item and the adapter's passenger leave edit mode first. The adapter's
            // passenger is then cleared before notifyItemChanged redraws the row.
            holder.adapter.passenger = null
            holder.adapter.notifyItemChanged(holder.adapterPosition)
        } else {
            // On failure, edit mode stays on with isEdited false and bindValidation gets the item.
            // The item must be a CheckoutPassengerGroup or the cast throws.
            holder.adapter.passenger?.passengerObj?.isEdited = false
            holder.bindValidation(item as DataObjectManager.CheckoutPassengerGroup)
        }
    }
}
