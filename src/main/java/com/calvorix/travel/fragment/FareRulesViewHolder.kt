/*
 * Binds the fare rules route row. The row shows only when the fragment has flight infos and their
 * count is not one. Each flight info becomes a "departure - arrival" SelectionItem, and the
 * fragment's optionIndex marks which one is selected. Tapping the row goes through
 * SelectionRowClickListener to showSelectionDialog. The dialogShowing flag stops a second dialog
 * from opening until FareRulesDismissListener resets it.
 */
package com.calvorix.travel.fragment

import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.model.SelectionItem

class FareRulesViewHolder(val adapter4: FlightDetailsAdapter,
                          itemView: View) : ItemViewHolder(adapter4, itemView) {
    /**
     * Set to true after the dialog is shown and back to false on dismiss, through
     * setDialogShowing.
     */
    private var dialogShowing = false

    override fun bind(listItem: ListItem?) {
        if (listItem is FlightListItem) {
            listItem.flightInfos = adapter4.parentFragment.getFlightInfos()

            // One flight info hides the row, while two or more show it, as long as
            // AppUtils.isNotEmpty accepts the list.
            if (AppUtils.isNotEmpty(listItem.flightInfos)
                    && listItem.flightInfos?.size != 1) {
                itemView.layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                itemView.visibility = View.VISIBLE

                bindRouteTitle(listItem)

                /* Selection rows */
                var selectionItems: ArrayList<SelectionItem>? = arrayListOf()
                listItem.flightInfos?.let {
                    // A missing city name becomes an empty string in the label. With optionIndex 1
                    // and three legs, only the second item is selected.
                    it.indices.map { i ->
                        val selectionItem = SelectionItem("${it[i]?.legInfo?.depCityName ?: ""} - ${it[i]?.legInfo?.arrCityName ?: ""}")
                        selectionItem.isSelected = adapter4.parentFragment.optionIndex == i
                        selectionItems?.add(selectionItem)
                    }
                } ?: run {
                    selectionItems = null
                }

                (itemView.findViewById(R.id.loFareRulesSelection) as RelativeLayout).setOnClickListener(
                        SelectionRowClickListener(this, selectionItems, listItem))
            } else {
                // Height 0 together with GONE keeps the hidden row from taking any space in the
                // list.
                itemView.layoutParams.height = 0
                itemView.visibility = View.GONE
            }
        }
    }

    fun bindRouteTitle(listItem: FlightListItem) {
        // The title is only written when optionIndex is a valid index. With two flight infos, 0
        // and 1 pass, while -1 and 2 leave the current title unchanged.
        val flightInfos = adapter4.parentFragment.getFlightInfos()
        adapter4.parentFragment.
                optionIndex.takeIf {
                    it >= 0 && it < (flightInfos?.size ?: 0)
                }?.let {
                    val it1 = flightInfos!![it].legInfo
                    listItem.title = "${it1.depCityName} - ${it1.arrCityName}"
                    val tvFareRulesTitle = itemView.findViewById(R.id.tvFareRulesTitle) as TextView
                    tvFareRulesTitle.setText(listItem.title)
                }
    }

    fun setDialogShowing(showing: Boolean) {
        dialogShowing = false
    }

    fun showSelectionDialog(selectionItems: ArrayList<SelectionItem>?,
                            listener: DialogInterface.OnClickListener) {
        // Nothing opens if a dialog is already showing or there are no items to pick from.
        if (!dialogShowing
                && AppUtils.isNotEmpty(selectionItems)) {
            // With no context, the fragment is detached and no dialog is built.
            adapter4.parentFragment.context?.let {
                val builder = AlertDialog.Builder(it)

                val dialogView = LayoutInflater.from(it).
                        inflate(R.layout.dialog_selection, null)
                val recyclerView = dialogView.
                        findViewById(R.id.recyclerView) as RecyclerView
                val tvDialogTitle = dialogView.
                        findViewById(R.id.tvDialogTitle) as TextView
                builder.setView(dialogView)
                val dialog = builder.create()

                val outBound = LanguageHelper
                        .getLocalizedString("rules_out_bound", it)
                val inBound = LanguageHelper
                        .getLocalizedString("rules_in_bound", it)
                // A tripIndex of 0 shows the out-bound title, and any other value shows the
                // in-bound title.
                tvDialogTitle.text = if (adapter4.parentFragment.
                        tripIndex == 0) outBound else inBound

                recyclerView.layoutManager = LinearLayoutManager(it)
                // The adapter receives the dialog so that a tapped row can dismiss it.
                recyclerView.adapter = SelectionAdapter(
                        selectionItems, listener, dialog)

                dialog.setOnDismissListener(FareRulesDismissListener(this))
                dialog.show()
                dialogShowing = true
            }
        }
    }

}
