/*
 * Binds a checkout row that shows a title and a current value, and lists the AEL entries a picker
 * can offer for that row. bind fills the two texts, using "-" when there is no value, and attaches
 * AelInputClickListener to the row layout. resolveAelNames builds its result from adapter.ael and
 * caches it in two fields. aelList holds the entries whose type matches the input, and names holds
 * their display names at the same indexes.
 */
package com.calvorix.travel.adatper

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.model.CheckOutItem

class AelInputViewHolder(
    val adapter: CheckoutAdapter,
    view: View
) : CheckOutViewHolder(view) {

    /**
     * Filled on the first resolveAelNames call that finds entries, and never cleared afterwards.
     * After that, later calls keep the first type filter even if a different input kind is passed.
     */
    var aelList: ArrayList<DataObjectManager.AELResponse.AEL>? = null
        private set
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
        itemView.findViewById<RelativeLayout>(R.id.loAelInput).setOnClickListener(AelInputClickListener(this, item))
    }

    /**
     * Returns null when adapter.ael or any level down to details.list is null, or when that list
     * is empty. For example, with entries typed adt, chd and adt and an adult input, aelList holds
     * the two adt entries and the result holds their two names in list order.
     */
    fun resolveAelNames(input: DataObjectManager.CheckoutAelInput): Array<String>? {
        val checkout = adapter.ael
        if (checkout == null || checkout.aelResponse == null || checkout.aelResponse.ael == null || checkout.aelResponse.ael.details == null || !AppUtils.isNotEmpty(checkout.aelResponse.ael.details.list)) {
            return null
        }
        // Any input that is not the adult subtype is treated as "chd". An entry with a null type
        // becomes "" and never matches.
        val targetType = if (input is DataObjectManager.CheckoutAelAdultInput) "adt" else "chd"
        // The filter runs again whenever AppUtils.isNotEmpty reports the cache as empty, so a
        // filter that matched nothing is retried on the next call.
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
                    // Walks index 0 through limit inclusive, so each position in names gets the
                    // name of the aelList entry at the same index.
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
