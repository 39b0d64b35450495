/*
 * Marks the male option active and the female option inactive, and sets titleID to 0, the
 * counterpart of FemaleClickListener's 1.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.LinearLayout
import com.calvorix.travel.R

class MaleClickListener(private val holder: PassengerGroupViewHolder) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.itemView.findViewById<LinearLayout>(R.id.loMale).isActivated = true
        holder.itemView.findViewById<LinearLayout>(R.id.loFemale).isActivated = false
        holder.adapter.passenger?.passengerObj?.titleID = 0
    }
}
