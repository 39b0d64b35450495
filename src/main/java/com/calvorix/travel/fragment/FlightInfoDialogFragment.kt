/*
 * Shows a dialog that lists the flight legs, a collapsed fare remark section and an expandable
 * fare rules section, all read from the pricing data held in AppConfig. In onActivityCreated, fare
 * rules are indexed by component number into rulesByComponent and a default rule map is chosen.
 * The remarks text is then built, and the item list is built once and handed to a
 * FlightDetailsAdapter. updateCurrentRules later uses tripIndex and optionIndex to switch the
 * shown rule map. The items, adapter and rule maps are kept in fields and rebuilt only while empty
 * or null, so a recreated view reuses them. setScrollPending takes effect only if it is called
 * before the list is first built.
 */
package com.calvorix.travel.fragment

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.CustomLayoutManager
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.FlightInfo
import com.calvorix.travel.api.DataObjectManager.FlightInfo.LegInfo

import kotlinx.android.synthetic.main.fragment_air_checkout_flight_info_dialog.*

class FlightInfoDialogFragment : FadeDialogFragment() {

    // Zero-based indices that updateCurrentRules turns into a one-based "trip-option" key; for
    // example, tripIndex 1 and optionIndex 0 give "2-1". Outside the multi-city branch,
    // getFlightInfos also uses tripIndex to pick outbound (0) or inbound (any other value)
    // segments.
    var tripIndex = 0
    var optionIndex = 0

    // Created once and reused on later view creations, so it keeps pointing at the same items
    // list.
    var adapter: FlightDetailsAdapter? = null
        private set
    // Filled only while empty, so a recreated view shows the same rows.
    var items: ArrayList<ListItem> = ArrayList()
        private set
    // The outer key is a fare component number and the inner map goes from rule category to rule
    // text; it is filled only while empty.
    var rulesByComponent: HashMap<String, HashMap<String, String>> = HashMap()
        private set
    // The inner map of rulesByComponent for the component now shown; it stays null when no rules
    // loaded or the key is absent.
    var currentRules: HashMap<String, String>? = null
        private set

    // Set in onActivityCreated and read by buildHeaderItems; it stays empty when no pricing data
    // is present.
    private var remarks: String = ""

    // Fare rule component of the first trip and first option
    private val defaultKey = "1-1"

    // When this is true at build time, the rules section starts expanded, its rule rows are
    // appended and the list scrolls to it.
    private var scrollPending = false
    // Index of the rules section row in items.
    private var scrollPosition = 0

    private var rulesRequested = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_air_checkout_flight_info_dialog, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        AnalyticsTracker.trackContextEvent(activity, "Flight Itinerary", "Click", "")

        // The multi-city pricing is used when getConfigTrips returns 2; otherwise the single
        // pricing is used.
        val fareRules = if (AppPrefs.getConfigTrips(activity) == 2) AppConfig.checkPricingMultiCity?.fareDetail?.response?.fareRules
                        else AppConfig.checkPricing?.fareDetail?.response?.fareRules
        if (fareRules != null) {
            // Rules are indexed only when the first response carries a component number.
            val componentNo = fareRules.fareRulesResponse?.get(0)?.componentNo
            if (componentNo != null) {
                if (rulesByComponent.isEmpty()) {
                    for (response in fareRules.fareRulesResponse) {
                        val rules = HashMap<String, String>()
                        val ruleList = response.rules
                        if (ruleList != null && !ruleList.isEmpty()) {
                            for (i in ruleList.indices) {
                                val category: String = ruleList[i].category
                                val text: String = ruleList[i].text

                                // A repeated category overwrites the earlier text, so the last one
                                // wins.
                                rules[category] = text
                            }
                        }
                        // A response with null or empty rules still gets an entry, holding an
                        // empty map; a duplicate componentNo replaces the earlier map.
                        rulesByComponent.put(response.componentNo, rules)
                    }
                }

                // Starts on the "1-1" component; if no response has that number, currentRules
                // stays null.
                if (currentRules == null && rulesByComponent.isNotEmpty()) {
                    currentRules = rulesByComponent[defaultKey]
                }
            }
        }

        val multiCity = AppPrefs.getConfigTrips(activity) == 2
        if ((multiCity && AppConfig.checkPricingMultiCity != null && AppUtils.isNotEmpty(AppConfig.selectedTrips))
                || !multiCity && AppConfig.checkPricing != null) {

            val fareList = if (multiCity) AppConfig.checkPricingMultiCity?.fareList else AppConfig.checkPricing?.fareList
            if (fareList != null) {
                // This is true only when the first fare is flagged postPaid and isPostPaidNow
                // equals "Y" ignoring case; a null isPostPaidNow gives false.
                val hasPostPaidNow = fareList[0].first.postPaid && (if (multiCity) AppConfig.checkPricingMultiCity?.isPostPaidNow else AppConfig.checkPricing?.isPostPaidNow).equals("Y", true)

                // Multi-city remarks use the segments of the first selected trip only, while the
                // other case uses the outbound segments; both read remarkInf from the first fare.
                remarks = if (multiCity) {
                    val segInfo = AppConfig.checkPricingMultiCity.fares[0]?.seginfos
                    val remarkInf = segInfo?.remarkInf
                    val segList = AppConfig.checkPricingMultiCity.getMultiStopSparseArray(0, AppConfig.selectedTrips[0])
                    AppUtils.buildRemarksText(context, AppConfig.checkPricingMultiCity.remarksODS, remarkInf, segList, hasPostPaidNow)
                } else {
                    val segInfo = AppConfig.checkPricing.fares[0]?.seginfos
                    val remarkInf = segInfo?.remarkInf
                    val segList = AppConfig.checkPricing.getOutBoundSparseArray(AppConfig.selectedOutboundTrip)
                    AppUtils.buildRemarksText(context, AppConfig.checkPricing.remarksODS, remarkInf, segList, hasPostPaidNow)
                }
            }
        }

        // Row order is legs, then the remark section, then the rules section. With 3 legs, rows 0
        // to 2 are legs, 3 is the remark section and 4 is the rules section, so scrollPosition is
        // 4 and any rule rows start at 5.
        if (items.isEmpty()) {
            val newItems = ArrayList<ListItem>()
            val legItems = buildLegItems()
            if (!legItems.isEmpty()) {
                newItems.addAll(legItems)
            }
            val remarkSection = CollapsedSectionItem(LanguageHelper.getLocalizedString("checkout_fare_remark", activity), false)
            newItems.add(remarkSection)
            val rulesSection = ExpandableSectionItem(LanguageHelper.getLocalizedString("checkout_fare_rules", activity), scrollPending)
            newItems.add(rulesSection)

            // Taken before the rule rows are appended, so it points at the section row itself.
            scrollPosition = newItems.size - 1
            if (scrollPending) {
                newItems.addAll(buildRulesItems())
            }

            items = newItems
        }

        if (adapter == null) {
            adapter = FlightDetailsAdapter(this, items)
        }

        recyclerView.layoutManager = CustomLayoutManager(activity, 0.85f)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(ItemSpacingDecoration(this))

        // The cast needs the layout manager set above to be a LinearLayoutManager, or it throws.
        // The flag is cleared so a later view recreation does not scroll again.
        if (scrollPending) {
            val layoutManager = recyclerView.layoutManager
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollPosition, 0)
            scrollPending = false
        }

        loCancel.setOnClickListener(DismissClickListener(this))
    }

    // Callers set tripIndex and optionIndex first; a key with no matching component sets
    // currentRules to null.
    fun updateCurrentRules() {
        val key = "${tripIndex + 1}-${optionIndex + 1}"
        currentRules = rulesByComponent[key]
    }

    // For multi-city, the segment lists of every selected trip are joined in trip order, and null
    // lists are skipped. The result is null when selectedTrips is null, or when checkPricing is
    // null in the other branches.
    fun getFlightInfos(): ArrayList<FlightInfo>? {
        return when {
            AppPrefs.getConfigTrips(activity) == 2 -> {
                if (AppConfig.selectedTrips == null) {
                    return null
                }

                var ret = ArrayList<FlightInfo>()
                for (i in 0..(AppConfig.selectedTrips.size - 1)) {
                    val flightInfoArray = AppConfig.checkPricingMultiCity?.getMultiStopSparseArray(i, AppConfig.selectedTrips[i])
                    if (flightInfoArray != null) {
                        ret.addAll(flightInfoArray)
                    }
                }

                ret
            }
            tripIndex == 0 -> AppConfig.checkPricing?.getOutBoundSparseArray(AppConfig.selectedOutboundTrip)
            else -> AppConfig.checkPricing?.getInBoundSparseArray(AppConfig.inboundTripId)
        }
    }

    // Gives one text row holding remarks, which is empty until onActivityCreated has built it.
    fun buildHeaderItems(): ArrayList<ListItem> {
        val list = ArrayList<ListItem>()
        list.add(TextItem(remarks))
        return list
    }

    // Gives a fixed sequence: a counter row only when getConfigTrips returns 0, then a blank row
    // and a flight list. After that come groups, each a label followed by description and type
    // pairs. onActivityCreated appends these right after the rules section row.
    fun buildRulesItems(): ArrayList<ListItem> {
        val isSingleTrip = AppPrefs.getConfigTrips(activity) == 0
        val list = ArrayList<ListItem>()

        if (isSingleTrip) {
            list.add(CounterItem())
        }
        list.add(BlankItem())
        list.add(FlightListItem(getFlightInfos()))
        list.add(LabelItem(LanguageHelper.getLocalizedString("rules_cancellation", activity)))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_sub_cancellation", activity)))
        list.add(SubtypeItem("PE"))

        list.add(LabelItem(LanguageHelper.getLocalizedString("rules_travel_seasons", activity)))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_travel_period", activity)))
        list.add(TypeItem("SE"))

        list.add(LabelItem(LanguageHelper.getLocalizedString("rules_reservation", activity)))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_week_travel", activity)))
        list.add(TypeItem("DA"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_advance_purchase", activity)))
        list.add(TypeItem("AP"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_flight_restriction", activity)))
        list.add(TypeItem("FL"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_blackout_date", activity)))
        list.add(TypeItem("BO"))

        list.add(LabelItem(LanguageHelper.getLocalizedString("rules_ticket_restriction", activity)))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_sub_ticket_restriction", activity)))
        list.add(TypeItem("TE"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_type_ticket", activity)))
        list.add(TypeItem("AP"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("fare_rules_stopover", activity)))
        list.add(TypeItem("SO"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_accompany_travel", activity)))
        list.add(TypeItem("AC"))

        list.add(LabelItem(LanguageHelper.getLocalizedString("rules_validity", activity)))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_min_stay", activity)))
        list.add(TypeItem("MN"))
        list.add(DescriptionItem(LanguageHelper.getLocalizedString("rules_max_stay", activity)))
        list.add(TypeItem("MX"))

        return list
    }

    // Legs come from outbound segments when getConfigTrips returns 0 or 1, with inbound legs added
    // (marked selected) only for 0, and from each selected trip when multi-city pricing exists. In
    // each run, the first leg starts collapsed and later legs expanded. Each label is the gap
    // since the previous leg's arrival, empty for the first leg.
    private fun buildLegItems(): ArrayList<LegItem> {
        val list = ArrayList<LegItem>()

        var info: LegInfo? = null
        val isSingleTrip = AppPrefs.getConfigTrips(activity) == 0
        val isReturnsFlightDetail = AppPrefs.getConfigTrips(activity) == 1
        if (isSingleTrip || isReturnsFlightDetail) {
            var index = 0
            val segList = AppConfig.checkPricing?.getOutBoundSparseArray(AppConfig.selectedOutboundTrip)
            for (segmentInfo in segList ?: listOf()) {
                val item = LegItem(segmentInfo.legInfo)
                item.isExpanded = index > 0
                // Mark a change of airport between consecutive legs
                if (info != null && !TextUtils.isEmpty(info.arrAirPortCode) && info.arrAirPortCode != (segmentInfo.legInfo?.depAirPortCode ?: "")) {
                    item.setRemarksShown(true)
                }

                item.setLabel(formatTimeGap(segmentInfo.legInfo, info))

                list.add(item)
                info = segmentInfo.legInfo
                index++
            }

            if (isSingleTrip) {
                // Arrival airport of the last outbound segment, or empty when there is no outbound
                // list, which turns the check against the first inbound leg off.
                val outBoundArrAirPort = if (segList != null) segList[segList.size - 1].legInfo?.arrAirPortCode else ""
                index = 0
                // Reset so the first inbound leg gets no time gap label and no airport change flag
                // from the outbound run.
                info = null
                val inBoundSegList = AppConfig.checkPricing?.getInBoundSparseArray(AppConfig.inboundTripId)
                for (segmentInfo in inBoundSegList ?: listOf()) {
                    val item = LegItem(segmentInfo.legInfo)
                    item.setSelected(true)
                    item.isExpanded = index > 0
                    if (info != null && !TextUtils.isEmpty(info.arrAirPortCode) && info.arrAirPortCode != (segmentInfo.legInfo?.depAirPortCode ?: "")) {
                        item.setRemarksShown(true)
                    }

                    // The return trip starts elsewhere than the outbound trip ended
                    if (index == 0 && !TextUtils.isEmpty(outBoundArrAirPort) && outBoundArrAirPort != segmentInfo.legInfo?.depAirPortCode ?: "") {
                        item.setRemarksShown(true)
                    }

                    item.setLabel(formatTimeGap(segmentInfo.legInfo, info))

                    list.add(item)
                    info = segmentInfo.legInfo
                    index++
                }
            }
        } else if (AppConfig.checkPricingMultiCity != null) {
            val multiBoundList = AppConfig.selectedTrips
            var i = 0

            // i counts trips and is used both to fetch each trip's segments and to tag its legs
            // through setIndex.
            for (boundIndex in multiBoundList ?: listOf()) {
                val segList = AppConfig.checkPricingMultiCity.getMultiStopSparseArray(i, AppConfig.selectedTrips[i]) ?: listOf()
                var index = 0
                // Reset per trip, so gaps and airport changes are never measured across two trips.
                info = null

                for (segmentInfo in segList) {
                    val item = LegItem(segmentInfo.legInfo)
                    item.setRulesShown(true)
                    item.setIndex(i)
                    item.isExpanded = index > 0
                    item.setLabel(formatTimeGap(segmentInfo.legInfo, info))
                    if (info != null && !TextUtils.isEmpty(info.arrAirPortCode) && info.arrAirPortCode != (segmentInfo.legInfo?.depAirPortCode ?: "")) {
                        item.setRemarksShown(true)
                    }

                    list.add(item)
                    info = segmentInfo.legInfo
                    index++
                }

                i++
            }
        }

        return list
    }

    // Joins date and time strings of the previous arrival and the current departure, then passes
    // them to AppUtils.formatDuration; returns empty when there is no previous leg.
    private fun formatTimeGap(currInfo: LegInfo, prevInfo: LegInfo?): String {
        if (prevInfo != null) {
            return AppUtils.formatDuration(prevInfo.arrDate + prevInfo.arrTime, currInfo.depDate + currInfo.depTime)
        }

        return ""
    }

    // Does nothing while the view does not exist; otherwise the cast needs the item animator to be
    // a SimpleItemAnimator.
    fun setChangeAnimations(enabled: Boolean) {
        if (recyclerView == null) {
            return
        }

        val animator = recyclerView!!.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = enabled
    }

    // This has an effect only before onActivityCreated first builds items, since later calls no
    // longer change the list.
    fun setScrollPending(pending: Boolean) {
        scrollPending = true
    }

    fun setRulesRequested(requested: Boolean) {
        rulesRequested = true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
