/*
 * Marks the female option active and the male option inactive, and sets the passenger's titleID to
 * 1; MaleClickListener mirrors this with 0.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.LinearLayout
import com.calvorix.travel.R

class FemaleClickListener(private val holder: PassengerGroupViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemView.findViewById<LinearLayout>(R.id.loFemale).isActivated = true
        holder.itemView.findViewById<LinearLayout>(R.id.loMale).isActivated = false
        holder.adapter.passenger?.passengerObj?.titleID = 1
    }
}
