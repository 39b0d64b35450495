/*
 * Binds the contact-details row of the checkout list and keeps its form, summary and passenger
 * picker in step with the item's contactInfoObj. bind switches the row between three states: a
 * collapsed label, an edit form filled by bindContactFields, and an edited summary. It derives the
 * state from contactInfoObj.isInEditMode and item.isEdited. Passenger choice is keyed into
 * AppConfig.passengerMap. buildPassengerNames produces parallel name and key lists that end with
 * the -100 entry, and applyPassenger copies the chosen passenger into the model and the fields and
 * then validates them. Label widths are cached on the item, and the adapter's passengerChecked
 * flag decides whether a stored width is reused or measured again.
 */
package com.calvorix.travel.adatper

import android.app.Activity
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.AdultPassenger
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.api.DataObjectManager.NoPassenger
import com.calvorix.travel.api.DataObjectManager.PassengerObj
import com.calvorix.travel.base.BaseFragmentActivity
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText

/**
 * The adapter supplies the context, the validation helpers and the shared passengerChecked flag.
 * Listeners and watchers created here get this holder so they can call back into its public
 * methods.
 */
class CheckoutContactViewHolder(
    val adapter: CheckoutAdapter,
    view: View
) : CheckOutViewHolder(view) {

    /**
     * Holds the array from the last buildPassengerNames call. Index i names the passenger whose
     * key is at index i of selectPassengerKeys.
     */
    private var passengerNames: Array<String>? = null
    /**
     * Holds the passenger keys in the same order as passengerNames. After a build its last element
     * is always -100.
     */
    private var selectPassengerKeys: ArrayList<Int> = ArrayList()

    /**
     * Every call reassigns text, visibility and listeners from the given item, so a recycled view
     * shows only the current item. Any other item type is ignored.
     */
    override fun bind(data: CheckOutItem?) {
        if (data !is CheckoutContact) return
        val item = data

        // Title
        itemView.findViewById<TextView>(R.id.tvContactTitle).text =
            LanguageHelper.getLocalizedString(
                "contact_contact_info",
                adapter.context
            )

        // Confirm button
        itemView.findViewById<TextView>(R.id.tvContactConfirm).text =
            LanguageHelper.getLocalizedString(
                "hotel_guest_done",
                adapter.context
            )

        // bind requires contactInfoObj to be set, because the !! here throws if it is null.
        val isEditMode = item.contactInfoObj!!.isInEditMode
        val showEdited = !isEditMode && item.isEdited

        // Edit mode shows only the confirm button and the form. Otherwise the collapsed label
        // shows until item.isEdited becomes true, and after that only the edited summary shows.
        itemView.findViewById<LinearLayout>(R.id.loContactConfirm)
            .visibility = if (isEditMode) View.VISIBLE else View.GONE

        itemView.findViewById<View>(R.id.loContactLabelWrapper)
            .visibility = if (isEditMode || item.isEdited) View.GONE else View.VISIBLE

        itemView.findViewById<View>(R.id.loContactContent)
            .visibility = if (isEditMode) View.VISIBLE else View.GONE

        itemView.findViewById<View>(R.id.loContactEdited)
            .visibility = if (showEdited) View.VISIBLE else View.GONE

        // ================= Click Listeners =================

        itemView.findViewById<LinearLayout>(R.id.loContactConfirm)
            .setOnClickListener(ContactSaveClickListener(this, item))

        // The listeners are rebuilt on each bind around the current item, so a recycled row never
        // acts on the item it showed before.
        itemView.findViewById<View>(R.id.loContactLabelWrapper)
            .setOnClickListener(ContactEditClickListener(this, item))

        itemView.findViewById<View>(R.id.loContactEdited)
            .setOnClickListener(ContactEditModeListener(this, item))

        // ================= Append =================

        if (adapter.context != null && item.contactInfoObj != null) {

            // This checks contactInfoObj.isEdited, which is a separate flag from item.isEdited
            // used for visibility above.
            if (!item.contactInfoObj!!.isEdited) {

                // minLabelWidth is computed once per item and then reused, with 0 meaning not yet
                // computed.
                ensureMinLabelWidth(item)

                itemView.findViewById<View>(R.id.loContactLabelWrapper)
                    .layoutParams.width = item.minLabelWidth

                itemView.findViewById<TextView>(R.id.tvContactAppend)
                    .text = LanguageHelper.getLocalizedString(
                    "air_add_contact",
                    adapter.context
                )
            }
        }

        // ================= Binding =================

        bindContactFields(item)

        // ================= Edited state =================

        if (item.contactInfoObj != null && item.isEdited) {

            // updateEditedLayout clamps against minLabelWidth, so it must be set before that path
            // runs.
            ensureMinLabelWidth(item)

            // In full-name mode lastName holds the whole name. Otherwise the summary is "last
            // first", for example lastName "TAN" and firstName "MEI" give "TAN MEI".
            itemView.findViewById<TextView>(R.id.tvName).text =
                if (item.contactInfoObj!!.selectPassenger?.isFullNameMode == true) {

                    item.contactInfoObj!!.lastName.orEmpty()

                } else {

                    item.contactInfoObj!!.lastName.orEmpty() +
                            " " +
                            item.contactInfoObj!!.firstName.orEmpty()
                }

            // A country code "65" becomes "+65". A null or empty code becomes "" because
            // TextUtils.isEmpty treats null as empty.
            val phoneCountry =
                item.contactInfoObj!!.phoneNoCountry.let {
                    if (TextUtils.isEmpty(it)) "" else "+$it"
                }

            // For example "65" and "91234567" give "+65 91234567".
            itemView.findViewById<TextView>(R.id.tvMobile)
                .text = "$phoneCountry ${item.contactInfoObj!!.phoneNo.orEmpty()}"

            // The line is shown only when both the code and the number are present, so a
            // half-filled phone is never displayed.
            itemView.findViewById<TextView>(R.id.tvMobile)
                .visibility =
                if (!TextUtils.isEmpty(item.contactInfoObj!!.phoneNoCountry) &&
                    !TextUtils.isEmpty(item.contactInfoObj!!.phoneNo)
                ) View.VISIBLE
                else View.GONE

            itemView.findViewById<TextView>(R.id.tvEmail)
                .text = item.contactInfoObj!!.emailAddress.orEmpty()

            itemView.findViewById<TextView>(R.id.tvEmail)
                .visibility =
                if (!TextUtils.isEmpty(item.contactInfoObj!!.emailAddress))
                    View.VISIBLE else View.GONE

            // =============== Layout sizing ===============

            if (!adapter.passengerChecked && item.labelWidth != 0) {

                // A width measured earlier is reused unless the adapter set passengerChecked. In
                // that case the else branch lays the content out again at its natural size and
                // measures it.
                updateEditedLayout(item)

            } else {

                val imgSize =
                    adapter.context!!.resources.getDimension(
                        R.dimen.air_checkout_image_edit_size
                    ).toInt()

                // These params carry no alignment rules, unlike the ones updateEditedLayout
                // builds, so the icon sits at the default position while the content is measured.
                itemView.findViewById<ImageView>(R.id.imgContactEdited)
                    .layoutParams =
                    RelativeLayout.LayoutParams(imgSize, imgSize)

                itemView.findViewById<ImageView>(R.id.imgContactEdited)
                    .requestLayout()

                // WRAP_CONTENT lets the content take its natural width before the layout-change
                // listener runs.
                itemView.findViewById<RelativeLayout>(R.id.loContactEditedContent)
                    .layoutParams =
                    RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )

                itemView.findViewById<RelativeLayout>(R.id.loContactEditedContent)
                    .requestLayout()

                // measures the label once laid out
                itemView.findViewById<RelativeLayout>(R.id.loContactEditedContent)
                    .addOnLayoutChangeListener(
                        LabelWidthListener(
                            this,
                            item
                        )
                    )
            }

            // The flag is cleared only inside the edited branch. The next bind of an edited item
            // then takes the stored-width path unless something sets the flag again.
            adapter.passengerChecked = false
        }
    }

    /**
     * Pins the edit icon to the right edge, centred vertically, and sets the summary width from
     * the cached labelWidth clamped to a range.
     */
    fun updateEditedLayout(item: CheckoutContact) {

        val imgSize =
            adapter.context!!.resources.getDimension(
                R.dimen.air_checkout_image_edit_size
            ).toInt()

        val params =
            RelativeLayout.LayoutParams(imgSize, imgSize)

        params.addRule(RelativeLayout.CENTER_VERTICAL)
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

        itemView.findViewById<ImageView>(R.id.imgContactEdited)
            .layoutParams = params

        // This is the screen width less 20dp. On a 1080px screen at density 3 that gives 1080 - 60
        // = 1020.
        val maxWidth =
            AppUtils.getScreenWidth(adapter.context as Activity) -
                    AppUtils.dpToPx(adapter.context, 20f)

        // clamp the label width between the minimum and the screen width
        val width = when {
            // With maxWidth 1020 and minLabelWidth 474, a labelWidth of 1200 gives 1020, 300 gives
            // 474 and 800 stays 800.
            item.labelWidth >= maxWidth -> maxWidth.toInt()
            item.labelWidth <= item.minLabelWidth -> item.minLabelWidth
            else -> item.labelWidth
        }

        itemView.findViewById<RelativeLayout>(R.id.loContactEditedContent)
            .layoutParams.width = width
    }

    /**
     * Fills and wires the edit form. It does nothing unless contactInfoObj exists and is in edit
     * mode.
     */
    fun bindContactFields(item: CheckoutContact) {

        val contactInfoObj = item.contactInfoObj ?: return

        if (!contactInfoObj.isInEditMode) return

        // The type strings are the same keys that validateField and findValidate use to find each
        // field's rule.
        adapter.showValidation(itemView.findViewById(R.id.tILContactFamily), item, "TYPE_FAMILY")
        adapter.showValidation(itemView.findViewById(R.id.tILContactGiven), item, "TYPE_GIVEN")
        adapter.showValidation(itemView.findViewById(R.id.tILEmail), item, "TYPE_EMAIL")
        adapter.showValidation(itemView.findViewById(R.id.tILMobile), item, "TYPE_MOBILE")

        itemView.findViewById<TextView>(R.id.tvSelectPassengerTitle).text =
            LanguageHelper.getLocalizedString("contact_select_title", adapter.context)

        // This also stores the selected passenger on the model and hides the name and gender
        // blocks for the no-passenger keys.
        updateSelectPassengerLabel(item)

        itemView.findViewById<RelativeLayout>(R.id.loSelectPassenger)
            .setOnClickListener(ContactSelectClickListener(this, item))

        itemView.findViewById<View>(R.id.loContactLabelWrapper)
            .layoutParams.width = item.minLabelWidth

        itemView.findViewById<TextView>(R.id.tvContactMale).text =
            LanguageHelper.getLocalizedString("male", adapter.context)

        itemView.findViewById<TextView>(R.id.tvContactFemale).text =
            LanguageHelper.getLocalizedString("female", adapter.context)

        // titleID 0 activates male and 1 activates female. Any other value, such as -1, activates
        // neither.
        itemView.findViewById<LinearLayout>(R.id.loContactMale).isActivated =
            contactInfoObj.titleID == 0

        itemView.findViewById<LinearLayout>(R.id.loContactFemale).isActivated =
            contactInfoObj.titleID == 1

        updateGenderError(item)

        itemView.findViewById<LinearLayout>(R.id.loContactMale)
            .setOnClickListener(MaleGenderClickListener(this, item))

        itemView.findViewById<LinearLayout>(R.id.loContactFemale)
            .setOnClickListener(FemaleGenderClickListener(this, item))

        // This chooses between the full-name field and the family/given pair, based on the
        // selected passenger's mode.
        updateFullNameVisibility(item)

        // FULL NAME
        itemView.findViewById<TextInputLayout>(R.id.tILContactFullName).run {
            setHint(LanguageHelper.getLocalizedString("hotel_checkout_family_name", adapter.context))
        }

        // The full-name and family fields both load lastName. Only one of them is visible at a
        // time, chosen by updateFullNameVisibility.
        itemView.findViewById<CustomTextInputEditText>(R.id.etContactFullName).run {
            setHints(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", adapter.context), "")
            setClearButton(itemView.findViewById(R.id.loClearContactFullName))
            addFilter(InputFilter.AllCaps())
            setInputLayout(itemView.findViewById(R.id.tILContactFullName))
            setText(contactInfoObj.lastName.orEmpty())
            setChangeListener(FullNameWatcher(this@CheckoutContactViewHolder, item))
        }

        // FAMILY
        itemView.findViewById<TextInputLayout>(R.id.tILContactFamily).run {
            setHint(LanguageHelper.getLocalizedString("hotel_checkout_family_name", adapter.context))
        }

        itemView.findViewById<CustomTextInputEditText>(R.id.etContactFamily).run {
            setHints(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", adapter.context), "")
            setClearButton(itemView.findViewById(R.id.loClearContactFamily))
            addFilter(InputFilter.AllCaps())
            setInputLayout(itemView.findViewById(R.id.tILContactFamily))
            setText(contactInfoObj.lastName.orEmpty())
            setChangeListener(FamilyNameWatcher(this@CheckoutContactViewHolder, item))
        }

        // GIVEN
        itemView.findViewById<TextInputLayout>(R.id.tILContactGiven).run {
            setHint(LanguageHelper.getLocalizedString("hotel_checkout_given_name", adapter.context))
        }

        itemView.findViewById<CustomTextInputEditText>(R.id.etContactGiven).run {
            setHints(LanguageHelper.getLocalizedString("hotel_checkout_given_hint", adapter.context), "")
            addFilter(InputFilter.AllCaps())
            setClearButton(itemView.findViewById(R.id.loClearContactGiven))
            setInputLayout(itemView.findViewById(R.id.tILContactGiven))
            setText(contactInfoObj.firstName.orEmpty())
            setChangeListener(GivenNameWatcher2(this@CheckoutContactViewHolder, item))
        }

        // EXT
        itemView.findViewById<TextInputLayout>(R.id.tILExt)
            .setHint(LanguageHelper.getLocalizedString("phone_ext", adapter.context))

        itemView.findViewById<CustomTextInputEditText>(R.id.etExt).run {
            setText(contactInfoObj.countryExt.orEmpty())
            // The listener is passed by reference rather than built per item, so it gets neither
            // this holder nor the item.
            setOnClickListener(ContactExtClickListener)
        }

        // The adapter keeps a reference to this row's extension field, and each edit-mode bind
        // overwrites it.
        adapter.givenEditText = itemView.findViewById(R.id.etExt)

        // MOBILE
        itemView.findViewById<TextInputLayout>(R.id.tILMobile)
            .setHint(LanguageHelper.getLocalizedString("hotel_checkout_contact_number", adapter.context))

        itemView.findViewById<CustomTextInputEditText>(R.id.etMobile).run {
            setClearButton(itemView.findViewById(R.id.loClearMobile))
            setInputLayout(itemView.findViewById(R.id.tILMobile))
            setText(contactInfoObj.phoneNo.orEmpty())
            setChangeListener(MobileWatcher(this@CheckoutContactViewHolder, item))
        }

        // EMAIL
        itemView.findViewById<TextInputLayout>(R.id.tILEmail)
            .setHint(LanguageHelper.getLocalizedString("hotel_checkout_contact_email", adapter.context))

        itemView.findViewById<CustomTextInputEditText>(R.id.etEmail).run {
            setClearButton(itemView.findViewById(R.id.loClearEmail))
            setInputLayout(itemView.findViewById(R.id.tILEmail))
            setText(contactInfoObj.emailAddress.orEmpty())
            setChangeListener(EmailTextWatcher(this@CheckoutContactViewHolder, item))
        }
    }

    /**
     * Sets minLabelWidth to half the screen width less 22dp. On a 1080px screen at density 3 that
     * gives 540 - 66 = 474. The context must be a BaseFragmentActivity for the cast to succeed.
     */
    private fun ensureMinLabelWidth(item: CheckoutContact) {
        if (item.minLabelWidth == 0) {
            item.minLabelWidth = ((AppUtils.getScreenWidth(
                adapter.context as BaseFragmentActivity
            ) / 2f) - AppUtils.dpToPx(adapter.context, 22f)).toInt()
        }
    }

    /**
     * Key -1 skips the lookup, so no selection counts as half-name mode. If the map or
     * contactInfoObj is null the visibilities are left as they were.
     */
    private fun updateFullNameVisibility(item: CheckoutContact) {
        if (AppConfig.passengerMap != null && item.contactInfoObj != null) {
            val selectPassengerKey = item.contactInfoObj!!.selectPassengerKey
            val adultPassenger: PassengerObj? =
                if (selectPassengerKey != -1) AppConfig.passengerMap.get(selectPassengerKey) else null
            val isFullName = adultPassenger?.isFullNameMode ?: false
            itemView.findViewById<RelativeLayout>(R.id.loContactFullName).visibility = if (isFullName) View.VISIBLE else View.GONE
            itemView.findViewById<LinearLayout>(R.id.loContactHalfName).visibility = if (isFullName) View.GONE else View.VISIBLE
        }
    }

    /**
     * Copies the selected passenger into contactInfoObj and the form, then validates. A missing
     * passenger clears the names and sets titleID to -1.
     */
    fun applyPassenger(item: CheckoutContact) {
        if (AppConfig.passengerMap != null && item.contactInfoObj != null) {
            val selectPassengerKey = item.contactInfoObj!!.selectPassengerKey
            val adultPassenger: PassengerObj? =
                if (selectPassengerKey != -1) AppConfig.passengerMap.get(selectPassengerKey) else null
            val phoneNo = adultPassenger?.phoneNo
            val emailAddress = adultPassenger?.emailAddress
            val countryObj = adultPassenger?.item

            // The model is updated before the fields, so both end up with the same values.
            item.contactInfoObj!!.lastName = adultPassenger?.familyName ?: ""
            item.contactInfoObj!!.firstName = adultPassenger?.givenName ?: ""
            item.contactInfoObj!!.titleID = adultPassenger?.titleID ?: -1

            itemView.findViewById<CustomTextInputEditText>(R.id.etContactFamily).setText(adultPassenger?.familyName ?: "")
            itemView.findViewById<CustomTextInputEditText>(R.id.etContactGiven).setText(adultPassenger?.givenName ?: "")
            itemView.findViewById<CustomTextInputEditText>(R.id.etContactFullName).setText(adultPassenger?.familyName ?: "")

            // The list is rebuilt so its last index, the "none of the above" entry, matches the
            // current passengers. With two eligible adults the size is 3, and selectPosition 2
            // skips the name validation.
            passengerNames = buildPassengerNames()
            val rule = item
            // the last entry is "none of the above", which needs no name validation
            if (passengerNames != null && item.contactInfoObj!!.selectPosition != buildPassengerNames()!!.size - 1) {
                adapter.validateField(rule, itemView.findViewById<TextInputLayout>(R.id.tILContactFamily), "TYPE_FAMILY")
                adapter.validateField(rule, itemView.findViewById<TextInputLayout>(R.id.tILContactGiven), "TYPE_GIVEN")
                adapter.validateField(rule, itemView.findViewById<TextInputLayout>(R.id.tILContactFullName), "TYPE_FULL_NAME")
            }

            updateFullNameVisibility(item)
            // The gender toggles follow the passenger's titleID. When there is no passenger the
            // comparisons are false and neither toggle is active.
            itemView.findViewById<LinearLayout>(R.id.loContactMale).isActivated = adultPassenger?.titleID == 0
            itemView.findViewById<LinearLayout>(R.id.loContactFemale).isActivated = adultPassenger?.titleID == 1

            // A null or empty phone or email from the passenger is stored as "".
            item.contactInfoObj!!.phoneNo = if (!TextUtils.isEmpty(phoneNo)) phoneNo else ""
            item.contactInfoObj!!.emailAddress = if (!TextUtils.isEmpty(emailAddress)) emailAddress else ""

            AppUtils.setCountryInfo(countryObj)

            // When there is no passenger, titleID 0 is validated. updateGenderError then redraws
            // the gender error from the item's TYPE_GENDER entry.
            AppUtils.validateField(rule, "TYPE_GENDER", (adultPassenger?.titleID ?: 0).toString())
            updateGenderError(item)

            val emailWarn = AppUtils.validateField(rule, "TYPE_EMAIL", if (TextUtils.isEmpty(emailAddress)) "a@a.com" else emailAddress)
            val phoneWarn = AppUtils.validateField(rule, "TYPE_MOBILE", if (TextUtils.isEmpty(phoneNo)) "123" else phoneNo)
            // Each warning goes to the matching input layout under its type key.
            adapter.setError(itemView.findViewById<TextInputLayout>(R.id.tILEmail), emailWarn, "TYPE_EMAIL")
            adapter.setError(itemView.findViewById<TextInputLayout>(R.id.tILMobile), phoneWarn, "TYPE_MOBILE")

            // The fields are refilled from the normalized model, so they show "" rather than null.
            itemView.findViewById<CustomTextInputEditText>(R.id.etMobile).setText(item.contactInfoObj!!.phoneNo ?: "")
            itemView.findViewById<CustomTextInputEditText>(R.id.etEmail).setText(item.contactInfoObj!!.emailAddress ?: "")
            itemView.findViewById<CustomTextInputEditText>(R.id.etExt).setText(item.contactInfoObj!!.countryExt ?: "")
        }
    }

    /**
     * Builds the picker label from the selected key. In half-name mode both names are required, so
     * family "LEE" with an empty given name shows "none of the above". A key missing from the map
     * leaves the label "".
     */
    fun updateSelectPassengerLabel(item: CheckoutContact) {
        item.contactInfoObj ?: return
        var label = ""
        val key = item.contactInfoObj!!.selectPassengerKey
        // Both -1 and -100 count as "no passenger" here and in the visibility rules below.
        val isNo = isNoPassengerKey(key)

        if (isNo) {
            label = LanguageHelper.getLocalizedString("none_of_the_above", adapter.context)
        } else if (AppConfig.passengerMap != null) {
            val passenger = AppConfig.passengerMap.get(key)
            passenger?.let {
                val familyName = it.familyName
                label = if (it.isFullNameMode) {
                    familyName.takeIf { name -> !name.isNullOrEmpty() }
                        ?: LanguageHelper.getLocalizedString("none_of_the_above", adapter.context)
                } else {
                    familyName.takeIf { name -> !name.isNullOrEmpty() }?.let { name ->
                        it.givenName.takeIf { given -> !given.isNullOrEmpty() }?.let { given -> "$name $given" }
                            ?: LanguageHelper.getLocalizedString("none_of_the_above", adapter.context)
                    } ?: LanguageHelper.getLocalizedString("none_of_the_above", adapter.context)
                }
            }
        }

        // Key -1 clears the selection, -100 stores a NoPassenger, and any other key is looked up
        // in AppConfig.passengerMap.
        item.contactInfoObj!!.selectPassenger = when (key) {
            -1   -> null
            -100 -> NoPassenger()
            else -> AppConfig.passengerMap.get(key)
        }

        // A no-passenger choice hides the gender and name blocks, so only contact fields stay
        // editable.
        itemView.findViewById<View>(R.id.loBlockContactGender)
            .visibility = if (isNoPassengerKey(key)) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.loBlockContactGiven)
            .visibility = if (isNoPassengerKey(key)) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.loBlockContactFamily)
            .visibility = if (isNoPassengerKey(key)) View.GONE else View.VISIBLE
        itemView.findViewById<View>(R.id.loBlockFullName)
            .visibility = if (isNoPassengerKey(key)) View.GONE else View.VISIBLE
        itemView.findViewById<TextView>(R.id.tvSelectPassenger).text = label
    }

    /**
     * Returns the key list from the latest buildPassengerNames call, and an empty list before the
     * first one.
     */
    fun getSelectPassengerKeys(): ArrayList<Int> = selectPassengerKeys

    /**
     * Walks AppConfig.passengerMap by index, so the map must be non-null. Only an AdultPassenger
     * with titleID other than -1 and with its required names set gets a row. Full-name mode needs
     * familyName, and otherwise both names are needed. For example, key 3 (full-name "WONG"), key
     * 5 (empty given name) and key 7 (not an AdultPassenger) give ["WONG", none] with keys [3,
     * -100].
     */
    fun buildPassengerNames(): Array<String>? {
        // The key list is replaced rather than cleared, so a list returned earlier by
        // getSelectPassengerKeys keeps its old contents.
        selectPassengerKeys = ArrayList()
        val names = ArrayList<String>()
        for (i in 0..AppConfig.passengerMap.size() - 1) {
            val key = AppConfig.passengerMap.keyAt(i)
            val passenger = AppConfig.passengerMap.get(key)
            if (passenger != null && passenger is AdultPassenger && passenger.titleID != -1) {
                if (passenger.isFullNameMode && !passenger.familyName.isNullOrEmpty()) {
                    selectPassengerKeys.add(key)
                    names.add(passenger.familyName)
                } else if (!passenger.isFullNameMode && !passenger.familyName.isNullOrEmpty() && !passenger.givenName.isNullOrEmpty()) {
                    selectPassengerKeys.add(key)
                    names.add(passenger.familyName + " " + passenger.givenName)
                }
            }
        }
        // The "none of the above" entry is always appended last with key -100, and callers rely on
        // that position.
        selectPassengerKeys.add(-100)
        names.add(LanguageHelper.getLocalizedString("none_of_the_above", adapter.context))
        if (names.isEmpty()) return null
        val emptyNames = Array(names.size) { "" }
        passengerNames = emptyNames
        passengerNames = names.toTypedArray()
        return passengerNames
    }

    /**
     * Shows the TYPE_GENDER error text and a red border when the error is non-empty. Otherwise it
     * hides the text and uses a transparent border.
     */
    fun updateGenderError(item: CheckoutContact?) {
        val validate = CheckoutAdapter.findValidate(
            (item as CheckOutValidateItem?),
            "TYPE_GENDER"
        )
        val hasError = validate != null && !TextUtils.isEmpty(validate.error)
        if (hasError) {
            // The text is written only when there is an error. Earlier text stays but is hidden by
            // the visibility below.
            itemView.findViewById<TextView>(R.id.tvContactGenderError).text = validate!!.error
        }

        itemView.findViewById<TextView>(R.id.tvContactGenderError)
            .visibility = if (hasError) View.VISIBLE else View.GONE

        val bg = ContextCompat.getDrawable(
            adapter.context,
            if (hasError) R.drawable.border_red else R.drawable.border_transparent
        )
        AppUtils.setViewBackground(
            itemView.findViewById<LinearLayout>(R.id.loContactGender), bg
        )
    }

    companion object {
        /**
         * -1 means nothing is selected and -100 means "none of the above" was chosen. Both count
         * as no passenger.
         */
        @JvmStatic
        fun isNoPassengerKey(key: Int): Boolean = key == -1 || key == -100
    }
}
