/*
 * Keeps a passenger's expiry date in step with the etExpiry field: each text change on this
 * holder's tagged view may reformat the input, then copies the field text into the passenger
 * model, while submit and focus loss revalidate it through the holder.
 */
package com.calvorix.travel.viewholder

import android.widget.EditText
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText
import com.calvorix.travel.view.InputListener

internal class ExpiryTextWatcher(
    private val holder: CheckOutPassengerViewHolder,
    private val passenger: CheckoutPassenger?
) : InputListener {
    override fun onTextChanged(
        editView: EditText?,
        charSequence: CharSequence?,
        start: Int,
        before: Int
    ) {
        // Returns early unless the edited view carries this holder's passengerTag, so edits from
        // other views never reach this passenger.
        if (!CheckOutPassengerViewHolder.hasTag(holder.passengerTag, editView)) return

        // Reformatting runs only when before exceeds start and there are at least two characters;
        // for example start 0, before 1 on "12" qualifies, while start 2, before 1 does not.
        if (charSequence != null && before > start && charSequence.length >= 2) {
            val expiryEdit: BlockCursorEditText = holder.itemView.findViewById(R.id.etExpiry)
            CheckOutPassengerViewHolder.formatDateInput(expiryEdit, charSequence)

        }


        if (passenger != null && passenger.passengerObj != null) {
            val expiryEdit: BlockCursorEditText = holder.itemView.findViewById(R.id.etExpiry)
            // Reads the field instead of charSequence, so the model gets the text as it stands
            // after any formatting above.
            passenger.passengerObj.expiryDate = expiryEdit.text.toString()
        }
    }


    override fun onSubmit(editText: EditText?) {

        holder.validateField(
            passenger as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILExpiry),
            "TYPE_EXPIRY_DATE"
        )
    }

    override fun onFocusLost(editText: EditText?) {

        holder.validateField(
            passenger as CheckOutValidateItem?,
            holder.itemView.findViewById(R.id.tILExpiry),
            "TYPE_EXPIRY_DATE"
        )

    }
}
