/*
 * Shows one passenger as a selectable label and turns a tap into the group's single edit target.
 * bind fills the text, picks the edited or unedited layout, colors it by edit mode, and posts an
 * edit when the outer adapter's pendingIndex equals this row. onEditPassenger makes the passenger
 * the outer adapter's current one, puts only that row in edit mode, and refreshes both lists.
 */
package com.calvorix.travel.adatper

import android.app.Activity
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger

class PassengerViewHolder(val adapter: PassengerGroupAdapter, private val subItemView: View) :
    RecyclerView.ViewHolder(subItemView) {

    fun bind(passenger: CheckoutPassenger) {
        // Chinese languages join the label parts without spaces or line breaks
        val isEngText = (LanguageHelper.getSavedLanguage(adapter.holder.adapter.context) != "tc" &&
                LanguageHelper.getSavedLanguage(adapter.holder.adapter.context) != "sc")
        val delimiter2 = if (isEngText) " " else ""
        val delimiter1 = if (isEngText) "\n" else ""
        // For example, with title T and index 2 the suffix is "(T 2)" on a new line under the
        // localized text. In Chinese it is "(T2)", appended directly.
        val passengerTitle =
            "(${adapter.holder.adapter.getPassengerTitle(passenger.passengerObj)}${delimiter2}${passenger.index})"
        subItemView.findViewById<TextView>(R.id.tvAppend).text =
            "${LanguageHelper.getLocalizedString("air_add_passenger", adapter.holder.adapter.context)}${delimiter1}$passengerTitle"
        // Caps the name at half the screen width minus 83 dp. The context must be an Activity, or
        // the cast fails.
        subItemView.findViewById<TextView>(R.id.tvEditedName)
            .maxWidth =
            (AppUtils.getScreenWidth(adapter.holder.adapter.context as Activity) / 2f - AppUtils.dpToPx(
                adapter.holder.adapter.context,
                83f
            )).toInt()
        subItemView.findViewById<TextView>(R.id.tvEditedName).text =
            "${passenger.passengerObj?.familyName ?: ""} ${passenger.passengerObj?.givenName ?: ""}\n$passengerTitle"

        subItemView.findViewById<LinearLayout>(R.id.loEditLabel)
            .visibility = if (passenger.isEdited()) View.GONE else View.VISIBLE
        subItemView.findViewById<RelativeLayout>(R.id.loEditedLabel)
            .visibility = if (passenger.isEdited()) View.VISIBLE else View.GONE

        applyColors(passenger)

        // The edit is posted rather than run here, so onEditPassenger, which notifies both
        // adapters, does not run inside this bind.
        if (adapter.holder.adapter.pendingIndex == adapterPosition) {
            adapter.holder.adapter.clearPendingIndex(-1)
            itemView.post(EditPassengerRunnable(this, passenger))
        }

        subItemView.setOnClickListener(PassengerClickListener(this, passenger))

        // Only while expandedIndex is 0; the listener records the item width once.
        if (adapter.holder.adapter.expandedIndex == 0)
            subItemView.addOnLayoutChangeListener(ItemLayoutChangeListener(this))
    }

    fun onEditPassenger(passenger: CheckoutPassenger) {
        adapter.holder.adapter.passenger = passenger
        passenger.isInEditMode = true
        adapter.holder.adapter.markDialogShown(true)
        applyColors(passenger)
        // adapterPosition is read before notifyDataSetChanged, which can make it NO_POSITION until
        // the next layout.
        val index = adapterPosition
        // Leaves only the passenger at this row in edit mode; every other passenger in the group
        // gets false.
        adapter.group.passengers?.let {
            for ((i, p) in it.withIndex()) {
                p.isInEditMode = i == index
            }
        }
        adapter.notifyDataSetChanged()
        adapter.group.isInEditMode = true
        // Refreshes the outer row that holds this group, so it can react to the group's edit mode.
        adapter.holder.adapter.notifyItemChanged(adapter.holder.adapterPosition)
    }

    private fun applyColors(passenger: CheckoutPassenger) {
        val color = ContextCompat.getColor(
            adapter.holder.adapter.context,
            if (passenger.isInEditMode) R.color.color_air_passenger else R.color.Black
        )
        // The activated state follows edit mode too, alongside the text and icon colors.
        subItemView.isActivated = passenger.isInEditMode
        (subItemView.findViewById<TextView>(R.id.tvAppend)).setTextColor(color)
        (subItemView.findViewById<ImageView>(R.id.imgAppend)).setColorFilter(color)
        (subItemView.findViewById<TextView>(R.id.tvEditedName)).setTextColor(color)
        (subItemView.findViewById<ImageView>(R.id.imgEditedName)).setColorFilter(color)
    }
}
