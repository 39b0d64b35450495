/*
 * Builds the price breakdown shown in a flight checkout dialog from the passenger fares, SIM, AEL,
 * insurance and coupon inputs, ending with a total row. buildArgs stores these inputs in fields
 * through the setters, so they must be set before onActivityCreated runs. On first use,
 * onActivityCreated appends the sections to one list in a fixed order (passengers, SIM, AEL,
 * insurance, coupon, total) and keeps that list and its adapter for later view recreations. Each
 * amount is either formatted in the configured currency or converted with the exchange rate,
 * depending on whether the saved currency matches AppConfig.currencyCode. When scrollPending is
 * set, the list opens at the first insurance row.
 */
package com.calvorix.travel.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.AELResponse.AEL
import com.calvorix.travel.api.DataObjectManager.CheckoutAel
import com.calvorix.travel.api.DataObjectManager.CheckoutCoupon
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance
import com.calvorix.travel.api.DataObjectManager.CheckoutPriceGroup
import com.calvorix.travel.api.DataObjectManager.CheckoutSim
import com.calvorix.travel.api.DataObjectManager.PassengerType
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip

class AirCheckoutPriceFragment : FadeDialogFragment() {

    /**
     * Supplies passenger counts and per-type fares and taxes; when null, the passenger, insurance
     * and total sections are all left out.
     */
    private var segInfo: SegInfoWithoutTrip? = null
    private var insurance: CheckoutInsurance? = null
    private var coupon: CheckoutCoupon? = null
    private var sim: CheckoutSim? = null
    private var ael: CheckoutAel? = null

    /**
     * Created once and kept across view recreations; it wraps the same priceItems list.
     */
    private var adapter: AirDialogAdapter? = null
    /**
     * Null until the first onActivityCreated builds it; after that it is never rebuilt, so setters
     * called later do not change the rows shown.
     */
    private var priceItems: ArrayList<DialogItem>? = null

    /**
     * When true, the analytics event is skipped and the list scrolls to scrollPosition; it is
     * cleared after the scroll, so the scroll happens once.
     */
    private var scrollPending = false
    /**
     * Index of the first insurance row in priceItems, or 0 when there are no insurance rows.
     */
    private var scrollPosition = 0

    companion object {
        /**
         * Returns a new instance with the inputs held in fields rather than in an arguments
         * Bundle; any input may be null, and the section that depends on it is then omitted.
         */
        fun buildArgs(segInfo: SegInfoWithoutTrip?, insurance: CheckoutInsurance?, coupon: CheckoutCoupon?,
                      sim: CheckoutSim?, ael: CheckoutAel?): AirCheckoutPriceFragment {
            val fragment = AirCheckoutPriceFragment()
            fragment.setSegInfo(segInfo)
            fragment.setInsurance(insurance)
            fragment.setCoupon(coupon)
            fragment.setSim(sim)
            fragment.setAel(ael)
            return fragment
        }
    }

    fun setSegInfo(segInfo: SegInfoWithoutTrip?) {
        this.segInfo = segInfo
    }

    fun setInsurance(insurance: CheckoutInsurance?) {
        this.insurance = insurance
    }

    fun setCoupon(coupon: CheckoutCoupon?) {
        this.coupon = coupon
    }

    fun setSim(sim: CheckoutSim?) {
        this.sim = sim
    }

    fun setAel(ael: CheckoutAel?) {
        this.ael = ael
    }

    /**
     * Only takes effect if called before onActivityCreated, because the flag is read there.
     */
    fun setScrollPending(pending: Boolean) {
        this.scrollPending = pending
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_air_checkout_price_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Re-created by the system, the dialog has lost the prices that buildArgs set: it closes
        // rather than show an empty breakdown.
        if (savedInstanceState != null) {
            dismiss()
            return
        }

        // The event is recorded only for a normal opening, not for an opening that jumps to
        // insurance.
        if (!scrollPending) {
            AnalyticsTracker.trackContextEvent(activity, "Flight Price Break Down", "Click", "")
        }

        // Append order here is the display order, and it fixes the index that scrollPosition
        // records below.
        if (priceItems == null) {
            val priceItems = ArrayList<DialogItem>()

            val segInfoDataList = ArrayList<DialogItem>()
            val segInfo = this.segInfo
            val exchangeRate = AppConfig.exchangeRate
            val currencyCode = AppConfig.currencyCode
            // Passenger rows need segInfo, an exchange rate, a non-empty currency code and an
            // attached activity; without any of these the section is empty.
            if (segInfo != null && exchangeRate != null && !currencyCode.isNullOrEmpty()) {
                val context = activity
                if (context != null) {
                    // A passenger type with a count of zero gets no section; for example 2 adults,
                    // 0 children and 1 infant give two sections of three rows each.
                    if (segInfo.noOfAdult > 0) {
                        segInfoDataList.addAll(buildPassengerItems(segInfo.noOfAdult, segInfo.adultFare, segInfo.adultTaxSurcharges, PassengerType.ADULT))
                    }
                    if (segInfo.noOfChild > 0) {
                        segInfoDataList.addAll(buildPassengerItems(segInfo.noOfChild, segInfo.childFare, segInfo.childTaxSurcharges, PassengerType.CHILD))
                    }
                    if (segInfo.noOfInfant > 0) {
                        segInfoDataList.addAll(buildPassengerItems(segInfo.noOfInfant, segInfo.infantFare, segInfo.infantTaxSurcharges, PassengerType.INFANT))
                    }
                }
            }
            if (segInfoDataList.isNotEmpty()) {
                priceItems.addAll(segInfoDataList)
            }

            val simItems = ArrayList<DialogItem>()
            val sim = this.sim
            // The SIM section needs all of: the feature enabled, a SIM object and a quantity above
            // zero.
            if (sim != null && sim.isEnable && sim.sim != null && sim.quantity > 0) {
                val title = LanguageHelper.getLocalizedString("air_checkout_sim_title", activity)
                simItems.add(TitleItem(title))

                val simPriceFloat = AppUtils.parseFloatOrZero(sim.sim.price)
                val cur = AppPrefs.getCurrency(activity)
                val currentConfig = AppConfig.currencyCode ?: ""
                // A null currency code is compared as an empty string; when the saved currency
                // matches, the raw price is formatted in the configured currency, otherwise it is
                // converted first.
                val priceString = if (cur.equals(currentConfig)) {
                    AppUtils.formatCurrencyAmount(AppConfig.currencyCode, simPriceFloat)
                } else {
                    AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, simPriceFloat))
                }
                val simTitle = sim.sim.name
                val simQuantityString = "$priceString x ${sim.quantity}"

                simItems.add(ContentItem(simTitle, simQuantityString))
            }
            if (simItems.isNotEmpty()) {
                priceItems.addAll(simItems)
            }

            val aelItems = buildAelItems()
            if (aelItems.isNotEmpty()) {
                priceItems.addAll(aelItems)
            }

            val insuranceItems = ArrayList<DialogItem>()
            val insurance = this.insurance
            // Insurance rows use the same passenger counts as the fare rows and need the same
            // currency settings.
            if (insurance != null && insurance.isSelectedInsurance && segInfo != null && AppConfig.exchangeRate != null && !AppConfig.currencyCode.isNullOrEmpty()) {
                val context = activity
                if (context != null) {
                    val insuranceTitle = LanguageHelper.getLocalizedString("checkout_travel_insurance_summary", context)
                    insuranceItems.add(TitleItem(insuranceTitle))
                    val insuranceObj = insurance.insuranceObj
                    if (segInfo.noOfAdult > 0) {
                        val insuranceAdultItem = buildPassengerFareItem(segInfo.noOfAdult, insuranceObj.adtCost, PassengerType.ADULT)
                        insuranceItems.add(insuranceAdultItem)
                    }
                    if (segInfo.noOfChild > 0) {
                        val insuranceChildItem = buildPassengerFareItem(segInfo.noOfChild, insuranceObj.childCost, PassengerType.CHILD)
                        insuranceItems.add(insuranceChildItem)
                    }
                    if (segInfo.noOfInfant > 0) {
                        val insuranceInfantItem = buildPassengerFareItem(segInfo.noOfInfant, insuranceObj.infantCost, PassengerType.INFANT)
                        insuranceItems.add(insuranceInfantItem)
                    }
                }
            }
            if (insuranceItems.isNotEmpty()) {
                // The list size before the insurance rows are added is the index of the insurance
                // title; for example, one adult section (3 rows) plus SIM (2 rows) gives 5.
                val positionToScroll = priceItems.size
                scrollPosition = positionToScroll
                priceItems.addAll(insuranceItems)
            }

            val couponItem = buildCouponItem()
            if (couponItem != null) {
                priceItems.add(couponItem)
            }

            var totalDiffRateItem: PriceItem? = null
            // Unlike the sections above, the total needs no exchange rate here; it is computed
            // twice, once for the pay price (true) and once for the display price (false).
            if (segInfo != null && !AppConfig.currencyCode.isNullOrEmpty()) {
                val checkoutPriceGroup = CheckoutPriceGroup(segInfo, insurance, coupon, sim, ael)
                val payPrice = AppUtils.formatCheckoutTotal(checkoutPriceGroup, true)
                val displayPrice = AppUtils.formatCheckoutTotal(checkoutPriceGroup, false)
                totalDiffRateItem = PriceItem(displayPrice, payPrice)
            }
            if (totalDiffRateItem != null) {
                priceItems.add(totalDiffRateItem)
            }
            this.priceItems = priceItems
        }

        if (adapter == null) {
            // The branch above always assigns priceItems when it was null, so the non-null
            // assertion holds.
            adapter = AirDialogAdapter(priceItems!!)
        }

        val listView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        // The cast to LinearLayoutManager in the scroll step depends on this assignment.
        listView.layoutManager = LinearLayoutManager(activity)

        val listView2 = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        listView2.adapter = adapter

        val listView3 = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        listView3.addItemDecoration(MarginItemDecoration(this))

        val tvTitle = view!!.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = LanguageHelper.getLocalizedString("air_checkout_price_details", activity)

        view!!.findViewById<RelativeLayout>(R.id.loCancel)
            .setOnClickListener(DismissClickListener2(this))

        view!!.findViewById<View>(R.id.loBackground)
            .setOnClickListener(CloseClickListener(this))

        // Runs after the adapter is attached so the target row exists; offset 0 places that row at
        // the top of the list.
        if (scrollPending) {
            val listView4 = view!!.findViewById<RecyclerView>(R.id.recyclerView)
            val layoutManager = listView4.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
            scrollPending = false
        }
    }

    /**
     * Groups the AEL inputs by ticket and returns a title followed by one row per distinct AEL. It
     * returns an empty list when AEL is disabled, has no price or no inputs, or every input has a
     * null ael.
     */
    private fun buildAelItems(): ArrayList<DialogItem> {
        val aelItems = ArrayList<DialogItem>()
        val aelObj = this.ael
        if (aelObj == null || !aelObj.isEnable) {
            return aelItems
        }
        val aelPrice = aelObj.aelPrice ?: return aelItems

        if (!AppUtils.isNotEmpty(aelPrice.checkoutAelInputs)) {
            return aelItems
        }

        // Counts are keyed by ticketID while rows are deduplicated by AEL equality; two equal AELs
        // therefore give one row ending in "x 2", and distinct AELs that share a ticketID each
        // show the combined count.
        val aelTicketIdMap = HashMap<String?, Int>()
        val aelTicketList = ArrayList<AEL>()
        for (aelInput in aelPrice.checkoutAelInputs) {
            val ael = aelInput.ael
            if (ael != null) {
                if (!aelTicketList.contains(ael)) {
                    aelTicketList.add(ael)
                }
                if (!aelTicketIdMap.containsKey(ael.ticketID)) {
                    aelTicketIdMap[ael.ticketID] = 1
                } else {
                    val count = aelTicketIdMap[ael.ticketID]!! + 1
                    aelTicketIdMap[ael.ticketID] = count
                }
            }
        }
        if (!AppUtils.isNotEmpty(aelTicketList)) {
            return aelItems
        }

        val aelTitle = LanguageHelper.getLocalizedString("air_checkout_ael_title", activity)
        aelItems.add(TitleItem(aelTitle))

        // For the saved languages "tc" and "sc", the parenthesised type follows the ticket name
        // with no space.
        var spaceString = " "
        if (LanguageHelper.getSavedLanguage(activity).equals("tc") || LanguageHelper.getSavedLanguage(activity).equals("sc")) {
            spaceString = ""
        }
        for (ael in aelTicketList) {
            // Any type other than "adt" is labelled as child.
            val ticketType = if (ael.type.equals("adt")) {
                LanguageHelper.getLocalizedString("air_add_adult_passenger", activity)
            } else {
                LanguageHelper.getLocalizedString("air_add_child_passenger", activity)
            }
            val typeString = "$spaceString($ticketType)"

            val aelPriceFloat = AppUtils.parseFloatOrZero(ael.price)
            val cur = AppPrefs.getCurrency(activity)
            val currentConfig = AppConfig.currencyCode ?: ""
            val priceString = if (cur.equals(currentConfig)) {
                AppUtils.formatCurrencyAmount(AppConfig.currencyCode, aelPriceFloat)
            } else {
                AppUtils.formatPriceWithCurrency(AppUtils.convertCurrency(AppConfig.exchangeRate, aelPriceFloat))
            }
            // Every listed AEL was counted in the loop above, so the empty-string fallback is not
            // reached for these entries.
            val typeCount = aelTicketIdMap[ael.ticketID] ?: ""
            val aelTitle = (ael.ticketName ?: "") + typeString
            val aelQuantityString = "$priceString x $typeCount"

            aelItems.add(ContentItem(aelTitle, aelQuantityString))
        }
        return aelItems
    }

    /**
     * Returns null when there is no coupon, no coupon object or no currency code, and the dialog
     * then has no coupon row.
     */
    private fun buildCouponItem(): CouponItem? {
        val couponObj = this.coupon ?: return null
        val coupon = couponObj.couponObject ?: return null
        if (AppConfig.currencyCode.isNullOrEmpty()) {
            return null
        }

        val couponName = LanguageHelper.getLocalizedString("air_checkout_coupon", context) + "(${coupon.couponNum})"
        // The passenger count comes from the saved config counts, not from segInfo.
        val passengerCount =
            AppPrefs.getConfigAdult(context) + AppPrefs.getConfigChild(context) + AppPrefs.getConfigInfant(context)

        val perAirTicket = coupon.perAirTicket
        // Only "Y", in any case, marks the coupon as per ticket.
        val isPerAirTicket = perAirTicket != null && perAirTicket.equals("Y", ignoreCase = true)
        val countString = if (isPerAirTicket) {
            " x$passengerCount"
        } else {
            ""
        }
        // Worked example: discountAMT 300 with 3 passengers becomes 100 per passenger, shown as "-
        // <amount> x3"; there is no space between x and the count, unlike the other rows.
        var defaultPrice = AppUtils.parseFloatOrZero(coupon.discountAMT)
        var convertedPrice = AppUtils.convertCurrency(AppConfig.exchangeRate, defaultPrice)

        // A per-ticket coupon is shown as the amount for one passenger times the passenger count
        if (isPerAirTicket) {
            val passengerCountFloat = passengerCount.toFloat()
            defaultPrice /= passengerCountFloat
            convertedPrice /= passengerCountFloat
            try {
                // The number of decimal places comes from placeRoundUp, and 0 is treated as 2; for
                // example 100/3 = 33.333… is rounded to 33.33, while whole numbers are left as
                // they are.
                val decimal = AppConfig.exchangeRate?.placeRoundUp
                val decimalPointFormat = if (decimal != null && decimal == 0) 2 else decimal
                val df = "%." + decimalPointFormat + "f"
                if (!AppUtils.isWholeNumber(defaultPrice)) {
                    defaultPrice = String.format(df, defaultPrice).toFloat()
                }
                if (!AppUtils.isWholeNumber(convertedPrice)) {
                    convertedPrice = String.format(df, convertedPrice).toFloat()
                }
            } catch (e: Exception) {
                // Rounding is best effort; the unrounded prices are shown instead
            }
        }

        val currencyPriceString = "- " + AppUtils.formatCurrencyAmount(AppConfig.currencyCode, defaultPrice) + countString
        val convertedPriceString = "- " + AppUtils.formatPriceWithCurrency(convertedPrice) + countString
        val cur = AppPrefs.getCurrency(context)
        // Both strings are built, and only the one for the active currency is shown.
        val priceString = if (AppConfig.currencyCode == cur) {
            currencyPriceString
        } else {
            convertedPriceString
        }

        return CouponItem(couponName, priceString)
    }

    /**
     * Builds one insurance row for a passenger type; the per-passenger cost is converted when the
     * saved currency differs, and a final price of exactly zero shows the localized free label
     * instead of "amount x count".
     */
    private fun buildPassengerFareItem(count: Int, price: Float, type: PassengerType): ContentItem {
        val cur = AppPrefs.getCurrency(activity)
        val isSameCurrency = cur.equals(AppConfig.currencyCode)
        val finalPrice = if (isSameCurrency) price else AppUtils.convertCurrency(AppConfig.exchangeRate, price)
        val titleKey = when (type) {
            PassengerType.ADULT -> "air_add_adult_passenger"
            PassengerType.CHILD -> "air_add_child_passenger"
            else -> "air_add_infant_passenger"
        }
        val quantityStr = if (isSameCurrency) {
            AppUtils.formatCurrencyAmount(AppConfig.currencyCode, finalPrice)
        } else {
            AppUtils.formatPriceWithCurrency(finalPrice)
        }
        val priceStr = if (finalPrice == 0f) {
            LanguageHelper.getLocalizedString("checkout_insurance_infant_free", activity)
        } else {
            "$quantityStr x $count"
        }
        val passengerLabel = LanguageHelper.getLocalizedString(titleKey, activity)
        return ContentItem(passengerLabel, priceStr)
    }

    /**
     * Returns three rows for one passenger type: a title, the fare and the taxes, each given per
     * passenger with the count appended, for example "<fare> x 2". Fare and tax are converted
     * separately when the saved currency differs from the configured one.
     */
    private fun buildPassengerItems(count: Int, fare: Float, tax: Float, type: PassengerType): ArrayList<DialogItem> {
        val cur = AppPrefs.getCurrency(activity)
        val isSameCurrency = cur.equals(AppConfig.currencyCode)
        val segInfoDataList = ArrayList<DialogItem>()
        val finalFare = if (isSameCurrency) fare else AppUtils.convertCurrency(AppConfig.exchangeRate, fare)
        val finalTax = if (isSameCurrency) tax else AppUtils.convertCurrency(AppConfig.exchangeRate, tax)
        val fareString = if (isSameCurrency) {
            AppUtils.formatCurrencyAmount(AppConfig.currencyCode, finalFare)
        } else {
            AppUtils.formatPriceWithCurrency(finalFare)
        }
        val taxString = if (isSameCurrency) {
            AppUtils.formatCurrencyAmount(AppConfig.currencyCode, finalTax)
        } else {
            AppUtils.formatPriceWithCurrency(finalTax)
        }
        val titleKey = when (type) {
            PassengerType.ADULT -> "air_checkout_adult_passenger"
            PassengerType.CHILD -> "air_checkout_child_passenger"
            else -> "air_checkout_infant_passenger"
        }
        val passengerTypeLabel = LanguageHelper.getLocalizedString(titleKey, activity)
        segInfoDataList.add(TitleItem(passengerTypeLabel))

        val flightLabel = LanguageHelper.getLocalizedString("checkout_flight", activity)
        val flightPrice = "$fareString x $count"
        segInfoDataList.add(ContentItem(flightLabel, flightPrice))

        val taxesLabel = LanguageHelper.getLocalizedString("air_taxes_title", activity)
        val taxPrice = "$taxString x $count"
        segInfoDataList.add(ContentItem(taxesLabel, taxPrice))

        return segInfoDataList
    }

    /**
     * Only delegates; priceItems and adapter stay in fields, so the next onActivityCreated reuses
     * them instead of rebuilding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
