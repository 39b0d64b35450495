/*
 * Drives a checkout list: each CheckOutItem in items is mapped by its class to a view type,
 * inflated into a matching holder that receives this adapter, and bound through the
 * CheckOutViewHolder interface. Public fields hold form state, such as the edited passenger,
 * indices, flags and references to name fields, and they are reachable from any holder built with
 * this adapter. Helper methods validate single fields and show errors on TextInputLayouts, check a
 * whole passenger or contact and collect every error into one OK dialog, open a date picker, and
 * show one selection dialog at a time. Scroll and refresh steps are posted to a Handler, after
 * change animations are switched off, and AEL price changes are posted on the default EventBus.
 */
package com.calvorix.travel.adatper

import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.support.design.widget.TextInputLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppPrefs
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.AdultPassenger
import com.calvorix.travel.api.DataObjectManager.ChildPassenger
import com.calvorix.travel.api.DataObjectManager.CheckoutAel
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput
import com.calvorix.travel.api.DataObjectManager.CheckoutAelPrice
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.api.DataObjectManager.CheckoutCoupon
import com.calvorix.travel.api.DataObjectManager.CheckoutHeader
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance
import com.calvorix.travel.api.DataObjectManager.CheckoutMethod
import com.calvorix.travel.api.DataObjectManager.CheckoutMoneyBack
import com.calvorix.travel.api.DataObjectManager.CheckoutNewTripGroup
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.api.DataObjectManager.CheckoutPassengerGroup
import com.calvorix.travel.api.DataObjectManager.CheckoutPrice
import com.calvorix.travel.api.DataObjectManager.CheckoutSim
import com.calvorix.travel.api.DataObjectManager.CheckoutTnc
import com.calvorix.travel.api.DataObjectManager.PassengerObj
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidate
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.model.Event.AelPriceChange
import com.calvorix.travel.model.ImageModel
import com.calvorix.travel.model.SelectionItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.viewholder.CheckOutPassengerViewHolder
import org.greenrobot.eventbus.EventBus
import java.util.Calendar

/**
 * items is read directly for the count, the view type and the binding, so any change to it needs a
 * matching notify call or the list and its rows drift apart.
 */
class CheckoutAdapter(
    val context: Context?,
    val items: ArrayList<CheckOutItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var height: Int = 0
    /**
     * Gates validateAll: passport and expiry date are checked only while this is true, and both
     * count as valid otherwise.
     */
    var overseas: Boolean = false
    /**
     * Read by isInsuranceRequired; while it is null, no ID check runs in validateAll.
     */
    var insurance: CheckoutInsurance? = null
    var coupon: CheckoutCoupon? = null

    var familyEditText: EditText? = null
    var givenEditText: EditText? = null
    var contentView: View? = null
    var images: ArrayList<ImageModel>? = null

    var focusIndex = -1
    // Number of payment method rows; the range refresh over them ends there.
    var tripIndex = 0
    val familyTag = "PASSENGER_FAMILY_TAG"
    val givenTag = "PASSENGER_GIVEN_TAG"

    var sim: CheckoutSim? = null
    var ael: CheckoutAel? = null

    private var recyclerView: RecyclerView? = null

    var loading = false
    var passengerIndex = 0
    var formValid = false

    /**
     * The setter is private, and nothing in this class sets it to anything but -1, through
     * clearPendingIndex.
     */
    var pendingIndex = -1
        private set

    var cachedItems: ArrayList<CheckOutItem> = ArrayList()
    var contactIndex = -1
    var aelIndex = -1
    var aelInputIndex = -1

    var passengerChecked = false
    var expanded = false
    var expandedIndex = 0
    var contactChecked = false
    var insuranceChecked = false

    /**
     * Target of setNameText and updateName; updateName writes to it only when its view tag
     * matches.
     */
    var nameEditText: EditText? = null
    var familyNameInput: CustomTextInputEditText? = null
    var givenNameInput: CustomTextInputEditText? = null

    var keyboardShown = false

    var scrollTarget = -1
    var selectedIndex = 0

    var aelSelected = false

    var passenger: CheckoutPassenger? = null
    // Set once a field of the passenger being edited changes.
    var passengerEditing = false

    /**
     * Set by markDialogShown and never cleared here.
     */
    private var dialogShown = false
    /**
     * Guards showSelectionDialog against stacking dialogs; set after show() and reset only by
     * clearDialogShowing.
     */
    private var dialogShowing = false

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Chooses the row type from the item's class alone, so two items of the same class always
     * share one layout.
     */
    override fun getItemViewType(position: Int): Int {
        // A position with no item, either out of range or in an empty list, is reported as an AEL
        // input row rather than throwing.
        val item = getItem(position) ?: return TYPE_AEL_INPUT
        // The literals 5 to 9 equal TYPE_INSURANCE, TYPE_COUPON, TYPE_MONEY_BACK, TYPE_METHOD and
        // TYPE_TNC. Any class not listed falls back to TYPE_PRICE; for example, a
        // CheckoutInsurance gives 5, which onCreateViewHolder turns into an InsuranceViewHolder.
        return if (item is CheckoutHeader) TYPE_TRIP_STEP else if (item is CheckoutNewTripGroup) TYPE_TRIP_HEADER else if (item is CheckoutPrice) TYPE_PRICE else if (item is CheckoutPassenger) TYPE_PASSENGER_NEW else if (item is CheckoutPassengerGroup) TYPE_PASSENGER else if (item is CheckoutContact) TYPE_CONTACT else if (item is CheckoutInsurance) 5 else if (item is CheckoutCoupon) 6 else if (item is CheckoutMoneyBack) 7 else if (item is CheckoutMethod) 8 else if (item is CheckoutTnc) 9 else if (item is CheckoutSim) TYPE_SIM else if (item is CheckoutAel) TYPE_AEL_TITLE else if (item is CheckoutAelInput) TYPE_AEL_INPUT else if (item is CheckoutAelPrice) TYPE_SUMMARY_PRICE else TYPE_PRICE
    }

    /**
     * Must stay in step with getItemViewType: each type value picks one layout and one holder
     * class, and any unmatched value ends in the price row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == TYPE_TRIP_STEP) {

            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_trip_step, parent, false)
            return HeaderViewHolder(this, listItem)
        } else if (viewType == TYPE_TRIP_HEADER) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.header_air_checkout_trip, parent, false)

            return NewTripGroupViewHolder(this, listItem)
        } else if (viewType == TYPE_PASSENGER) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_passenger, parent, false)
            return PassengerGroupViewHolder(this, listItem)
        } else if (viewType == TYPE_CONTACT) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_contact, parent, false)
            return CheckoutContactViewHolder(this, listItem)
        } else if (viewType == TYPE_PASSENGER_NEW) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_passenger_new, parent, false)
            // The only holder here built from a class in the viewholder package; all the others
            // are named as they stand.
            return CheckOutPassengerViewHolder(this, listItem)
        } else if (viewType == 5) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_insurance, parent, false)
            return InsuranceViewHolder(this, listItem)
        } else if (viewType == 6) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_coupon, parent, false)
            return CouponViewHolder(this, listItem)
        } else if (viewType == 7) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_moneyback, parent, false)
            return MoneyBackViewHolder(this, listItem)
        } else if (viewType == 8) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_method, parent, false)
            return PaymentMethodViewHolder(this, listItem)
        } else if (viewType == 9) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_hotel_checkout_tnc, parent, false)
            return TncViewHolder(this, listItem)
        } else if (viewType == TYPE_SIM) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_sim, parent, false)
            return SimViewHolder(this, listItem)
        } else if (viewType == TYPE_AEL_TITLE) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_ael_title, parent, false)
            return AelViewHolder(this, listItem)
        } else if (viewType == TYPE_AEL_INPUT) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_ael_input, parent, false)
            return AelInputViewHolder(this, listItem)
        } else if (viewType == TYPE_SUMMARY_PRICE) {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_input_summary_price, parent, false)
            return SummaryViewHolder(this, listItem)
        } else {
            val listItem = LayoutInflater
                .from(context)
                .inflate(R.layout.cell_air_checkout_price, parent, false)
            return CheckoutPriceViewHolder(this, listItem)
        }
    }

    /**
     * Holders that do not implement CheckOutViewHolder are left unbound, and bind may receive null
     * when getItem finds no item.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CheckOutViewHolder) {
            val holder = viewHolder as CheckOutViewHolder
            holder.bind(getItem(position))
        }
    }

    /**
     * Returns null, and does not throw, for a negative or too-large position or an empty list.
     */
    private fun getItem(position: Int): CheckOutItem? {
        return if (AppUtils.isNotEmpty(items) && position >= 0 && position < items.size) {
            items[position]
        } else null
    }

    /**
     * Gives the error text the server-side validation map holds for this tag, or null when the
     * item, its map or the entry is missing.
     */
    fun getValidatinError(validate: CheckOutValidateItem?, tag: String?): String? {
        val item = findValidate(validate, tag)
        return if (item != null) item.error else null
    }

    /**
     * An error that is null or empty clears the error state. Whatever the tag, a non-empty message
     * is shown on the layout.
     */
    fun setError(layout: TextInputLayout?, message: String?, tag: String?) {
        if (context == null) {
            return
        }

        val editText = layout?.editText
        // With an error showing, the field's right padding drops to 0; the else branch puts back
        // the air_editText_padding dimension, so the two branches must stay paired.
        if (!TextUtils.isEmpty(message)) {
            editText?.setPadding(editText.paddingLeft, editText.paddingTop, 0, editText.paddingBottom)
            when (tag) {
                "TYPE_GIVEN" -> layout?.error = message
                "TYPE_FAMILY" -> layout?.error = message
                else -> layout?.error = message
            }
        } else {
            val padding = context.resources.getDimension(R.dimen.air_editText_padding)
            editText?.setPadding(editText.paddingLeft, editText.paddingTop, padding.toInt(), editText.paddingBottom)

            layout?.error = null
            // Switching error mode off, and not only nulling the text, removes the space the
            // layout keeps for an error line.
            layout?.isErrorEnabled = false
        }
    }

    /**
     * Checks the text now in the layout's field against the rules for this type and shows or
     * clears the error; it does nothing without a context, rules or layout.
     */
    fun validateField(validate: CheckOutValidateItem?, layout: TextInputLayout?, type: String?) {
        if (context == null || validate == null || layout == null) {
            return
        }

        val editText = layout.editText

        //validate
        val validation = AppUtils.validateField(validate, type, editText?.text.toString())
        setError(layout, validation, type)
    }

    /**
     * Shows the stored error for a tag and not the result of checking the current text, so it
     * reflects the validation map only.
     */
    fun showValidation(layout: TextInputLayout?, validate: CheckOutValidateItem?, tag: String?) {
        setError(layout, getValidatinError(validate, tag), tag)
    }

    fun setNameText(familyName: String?) {
        nameEditText?.setText(familyName ?: "")
    }

    /**
     * Writes into givenEditText; null becomes an empty field, so the old text is cleared rather
     * than kept.
     */
    fun setGivenNameText(givenName: String?) {
        givenEditText?.setText(givenName ?: "")
    }

    /**
     * Copies a passenger's typed name into the name field when that field carries the same tag
     * (passenger type followed by index).
     */
    fun updateName(tag: String, name: String) {
        val editText = nameEditText ?: return
        if (matchesTag(tag, editText)) {
            setNameText(name)
        }
    }

    /**
     * Opens a date picker starting at minDateMillis, with no earlier date allowed, and writes the
     * picked date into the field as DD/MM/YYYY.
     */
    fun showCalender(editText: CustomTextInputEditText, minDateMillis: Long) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = minDateMillis
        AppUtils.showDatePicker(context, DatePickerDialog.OnDateSetListener { _, year, month, day ->
            editText.setText(AppUtils.joinDateParts(year, month, day, "/"))
        }, calendar, minDateMillis, 0L)
    }

    /**
     * True only when an insurance item is set and marked as selected; validateAll uses it to
     * decide whether the passenger ID is checked.
     */
    val isInsuranceRequired: Boolean
        get() = if (insurance != null)
            insurance!!.isSelectedInsurance
        else
            false

    // Always resets the pending index, whatever value is passed in
    fun clearPendingIndex(index: Int) {
        pendingIndex = -1
    }

    /**
     * A new, empty CheckoutPassenger serves only as a class probe for findItemPosition, which
     * gives the first passenger row's position.
     */
    fun scrollToNewPassenger() {
        val newItem = CheckoutPassenger()

        val position = findItemPosition(newItem)
        // The range length is the sum of the configured adult, child and infant counts; for
        // example 2 + 1 + 0 gives 3 rows from the first passenger row.
        val passengers = AppPrefs.getConfigAdult(context) +
                AppPrefs.getConfigChild(context) +
                AppPrefs.getConfigInfant(context)

        // Change animations are switched off first, so the range update posted next runs while
        // they are off; they come back 500 ms later.
        resetAnimationsDelayed()
        Handler().post(RangeChangedRunnable(this, position, passengers))
    }

    /**
     * Returns the index of the first item that is an instance of the given item's class, so
     * subclasses also match. For [Header, Price, Passenger, Passenger], a CheckoutPassenger probe
     * gives 2.
     */
    fun findItemPosition(item: CheckOutItem): Int {
        if (!AppUtils.isNotEmpty(items)) {
            return 0
        }
        val last = items.size - 1
        for (i in 0..last) {
            if (item.javaClass.isInstance(items[i])) {
                return i
            }
        }
        // No match also gives 0, which cannot be told apart from a match at the first row.
        return 0
    }

    /**
     * Returns true when no rule fails, and a null item counts as valid. Otherwise it shows one OK
     * dialog listing the errors and returns false, so the context must be a BaseFragmentActivity.
     */
    fun validateAll(item: CheckOutValidateItem?): Boolean {
        if(item == null) {
            return true
        }
        // Each field result below stays an empty string when it passes or is not checked, and only
        // non-empty results go into the message.
        var errorMessage: String = ""

        var familyNameValidate = ""
        var genderValidate = ""
        var fullNameValidate: String = ""
        var emailValidate = ""
        var mobileValidate = ""

        var givenNameValidate = ""
        var hkidValidate = ""
        var passportValidate = ""
        var expiryDateValidate = ""
        var dobValidate = ""

        // Passenger branch: family name, given name and date of birth are always checked; the ID
        // only with insurance selected, and passport and expiry only for overseas trips.
        if (item is CheckoutPassenger) {
            val checkoutPassenger =
                item as CheckoutPassenger

            val familyName = AppUtils.validateField(
                checkoutPassenger,
                "TYPE_FAMILY",
                checkoutPassenger.passengerObj?.familyName
            )
            val givenName = AppUtils.validateField(
                checkoutPassenger,
                "TYPE_GIVEN",
                checkoutPassenger.passengerObj?.givenName
            )

            // The ID rule depends on the point-of-sale code: "hk" picks the HKID rule and anything
            // else the NRIC rule, while the value checked is always the hkID field.
            val idType = if (isHongKong()) "TYPE_HKID" else "TYPE_NRIC"
            val idName = if (isInsuranceRequired) AppUtils.validateField(
                checkoutPassenger,
                idType,
                checkoutPassenger.passengerObj?.hkID
            ) else ""


            val passport = if (overseas) AppUtils.validateField(
                checkoutPassenger,
                "TYPE_PASSPORT",
                checkoutPassenger.passengerObj?.passport
            ) else ""

            val expiry = if (overseas) AppUtils.validateField(
                checkoutPassenger,
                "TYPE_EXPIRY_DATE",
                checkoutPassenger.passengerObj?.expiryDate
            ) else ""

            val dob = AppUtils.validateField(
                checkoutPassenger,
                "TYPE_DOB",
                checkoutPassenger.passengerObj?.birthDate
            )


            familyNameValidate = familyName
            givenNameValidate = givenName
            hkidValidate = idName
            passportValidate = passport
            expiryDateValidate = expiry
            dobValidate = dob

        }

         // Contact branch: gender, email and mobile are always checked; the name is checked either
         // as one full name or as family and given names, chosen by the selected passenger's
         // full-name mode.
         if (item is CheckoutContact) {
            val checkContact = item as CheckoutContact

            val gender = AppUtils.validateField(
                checkContact,
                "TYPE_GENDER",
                checkContact.contactInfoObj?.titleID?.toString()
            )
            var familyName = ""
            var givenName= ""
            // A missing contact or passenger makes the mode false, so the family and given name
            // checks run.
            if(checkContact.contactInfoObj?.selectPassenger?.isFullNameMode ?: false) {
                 // In full-name mode the whole name is read from lastName and checked under the
                 // TYPE_FULL_NAME rule.
                 fullNameValidate = AppUtils.validateField(
                    checkContact,
                    "TYPE_FULL_NAME",
                    checkContact.contactInfoObj?.lastName
                )
            } else {

                 familyName = AppUtils.validateField(
                    checkContact,
                    "TYPE_FAMILY",
                    checkContact.contactInfoObj?.lastName
                )
                 givenName = AppUtils.validateField(
                    checkContact,
                    "TYPE_GIVEN",
                    checkContact.contactInfoObj?.firstName
                )

            }


            val email = AppUtils.validateField(
                checkContact,
                "TYPE_EMAIL",
                checkContact.contactInfoObj?.emailAddress
            )
            val mobile = AppUtils.validateField(
                checkContact,
                "TYPE_MOBILE",
                checkContact.contactInfoObj.phoneNo
            )

            genderValidate = gender

            // In full-name mode familyName and givenName are still empty here, so copying them
            // changes nothing; outside that mode they are always copied.
            if (familyName.isNotEmpty() || givenName.isNotEmpty() || !(checkContact.contactInfoObj?.selectPassenger?.isFullNameMode ?: false)) {
                familyNameValidate = familyName
                givenNameValidate = givenName
            }

            emailValidate = email
            mobileValidate = mobile


        }

        // Message order is fixed: gender, full or family name, given name, ID, passport, expiry,
        // date of birth, mobile, email. For example, gender "A", family "B" and given "C" give
        // "A\nB\nC".
        if(!genderValidate.isNullOrEmpty()) {
            errorMessage = genderValidate + "\n"
        }

        if(!fullNameValidate.isNullOrEmpty()) {
            errorMessage += fullNameValidate
        }

        if(!familyNameValidate.isNullOrEmpty()) {
            errorMessage += familyNameValidate
        }

        if(!givenNameValidate.isNullOrEmpty()) {
            // skip the given name error when the same text is already in the message
            errorMessage +=
                    if (!errorMessage.isNullOrEmpty()) {
                        if(errorMessage.contains(givenNameValidate))
                        ""
                        else
                        "\n" + givenNameValidate
                     } else {
                        givenNameValidate
                    }
        }

        // When the name part is already longer than 50 characters, a newline is added, so the next
        // error is set apart by a blank line.
        if(errorMessage.length > 50) {
           errorMessage += "\n"
        }

        if(!hkidValidate.isNullOrEmpty()) {
            errorMessage += if (errorMessage.isNullOrEmpty()) hkidValidate else "\n" + hkidValidate
        }

        if(!passportValidate.isNullOrEmpty()) {
            errorMessage += if (errorMessage.isNullOrEmpty()) passportValidate else "\n" + passportValidate
        }

        // The expiry error always ends with a newline, and it is preceded by one when text already
        // comes before it.
        if(!expiryDateValidate.isNullOrEmpty()) {
            var errorTile = ""
            if(!errorMessage.isNullOrEmpty()) {
                errorTile = "\n"
            }
            errorMessage += (errorTile + expiryDateValidate + "\n")
        }

        if(!dobValidate.isNullOrEmpty()) {
            errorMessage += if (errorMessage.isNullOrEmpty()) dobValidate else "\n" + dobValidate
        }

        if(!mobileValidate.isNullOrEmpty()) {
            errorMessage += if (errorMessage.isNullOrEmpty()) mobileValidate else "\n" + mobileValidate
        }

        if(!emailValidate.isNullOrEmpty()) {
            errorMessage += if (errorMessage.isNullOrEmpty()) emailValidate else "\n" + emailValidate
        }

        // The cast throws if the context is not a BaseFragmentActivity; this line is only reached
        // with at least one error.
        if(!errorMessage.isNullOrEmpty()) {
            (context  as BaseFragmentActivity).showOkMessage(errorMessage)
        }


        return errorMessage.isNullOrEmpty()
    }

    /**
     * A null object gives an empty title, and any PassengerObj that is neither adult nor child
     * gets the infant title.
     */
    fun getPassengerTitle(genericObject: PassengerObj?): String {
        if(genericObject == null) {
            return ""
        }

        if (genericObject is AdultPassenger) {
            return LanguageHelper.getLocalizedString("air_add_adult_passenger", context)

        } else if
                (genericObject is ChildPassenger) {
            return LanguageHelper.getLocalizedString("air_add_child_passenger", context)
        }
        return LanguageHelper.getLocalizedString("air_add_infant_passenger", context)
    }

    /**
     * Without a context this answers false, so validateAll then checks the ID under the NRIC rule.
     */
    fun isHongKong(): Boolean {
        return if (context == null) {
            false
        } else AppPrefs.getPosCode(context)
            .equals("hk", ignoreCase = true)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // This reference is what setChangeAnimationsEnabled acts on; while it is null, toggling
        // the animations does nothing.
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }


    /**
     * The list's item animator must be a SimpleItemAnimator, because the cast below fails on any
     * other type or on null.
     */
    fun setChangeAnimationsEnabled(enabled: Boolean) {
        if (recyclerView == null) {
            return
        }
        val animator = recyclerView!!.itemAnimator as SimpleItemAnimator
        animator.supportsChangeAnimations = enabled
    }

    /**
     * Shows a list of choices in an AlertDialog; the ael flag picks the AEL layout and adds its
     * "no need" button. It returns at once when a dialog is already up or the list is null or
     * empty.
     */
    fun showSelectionDialog(
        items: ArrayList<SelectionItem>?,
        title: String?,
        ael: Boolean,
        listener: DialogInterface.OnClickListener
    ) {

        // only one selection dialog at a time
        if (dialogShowing || !AppUtils.isNotEmpty(items)) {
            return
        }

        // The context must not be null here, since it is asserted.
        val builder = android.support.v7.app.AlertDialog.Builder(context!!)

        val dialogLayout: Int
        if (ael) {
            dialogLayout = R.layout.dialog_ael_selection
        } else {
            dialogLayout = R.layout.dialog_selection
        }

        // The dialog layout must contain recyclerView, tvDialogTitle and loCancel, and in AEL mode
        // tvNoThanks, because each lookup is used without a null check.
        val dialogView = LayoutInflater.from(context).inflate(dialogLayout, null)
        val recyclerView = dialogView.findViewById<RecyclerView>(R.id.recyclerView)
        val titleTextView = dialogView.findViewById<TextView>(R.id.tvDialogTitle)
        titleTextView.text = title ?: ""

        builder.setView(dialogView)
        val dialog = builder.create()

        val cancelButton = dialogView.findViewById<View>(R.id.loCancel)
        cancelButton.setOnClickListener(DialogDismissClickListener(dialog))

        if (ael) {
            val noNeedButton = dialogView.findViewById<TextView>(R.id.tvNoThanks)
            noNeedButton.text = LanguageHelper.getLocalizedString("no_need", context)
            // The "no need" button hands the same listener and the full item list to its click
            // handler.
            noNeedButton.setOnClickListener(DialogSelectClickListener(listener, dialog, items!!))
        }

        recyclerView.layoutManager = LinearLayoutManager(context)
        // Each choice in the list goes to the caller's listener together with this dialog.
        recyclerView.adapter = SelectionAdapter(items, listener, dialog)
        // The dismiss listener is given this adapter; nothing in this method resets dialogShowing,
        // which only clearDialogShowing does.
        dialog.setOnDismissListener(AdapterDismissListener(this))

        dialog.show()
        // Set only after show(), so a call that throws before this point leaves the guard open.
        dialogShowing = true
    }

    /**
     * Same as showSelectionDialog with the plain layout and no "no need" button.
     */
    fun showSelectionDialogDefault(
        items: ArrayList<SelectionItem>,
        title: String,
        listener: DialogInterface.OnClickListener
    ) {
        showSelectionDialog(items, title, false, listener)
    }

    /**
     * The argument is ignored; the call always clears the guard.
     */
    fun clearDialogShowing(callback: Boolean) {
        dialogShowing = false
    }

    /**
     * The argument is ignored; the call always sets the flag.
     */
    fun markDialogShown(callback: Boolean) {
        dialogShown = true
    }

    // Disables change animations and restores them after a short delay
    fun resetAnimationsDelayed() {
        setChangeAnimationsEnabled(false)

        val handler = Handler()
        // The runnable gets this adapter and runs 500 ms later on the thread that created the
        // Handler.
        handler.postDelayed(AdapterShowRunnable(this), 500)
    }

    /**
     * Runs only when scrollTarget is set, meaning not -1, and AppConfig.scrollAnchor is not null.
     * It resets selectedIndex to 0 before the refresh runs.
     */
    fun scrollToTarget() {
        if (scrollTarget == -1 || AppConfig.scrollAnchor == null) {
            return
        }

        selectedIndex = 0
        // Posting defers the refresh until after the current call returns, rather than running it
        // during layout or binding.
        Handler().post(RangeRefreshRunnable(this))
    }

    /**
     * The view type values must stay distinct, and the literals in getItemViewType and
     * onCreateViewHolder must match them.
     */
    companion object {

        private const val TYPE_TRIP_STEP = 0
        private const val TYPE_TRIP_HEADER = 1
        private const val TYPE_PRICE = 2
        private const val TYPE_PASSENGER = 3
        private const val TYPE_PASSENGER_NEW = 14
        private const val TYPE_CONTACT = 4
        private const val TYPE_INSURANCE = 5
        private const val TYPE_COUPON = 6
        private const val TYPE_MONEY_BACK = 7
        private const val TYPE_METHOD = 8
        private const val TYPE_TNC = 9
        private const val TYPE_SIM = 10
        private const val TYPE_AEL_TITLE = 11
        private const val TYPE_AEL_INPUT = 12
        private const val TYPE_SUMMARY_PRICE = 13

        /**
         * Looks up the rule for a tag in the item's validation map, giving null when the item or
         * the map is missing.
         */
        fun findValidate(validateItem: CheckOutValidateItem?, tag: String?): CheckOutValidate? {
            return if (validateItem != null && validateItem.checkOutValidateMap != null) {
                validateItem.checkOutValidateMap[tag]
            } else null
        }

        /**
         * Does something only to a field that has focus; the keyboard is hidden after focus is
         * cleared.
         */
        fun clearInputFocus(editText: CustomTextInputEditText?) {
            if (editText != null && editText.isFocused) {
                editText.clearFocus()
                editText.hideKeyboard()
            }
        }

        /**
         * These getters expose the private type constants to code outside the adapter that needs
         * to compare view types.
         */
        fun getViewTypeTripStep(): Int {
            return TYPE_TRIP_STEP
        }


        fun getViewTypeTripHeader(): Int {
            return TYPE_TRIP_HEADER
        }

        fun getViewTypePrice(): Int {
            return TYPE_PRICE
        }

        fun getViewTypePassenger(): Int {
            return TYPE_PASSENGER
        }

        fun getViewTypeContact(): Int {
            return TYPE_CONTACT
        }

        fun getViewTypeCoupon(): Int {
            return TYPE_COUPON
        }

        fun getViewTypeInsurance(): Int {
            return TYPE_INSURANCE
        }

        fun getViewTypeMethod(): Int {
            return TYPE_METHOD
        }

        fun getViewTypeSim(): Int {
            return TYPE_SIM
        }

        fun getViewTypeAelTitle(): Int {
            return TYPE_AEL_TITLE
        }

        fun getViewTypeAelInput(): Int {
            return TYPE_AEL_INPUT
        }

        fun getViewTypeSummaryPrice(): Int {
            return TYPE_SUMMARY_PRICE
        }

        fun getViewTypePassengerNew(): Int {
            return TYPE_PASSENGER_NEW
        }

        /**
         * An empty or null name never matches; otherwise the name must equal the name that
         * AppUtils pulls from the error text.
         */
        fun isMatchingText(name: String?, error: String?): Boolean {
            return if (name == null || name.isEmpty()) {
                false
            } else name == AppUtils.getDuplicateNameError(error)

        }

        /**
         * A view with no tag never matches, even when flight is null.
         */
        fun matchesTag(flight: String?, editText: View): Boolean {
            return editText.tag != null && editText.tag == flight
        }

        /**
         * Wraps each string in a SelectionItem and marks only the one whose index equals type; for
         * example, type 1 with three strings marks the second, and -1 marks none.
         */
        fun buildSelectionList(type: Int, selections: Array<String>): ArrayList<SelectionItem> {
            val items = ArrayList<SelectionItem>()

            for (i in selections.indices) {
                val item = SelectionItem(selections[i])
                item.isSelected = type == i

                items.add(item)
            }

            return items
        }

        /**
         * Posts a fresh AelPriceChange on the default EventBus, which delivers it to every
         * registered subscriber for that event.
         */
        fun postAelPriceChange() {
            EventBus.getDefault().post(AelPriceChange())
        }
    }
}
