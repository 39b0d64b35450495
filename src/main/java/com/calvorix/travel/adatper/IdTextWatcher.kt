/*
 * Copies etId's text into the passenger's hkID on every change, and validates the ID field on
 * submit or focus loss.
 */
package com.calvorix.travel.adatper

import android.widget.EditText
import android.support.design.widget.TextInputLayout
import com.calvorix.travel.R
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.InputListener
import kotlin.jvm.internal.Ref

/**
 * idType is a shared reference read as idType.element at each validation, so a type changed after
 * construction is used by later checks.
 */
class IdTextWatcher(private val holder: PassengerGroupViewHolder, private val idType: Ref.ObjectRef<String>) :
        InputListener {
    override fun onTextChanged(text: EditText, sequence: CharSequence?, start: Int, end: Int) {
        holder.adapter.passenger?.passengerObj?.hkID = holder.itemView.findViewById<CustomTextInputEditText>(R.id.etId).text.toString()
    }

    override fun onSubmit(text: EditText) {
        holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILId), idType.element)
    }

    override fun onFocusLost(text: EditText) {
        holder.adapter.validateField(holder.adapter.passenger, holder.itemView.findViewById<TextInputLayout>(R.id.tILId), idType.element)
    }
}
