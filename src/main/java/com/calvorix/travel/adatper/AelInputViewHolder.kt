package com.calvorix.travel.adatper

import android.content.DialogInterface
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

class AelInputViewHolder(
    private val adapter: CheckoutAdapter,
    view: View
) : CheckOutViewHolder(view) {

    /**
     * Candidates of this input's type, built once by resolveAelNames and kept while not empty.
     */
    var aelList: ArrayList<DataObjectManager.AELResponse.AEL>? = null
        private set
    /**
     * Parallel to aelList: names[i] is aelList[i].name.
     */
    var names: Array<String>? = null
        private set

    override fun bind(item: CheckOutItem?) {
        if (item !is DataObjectManager.CheckoutAelInput) {
            return
        }
        itemView.findViewById<TextView>(R.id.tvAelInputTitle).text = item.title ?: ""
        itemView.findViewById<TextView>(R.id.tvAelInput).text = if (item.text.isNullOrEmpty()) "-" else item.text
        val language = LanguageHelper.getSavedLanguage(adapter.context)
        // result is not used
        val chinese = language == "tc" || language == "sc"
        val header = item.title ?: ""
        itemView.findViewById<RelativeLayout>(R.id.loAelInput).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val names = resolveAelNames(item)
                if (names == null || names.isEmpty()) return
                // The dialog preselects the input's stored aelPosition.
                val selectionList = CheckoutAdapter.buildSelectionList(item.aelPosition, names)
                adapter.showSelectionDialog(selectionList, header, true, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        val aelInput = item as DataObjectManager.CheckoutAelInput
                        aelInput.aelPosition = which
                        // An index equal to selectionList.size, one past the last entry, removes
                        // this input's AEL choice via adapter.removeAel.
                        if (which == selectionList.size) {
                            adapter.removeAel(aelInput)
                        } else if (which >= 0) {
                            if (adapter.ael != null && adapter.ael!!.aelResponse != null && adapter.ael!!.aelResponse.ael != null && adapter.ael!!.aelResponse.ael.details != null && AppUtils.isNotEmpty(adapter.ael!!.aelResponse.ael.details.list)) {
                                // The index first addresses the full details list; when adult
                                // passengers exist, the match is taken from the filtered aelList
                                // instead, which the dialog's names were built from.
                                var match = adapter.ael!!.aelResponse.ael.details.list[which]
                                if (AppUtils.isNotEmpty(aelInput.adultPax)) {
                                    match = aelList!!.get(aelInput.aelPosition)
                                }
                                if (AppUtils.isNotEmpty(aelInput.adultPax) && match != null) {
                                    val valueContainer = aelInput.adultPax!![0]
                                    // The existing entry for match.id in the first adult passenger
                                    // map is updated; if absent, match.value itself is written to.
                                    var entry = valueContainer.get(match.id)
                                    if (entry == null) {
                                        entry = match.value
                                    }
                                    entry!!.lastName = match.value!!.lastName ?: ""
                                    entry.firstName = match.value!!.firstName ?: ""
                                    entry.nationality = match.value!!.nationality
                                }
                            }
                            // Refreshes numAdult + 1 rows from adultPaxPosition; two adults at
                            // position 5 refresh rows 5, 6 and 7.
                            adapter.notifyItemRangeChanged(adapter.adultPaxPosition, adapter.numAdult + 1)
                        }
                    }
                })
            }
        })
    }

    /**
     * Returns display names of AEL entries matching the input's type, or null when the adapter has
     * no AEL details list. Results are cached in aelList and names.
     */
    fun resolveAelNames(input: DataObjectManager.CheckoutAelInput): Array<String>? {
        val checkout = adapter.ael
        if (checkout == null || checkout.aelResponse == null || checkout.aelResponse.ael == null || checkout.aelResponse.ael.details == null || !AppUtils.isNotEmpty(checkout.aelResponse.ael.details.list)) {
            return null
        }
        // Adult inputs match type "adt"; every other input matches "chd". Entries with a null type
        // match neither.
        val targetType = if (input is DataObjectManager.CheckoutAelAdultInput) "adt" else "chd"
        if (!AppUtils.isNotEmpty(aelList)) {
            aelList = ArrayList()
            for (candidate in checkout.aelResponse.ael.details.list) {
                val type = candidate.type ?: ""
                if (type == targetType) {
                    aelList?.add(candidate)
                }
            }
        }
        if (names == null || names!!.isEmpty()) {
            if (AppUtils.isNotEmpty(aelList)) {
                names = Array(aelList!!.size) { "" }
                var index = 0
                val limit = aelList!!.size - 1
                if (limit >= 0) {
                    // Copies names for indices 0 to limit inclusive; three candidates fill
                    // names[0] to names[2].
                    while (true) {
                        if (names != null) {
                            names!![index] = aelList!!.get(index).name
                        }
                        if (index == limit) break
                        index++
                    }
                }
            }
        }
        return names
    }
}
