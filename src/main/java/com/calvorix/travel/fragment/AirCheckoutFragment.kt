/*
 * Builds and runs the flight checkout screen from pricing, passenger and contact data held in
 * AppConfig and AppPrefs. onActivityCreated assembles one ordered list of CheckOutItem rows:
 * header, trip group, price rows per passenger type, passengers, contact, then optional insurance,
 * SIM and AEL rows, coupon, money-back, payment methods and terms. It hands that list to a
 * CheckoutAdapter on the RecyclerView. Row positions recorded during the build
 * (passengerStartIndex, insuranceIndex, couponIndex, paymentIndex) are used later to redraw single
 * rows. EventBus handlers on the main thread react to row clicks by opening pickers, starting
 * coupon requests, storing the payment method or recomputing the total through updatePriceDisplay.
 * validateCheckout marks the first failing row in validateErrorIndex before goToPayment records
 * analytics data and pushes a SearchingFragment.
 */
package com.calvorix.travel.fragment

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.StyleSpan
import android.util.Pair
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.AnalyticsTracker
import com.calvorix.travel.AppsApplication
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.PermissionHelper
import com.calvorix.travel.R
import com.calvorix.travel.activities.MoneyBackScanActivity
import com.calvorix.travel.adatper.CheckoutAdapter
import com.calvorix.travel.api.CouponApi
import com.calvorix.travel.api.DataObjectManager
import com.calvorix.travel.api.EnetAuthApi
import com.calvorix.travel.base.BaseFragment2
import com.calvorix.travel.cache.NetworkManager
import com.calvorix.travel.dialog.CountrySearchDialog
import com.calvorix.travel.dialog.ItemSelectedCallback
import com.calvorix.travel.dialog.PhoneCodePickerDialog
import com.calvorix.travel.model.AirCheckoutBundle
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.model.EmailValidate
import com.calvorix.travel.model.Event
import com.calvorix.travel.model.ImageModel
import com.calvorix.travel.model.MobileValidate
import kotlinx.android.synthetic.main.fragment_air_checkout_revamp.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.ArrayList
import java.util.HashMap

class AirCheckoutFragment : BaseFragment2() {

    companion object {
        /**
         * Deletes the error entry keyed by s from the item's checkOutValidateMap when one exists;
         * a null item or map changes nothing. Validation uses it to drop errors for the name
         * fields that the current naming mode does not use, e.g. TYPE_FAMILY and TYPE_GIVEN while
         * full-name mode is on.
         */
        private fun removeValidateError(item: CheckOutValidateItem?, s: String) {
            val validate = item?.checkOutValidateMap?.get(s)

            if (validate != null) {
                item?.checkOutValidateMap?.remove(s)
            }
        }
    }

    /**
     * Resolves code s through findNationality. Global country info is updated and the contact row
     * redrawn only when an adult passenger is selected and the main passenger has both a family
     * and a given name. The main passenger's item and countryExt are set in every case, and
     * countryExt becomes "" when no nationality matches.
     */
    internal fun onCountryChange(s: String) {
        val item = findNationality(s)
        if (AppUtils.isSelectedAdultPassenger()
            && !TextUtils.isEmpty(
                mainPassenger?.passengerObj?.familyName ?: ""
            )
            && !TextUtils.isEmpty(mainPassenger?.passengerObj?.givenName ?: "")
        ) {
            AppUtils.setCountryInfo(item)

            // indexOfItem matches by class, so a fresh CheckoutContact only names the row type;
            // when no contact row exists it returns 0 and the header row is redrawn instead.
            adapter?.notifyItemChanged(
                indexOfItem(
                    DataObjectManager.CheckoutContact()
                )
            )
        }

        mainPassenger?.passengerObj?.item = item
        mainPassenger?.passengerObj?.countryExt = item?.areaCode ?: ""
    }

    /**
     * These setters only store the reference. natAndCountryObject feeds every nationality lookup
     * and picker, insuranceObj decides whether an insurance row exists, passportShowObj sets the
     * adapter's passenger mode and paymentResult drives the payment rows. Each takes effect the
     * next time the list or adapter is set up in onActivityCreated.
     */
    fun setNatAndCountryObject(obj: DataObjectManager.NatAndCountryObject?) {
        natAndCountryObject = obj
    }

    fun setInsuranceObj(obj: DataObjectManager.InsuranceObj?) {
        insuranceObj = obj
    }

    fun setPassportShowObj(d: DataObjectManager.PassportShowObj?) {
        passportShowObj = d
    }

    fun setPaymentResult(e: DataObjectManager.PaymentResult?) {
        paymentResult = e
    }

    /**
     * Set by validateCheckout when a coupon code is typed but no coupon object has been applied;
     * cleared only through clearCouponPending.
     */
    private var couponPending: Boolean = false
    /**
     * Handed to the SearchingFragment in goToPayment; it stays null until initMoneyBackCallback
     * runs.
     */
    private var moneyBackCallback: RequestListener? = null
    private var fromInsurancePopUp: Boolean = false
    /**
     * Keeps the price or schedule change dialog to one showing per fragment instance, even when
     * onActivityCreated runs again.
     */
    private var priceChangeShown: Boolean = false
    /**
     * Together with validateErrorIndex, limits showValidateError to one message dialog per
     * validateCheckout call; reset at the start of each call.
     */
    private var validateErrorShown: Boolean = false
    private var couponRequest: CouponApi? = null
    private var enetAuthRequest: EnetAuthApi? = null
    /**
     * Adapter position of the coupon row. The list build sets it, and the cellPosition of each
     * coupon click event overwrites it.
     */
    private var couponIndex: Int = 0
    /**
     * Guard flags for the country and nationality pickers, cleared from the dialogs' dismiss
     * listeners.
     */
    private var countryDialogShowing: Boolean = false
    private var nationalityDialogShowing: Boolean = false
    /**
     * Row position reported by the last money-back camera event, redrawn once a scan result
     * arrives.
     */
    private var moneyBackPosition: Int = 0
    private var adapter: CheckoutAdapter? = null
    private var checkoutSim: DataObjectManager.CheckoutSim? = null
    private var checkoutAel: DataObjectManager.CheckoutAel? = null
    private var selectedPassenger: DataObjectManager.PassengerObj? = null
    /**
     * Set by setScrollPendingFlag and consumed once by showSummaryDialog, which passes it on and
     * resets it.
     */
    private var scrollPending: Boolean = false
    private var dialogShowing: Boolean = false
    /**
     * When true, onActivityCreated skips screen tracking; it is reset there on every pass, so only
     * the next view creation is affected.
     */
    private var needRefresh: Boolean = false
    private var natAndCountryObject: DataObjectManager.NatAndCountryObject? = null
    private var insuranceObj: DataObjectManager.InsuranceObj? = null
    private var passportShowObj: DataObjectManager.PassportShowObj? = null
    private var paymentResult: DataObjectManager.PaymentResult? = null
    /**
     * Initial insurance selection read from the SELECTED_INSURANCE argument; applied only when
     * getOrCreateInsurance first creates the row.
     */
    private var selectedInsurance: Boolean = false
    private var mainPassenger: DataObjectManager.CheckoutPassenger? = null
    private var checkoutContact: DataObjectManager.CheckoutContact? = null
    private var checkoutInsurance: DataObjectManager.CheckoutInsurance? = null
    private var checkoutCoupon: DataObjectManager.CheckoutCoupon? = null
    private var checkoutMoneyBack: DataObjectManager.CheckoutMoneyBack? = null
    private var checkoutTnc: DataObjectManager.CheckoutTnc? = null
    /**
     * Holds the position of the last price row, set when price rows are added; refreshPrices
     * redraws the row at this position.
     */
    private var insuranceIndex: Int = 0
    /**
     * Fare entries of the current pricing result; only the first pair's SegInfoWithoutTrip is
     * read, for price rows, totals and the infant cost check.
     */
    private var fareList: List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>>? = null
    private var segInfo: DataObjectManager.SegInfoWithoutTrip? = null
    private var couponObject: DataObjectManager.CouponObject? = null
    private var couponApplied: Boolean = false
    private var simResponse: DataObjectManager.SimResponse? = null
    private var aelResponse: DataObjectManager.AELResponse? = null
    /**
     * The rows shown by the adapter; while it is non-empty onActivityCreated does not rebuild it,
     * so typed values survive view recreation.
     */
    private var checkOutItems = ArrayList<CheckOutItem>()
    private var checkoutTrips = ArrayList<DataObjectManager.CheckoutTrip>()
    /**
     * Payment method code sent to payment. It keeps this default unless a single payment result
     * supplies one or a PaymentMethodClick event changes it.
     */
    private var paymentMethod = "VI"
    /**
     * Logo images of the payment method rows; onDestroy evicts their URLs from the shared image
     * cache.
     */
    private val imageList = ArrayList<ImageModel>()
    private var checkOutItemsCopy = ArrayList<CheckOutItem>()
    /**
     * Position of the first row that failed validation, or -1 when none has; the first writer wins
     * through setValidateIndex.
     */
    private var validateErrorIndex = -1
    /**
     * Both payment indices are written only by buildPaymentMethods and stay -1 when no payment
     * results exist.
     */
    private var firstPaymentIndex = -1
    private var paymentIndex = -1
    /**
     * Adapter position of the passenger whose country picker was opened; -1 once the selection has
     * been applied.
     */
    private var countryPosition = -1

    fun setAelResponse(response: DataObjectManager.AELResponse?) {
        aelResponse = response
    }

    fun getInsuranceIndex(): Int {
        return insuranceIndex
    }

    fun getCheckoutCoupon(): DataObjectManager.CheckoutCoupon? {
        return checkoutCoupon
    }

    fun getCheckOutItems(): ArrayList<CheckOutItem> {
        return checkOutItems
    }

    fun getCheckoutInsurance(): DataObjectManager.CheckoutInsurance? {
        return checkoutInsurance
    }

    fun getAdapter(): CheckoutAdapter? {
        return adapter
    }


    fun setCouponObject(coupon: DataObjectManager.CouponObject?) {
        couponObject = coupon
    }

    fun getCouponObject(): DataObjectManager.CouponObject? {
        return couponObject
    }

    fun isCouponApplied(): Boolean {
        return couponApplied
    }

    /**
     * Position of the first passenger row in checkOutItems, or -1 when no passengers were built;
     * also passed to the adapter as passengerIndex.
     */
    private var passengerStartIndex = -1

    fun setSimResponse(response: DataObjectManager.SimResponse?) {
        simResponse = response
    }

    /**
     * Resets couponPending to false whatever value is passed.
     */
    fun clearCouponPending(value: Boolean) {
        couponPending = false
    }

    fun isCouponPending(): Boolean {
        return couponPending
    }

    /**
     * Total from the last updatePriceDisplay call; goToPayment reports it as transaction revenue,
     * so it reflects the most recent price refresh.
     */
    private var totalPrice: Float = 0.0f

    fun setFromInsurancePopUp(value: Boolean) {
        fromInsurancePopUp = value
    }

    /**
     * couponApplied is derived from couponObject here, so setCouponObject must be called before
     * creation for a coupon to count as already applied.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            selectedInsurance = arguments!!.getBoolean("SELECTED_INSURANCE")
        }

        couponApplied = couponObject != null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_air_checkout_revamp, container, false)
    }

    /**
     * Builds the row list on first use, binds the adapter, fills the totals bar and may show one
     * reminder or change dialog; it runs again each time the view is recreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (!needRefresh) {
            AnalyticsTracker.trackFragment(
                this,
                "Flight/Checkout" + AnalyticsTracker.getPageSuffix()
            )
        }

        needRefresh = false
        // Trip config 2 selects the multi-city pricing result; any other value uses the single
        // pricing result.
        fareList =
            if (AppPrefs.getConfigTrips(activity) == 2) AppConfig.checkPricingMultiCity?.fareList else AppConfig.checkPricing?.fareList
        if (activity != null) {
            tvTitle.text =
                LanguageHelper.getLocalizedString("air_header_new_checkout", activity)
        }

        recyclerView.layoutManager = LinearLayoutManager(activity)
        // The decoration receives this fragment so it can read row positions and state from it.
        recyclerView.addItemDecoration(CheckoutItemDecoration(this))


        // Everything inside this block runs only while checkOutItems is empty, i.e. on the first
        // view creation of this instance.
        if (checkOutItems.isEmpty()) {
            val list = ArrayList<CheckOutItem>()
            list.add(DataObjectManager.CheckoutHeader())
            val list1 = ArrayList<CheckOutItem>()
            // Config 0 is a return trip and 1 is one way; both show an outbound trip, and only
            // config 0 adds the inbound trip.
            val inRoute = AppPrefs.getConfigTrips(activity) == 0
            val oneWay = AppPrefs.getConfigTrips(activity) == 1
            if (inRoute || oneWay) {
                // Legs of the chosen outbound trip; the row header is the localized outbound label
                // plus the first leg's departure date.
                val outBoundSparseArray = AppConfig.checkPricing
                    ?.getOutBoundSparseArray(AppConfig.selectedOutboundTrip)
                val departHeader = LanguageHelper.getLocalizedString("air_outbound", activity) + ": "
                val returnHeader = LanguageHelper.getLocalizedString("air_inbound", activity) + ": "

                if (AppUtils.isNotEmpty(outBoundSparseArray)) {
                    list1.add(
                        DataObjectManager.CheckoutNewTrip(
                            departHeader + AppUtils.formatShortDate(
                                context,
                                outBoundSparseArray?.get(0)?.legInfo?.depDate
                            ), outBoundSparseArray
                        )
                    )
                }

                // The inbound trip row is flagged isReturn so the adapter can tell it apart from
                // the outbound row.
                if (inRoute) {
                    val inboundSparseArray = AppConfig.checkPricing
                        ?.getInBoundSparseArray(AppConfig.inboundTripId)
                    if (AppUtils.isNotEmpty(inboundSparseArray)) {
                        var convertedTrip: DataObjectManager.CheckoutNewTrip =
                            DataObjectManager.CheckoutNewTrip(
                                returnHeader + AppUtils.formatShortDate(
                                    context,
                                    inboundSparseArray?.get(0)?.legInfo?.depDate
                                ), inboundSparseArray
                            )
                        convertedTrip.isReturn = true
                        list1.add(convertedTrip)
                    }
                }

                // Connection notes come after all trip rows, outbound first, so every note appears
                // below the flights it refers to.
                val outboundChangeText = buildChangeText(outBoundSparseArray, departHeader)
                if (!TextUtils.isEmpty(outboundChangeText)) {
                    list1.add(DataObjectManager.CheckoutNewTripText(outboundChangeText))
                }
                if (inRoute) {
                    // The inbound legs are fetched again here because the earlier value is scoped
                    // to the block above.
                    val inboundSparseArray = AppConfig.checkPricing
                        ?.getInBoundSparseArray(AppConfig.inboundTripId)
                    val inboundChangeText = buildChangeText(inboundSparseArray, returnHeader)
                    if (!TextUtils.isEmpty(inboundChangeText)) {
                        list1.add(DataObjectManager.CheckoutNewTripText(inboundChangeText))
                    }

                    // Compares the outbound arrival airport with the inbound departure airport. If
                    // the outbound trip lands at AAA and the return leaves from BBB, a note naming
                    // both codes is added, with each code bolded.
                    val fromDepAirport =
                        outBoundSparseArray?.let { it[it.size - 1] }?.legInfo?.arrAirPortCode
                    val toArrAirport = inboundSparseArray?.get(0)?.legInfo?.depAirPortCode
                    if (fromDepAirport != null && toArrAirport != null && fromDepAirport != toArrAirport) {
                        val content =
                            LanguageHelper.getLocalizedString(
                                "change_airport",
                                activity
                            )
                        val fullString = String.format(
                            content!!,
                            fromDepAirport, toArrAirport
                        )
                        val spannable = SpannableString(fullString)


                        // indexOf finds the first occurrence of each code in the formatted text.
                        // Both codes are bolded only when the bound checks below hold; otherwise
                        // the note is added without styling.
                        var focusStartIndex = fullString.indexOf(fromDepAirport)
                        var focusEndIndex = focusStartIndex + fromDepAirport.length
                        var secondFocusStartIndex = fullString.indexOf(toArrAirport)
                        var secondFocusEndIndex = secondFocusStartIndex + toArrAirport.length

                        if (focusEndIndex != -1 && focusEndIndex < spannable.length
                            && secondFocusStartIndex != -1 && secondFocusEndIndex < spannable.length) {
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                focusStartIndex,
                                focusEndIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            spannable.setSpan(
                                StyleSpan(Typeface.BOLD),
                                secondFocusStartIndex,
                                secondFocusEndIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }

                        list1.add(DataObjectManager.CheckoutNewTripText(spannable))
                    }
                }
            } else if (AppUtils.isNotEmpty(AppConfig.selectedTrips)) {
                val firstBoundSparseArray =
                    AppConfig.checkPricingMultiCity?.getMultiStopSparseArray(
                        0, AppConfig.selectedTrips[0] as Int
                    )

                // selectedTrips holds one chosen trip id per leg, cast to Int; the last index
                // picks the final leg.
                val lastIndex = AppConfig.selectedTrips.size - 1
                val secondBoundSparseArray =
                    AppConfig.checkPricingMultiCity?.getMultiStopSparseArray(
                        lastIndex, AppConfig.selectedTrips[lastIndex] as Int
                    )
                // If either end leg has no flight info, no multi-city trip rows are added at all.
                if (AppUtils.isNotEmpty(firstBoundSparseArray) && AppUtils.isNotEmpty(
                        secondBoundSparseArray
                    )
                ) {
                    val firstDepartHeader =
                        LanguageHelper.getLocalizedString("air_md_flight", activity) + " 1: "
                    val secondDepartHeader =
                        LanguageHelper.getLocalizedString("air_md_flight", activity) + " "
                    var convertedTrip: DataObjectManager.CheckoutNewTrip =
                        DataObjectManager.CheckoutNewTrip(
                            firstDepartHeader + AppUtils.formatShortDate(
                                context,
                                firstBoundSparseArray?.get(0)?.legInfo?.depDate
                            ), firstBoundSparseArray
                        )
                    list1.add(convertedTrip)
                    if (AppConfig.selectedTrips.size > 2) {
                        list1.add(DataObjectManager.CheckoutNewTripLine())
                    }
                    // The second header embeds the total trip count, while its connection note
                    // below uses the header without a number.
                    convertedTrip = DataObjectManager.CheckoutNewTrip(
                        secondDepartHeader
                                + AppConfig.selectedTrips.size + ": " + AppUtils.formatShortDate(
                            context,
                            secondBoundSparseArray?.get(0)?.legInfo?.depDate
                        ), secondBoundSparseArray
                    )
                    list1.add(convertedTrip)
                    val firstBoundChangeText =
                        buildChangeText(firstBoundSparseArray, firstDepartHeader)
                    val secondBoundChangeText =
                        buildChangeText(secondBoundSparseArray, secondDepartHeader)
                    if (!TextUtils.isEmpty(firstBoundChangeText)) {
                        list1.add(DataObjectManager.CheckoutNewTripText(firstBoundChangeText))
                    }
                    if (!TextUtils.isEmpty(secondBoundChangeText)) {
                        list1.add(DataObjectManager.CheckoutNewTripText(secondBoundChangeText))
                    }
                }
            }
            // The trip group row is added only when at least one trip or note row was produced.
            if (!list1.isEmpty()) {
                list.add(DataObjectManager.CheckoutNewTripGroup(list1))
            }
            // One price row per passenger type with a non-zero count; the last row added is
            // flagged isLast. With 2 adults and 1 infant, the adult and infant rows are added and
            // the infant row is last.
            val priceItems = ArrayList<DataObjectManager.CheckoutPrice>()
            // Price rows need a live activity, an exchange rate and fare data, and they read the
            // first fare entry only.
            if (activity != null && AppConfig.exchangeRate != null && fareList != null) {
                val tripObject = fareList?.get(0)?.first
                if (tripObject != null) {
                    if (tripObject.noOfAdult > 0) {
                        val type = DataObjectManager.PassengerType.ADULT
                        priceItems.add(
                            DataObjectManager.CheckoutPrice(
                                type,
                                formatFare(type, tripObject),
                                formatTax(type, tripObject)
                            )
                        )
                    }
                    if (tripObject.noOfChild > 0) {
                        val type = DataObjectManager.PassengerType.CHILD
                        priceItems.add(
                            DataObjectManager.CheckoutPrice(
                                type,
                                formatFare(type, tripObject),
                                formatTax(type, tripObject)
                            )
                        )
                    }
                    if (tripObject.noOfInfant > 0) {
                        val type = DataObjectManager.PassengerType.INFANT
                        priceItems.add(
                            DataObjectManager.CheckoutPrice(
                                type,
                                formatFare(type, tripObject),
                                formatTax(type, tripObject)
                            )
                        )
                    }
                    if (!priceItems.isEmpty()) {
                        priceItems[priceItems.size - 1].isLast = true
                    }
                }
            }

            // insuranceIndex is recorded only when price rows exist; otherwise it keeps its
            // previous value, 0 on first build.
            if (!priceItems.isEmpty()) {
                list.addAll(priceItems)
                insuranceIndex = list.size - 1
            }

            // buildPassengers also sets mainPassenger, which setCountryCode and the contact copy
            // below rely on, so it must run first.
            val passengers = buildPassengers()
            if (!passengers.isEmpty()) {
                passengerStartIndex = list.size
                list.addAll(passengers)
            }

            // Ensures a shared contact object exists before it is read or wrapped.
            if (AppConfig.contactInfo == null) {
                AppConfig.contactInfo = DataObjectManager.ContactInfoObj()
            }

            // A country code already on the contact wins; otherwise the POS code from preferences
            // is used.
            val posCode = if (!TextUtils.isEmpty(AppConfig.contactInfo.countryCode))
                AppConfig.contactInfo.countryCode else AppPrefs.getPosCode(activity)
            // On the first build the adapter does not exist yet, so setCountryCode updates data
            // only and no row is redrawn.
            setCountryCode(posCode)

            val contactInfo = AppConfig.contactInfo

            // An existing contact row is reused, so rebuilding does not replace the object the
            // adapter edits.
            if (checkoutContact == null) {
                checkoutContact =
                    DataObjectManager.CheckoutContact(contactInfo)
            }

            // With an adult chosen as contact, the contact's email and phone are copied onto the
            // main passenger.
            if (AppUtils.isSelectedAdultPassenger()) {
                mainPassenger?.passengerObj?.emailAddress = AppConfig.contactInfo?.emailAddress
                mainPassenger?.passengerObj?.phoneNo = AppConfig.contactInfo?.phoneNo
            }

            checkoutContact?.let { list.add(it) }

            // The insurance row appears only for HK or SG routes with an insurance price; the same
            // object is reused through getOrCreateInsurance.
            if (shouldShowInsurance()) {
                list.add(getOrCreateInsurance())
            }

            // The SIM row needs a SIM and a delivery address, each with a non-empty details list;
            // the first matching build creates checkoutSim, and later builds reuse it.
            val sim = if ((simResponse?.sim != null && simResponse?.deliverAddress != null)
                && (simResponse?.sim?.details != null
                        && AppUtils.isNotEmpty(simResponse?.sim?.details!!.list
                )) && (simResponse?.deliverAddress?.details != null
                        && AppUtils.isNotEmpty(simResponse?.deliverAddress?.details!!.list))
            ) {
                if (checkoutSim == null) {
                    checkoutSim = DataObjectManager.CheckoutSim(simResponse)
                }
                checkoutSim
            } else {
                null
            }

            if (sim != null) {
                list.add(sim)
            }
            // The AEL row follows the same rule, needing only an AEL with a non-empty details
            // list.
            val ael =
                if ((aelResponse?.ael != null) && (aelResponse?.ael?.details != null
                            && AppUtils.isNotEmpty(aelResponse?.ael?.details!!.list))
                ) {
                    if (checkoutAel == null) {
                        checkoutAel = DataObjectManager.CheckoutAel(aelResponse)
                    }
                    checkoutAel
                } else {
                    null
                }

            if (ael != null) {
                list.add(ael)
            }

            // The coupon row is always added, created once and reused.
            if (checkoutCoupon == null) {
                checkoutCoupon = DataObjectManager.CheckoutCoupon()
            }

            // Prefills the coupon row from couponObject only while it is not applied; isEnable is
            // true exactly when a coupon object exists, and the code falls back to "".
            if (!couponApplied) {
                checkoutCoupon?.code = couponObject?.couponNum ?: ""
                checkoutCoupon?.couponObject = couponObject
                checkoutCoupon?.isEnable = couponObject != null
            }
            list.add(checkoutCoupon!!)
            // Records the coupon row position for later redraws.
            couponIndex = list.size - 1

            // The money-back row exists only when the POS code equals "hk", ignoring case.
            if (AppPrefs.getPosCode(AppsApplication.getAppContext()).equals("hk", true)) {
                if (checkoutMoneyBack == null) {
                    checkoutMoneyBack = DataObjectManager.CheckoutMoneyBack()
                }
                list.add(checkoutMoneyBack!!)
            }

            // buildPaymentMethods receives the list as it stands before any payment rows are added
            // and derives its recorded indices from its size.
            val checkoutMethods = buildPaymentMethods(list)
            if (!checkoutMethods.isEmpty()) {
                list.addAll(checkoutMethods)
            }

            // Terms and conditions is always the final row.
            if (checkoutTnc == null) {
                checkoutTnc = DataObjectManager.CheckoutTnc()
            }
            list.add(checkoutTnc!!)

            checkOutItems = list
        }

        // The adapter is created once and reused across view recreation; the property assignments
        // below refresh its state on every pass.
        if (adapter == null) {
            adapter = CheckoutAdapter(activity!!, checkOutItems)
        }

        adapter?.passengerIndex = passengerStartIndex
        // True when passportShowObj indicates the passport route; validateCheckout reads it back
        // from the adapter to choose the ID check.
        adapter?.passengerChecked = AppUtils.isInPassportRoute(passportShowObj)
        adapter?.sim = checkoutSim
        adapter?.ael = checkoutAel

        adapter?.insurance = if (shouldShowInsurance()) getOrCreateInsurance() else null
        adapter?.images = imageList
        adapter?.coupon = checkoutCoupon
        // tripIndex is the number of payment results, or 0 when there are none.
        adapter?.tripIndex = (
            if ((paymentResult != null && AppUtils.isNotEmpty(paymentResult?.result))
            ) paymentResult?.result!!.size else 0
        )
        adapter?.cachedItems = checkOutItemsCopy
        recyclerView.adapter = adapter

        tvTotalTitle.text =
            LanguageHelper.getLocalizedString("air_checkout_total_price", activity)
        tvPurchase.text = LanguageHelper.getLocalizedString("air_checkout_pay", activity)

        // The payment currency note is shown only when the booking currency differs from the
        // user's chosen currency; a null booking currency compares as "".
        val isSameCurrencyCode =
            (if (AppConfig.currencyCode != null) AppConfig.currencyCode else "") == AppPrefs.getCurrency(
                activity
            )
        tvPayMsg.visibility = if (isSameCurrencyCode) View.GONE else View.VISIBLE
        tvPayMsg.text = String.format(
            LanguageHelper.getLocalizedString(
                "transaction_pay_currency_message",
                activity
            )!!, AppConfig.currencyCode
        )

        // Runs before the infant check below because it sets segInfo, which that check reads.
        updatePriceDisplay()

        // Listener objects receive this fragment and call back into it: price info opens the
        // summary, purchase starts checkout, back leaves the screen.
        loPriceInfo.setOnClickListener(SubmitClickListener(this))
        loPurchase.setOnClickListener(CheckoutClickListener(this))
        loBack.setOnClickListener(CheckoutButtonClickListener(this))

        // When infants are booked and the infant cost is at least the adult cost (e.g. 500 vs
        // 400), a reminder dialog is shown, and the price and schedule change dialog is skipped on
        // this pass.
        if (AppPrefs.getConfigInfant(context) > 0 && segInfo != null
            && segInfo!!.infantCost >= segInfo!!.adultCost
        ) {
            getHostActivity().showDialog(
                "reminder", "checkout_error_adult_infant",
                "checkout_purchase_adult_ticket",
                null,
                OpenNextStepClickListener(this), null, false
            )
        } else {
            // Price and schedule change flags come from the pricing result matching the trip type
            // and count only when equal to "Y".
            val isMultiCity = AppPrefs.getConfigTrips(context) == 2

            val priceChange: String?
            val scheduleChange: String?
            if (isMultiCity) {
                priceChange = AppConfig.checkPricingMultiCity?.priceChange
                scheduleChange = AppConfig.checkPricingMultiCity?.scheduleChange
            } else {
                priceChange = AppConfig.checkPricing?.priceChange
                scheduleChange = AppConfig.checkPricing?.scheduleChange
            }

            val isPriceChange = AppUtils.nullToEmpty(priceChange) == "Y"
            val isScheduleChange = AppUtils.nullToEmpty(scheduleChange) == "Y"
            if (isPriceChange || isScheduleChange) {
                val content: String

                // With both changes flagged, the two localized messages are joined with a newline.
                if (isPriceChange && isScheduleChange) {
                    content =
                        LanguageHelper.getLocalizedString("checkout_price_change", activity) + "\n" +
                                LanguageHelper.getLocalizedString("checkout_schedule_change", activity)
                } else if (isPriceChange) {
                    content =
                        LanguageHelper.getLocalizedString(
                            "checkout_price_change",
                            activity
                        )!!
                } else {
                    content =
                        LanguageHelper.getLocalizedString(
                            "checkout_schedule_change",
                            activity
                        )!!
                }

                // The change dialog is shown once per instance, and its listener may scroll after
                // it is dismissed.
                if (!priceChangeShown) {
                    priceChangeShown = true
                    getHostActivity().showMessageDialog(content, ConditionalScrollClickListener(this))
                }

            } else if (couponApplied) {
                recyclerView.viewTreeObserver.addOnPreDrawListener(PreDrawScrollListener(this))
            }
        }

        val ctx = AppsApplication.getAppContext()
        // For special locales or currencies the price texts shrink and the purchase button gets
        // 10dp padding on every side.
        if (!AppUtils.isNonSpecialLocale()
            || !AppUtils.isNonSpecialCurrency()
        ) {
            tvPrice.textSize = 14f
            tvDisplayPrice.textSize = 13f
            val padding = AppUtils.dpToPx(ctx, 10f).toInt()
            loPurchase.setPadding(padding, padding, padding, padding)
        }
    }

    /**
     * Recomputes the bottom total. It needs a booking currency, a live activity and fare data, and
     * sets segInfo from the first fare entry. The total comes from a price group of segment,
     * insurance, coupon, SIM and AEL rows.
     */
    fun updatePriceDisplay() {
        if (!TextUtils.isEmpty(AppConfig.currencyCode) && activity != null) {
            if (!AppUtils.isNotEmpty(fareList)) return
            segInfo = fareList!![0].first
            val isSame =
                AppPrefs.getCurrency(activity) == AppConfig.currencyCode

            val group = DataObjectManager.CheckoutPriceGroup(
                segInfo,
                checkoutInsurance,
                checkoutCoupon,
                checkoutSim,
                checkoutAel
            )

            // calcCheckoutTotal with true gives the amount formatted in currencyCode below and
            // kept in totalPrice for goToPayment.
            totalPrice =
                AppUtils.calcCheckoutTotal(
                    group, true
                )

            val sameCurrencyDisplay =
                AppUtils.formatCurrencyAmount(
                    AppConfig.currencyCode,
                    totalPrice
                )

            val differentCurrencyDisplay =
                AppUtils.formatCheckoutTotal(
                    group, false
                )
            // With matching currencies the main price shows the booking currency amount; otherwise
            // it shows formatCheckoutTotal with false, and the booking amount moves to the
            // "equivalent" line, which is visible only in that case.
            tvPrice.text = if (isSame) sameCurrencyDisplay else differentCurrencyDisplay
            tvDisplayPrice.text = ("(" + LanguageHelper.getLocalizedString(
                "checkout_equivalent", activity
            ) + " " + sameCurrencyDisplay + ")")
            tvDisplayPrice.visibility = if (isSame) View.GONE else View.VISIBLE
        }
    }

    /**
     * Opens the price breakdown with the same price inputs as the total, forwards the pending
     * scroll request and clears it so it is used once.
     */
    fun showSummaryDialog() {
        val fragment = AirCheckoutPriceFragment.buildArgs(
            segInfo,
            checkoutInsurance,
            checkoutCoupon,
            checkoutSim,
            checkoutAel
        )
        fragment.setScrollPending(scrollPending)
        fragment.show(activity?.supportFragmentManager, fragment.javaClass.name)
        scrollPending = false
    }

    /**
     * Packs the checkout choices into an AirCheckoutBundle, saves analytics purchase data and
     * pushes the loading SearchingFragment that continues to payment.
     */
    fun goToPayment() {
        val args = AirCheckoutBundle()
        args.sessionId = AppConfig.userId
        // Insurance and money-back are sent as "Y"/"N" and as the card number or "", taking only
        // selected or enabled rows into account.
        args.insuranceValue =
            if (checkoutInsurance != null && checkoutInsurance!!.isSelectedInsurance) "Y" else "N"
        args.moneyBackNo =
            if (checkoutMoneyBack != null && checkoutMoneyBack!!.isEnable) checkoutMoneyBack!!.moneyBack
                ?: "" else ""
        args.isApplyCoupon = checkoutCoupon?.couponObject != null
        args.paymentMethod = paymentMethod
        args.isAcceptEmail = checkoutTnc != null && checkoutTnc!!.isAccepEmail
        args.checkoutSim = checkoutSim
        args.checkoutAel = checkoutAel
        args.isFromInsuranceConfirmPopUp = fromInsurancePopUp
        args.isShowPassport =
            AppUtils.isInPassportRoute(passportShowObj)

        // Analytics data is built only when the passenger map exists; otherwise null is saved.
        var airTransactionObj: DataObjectManager.AirEcommerce? = null
        if (AppConfig.passengerMap != null) {
            val passengerCount = AppConfig.passengerMap.size()
            val totalTax = AppUtils.calcTaxTotal(segInfo)
            airTransactionObj = DataObjectManager.AirEcommerce()

            // Insurance revenue comes from calcInsuranceCost, with the quantity set to the number
            // of passengers.
            if (checkoutInsurance != null && checkoutInsurance!!.isSelectedInsurance) {
                val insuranceRevenue = AppUtils.calcInsuranceCost(
                    checkoutInsurance!!.insuranceObj, true
                )
                val ecommerce = DataObjectManager.ProductEcommerce().apply {
                    id = "Insurance"
                    name = "Insurance"
                    category = "Add-ons"
                    price = insuranceRevenue.toDouble()
                    quantity = passengerCount
                }

                airTransactionObj.insurance = ecommerce
            }

            // The SIM product id is "Sim-" plus the ticket id, with quantity taken from the SIM
            // row.
            if (AppUtils.isSimEnabled(checkoutSim)) {
                val ecommerce = DataObjectManager.ProductEcommerce().apply {
                    name = "Sim"
                    id = "Sim-${checkoutSim?.sim?.ticketId ?: ""}"
                    category = "Add-ons"
                    price = AppUtils.parseDoubleOrZero(checkoutSim?.sim?.price)
                    quantity = checkoutSim!!.quantity
                }

                airTransactionObj.sim = ecommerce
            }

            // Groups picked AEL inputs into products. Distinct AEL objects are kept in first-seen
            // order and counted by ticketID: inputs A, A, B give Ael-A with quantity 2 and Ael-B
            // with quantity 1. Inputs without an AEL are skipped.
            if (AppUtils.hasAelSelection(checkoutAel)) {
                val aels = arrayListOf<DataObjectManager.ProductEcommerce>()
                val pickedCount = HashMap<String, Int>()
                val pickedAelList = ArrayList<DataObjectManager.AELResponse.AEL>()
                for (input in checkoutAel!!.aelPrice!!.checkoutAelInputs) {
                    if (input.ael == null) {
                        continue
                    }

                    if (!pickedAelList.contains(input.ael)) {
                        pickedAelList.add(input.ael)
                    }

                    if (!pickedCount.containsKey(input.ael.ticketID)) {
                        pickedCount[input.ael.ticketID] = 1
                    } else {
                        pickedCount[input.ael.ticketID] = pickedCount[input.ael.ticketID]!! + 1
                    }
                }

                if (AppUtils.isNotEmpty(pickedAelList)) {
                    for (ael in pickedAelList) {
                        val ecommerce = DataObjectManager.ProductEcommerce().apply {
                            name = "Ael"
                            id = "Ael-${ael.ticketID ?: ""}"
                            category = "Add-ons"
                            price = AppUtils.parseDoubleOrZero(ael.price)
                            quantity = pickedCount[ael.ticketID] ?: 1
                        }

                        aels.add(ecommerce)
                    }

                    airTransactionObj.aels = aels
                }
            }

            // Product Ecommerce
            val flightFare = if (segInfo != null) AppUtils.parseDoubleOrZero(segInfo?.total?.toString()) else 0.0
            // The product id is the route key from buildSearchKey, and the name ends in Multi,
            // Return or One by trip config.
            val productEcommerce = DataObjectManager.ProductEcommerce().apply {
                id = buildSearchKey()
                name =
                    "Air Ticket-" + if (AppPrefs.getConfigTrips(activity) == 2) "Multi" else if (AppPrefs.getConfigTrips(activity) == 0) "Return" else "One"
                category = "Flights"
                price = flightFare
                quantity = passengerCount
            }

            airTransactionObj.product = productEcommerce

            // Transaction Ecommerce
            val transactionEcommerce = DataObjectManager.TransactionEcommerce().apply {
                transactionAffiliate = "0"
                transactionShipping = 0.0
                transactionTax = totalTax
                transactionRevenue = totalPrice
            }

            airTransactionObj.transaction = transactionEcommerce

            airTransactionObj.currencyCode = AppConfig.currencyCode
            // The coupon number is reported only when a coupon object is applied, else "".
            airTransactionObj.coupon =
                if (checkoutCoupon?.couponObject != null) checkoutCoupon?.couponObject?.couponNum else ""
        }

        // Saved before navigating so the payment flow can read the analytics data.
        AppPrefs.saveAirEcommerce(airTransactionObj)

        // The loading screen title is passed as a localization key; the money-back callback set by
        // initMoneyBackCallback, possibly null, goes with it.
        val bundle = Bundle()
        bundle.putString("key_searching_title", "air_go_payment_loading")
        val fragment = SearchingFragment.newInstance(
            bundle,
            args
        )
        fragment.setListener(moneyBackCallback)
        getHostActivity().addFragment(fragment, false)
    }

    /**
     * Shows a message only if none was shown in this validation run and no row failed earlier, so
     * the first failure's message is the one the user sees.
     */
    private fun showValidateError(s: String) {
        if (getHostActivity() != null && !validateErrorShown && validateErrorIndex == -1) {
            getHostActivity().showMessageDialog(s, CheckoutDialogClickListener(this))
            validateErrorShown = true
        }
    }

    /**
     * Returns "" for an empty s, so the first item of a list gets no leading separator; otherwise
     * it returns "、" for tc or sc and "," for other languages.
     */
    private fun getSeparator(s: String): String {
        if (s.length == 0) return ""
        return if (LanguageHelper.getSavedLanguage(activity) == "tc"
            || LanguageHelper.getSavedLanguage(activity) == "sc"
        ) "、" else ","
    }

    fun getValidateErrorIndex(): Int {
        return validateErrorIndex
    }

    /**
     * Runs every field check and stores errors in each row's checkOutValidateMap. It records the
     * first failing row, refreshes and scrolls when any check fails, and returns true only when no
     * row failed.
     */
    fun validateCheckout(): Boolean {
        validateErrorShown = false
        validateErrorIndex = -1

        // Position of the first passenger row. 0 means none was found, which the guard below
        // treats as no passengers.
        val mainPassengerIndex = indexOfItem(
            DataObjectManager.CheckoutPassenger()
        )
        val travelerCount = AppPrefs.getConfigAdult(activity) +
                AppPrefs.getConfigChild(activity) + AppPrefs.getConfigInfant(activity)
        // The passenger range index..index+travelerCount-1 must lie inside the list with at least
        // one row after it, e.g. 3 travellers from position 5 need a list larger than 8.
        if (mainPassengerIndex > 0
            && AppUtils.isNotEmpty(checkOutItems)
            && mainPassengerIndex < checkOutItems.size
            && mainPassengerIndex + travelerCount < checkOutItems.size
        ) {
            // Passport route and expanded state come from the adapter, which decides which ID and
            // passport fields are visible.
            val isInPassportRoute = adapter?.passengerChecked!!
            val isAdditionalFieldShown = adapter?.expanded!!
            for (index in mainPassengerIndex..(mainPassengerIndex + travelerCount - 1)) {
                val model = checkOutItems[index]
                if (model is DataObjectManager.CheckoutPassenger) {
                    val passenger = model
                    if (passenger.passengerObj != null) {
                        // In full-name mode the family name field holds the full name, so separate
                        // family and given errors are removed; in normal mode the full-name error
                        // is removed.
                        if (passenger.passengerObj?.isFullNameMode!!) {
                            AppUtils.validateField(
                                model,
                                "TYPE_FULL_NAME",
                                passenger.passengerObj?.familyName
                            )

                            removeValidateError(model, "TYPE_FAMILY")
                            removeValidateError(model, "TYPE_GIVEN")
                        } else {
                            AppUtils.validateField(model, "TYPE_FAMILY",
                                passenger.passengerObj?.familyName)
                            AppUtils.validateField(model, "TYPE_GIVEN",
                                passenger.passengerObj?.givenName)
                            removeValidateError(model, "TYPE_FULL_NAME")
                        }
                        AppUtils.validateField(model, "TYPE_DOB",
                            passenger.passengerObj?.birthDate)
                        AppUtils.validateField(model, "TYPE_GENDER",
                            passenger.passengerObj?.titleID.toString())
                        // The ID check type depends on the POS code: "hk" uses TYPE_HKID, others
                        // TYPE_NRIC.
                        val idType =
                            if (AppPrefs.getPosCode(activity) == "hk") "TYPE_HKID" else "TYPE_NRIC"
                        if (isInPassportRoute) {
                            AppUtils.validateField(model, idType, passenger.passengerObj?.hkID)
                        } else {
                            // A valid placeholder lets the hidden ID field pass validation
                            AppUtils.validateField(model, idType, "Z3781233")
                        }
                        // Passport number and expiry are checked only when the adapter shows the
                        // additional fields.
                        if (isAdditionalFieldShown) {
                            AppUtils.validateField(model, "TYPE_PASSPORT",
                                passenger.passengerObj?.passport)
                            AppUtils.validateField(model, "TYPE_EXPIRY_DATE",
                                passenger.passengerObj?.expiryDate)
                        }
                        // Only the main passenger row carries email and mobile; for a non-adult
                        // selection fixed values are validated in place of the passenger's input.
                        if (index == mainPassengerIndex) {
                            AppUtils.validateField(model, "TYPE_EMAIL",
                                if (AppUtils.isSelectedAdultPassenger()) passenger.passengerObj?.emailAddress else "a@a.com")
                            AppUtils.validateField(model, "TYPE_MOBILE",
                                if (AppUtils.isSelectedAdultPassenger()) passenger.passengerObj?.phoneNo else "123")
                        }

                        // A title of -1 means no gender chosen, which marks this row as the first
                        // error if none is set yet.
                        if (passenger.passengerObj?.titleID == -1 && validateErrorIndex == -1) {
                            validateErrorIndex = index
                        }

                        // Rows with errors are expanded. requiredExpand stays true only when every
                        // error is an EmailValidate or MobileValidate, and such a row is not
                        // recorded as the error position. An error map holding only an email error
                        // is skipped; one holding a date of birth error is recorded.
                        if (passenger.checkOutValidateMap != null && passenger.checkOutValidateMap!!.isNotEmpty()
                        ) {

                            passenger.passengerObj!!.isExpand = true
                            var requiredExpand: Boolean
                            if (passenger.checkOutValidateMap!!.isEmpty()) {
                                requiredExpand = false
                            } else {
                                requiredExpand = true
                                for ((key, value) in passenger.checkOutValidateMap!!) {
                                    if (value !is EmailValidate && value !is MobileValidate
                                    ) {
                                        requiredExpand = false
                                    }
                                }
                            }
                            if (!requiredExpand && validateErrorIndex == -1) {
                                validateErrorIndex = index
                            }
                        }
                    }
                }
            }
        }

        // The contact row follows the passenger rules for name mode, then checks mobile, email and
        // title.
        if (checkoutContact != null && checkoutContact?.contactInfoObj != null) {
            val contactInfo = checkoutContact?.contactInfoObj
            if (contactInfo?.selectPassenger != null
                && contactInfo.selectPassenger.isFullNameMode
            ) {
                AppUtils.validateField(
                    checkoutContact, "TYPE_FULL_NAME", contactInfo.lastName
                )

                removeValidateError(checkoutContact, "TYPE_FAMILY")
                removeValidateError(checkoutContact, "TYPE_GIVEN")
            } else {
                AppUtils.validateField(checkoutContact, "TYPE_FAMILY", contactInfo!!.lastName)
                AppUtils.validateField(checkoutContact, "TYPE_GIVEN", contactInfo.firstName)
                removeValidateError(checkoutContact, "TYPE_FULL_NAME")
            }
            AppUtils.validateField(checkoutContact, "TYPE_MOBILE", contactInfo!!.phoneNo)
            AppUtils.validateField(checkoutContact, "TYPE_EMAIL", contactInfo.emailAddress)
            AppUtils.validateField(
                checkoutContact,
                "TYPE_GENDER",
                contactInfo.titleID.toString()
            )
            // When the contact's selected position is above 0, the main passenger's mobile and
            // email are checked with fixed values instead of the typed ones.
            val validateInputs =
                AppConfig.contactInfo.selectPosition <= 0
            AppUtils.validateField(
                mainPassenger,
                "TYPE_MOBILE",
                if (validateInputs) mainPassenger?.passengerObj?.phoneNo else "91234567"
            )
            AppUtils.validateField(
                mainPassenger,
                "TYPE_EMAIL",
                if (validateInputs) mainPassenger?.passengerObj?.emailAddress else "a@a.com"
            )
            // A contact with errors is forced into edit mode with isEdited cleared, so the invalid
            // fields are shown as editable.
            if (checkoutContact!!.checkOutValidateMap != null && checkoutContact!!.checkOutValidateMap!!.isNotEmpty()) {
                if (checkoutContact!!.contactInfoObj != null)
                    checkoutContact!!.contactInfoObj.isEdited = false
                if (checkoutContact!!.contactInfoObj != null)
                    checkoutContact!!.contactInfoObj.isInEditMode = true
                setValidateIndex(checkoutContact)
            }
            if (contactInfo.titleID == -1) {
                setValidateIndex(checkoutContact)
            }
        }

        // An enabled SIM row needs a product, an address and a quantity above 0. The message lists
        // what is missing after the please-select text, e.g. missing product and address give
        // "<product>,<pick-up address>".
        if (checkoutSim != null && checkoutSim!!.isEnable) {
            val hasSim = checkoutSim!!.sim != null
            val hasAddr = checkoutSim!!.addr != null
            val hasQty = checkoutSim!!.quantity > 0
            if (!(hasSim && hasAddr && hasQty)) {
                var errorText = ""
                if (!hasSim) {
                    errorText += LanguageHelper.getLocalizedString("air_checkout_product", activity)
                }
                if (!hasQty) {
                    errorText += (getSeparator(errorText)
                            + LanguageHelper.getLocalizedString("air_checkout_quantity", activity))
                }
                if (!hasAddr) {
                    errorText += (getSeparator(errorText)
                            + LanguageHelper.getLocalizedString(
                        "air_checkout_pick_up_address", activity
                    ))
                }
                showValidateError(
                    LanguageHelper.getLocalizedString("validate_please_select", activity)
                            + errorText
                )
                setValidateIndex(checkoutSim)
            }
        }

        // The AEL row is valid once any non-ignored input has an AEL. Titles of the inputs
        // examined before that point are joined with "/" into the message, so with none valid
        // every title appears.
        if (checkoutAel != null && checkoutAel!!.isEnable && checkoutAel!!.aelPrice != null &&
            AppUtils.isNotEmpty(checkoutAel!!.aelPrice!!.checkoutAelInputs)) {
            var isValid = false
            val list: List<DataObjectManager.CheckoutAelInput> =
                checkoutAel!!.aelPrice!!.checkoutAelInputs

            var pickedAel = ""
            for (i in 0..list.size - 1) {
                if (!list[i].ignore) {
                    if (list[i].ael != null) {
                        isValid = true
                        break
                    }
                }

                val title = list[i].title
                if (!TextUtils.isEmpty(title)) {
                    pickedAel += (if (TextUtils.isEmpty(pickedAel)) "" else "/") + title
                }
            }
            if (!isValid) {
                showValidateError(
                    LanguageHelper.getLocalizedString("validate_please_select", activity) + pickedAel
                )
                setValidateIndex(checkoutAel)
            }
        }

        // A typed code that was never applied blocks checkout and flags couponPending for the
        // caller.
        if (checkoutCoupon != null && checkoutCoupon!!.isEnable &&
            !TextUtils.isEmpty(checkoutCoupon?.code) && checkoutCoupon!!.couponObject == null
        ) {
            couponPending = true
            showValidateError(
                LanguageHelper.getLocalizedString("air_checkout_apply_coupon_validate", activity)!!
            )
            setValidateIndex(checkoutCoupon)
        }

        // The money-back number is checked only when the row is enabled, and an error marks the
        // row.
        if (checkoutMoneyBack != null && checkoutMoneyBack!!.isEnable) {
            AppUtils.validateField(
                checkoutMoneyBack, "TYPE_MONEYBACK", checkoutMoneyBack!!.moneyBack
            )
            if (checkoutMoneyBack!!.checkOutValidateMap != null && checkoutMoneyBack!!.checkOutValidateMap!!.isNotEmpty()) {
                setValidateIndex(checkoutMoneyBack)
            }
        }

        // Unaccepted terms always fail validation and mark the terms row.
        if (checkoutTnc != null && !checkoutTnc!!.isAccepTnC) {
            showValidateError(
                LanguageHelper.getLocalizedString("air_checkout_accept_tnc", context)!!
            )
            setValidateIndex(checkoutTnc)
        }

        // On any failure every row is rebound to show error states, and the scroll to
        // validateErrorIndex is posted so it runs after the rebind.
        if (validateErrorIndex != -1) {
            if (adapter != null) {
                adapter?.notifyDataSetChanged()
            }

            recyclerView.post(PendingScrollRunnable(this))
        }

        return validateErrorIndex == -1
    }

    /**
     * Returns the first position whose row is an instance of item's runtime class, subclasses
     * included. It returns 0 for null, an empty list or no match, the same value as the header
     * row.
     */
    fun indexOfItem(item: CheckOutItem?): Int {
        if (item == null || !AppUtils.isNotEmpty(checkOutItems)) return 0
        for (i in 0..(checkOutItems.size - 1)) {
            if (item::class.java.isInstance(checkOutItems[i])) return i
        }
        return 0
    }

    /**
     * Keeps the first failing row: later calls leave validateErrorIndex unchanged once it is set.
     */
    private fun setValidateIndex(item: CheckOutItem?) {
        if (validateErrorIndex != -1) return
        validateErrorIndex = indexOfItem(item)
    }

    /**
     * A single payment result only sets paymentMethod and adds no rows. Several results give one
     * numbered row each (from 1), with the first activated and its logo queued. Both indices are
     * taken from the size of s before these rows are appended.
     */
    private fun buildPaymentMethods(s: ArrayList<CheckOutItem>):
            ArrayList<DataObjectManager.CheckoutMethod> {
        val list = ArrayList<DataObjectManager.CheckoutMethod>()
        if (paymentResult != null
            && AppUtils.isNotEmpty(paymentResult?.result)
        ) {
            if (paymentResult != null && paymentResult?.result != null &&
                paymentResult!!.result!!.size == 1
            ) {
                paymentMethod = paymentResult!!.result[0].paymentValue
            } else {
                var index = 1
                for (item in paymentResult?.result ?: emptyList<DataObjectManager.PaymentResult.Result>()) {
                    if (item != null) {
                        val checkoutMethod =
                            DataObjectManager.CheckoutMethod(
                                paymentResult
                                    ?.version, item
                            )
                        checkoutMethod.index = index
                        checkoutMethod.isActivated = index == 1
                        imageList.add(
                            ImageModel(
                                item.logoUrl
                            )
                        )
                        list.add(checkoutMethod)
                        if (index == 1) {
                            firstPaymentIndex = s.size - 1
                        }
                        index++
                    }
                }
            }

            // Set whenever payment results exist, including the single-result case with no rows.
            paymentIndex = s.size - 1
        }

        return list
    }

    /**
     * Creates the insurance row on first use, applying the argument's initial selection, and
     * returns the same instance on every later call.
     */
    private fun getOrCreateInsurance(): DataObjectManager.CheckoutInsurance {
        if (checkoutInsurance == null) {
            checkoutInsurance =
                DataObjectManager.CheckoutInsurance(insuranceObj)
            checkoutInsurance?.isSelectedInsurance = selectedInsurance
        }

        return checkoutInsurance!!
    }

    /**
     * Builds passenger rows from the shared passengerMap, keyed by a running index over adults,
     * then children, then infants. For 2 adults, 1 child and 1 infant the keys are 0, 1 (adults),
     * 2 (child) and 3 (infant), and the row numbers restart per type: 1, 2, 1, 1.
     */
    private fun buildPassengers(): ArrayList<DataObjectManager.CheckoutPassenger> {
        var index = 0

        val list = ArrayList<DataObjectManager.CheckoutPassenger>()
        val adultCount = AppPrefs.getConfigAdult(activity)
        val childCount = AppPrefs.getConfigChild(activity)
        val infantCount = AppPrefs.getConfigInfant(activity)

        if (AppConfig.passengerMap == null) {
            AppConfig.passengerMap = SparseArray(adultCount + childCount + infantCount)
        }

        for (i in 0..(adultCount - 1)) {
            // Existing entries are reused with their saved nationality code; new ones start from
            // the POS code. The first adult is always expanded and becomes mainPassenger.
            val passenger = AppConfig.passengerMap.get(index)
            var passengerObj = passenger ?: DataObjectManager.AdultPassenger()
            var nationalityCode =
                if (passenger != null) passenger.nationalityCode ?: "" else AppPrefs.getPosCode(activity)
            applyNationality(passengerObj, nationalityCode)

            passengerObj = passengerObj.apply {
                isExpand = i == 0 || isExpand
                passengerId = index
            }
            AppConfig.passengerMap.put(index, passengerObj)

            val checkoutPassenger = DataObjectManager.CheckoutPassenger(i + 1, passengerObj)
            if (i == 0) {
                mainPassenger = checkoutPassenger
            }
            list.add(checkoutPassenger)
            index += 1
        }
        for (i in 0..(childCount - 1)) {
            val passenger = AppConfig.passengerMap.get(index)
            var passengerObj = passenger ?: DataObjectManager.ChildPassenger()
            var nationalityCode =
                if (passenger != null) passenger.nationalityCode ?: "" else AppPrefs.getPosCode(activity)
            applyNationality(passengerObj, nationalityCode)
            passengerObj = passengerObj.apply { passengerId = index }

            AppConfig.passengerMap.put(index, passengerObj)

            val checkoutPassenger = DataObjectManager.CheckoutPassenger(i + 1, passengerObj)
            list.add(checkoutPassenger)
            index += 1
        }
        for (i in 0..(infantCount - 1)) {
            val passenger = AppConfig.passengerMap.get(index)
            var passengerObj = passenger ?: DataObjectManager.InfantPassenger()
            var nationalityCode =
                if (passenger != null) passenger.nationalityCode ?: "" else AppPrefs.getPosCode(activity)
            applyNationality(passengerObj, nationalityCode)
            passengerObj = passengerObj.apply { passengerId = index }

            AppConfig.passengerMap.put(index, passengerObj)

            val checkoutPassenger = DataObjectManager.CheckoutPassenger(i + 1, passengerObj)
            list.add(checkoutPassenger)
            index += 1
        }

        return list
    }

    /**
     * Formats one price row's fare as the exchange-rate formatted price plus " x" and the count of
     * that type, e.g. "<price> x2" for two adults; the INFANT branch also covers any other type.
     */
    private fun formatFare(
        type: DataObjectManager.PassengerType,
        trip: DataObjectManager.SegInfoWithoutTrip
    ): String {
        val price =
            if (type === DataObjectManager.PassengerType.ADULT) trip.adultFare else if (type === DataObjectManager.PassengerType.CHILD) trip.childFare else trip.infantFare
        val count =
            if (type === DataObjectManager.PassengerType.ADULT) trip.noOfAdult else if (type === DataObjectManager.PassengerType.CHILD) trip.noOfChild else trip.noOfInfant
        return AppUtils.formatPriceWithSymbol(context, AppConfig.exchangeRate, price) + " x" + count
    }

    /**
     * Same as formatFare but with the tax and surcharge amount of the given passenger type.
     */
    private fun formatTax(type: DataObjectManager.PassengerType, trip: DataObjectManager.SegInfoWithoutTrip): String {
        val price =
            if (type === DataObjectManager.PassengerType.ADULT) trip.adultTaxSurcharges
            else if (type === DataObjectManager.PassengerType.CHILD) trip.childTaxSurcharges
            else trip.infantTaxSurcharges
        val count =
            if (type === DataObjectManager.PassengerType.ADULT) trip.noOfAdult else if (type === DataObjectManager.PassengerType.CHILD) trip.noOfChild else trip.noOfInfant
        return AppUtils.formatPriceWithSymbol(context, AppConfig.exchangeRate, price) + " x" + count
    }

    /**
     * For a trip with more than one leg, compares each leg's departure airport with the previous
     * leg's arrival. Each mismatch adds a note with prefix s and the previous arrival city in
     * quotes: legs A→B then C→D give one note about B's city. Notes are separated by newlines; ""
     * is returned when there is nothing to report.
     */
    private fun buildChangeText(
        list: ArrayList<DataObjectManager.FlightInfo>?,
        s: String
    ): CharSequence {
        if (AppUtils.isNotEmpty(list) && list!!.size > 1 && activity != null) {
            var prevItem = if (list[0].legInfo != null) list[0].legInfo else null
            var prevArrAirPort = if (prevItem != null) prevItem.arrAirPortCode else ""

            var changeText = ""
            for (i in 1..(list.size - 1)) {
                val item = list[i]
                if (item != null && item.legInfo != null) {
                    // An empty previous arrival code never counts as a change of airport.
                    val isNewAirport =
                        !TextUtils.isEmpty(prevArrAirPort)
                                && prevArrAirPort != item.legInfo.depAirPortCode

                    // POS "tw" with tc or sc uses app string resources; every other case uses the
                    // localized connection text.
                    val isTw = AppPrefs.getPosCode(activity).equals("tw", true)
                    val twTc = isTw && LanguageHelper.getSavedLanguage(activity) == "tc"
                    val twSc = isTw && LanguageHelper.getSavedLanguage(activity) == "sc"

                    val str = when {
                        twTc -> getString(R.string.change_airport_connection_tw_tc)
                        twSc -> getString(R.string.change_airport_connection_tw_sc)
                        else -> LanguageHelper.getLocalizedString(
                            "change_airport_connection", activity
                        )
                    }

                    val arrCity = "\"${prevItem?.arrCityName}\""
                    if (isNewAirport) {
                        changeText += when {
                            TextUtils.isEmpty(changeText) -> s + String.format(str, arrCity)
                            else -> "\n$s${String.format(str, arrCity)}"
                        }
                    }

                    prevItem = item.legInfo
                    prevArrAirPort = item.legInfo.arrAirPortCode
                }
            }
            return changeText
        } else return ""
    }

    /**
     * Finds the nationality item whose code equals s, ignoring case and skipping empty codes, and
     * returns null when the list is missing, s is empty or nothing matches. For s = "uk" the first
     * entry coded GB or UK is returned.
     */
    private fun findNationality(s: String): DataObjectManager.Item? {
        if (natAndCountryObject == null) return null
        val nationalityList =
            natAndCountryObject?.nationalityList
        if (nationalityList == null || TextUtils.isEmpty(s)) return null

        for (i in nationalityList.indices) {
            if (TextUtils.isEmpty((nationalityList[i] as DataObjectManager.Item).code)) continue
            if (s.equals("uk", true)
                && (nationalityList[i] as DataObjectManager.Item).code.equals("GB", true)
            ) {
                return nationalityList[i] as DataObjectManager.Item
            }
            if ((nationalityList[i] as DataObjectManager.Item).code.equals(s, true)) {
                return nationalityList[i] as DataObjectManager.Item
            }
        }
        return null
    }

    /**
     * Sets global country info for code s. When an adult is the selected contact it also updates
     * the main passenger and posts a PassengerAddTask. Without a contact object nothing happens,
     * and the task is posted only while a view exists.
     */
    internal fun setCountryCode(s: String) {
        if (AppConfig.contactInfo == null) return
        val item = findNationality(s)
        AppUtils.setCountryInfo(item)

        if (AppUtils.isSelectedAdultPassenger()) {
            mainPassenger?.passengerObj?.item = item
            mainPassenger?.passengerObj?.countryExt = AppConfig.contactInfo?.countryExt
        } else return

        adapter?.clearPendingIndex(-1)
        if (view != null) {
            view!!.post(PassengerAddTask(this))
        }
    }

    /**
     * Writes the matching nationality code and name onto obj using the same matching as
     * findNationality, or "" for both when nothing matches. A missing list or empty s leaves obj
     * unchanged.
     */
    private fun applyNationality(obj: DataObjectManager.PassengerObj?, s: String) {
        if (obj == null || natAndCountryObject == null) return

        val nationalityList =
            natAndCountryObject?.nationalityList
        if (nationalityList == null || TextUtils.isEmpty(s)) return

        var item: DataObjectManager.Item? = null
        for (i in nationalityList.indices) {
            if (TextUtils.isEmpty((nationalityList[i] as DataObjectManager.Item).code)) continue
            if (s.equals("uk", true)
                && (nationalityList[i] as DataObjectManager.Item).code.equals("GB", true)
            ) {
                item = nationalityList[i] as DataObjectManager.Item
                break
            }
            if ((nationalityList[i] as DataObjectManager.Item).code.equals(s, true)) {
                item = nationalityList[i] as DataObjectManager.Item
                break
            }
        }

        obj.nationalityCode = item?.code ?: ""
        obj.nationalityName = item?.name ?: ""
    }

    fun getCouponIndex(): Int {
        return couponIndex
    }

    /**
     * Both clear methods reset their flag whatever value is passed; the dialogs' dismiss listeners
     * call them.
     */
    fun clearCountryDialog(value: Boolean) {
        countryDialogShowing = false
    }


    fun clearNationalityDialog(value: Boolean) {
        nationalityDialogShowing = false
    }

    /**
     * Opens the phone code picker over the nationality list. It is skipped when the list is
     * missing or the country dialog is open, and the nationality flag is cleared on dismiss.
     */
    private fun showNationalityPicker(callback: ItemSelectedCallback) {
        if (natAndCountryObject?.nationalityList == null || countryDialogShowing
        ) return

        nationalityDialogShowing = true
        val dialog = PhoneCodePickerDialog(
            context,
            natAndCountryObject?.nationalityList
        )
        dialog.setListener(callback)
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { clearNationalityDialog(false) })
        dialog.show()
    }

    /**
     * Launches the scan screen with request code 3000, which onActivityResult checks.
     */
    internal fun openMoneyBackScan() {
        if (activity == null
        ) return
        val intent = Intent(activity, MoneyBackScanActivity::class.java)
        intent.putExtra("EXTRA_FROM", "FROM_HOTEL")
        startActivityForResult(intent, 3000)
    }

    /**
     * Result code 3001 carries the scanned number under "result". An invalid number only shows a
     * toast. A valid one clears the row's errors, stores the number, marks it as camera-filled and
     * redraws the row at moneyBackPosition; other result codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != 3000) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }

        if (resultCode == 3001) {
            val cardNo = data!!.getStringExtra("result")
            if (!AppUtils.isValidMobileNumber(cardNo)) {
                val message = LanguageHelper.getLocalizedString(
                    "checkout_error_moneyback_invalid",
                    context
                )
                Toast.makeText(
                    context, message, Toast.LENGTH_SHORT
                ).show()
                return
            }

            if (checkoutMoneyBack != null)
                checkoutMoneyBack!!.checkOutValidateMap = null
            if (checkoutMoneyBack != null)
                checkoutMoneyBack!!.moneyBack = cardNo
            if (checkoutMoneyBack != null)
                checkoutMoneyBack!!.isCameraUpdate = true
            if (adapter == null
            ) return

            adapter?.notifyItemChanged(moneyBackPosition)
        }
    }

    /**
     * Request code 999 with the first permission granted reopens the scan.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 999 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMoneyBackScan()
        }
    }

    /**
     * Stores the clicked row position before requesting the camera permission, so the scan result
     * can redraw that row.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.AirMoneyBackCamera) {
        moneyBackPosition = event.cellPosition
        PermissionHelper.requestPermission(
            activity as Activity?,
            "android.permission.CAMERA",
            CameraPermissionHandler(this)
        )
    }

    /**
     * Both extension clicks open the same picker; only the selection listener differs between the
     * contact and the passenger case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.ContactExtClick?) {
        showNationalityPicker(AreaSelectListener(this))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.PaxExtClick?) {
        showNationalityPicker(AreaDeselectListener(this))
    }

    /**
     * The passenger and position are recorded before the guard, so they are updated even when no
     * dialog opens.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.CountryClick) {
        selectedPassenger = event.passengerObj
        countryPosition = event.adapterPosition
        if (natAndCountryObject?.nationalityList == null || countryDialogShowing) {
            return
        }
        countryDialogShowing = true
        val dialog =
            CountrySearchDialog(
                context, natAndCountryObject?.nationalityList
            )
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { clearCountryDialog(false) })
        dialog.show()
    }

    /**
     * Applies the chosen nationality to the passenger whose country was clicked. Code "id"
     * switches the passenger to full-name mode, and both name fields are cleared because their
     * layout may change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.CountrySelection) {
        if (selectedPassenger == null || event.item == null) {
            return
        }

        applyNationality(
            selectedPassenger, event.item.code
        )

        selectedPassenger?.isFullNameMode =
            event.item.code.equals("id", true)

        selectedPassenger?.familyName = ""
        selectedPassenger?.givenName = ""

        // -1 means no country click is pending, so the clicked passenger row is marked edited and
        // redrawn once per click.
        if (countryPosition != -1) {
            adapter?.passengerEditing = true
            adapter?.notifyItemChanged(countryPosition)
            countryPosition = -1
        }
    }

    /**
     * With no coupon applied the click starts an apply request using the typed code and credit;
     * with one applied it starts an authentication request handled by CouponCancelCallback. Any
     * earlier request of the same kind is cancelled first, and the progress overlay is shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.AirCouponClick) {
        couponIndex = event.cellPosition
        if (checkoutCoupon?.couponObject == null) {
            couponRequest?.cancel()
            showProgress(true)
            couponRequest = CouponApplyCallback(this)
            couponRequest!!.applyCoupon(
                context, checkoutCoupon?.code ?: "", checkoutCoupon?.credit ?: ""
            )
            couponRequest!!.setRequest(1, DataObjectManager.CouponObject::class.java, AppConfig.couponUrl)
            couponRequest!!.start()
        } else {
            enetAuthRequest?.cancel()

            showProgress(true)
            enetAuthRequest = CouponCancelCallback(this)
            enetAuthRequest!!.setRequest(
                1,
                DataObjectManager.ENetAuthObj::class.java,
                AppConfig.enetAuthUrl
            )
            enetAuthRequest!!.authenticate(context)
            enetAuthRequest!!.start()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.PaymentMethodClick) {
        paymentMethod = event.method
    }

    /**
     * Opens the flight info dialog with a pending scroll, unlike FlightInfoClick, which opens it
     * without one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.FareRules?) {
        if (getHostActivity() == null) return
        var fragment = FlightInfoDialogFragment()
        fragment.setScrollPending(true)
        fragment.show(activity?.supportFragmentManager, fragment.javaClass.name)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.ImportantNotes?) {
        if (getHostActivity() == null) {
            return
        }
        // Notes come from the pricing result matching the trip type, "" when absent.
        val remark =
            (if (AppPrefs.getConfigTrips(activity) == 2) AppConfig.checkPricingMultiCity?.remark
            else AppConfig.checkPricing?.remark) ?: ""
        getHostActivity().addFragment(
            ImportantNoticeFragment.newInstance(
                remark
            ), true
        )
    }

    /**
     * Terms and privacy open the same factory, told apart by the SECTION value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.Tnc?) {
        if (getHostActivity() == null) {
            return
        }
        val bundle = Bundle()
        bundle.putString("SECTION", "tandc")
        getHostActivity().addFragment(
            HistoryFragmentFactory.newInstance(bundle), true
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.Privacy?) {
        if (getHostActivity() == null) return
        val bundle = Bundle()
        bundle.putString("SECTION", "privacy")
        getHostActivity().addFragment(
            HistoryFragmentFactory.newInstance(bundle), true
        )
    }

    /**
     * SIM and AEL price events only recompute the bottom total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.AelPriceChange?) {
        updatePriceDisplay()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.SimPriceChange?) {
        updatePriceDisplay()
    }

    /**
     * Sets scrollPending to true whatever value is passed.
     */
    fun setScrollPendingFlag(value: Boolean) {
        scrollPending = true
    }

    /**
     * Recomputes the total; a selection made from the insurance pop-up also schedules a refresh
     * task 500 ms later while the view exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.InsuranceSelect) {
        updatePriceDisplay()
        if (event.isFromPopUpInsurance && view != null) {
            view!!.postDelayed(DelayedRefreshTask(this), 500)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.FlightInfoClick?) {
        val fragment = FlightInfoDialogFragment()
        fragment.show(activity?.supportFragmentManager, fragment.javaClass.name)
    }

    /**
     * The view stub serves as the progress overlay; nothing happens when it is absent.
     */
    fun showProgress(show: Boolean) {
        val stub: View? = viewStub
        if (stub != null) {
            stub.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    /**
     * Insurance is offered only on HK or SG routes where insuranceObj reports a price.
     */
    private fun shouldShowInsurance(): Boolean {
        return AppUtils.isHkOrSgRoute(AppsApplication.getAppContext())
                && insuranceObj != null && insuranceObj!!.gotInsurancePrice
    }

    /**
     * Needs a live activity, a coupon row, a coupon object and a booking currency. It marks the
     * coupon as not applied and opens the prefill dialog, whose dismiss listener calls back into
     * this fragment.
     */
    fun showCouponDialog() {
        if (activity == null || checkoutCoupon == null || couponObject == null
            || TextUtils.isEmpty(AppConfig.currencyCode)
        ) return
        couponApplied = false
        val dialog = CouponPrefillDialog()
        dialog.coupon = couponObject
        dialog.show(activity?.supportFragmentManager, dialog.javaClass.name)
        dialog.setOnDismissListener(CouponDismissListener(this))
    }

    /**
     * Redraws the total, the coupon row and the row at insuranceIndex.
     */
    fun refreshPrices() {
        updatePriceDisplay()

        if (adapter == null) return

        adapter?.notifyItemChanged(getCouponIndex())

        if (adapter == null) return
        adapter?.notifyItemChanged(getInsuranceIndex())
    }


    /**
     * Multi-city keys join origin and destination codes per segment with "|", e.g.
     * "AAABBB|BBBCCC", giving "" when no list exists; other trips use the configured from and to
     * codes.
     */
    private fun buildSearchKey(): String {
        if (AppPrefs.getConfigTrips(activity) == 2) {
            var s = ""
            var index = 0
            if (AppConfig.multiCityList != null) {
                for (bean in AppConfig.multiCityList) {
                    s += ((if (index == 0) StringBuilder() else StringBuilder("|"))
                        .append(bean.orgCityCode)
                        .append(bean.destCityCode).toString())
                    index++
                }
            }
            return s
        }
        return AppPrefs.getConfigFromCode(activity) + AppPrefs.getConfigToCode(activity)
    }

    fun clearDialogFlag(value: Boolean) {
        dialogShowing = false
    }

    /**
     * Shows the insurance retry dialog once at a time; the flag is cleared on dismiss.
     */
    fun showRetryDialog() {
        if (dialogShowing || activity == null
        ) return
        dialogShowing = true

        val dialog = InsuranceDialogFragment.buildInsuranceCallback(
            InsurancePopupCallback(this)
        )
        dialog.setOnDismissListener(DialogInterface.OnDismissListener { clearDialogFlag(false) })
        dialog.show(activity?.supportFragmentManager, dialog.javaClass.name)
    }

    /**
     * Evicts cached payment logos and clears the promo code when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (AppUtils.isNotEmpty(imageList)) {
            for (model in imageList) {
                if (model != null) {
                    NetworkManager.getImageCache().remove(model.url)
                }
            }
        }

        AppUtils.clearPromoCode()
    }

    /**
     * Removes this fragment from the host and reports the dismissal as handled.
     */
    override fun dismissTask(): Boolean {
        super.dismissTask()
        getHostActivity().removeFragment(this)
        return true
    }

    /**
     * Sets needRefresh to true whatever value is passed, so the next onActivityCreated skips
     * screen tracking.
     */
    fun markNeedRefresh(value: Boolean) {
        needRefresh = true
    }

    /**
     * Must run before goToPayment for the SearchingFragment to receive a listener.
     */
    fun initMoneyBackCallback() {
        moneyBackCallback = RequestResultListener(this)
    }

    /**
     * Returning from the payment browser sets needRefresh, so the next view creation does not
     * track the screen again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: Event.AirPaymentBrowserPop) {
        needRefresh = true
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
