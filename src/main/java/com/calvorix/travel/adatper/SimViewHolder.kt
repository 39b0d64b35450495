/*
 * Binds a CheckoutSim item to the SIM section of the checkout list: it shows or hides the section
 * by the item's enable flag, fills localized labels, and shows the picked product, pick-up
 * address, quantity and price summary. Taps on the product, address and quantity rows and on the
 * enable switch go to listener objects that are given this holder and the item. On the product
 * path, ProductClickListener calls loadSimNames, and SimPickListener then calls the update
 * methods. The Sim list and product names stay cached on the holder, while address names are
 * rebuilt on every call from the chosen Sim's agentId, and each price refresh posts a
 * SimPriceChange event.
 */
package com.calvorix.travel.adatper

import android.support.v4.content.ContextCompat
import android.support.v7.widget.SwitchCompat
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.CheckoutSim
import com.calvorix.travel.api.DataObjectManager.SimResponse
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.Event
import org.greenrobot.eventbus.EventBus

/**
 * owner is the adapter that holds the shared passengerIndex and aelIndex picks and shows the
 * selection dialog; listeners reach it through this holder.
 */
class SimViewHolder(val owner: CheckoutAdapter, view: View) : CheckOutViewHolder(view) {
    /**
     * Cached names for the product dialog, filled by loadSimNames and reused while non-empty.
     */
    private var simNames: Array<String>? = null
    private var addrNames: Array<String>? = null
    /**
     * Set only inside this class: simList by loadSimNames and addrList by loadAddressNames, while
     * SimPickListener reads simList by the picked index.
     */
    var simList: java.util.ArrayList<SimResponse.Sim>? = null
        private set
    var addrList: java.util.ArrayList<SimResponse.SimAddr>? = null
        private set
    /**
     * Ten quantity labels, which stay empty strings until bind fills them.
     */
    val quantityLabels: Array<String> = Array(10) { "" }
    /**
     * Does nothing unless the item is a CheckoutSim. Each call attaches new listeners built with
     * this item, so a recycled holder's rows act on the item bound last.
     */
    override fun bind(item: CheckOutItem?) {
        if (item is CheckoutSim) {
            val context = itemView.context
            val loSim = itemView.findViewById<RelativeLayout>(R.id.loSim)
            loSim.visibility = if (item.isEnable) View.VISIBLE else View.GONE

            // update component
            itemView.findViewById<TextView>(R.id.tvSimTitle).text =
                LanguageHelper.getLocalizedString("air_checkout_sim_title", context)
            itemView.findViewById<TextView>(R.id.tvSimMsg).text =
                LanguageHelper.getLocalizedString("air_checkout_sim_msg", context)
            itemView.findViewById<TextView>(R.id.tvSimTitleDiscount).text =
                LanguageHelper.getLocalizedString("air_checkout_up_to_discount", context)
            //update product
            val strProduct = LanguageHelper.getLocalizedString("air_checkout_product", context)
            itemView.findViewById<TextView>(R.id.tvProductTitle).text = strProduct
            updateProduct(item)
            itemView.findViewById<RelativeLayout>(R.id.loProduct)
                    .setOnClickListener(ProductClickListener(this, item, strProduct))
            //update address
            val strAddress = LanguageHelper.getLocalizedString("air_checkout_pick_up_address", context)
            itemView.findViewById<TextView>(R.id.tvAddressTitle).text = strAddress
            updateAddress(item)
            itemView.findViewById<RelativeLayout>(R.id.loAddress)
                    .setOnClickListener(SimAddrClickListener(this, item, strAddress))
            // update product msg
            updateProductMsg(item)

            //update quantity
            itemView.findViewById<TextView>(R.id.tvQuantityTitle).text = LanguageHelper.getLocalizedString("air_checkout_quantity", context)
            // Must run before updateQuantity below, which reads these labels; index 0 gets "1" and
            // index 9 gets "10".
            for (i in quantityLabels.indices) {
                quantityLabels[i] = (i + 1).toString()
            }
            updateQuantity(item)
            val q = LanguageHelper.getLocalizedString("air_checkout_quantity", context)
            itemView.findViewById<RelativeLayout>(R.id.loQuantity)
                    .setOnClickListener(SimQuantityClickListener(this, q, item))
            // update price summary
            itemView.findViewById<TextView>(R.id.tvSummaryOriginalTitle).text = LanguageHelper.getLocalizedString("air_checkout_sim_price", context) + ":"
            itemView.findViewById<TextView>(R.id.tvSummaryTotalTitle).text = LanguageHelper.getLocalizedString("air_checkout_sim_total_price", context) + ":"
            updatePriceSummary(item)
            // sim enable click
            itemView.findViewById<SwitchCompat>(R.id.swSim).isChecked = item.isEnable
            itemView.findViewById<SwitchCompat>(R.id.swSim).setOnCheckedChangeListener(SimEnableChangeListener(this, item))

        }
    }


    /**
     * Replaces the PLACEHOLDER token with the localized placeholder text, turns the HTML into a
     * SpannableString, and then covers the range from the token's position over the placeholder's
     * length with a SimTncSpan and the header blue colour. For example, a token at index 10 and a
     * placeholder of 8 characters give spans from 10 to 18.
     */
    private fun buildProductMessage(): SpannableString {
        val strMsg = LanguageHelper.getLocalizedString("air_checkout_product_msg", owner.context)
        val strPlaceholder = LanguageHelper.getLocalizedString("air_checkout_product_msg_placeholder", owner.context)
        val startIndex = strMsg.indexOf("PLACEHOLDER")
        val endIndex = startIndex + strPlaceholder.length
        val strMsgText = strMsg.replace("PLACEHOLDER", strPlaceholder)
        val strMsgHtml = SpannableString(AppUtils.fromHtml(strMsgText))
        strMsgHtml.setSpan(SimTncSpan(this), startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        strMsgHtml.setSpan(ForegroundColorSpan(ContextCompat.getColor(owner.context, R.color.revamp_header_blue)),
                startIndex, endIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return strMsgHtml
    }

    /**
     * Takes the list from the item's response only while the cached simList is empty, and builds
     * the names only while the cached names are null or empty. Once both are filled, later calls
     * return the same array. Returns null when no list is available.
     */
    fun loadSimNames(checkoutSim: CheckoutSim?): Array<String>? {
        if (!AppUtils.isNotEmpty(simList)) {
            simList = checkoutSim?.simResponse?.sim?.details?.list
        }
        if (simList != null) {
            if (simNames == null || simNames?.isEmpty()!!) {
                simNames = Array(simList?.size!!) { "" }
                // Name i matches simList[i], and SimPickListener relies on that when it maps the
                // picked index back to a Sim.
                for (i in simList!!.indices) {
                    simNames?.set(i, simList!![i].name)
                }
            }
        }
        return simNames
    }

    /**
     * Filters the response's delivery addresses to those whose agentId equals the chosen Sim's
     * agentId and returns their names in addrList order. The response, its delivery address and
     * its details must be non-null whenever a Sim with an agentId is chosen, because they are
     * dereferenced with !!.
     */
    fun loadAddressNames(checkoutSim: CheckoutSim?): Array<String>? {
        // Cleared first so that an array built for an earlier Sim is not returned when this call
        // finds nothing.
        addrNames = null
        if (checkoutSim?.sim != null) {
            if (!checkoutSim.sim.agentId.isNullOrEmpty()) {
                addrList = java.util.ArrayList()
                checkoutSim.simResponse!!.deliverAddress!!.details!!.list.forEach {
                    // equals on a nullable receiver: a null entry, or one with a null agentId,
                    // never matches the non-empty agentId being checked.
                    if (it?.agentId.equals(checkoutSim.sim.agentId)) addrList!!.add(it)
                }
                // addrNames is only filled when at least one address matches. Otherwise null is
                // returned.
                if (AppUtils.isNotEmpty(addrList)) {
                    addrNames = Array(addrList?.size!!) { "" }
                    for (i in addrList!!.indices) {
                        addrNames?.set(i, addrList!![i].name)
                    }
                }
            }
        }
        return addrNames
    }

    /**
     * Needs a chosen Sim and a quantity above 0; otherwise it hides the original-price row and
     * shows "-" as the total.
     */
    fun updatePriceSummary(sim: CheckoutSim) {
        if (sim.sim != null && sim.quantity > 0) {
            val isSpecial = AppUtils.isSpecialCodeRange(sim.sim.ticketId)
            val loSummaryOriginalPrice = itemView.findViewById<RelativeLayout>(R.id.loSummaryOriginalPrice)
            loSummaryOriginalPrice.visibility = if (isSpecial) View.VISIBLE else View.GONE
            // Unparseable prices become 0. For example, price "12.5" with quantity 3 gives a total
            // of 37.5 before formatting.
            val fOriginalPrice = AppUtils.parseFloatOrZero(sim.sim.origPrice)
            val fTotal = AppUtils.parseFloatOrZero(sim.sim.price)
            itemView.findViewById<TextView>(R.id.tvSummaryDiscount).text = LanguageHelper.getLocalizedString("air_checkout_new_discount", owner.context)
            // Prices stay in the base currency when it matches the user's currency. Otherwise they
            // are formatted with AppConfig.exchangeRate.
            val isNotConvertCurrency = AppPrefs.getCurrency(owner.context).equals(AppConfig.currencyCode ?: "")
            // Both amounts are multiplied by quantity first. In the other path, convertCurrency
            // applies AppConfig.exchangeRate to that product before formatting.
            val strDiscountOriginal = if (isNotConvertCurrency) AppUtils.formatCurrencyAmount(AppConfig.currencyCode, fOriginalPrice * sim.quantity)
            else AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, fOriginalPrice * sim.quantity))
            val strDiscountTotal = if (isNotConvertCurrency) AppUtils.formatCurrencyAmount(AppConfig.currencyCode, fTotal * sim.quantity)
            else AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, fTotal * sim.quantity))
            itemView.findViewById<TextView>(R.id.tvSummaryOriginal).text = strDiscountOriginal
            itemView.findViewById<TextView>(R.id.tvSummaryTotal).text = strDiscountTotal

        } else {
            val loSummaryOriginalPrice = itemView.findViewById<RelativeLayout>(R.id.loSummaryOriginalPrice)
            loSummaryOriginalPrice.visibility = View.GONE
            itemView.findViewById<TextView>(R.id.tvSummaryTotal).text = "-"
        }
        // Posted on both branches, so subscribers see every refresh, including a reset to "-".
        EventBus.getDefault().post(Event.SimPriceChange())
    }

    fun updateQuantity(sim: CheckoutSim) {
        // Quantity is 1-based: quantity 3 shows quantityLabels[2], which is "3", while 0 or
        // anything above 10 shows "-".
        val standardPosition = sim.quantity - 1
        itemView.findViewById<TextView>(R.id.tvQuantity).text =
                if (standardPosition >= 0 && standardPosition < quantityLabels.size) quantityLabels[standardPosition] else "-"
    }

    fun updateProduct(item: CheckoutSim) {
        // Shows "-" when no Sim is chosen or its name is null or empty.
        val content = if (item.sim == null || item.sim.name.isNullOrEmpty()) "-" else item.sim?.name
        itemView.findViewById<TextView>(R.id.tvProduct).text = content
    }

    fun updateAddress(item: CheckoutSim) {
        // Shows "-" when no address is chosen or its name is null or empty; SimPickListener clears
        // addr before calling this.
        val content = if (item.addr == null || item.addr.name.isNullOrEmpty()) "-" else item.addr.name
        itemView.findViewById<TextView>(R.id.tvAddress).text = content
    }

    /**
     * The message is visible only when the chosen Sim's ticketId passes isSpecialTicket, but the
     * text is rebuilt on every call, even while hidden.
     */
    fun updateProductMsg(item: CheckoutSim) {
        itemView.findViewById<TextView>(R.id.tvProductMsg).visibility =
                if (item.sim != null && isSpecialTicket(item.sim.ticketId)) View.VISIBLE else View.GONE
        itemView.findViewById<TextView>(R.id.tvProductMsg).text = buildProductMessage()
        itemView.findViewById<TextView>(R.id.tvProductMsg).isClickable = true
        // LinkMovementMethod lets the TextView pass taps on to clickable spans in its text.
        itemView.findViewById<TextView>(R.id.tvProductMsg).movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Exact string match against a fixed set of five ticket ids; any other form of the id, such as
     * one with surrounding spaces, does not match.
     */
    private fun isSpecialTicket(ticketId: String): Boolean {
        return ticketId == "142" || ticketId == "143" || ticketId == "144" || ticketId == "145" ||
                ticketId == "146"
    }

}
