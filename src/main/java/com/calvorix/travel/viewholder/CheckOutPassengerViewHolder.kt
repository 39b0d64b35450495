/*
 * Binds one passenger form row in the checkout list and wires its inputs to listener objects. bind
 * casts the item to CheckoutPassenger, fills labels and fields from its passengerObj, and gives
 * every listener this holder plus the passenger. While binding, it reads checkout-wide switches
 * from the adapter (insurance, overseas, Hong Kong) and updates adapter state such as
 * selectedIndex, formValid and loading. updateContact and syncContactInfo copy the first adult, or
 * the adult already chosen as contact, into the global AppConfig.contactInfo, revalidate the
 * contact row and post a refresh. Companion helpers test adult and first-passenger status, move a
 * calendar back for birth-date pickers and insert slashes into typed DD/MM/YYYY dates.
 */
package com.calvorix.travel.viewholder

import android.content.Context
import android.support.design.widget.TextInputLayout
import android.support.v4.content.ContextCompat
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.calvorix.travel.AppConfig
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.adatper.CheckOutViewHolder
import com.calvorix.travel.adatper.CheckoutAdapter
import com.calvorix.travel.api.DataObjectManager.AdultPassenger
import com.calvorix.travel.api.DataObjectManager.CheckoutContact
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger
import com.calvorix.travel.api.DataObjectManager.ChildPassenger
import com.calvorix.travel.api.DataObjectManager.PassengerObj
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.BlockCursorEditText
import com.calvorix.travel.view.CustomTextInputEditText

import java.util.Calendar

/**
 * The adapter is nullable, but the expanded branch of bind, isHkidType and isFieldValid
 * dereference it with !!, so any of them throws NullPointerException when the holder was built
 * with a null adapter.
 */
class CheckOutPassengerViewHolder(val adapter: CheckoutAdapter?, view : View): CheckOutViewHolder(view){

    // Global
    var context: Context? = null
        private set
    /**
     * Rebuilt on every bind from the passenger type's string form followed by the row index. For
     * example, a type printing as ADULT at index 2 gives ADULT2. It is stored as the tag of each
     * name, ID, date and passport input so hasTag can match a view to this passenger.
     */
    var passengerTag = ""
        private set

    /**
     * Read only by onPassengerChanged: in full-name mode a true value requests a scroll even when
     * there is no duplicate-name error.
     */
    var forceCheck = false

    /**
     * Does nothing when the item is not a CheckoutPassenger or has no passengerObj. Otherwise the
     * header is always rebuilt, and the field binding below runs only for expanded passengers.
     */
    override fun bind(item: CheckOutItem?) {

        (item as? CheckoutPassenger)?.let { passenger ->
            passenger.passengerObj?.let { obj ->
                passengerTag = obj.passengerType.toString() + passenger.index.toString()

                // Stays null when the adapter is null. In that case showGenderError skips the
                // border, and showFieldError and onPassengerChanged return early.
                context = adapter?.context

                // Passenger title
                val deliminator = if(LanguageHelper.getSavedLanguage(context) != "tc" && LanguageHelper.getSavedLanguage(context) != "sc")" " else ""
                // Builds the suffix from the localized type label and the index. If the adult
                // label were "Adult" and the index 1, the suffix would be " (Adult 1)". Under the
                // tc and sc languages the deliminator is empty, so no space is placed before the
                // number.
                val paxTitle = " (" + (when(obj) {
                        is AdultPassenger -> LanguageHelper.getLocalizedString("air_add_adult_passenger", context)
                        is ChildPassenger -> LanguageHelper.getLocalizedString("air_add_child_passenger", context)
                        null -> ""
                        else -> LanguageHelper.getLocalizedString("air_add_infant_passenger", context)
                    }) + deliminator + passenger.index + ")"

                itemView.findViewById<TextView>(R.id.tvPassengerTitle).text = LanguageHelper.getLocalizedString("air_add_passenger", context) + paxTitle
                // Tapping the header goes to PassengerExpandClickListener. The two visibility
                // lines below are complementary: the expand icon shows only while the content is
                // hidden.
                itemView.findViewById<RelativeLayout>(R.id.loTitle).setOnClickListener(PassengerExpandClickListener(this, item))
                itemView.findViewById<ImageView>(R.id.imgExpand).visibility = if(obj.isExpand) View.GONE else View.VISIBLE
                itemView.findViewById<View>(R.id.loPassengerContent).visibility = if(obj.isExpand) View.VISIBLE else View.GONE

                // Mobile & Email
                itemView.findViewById<LinearLayout>(R.id.loPaxMobileEmail).visibility = if(isAdultFirstPassenger(passenger)) View.VISIBLE else View.GONE

                // Collapsed rows stop here, so they neither bind fields nor reset
                // adapter.formValid and adapter.loading at the end.
                if(obj.isExpand){
                    // Validation
                    adapter?.showValidation(itemView.findViewById(R.id.tILFullName), passenger, "TYPE_FULL_NAME")
                    // Each TextInputLayout shows the stored validation result for its type key.
                    // The ID layout uses TYPE_HKID or TYPE_NRIC, following the same isHkidType
                    // choice that validateType makes below.
                    adapter?.showValidation(itemView.findViewById(R.id.tILFamily), passenger, "TYPE_FAMILY")
                    adapter?.showValidation(itemView.findViewById(R.id.tILGiven), passenger, "TYPE_GIVEN")
                    adapter?.showValidation(itemView.findViewById(R.id.tILId), passenger, if(isHkidType()) "TYPE_HKID" else "TYPE_NRIC")
                    adapter?.showValidation(itemView.findViewById(R.id.tiLPassport), passenger, "TYPE_PASSPORT")
                    adapter?.showValidation(itemView.findViewById(R.id.tILExpiry), passenger, "TYPE_EXPIRY_DATE")
                    adapter?.showValidation(itemView.findViewById(R.id.tILDOB), passenger, "TYPE_DOB")
                    adapter?.showValidation(itemView.findViewById(R.id.tILPaxMobile), passenger, "TYPE_MOBILE")
                    adapter?.showValidation(itemView.findViewById(R.id.tILPaxEmail), passenger, "TYPE_EMAIL")

                    // Gender
                    itemView.findViewById<TextView>(R.id.tvMale).text = LanguageHelper.getLocalizedString("male", context)
                    itemView.findViewById<TextView>(R.id.tvFemale).text = LanguageHelper.getLocalizedString("female", context)

                    // titleID 0 activates male and 1 activates female. Any other value, such as
                    // -1, leaves both unselected, and updateContact treats -1 as "no gender yet"
                    // and returns.
                    itemView.findViewById<LinearLayout>(R.id.loMale).isActivated = passenger.passengerObj?.titleID == 0
                    itemView.findViewById<LinearLayout>(R.id.loFemale).isActivated = passenger.passengerObj?.titleID == 1

                    // Shows or clears the gender error after activation is set, using the stored
                    // TYPE_GENDER result.
                    showGenderError(passenger)

                    itemView.findViewById<LinearLayout>(R.id.loMale).setOnClickListener(MaleClickListener(this, passenger))
                    itemView.findViewById<LinearLayout>(R.id.loFemale).setOnClickListener(FemaleClickListener(this, passenger))

                    var isIdNation = if(passenger.passengerObj != null) passenger.passengerObj.isIDNation else false

                    itemView.findViewById<TextView>(R.id.tvChangeFullName).visibility = if(isIdNation) View.VISIBLE else View.GONE
                    // The toggle shows the label for the other mode: full-name mode offers
                    // checkout_click_half_name, and half-name mode offers
                    // checkout_click_full_name.
                    itemView.findViewById<TextView>(R.id.tvChangeFullName).text = LanguageHelper.getLocalizedString(if(passenger.passengerObj.isFullNameMode) "checkout_click_half_name" else "checkout_click_full_name", context)

                    itemView.findViewById<TextView>(R.id.tvChangeFullName).setOnClickListener(FullNameToggleListener(this, passenger))

                    val isFullNameMode = if(passenger.passengerObj != null) passenger.passengerObj.isFullNameMode else false
                    isIdNation = if(passenger.passengerObj != null) passenger.passengerObj.isIDNation else false

                    // Full name
                    itemView.findViewById<RelativeLayout>(R.id.loPaxFullName).visibility = if(isIdNation && isFullNameMode) View.VISIBLE else View.GONE
                    // The single full-name field is bound only when the passenger is in full-name
                    // mode and isIDNation is true. It reads from familyName, as the family field
                    // does, so switching modes carries the family name across.
                    if(isFullNameMode && isIdNation){
                        itemView.findViewById<TextInputLayout>(R.id.tILFullName).hint = LanguageHelper.getLocalizedString("checkout_full_name", context)
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).setHints(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", context), "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).addFilter(InputFilter.AllCaps())
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).setClearButton(itemView.findViewById(R.id.loClearFullName))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).setInputLayout(itemView.findViewById(R.id.tILFullName))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).setText(passenger.passengerObj?.familyName ?: "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).tag = passengerTag
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFullName).setChangeListener(FullNameWatcher(this, passenger))
                    }

                    // The split family/given layout depends only on isFullNameMode, not on
                    // isIdNation.
                    itemView.findViewById<LinearLayout>(R.id.loPaxHalfName).visibility = if(isFullNameMode)View.GONE else View.VISIBLE
                    if(!isFullNameMode) {
                        // Family name
                        itemView.findViewById<TextInputLayout>(R.id.tILFamily).hint = LanguageHelper.getLocalizedString("hotel_checkout_family_name", context)
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).setHints(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", context), "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).addFilter(InputFilter.AllCaps())
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).setClearButton(itemView.findViewById(R.id.loClearFamily))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).setInputLayout(itemView.findViewById(R.id.tILFamily))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).setText(passenger.passengerObj?.familyName ?: "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).tag = passengerTag
                        itemView.findViewById<CustomTextInputEditText>(R.id.etFamily).setChangeListener(FamilyNameWatcher(this, passenger))

                        // Given name
                        itemView.findViewById<TextInputLayout>(R.id.tILGiven).hint = LanguageHelper.getLocalizedString("hotel_checkout_given_name", context)
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).setHints(LanguageHelper.getLocalizedString("hotel_checkout_given_hint", context), "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).setClearButton(itemView.findViewById(R.id.loClearGiven))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).setInputLayout(itemView.findViewById(R.id.tILGiven))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).addFilter(InputFilter.AllCaps())
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).setText(passenger.passengerObj?.givenName ?: "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).tag = passengerTag
                        itemView.findViewById<CustomTextInputEditText>(R.id.etGiven).setChangeListener(GivenNameWatcher(this, passenger))
                    }
                    // Fixed at bind time and handed to IdNumberWatcher, so the watcher keeps
                    // validating with the type chosen during this bind.
                    var validateType = if(isHkidType()) "TYPE_HKID" else "TYPE_NRIC"


                    // ID
                    itemView.findViewById<RelativeLayout>(R.id.loId).visibility = if(adapter?.isInsuranceRequired!!) View.VISIBLE else View.GONE
                    // The ID layout is shown only when insurance is required, but its hint, text
                    // and watcher are set either way. Both HKID and NRIC values are read from
                    // hkID.
                    itemView.findViewById<TextInputLayout>(R.id.tILId).hint = LanguageHelper.getLocalizedString(if(isHkidType()) "passenger_hkid_title" else "passenger_nric_fin", context)
                    itemView.findViewById<CustomTextInputEditText>(R.id.etId).setInputLayout(itemView.findViewById(R.id.tILId))
                    itemView.findViewById<CustomTextInputEditText>(R.id.etId).setClearButton(itemView.findViewById(R.id.loClearID))
                    itemView.findViewById<CustomTextInputEditText>(R.id.etId).setText(passenger.passengerObj?.hkID ?: "")
                    itemView.findViewById<CustomTextInputEditText>(R.id.etId).tag = passengerTag
                    itemView.findViewById<CustomTextInputEditText>(R.id.etId).setChangeListener(IdNumberWatcher(this, passenger, validateType))

                    // Nationality
                    itemView.findViewById<TextInputLayout>(R.id.tiLCountry).hint = LanguageHelper.getLocalizedString("nationaility", context)
                    // Nationality is shown from nationalityName and is changed only through
                    // CountryClickListener, not by a text watcher.
                    itemView.findViewById<CustomTextInputEditText>(R.id.etCountry).setText(passenger.passengerObj?.nationalityName ?: "")

                    itemView.findViewById<CustomTextInputEditText>(R.id.etCountry).setOnClickListener(CountryClickListener(this, passenger))

                    // formValid is cleared at the end of every expanded bind. So after the adapter
                    // sets it, only the first expanded passenger bound afterwards calls
                    // updateContact.
                    if(adapter?.formValid!!){
                        updateContact(passenger)
                    }

                    // DOB
                    itemView.findViewById<TextInputLayout>(R.id.tILDOB).hint = LanguageHelper.getLocalizedString("air_passenger_dob", context)
                    // The first adult gets NEXT because the mobile and email fields follow for
                    // that passenger. Everyone else ends the form at the date of birth with DONE.
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).imeOptions = if(isAdultFirstPassenger(passenger))EditorInfo.IME_ACTION_NEXT else EditorInfo.IME_ACTION_DONE
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setHints("DD/MM/YYYY", "")
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setText(passenger.passengerObj?.birthDate ?: "")
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setClearButton(itemView.findViewById(R.id.loClearDOB))
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setInputLayout(itemView.findViewById(R.id.tILDOB))
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).tag = passengerTag
                    itemView.findViewById<BlockCursorEditText>(R.id.etDOB).setChangeListener(DobTextWatcher(this, passenger))
                    // The calendar icon opens a picker through DobClickListener;
                    // adjustBirthDateRange below shifts a calendar by passenger type.
                    itemView.findViewById<RelativeLayout>(R.id.loDOBCalendar).setOnClickListener(DobClickListener(this, passenger))

                    // Passport
                    itemView.findViewById<LinearLayout>(R.id.loPassport).visibility = if(adapter?.overseas!!) View.VISIBLE else View.GONE

                    // The passport block is shown only when adapter.overseas is true. Its fields
                    // are still filled and watched while hidden.
                    itemView.findViewById<TextInputLayout>(R.id.tiLPassport).hint = LanguageHelper.getLocalizedString("air_passenger_passport", context)
                    itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).setClearButton(itemView.findViewById(R.id.loClearPassport))
                    itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).setInputLayout(itemView.findViewById(R.id.tiLPassport))
                    itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).addFilter(InputFilter.AllCaps())
                    itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).setText(passenger.passengerObj?.passport)
                    itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).tag = passengerTag
                    itemView.findViewById<CustomTextInputEditText>(R.id.etPassport).setChangeListener(PassportTextWatcher(this, passenger))

                    // Expiry
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).setPadding(itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).paddingLeft, itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).paddingTop, 0, itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).paddingBottom)

                    // The expiry field uses the same DD/MM/YYYY hint, clear button and
                    // calendar-button pattern as the date of birth, with its own watcher and click
                    // listener.
                    itemView.findViewById<TextInputLayout>(R.id.tILExpiry).hint = LanguageHelper.getLocalizedString("air_passenger_expiry", context)
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).setHints("DD/MM/YYYY", "")
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).setClearButton(itemView.findViewById(R.id.loClearExpiry))
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).setInputLayout(itemView.findViewById(R.id.tILExpiry))
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).setText(passenger.passengerObj?.expiryDate ?: "")
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).tag = passengerTag
                    itemView.findViewById<BlockCursorEditText>(R.id.etExpiry).setChangeListener(ExpiryTextWatcher(this, passenger))
                    itemView.findViewById<RelativeLayout>(R.id.loExpiryCalendar).setOnClickListener(ExpiryClickListener(this, passenger))

                    // Only the adult at index 1 gets the extension, mobile and email inputs,
                    // matching the visibility of loPaxMobileEmail set above.
                    if(isAdultFirstPassenger(passenger)){

                        // The adapter keeps references to this row's email and mobile inputs under
                        // these property names.
                        adapter?.familyNameInput = itemView.findViewById(R.id.etPaxEmail)
                        adapter?.givenNameInput = itemView.findViewById(R.id.etPaxMobile)

                        // Ext
                        itemView.findViewById<TextInputLayout>(R.id.tILPaxExt).hint = LanguageHelper.getLocalizedString("phone_ext", context)
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxExt).setText(passenger.passengerObj?.countryExt ?: "")

                        // The extension field has no text watcher: it is changed only through the
                        // shared PaxExtClickListener object. The adapter also keeps a reference to
                        // it as nameEditText.
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxExt).setOnClickListener(PaxExtClickListener)
                        adapter!!.nameEditText = itemView.findViewById(R.id.etPaxExt)

                        // Mobile number
                        itemView.findViewById<TextInputLayout>(R.id.tILPaxMobile).hint = LanguageHelper.getLocalizedString("hotel_checkout_contact_number", context)
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxMobile).setClearButton(itemView.findViewById(R.id.loClearPaxMobile))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxMobile).setInputLayout(itemView.findViewById(R.id.tILPaxMobile))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxMobile).setText(passenger.passengerObj?.phoneNo ?: "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxMobile).setChangeListener(MobileTextWatcher(this, passenger))
                        // Done listeners validate mobile and email when the keyboard action fires,
                        // in addition to the per-keystroke watchers.
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxMobile).setDoneListener(MobileInputCallback(this, passenger))

                        // Email
                        itemView.findViewById<TextInputLayout>(R.id.tILPaxEmail).hint = LanguageHelper.getLocalizedString("hotel_checkout_contact_email", context)
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxEmail).setClearButton(itemView.findViewById(R.id.loPaxClearEmail))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxEmail).setInputLayout(itemView.findViewById(R.id.tILPaxEmail))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxEmail).setText(passenger.passengerObj?.emailAddress ?: "")
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxEmail).setChangeListener(EmailWatcher(this, passenger))
                        itemView.findViewById<CustomTextInputEditText>(R.id.etPaxEmail).setDoneListener(EmailValidator(this, passenger))
                    }

                    // How to write your name
                    val title = LanguageHelper.getLocalizedString("passenger_faq", context)
                    itemView.findViewById<TextView>(R.id.tvHowToWriteName).text = title
                    // The FAQ listener gets the same localized title that is shown in the row.
                    itemView.findViewById<RelativeLayout>(R.id.loHowToWriteName).setOnClickListener(FaqClickListener(this, title))

                    // Name validation
                    if (AppConfig.passengerList != null && adapter!!.selectedIndex != AppConfig.passengerList.size) {

                        // This block runs while adapter.selectedIndex is below the size of
                        // AppConfig.passengerList, and each run adds one. With three passengers,
                        // only three expanded binds do these checks. Only non-empty names are
                        // checked, and showFieldError shows only duplicate-name errors.
                        if(passenger.passengerObj != null && passenger.passengerObj!!.isFullNameMode){
                            if(!TextUtils.isEmpty(passenger.passengerObj?.familyName)) showFieldError(passenger, "TYPE_FULL_NAME", itemView.findViewById(R.id.tILFullName), passenger.passengerObj?.familyName)
                        } else {
                            if(!TextUtils.isEmpty(passenger.passengerObj?.familyName))showFieldError(passenger, "TYPE_FAMILY", itemView.findViewById(R.id.tILFamily), passenger.passengerObj?.familyName)
                            if(!TextUtils.isEmpty(passenger.passengerObj?.givenName))showFieldError(passenger, "TYPE_GIVEN", itemView.findViewById(R.id.tILGiven), passenger.passengerObj?.givenName)
                        }

                        // Advancing the shared counter here is what ends the name checks once
                        // every passenger has been counted.
                        adapter!!.selectedIndex = adapter!!.selectedIndex + 1
                    }

                    // Cleared after every expanded bind, so these flags describe only the bind
                    // that follows the adapter setting them.
                    adapter?.formValid = false
                    adapter!!.loading = false
                }
            }
        }
    }

    /**
     * Decides between HKID and NRIC for the hint, the validation type and the watcher. It throws
     * when the adapter is null.
     */
    private fun isHkidType(): Boolean{
        return adapter?.isHongKong()!!
    }

    /**
     * Resets the adapter's animations and posts the runnable to itemView's queue, so it runs after
     * the current call returns instead of inside it.
     */
    private fun refresh(){
        adapter?.resetAnimationsDelayed()
        itemView.post(NotifyContactChangedRunnable(this))
    }

    /**
     * A name counts as complete when family and given names are both non-empty in half-name mode,
     * or when only the family name is non-empty in full-name mode. isFirst also requires
     * AppUtils.isSelectedAdultPassenger.
     */
    private fun syncContactInfo(passenger: CheckoutPassenger) {
        val isValid = if(!passenger.passengerObj.isFullNameMode) !TextUtils.isEmpty(passenger.passengerObj?.familyName) && !TextUtils.isEmpty(passenger.passengerObj?.givenName) else !TextUtils.isEmpty(passenger.passengerObj?.familyName)
        val isFirst = isAdultFirstPassenger(passenger) && AppUtils.isSelectedAdultPassenger()

        // Complete and first gives key 0. Complete but not first keeps the current key. An
        // incomplete name gives -100 in edit mode, else -1. The position and passenger below
        // follow the same complete/first split.
        AppConfig.contactInfo.selectPassengerKey = if (isValid) (if (isFirst) 0 else AppConfig.contactInfo.selectPassengerKey) else if(AppConfig.contactInfo.isInEditMode) -100 else -1
        AppConfig.contactInfo.selectPassenger = if (isValid) passenger.passengerObj else null
        AppConfig.contactInfo.selectPosition = if (isValid) (if (isFirst) 0 else AppConfig.contactInfo.selectPosition) else -1
        AppConfig.contactInfo.titleID = if (isValid) passenger.passengerObj.titleID else -1
        AppConfig.contactInfo.lastName = if (isValid) passenger.passengerObj.familyName else ""
        AppConfig.contactInfo.firstName = if (isValid) passenger.passengerObj.givenName else ""
        // Complete outside edit mode marks the contact as edited. Complete in edit mode keeps the
        // current flag. An incomplete name clears it.
        AppConfig.contactInfo.isEdited = if(isValid) (if(!AppConfig.contactInfo.isInEditMode) true else AppConfig.contactInfo.isEdited) else false

        // Phone and email are copied only from the first adult. Any other passenger leaves the
        // contact's values unchanged.
        AppConfig.contactInfo.phoneNo = if (isFirst) passenger.passengerObj?.phoneNo else AppConfig.contactInfo.phoneNo
        AppConfig.contactInfo.emailAddress = if (isFirst) passenger.passengerObj?.emailAddress else AppConfig.contactInfo.emailAddress

        // Validation
        val index = adapter!!.findItemPosition(CheckoutContact())

        // contact is null when findItemPosition returns a negative or out-of-range index. The cast
        // throws ClassCastException if the item at that index is not a CheckoutContact.
        val contact = if (index >= 0 && index < adapter!!.items.size) adapter!!.items[index] as CheckoutContact else null

        // When the name is incomplete, the contact's name checks receive fixed non-empty literals
        // instead of the cleared empty names.
        AppUtils.validateField(contact, "TYPE_FAMILY", if(isValid) AppConfig.contactInfo.lastName else "abc")
        AppUtils.validateField(contact, "TYPE_GIVEN", if(isValid) AppConfig.contactInfo.firstName else "edf")

        // Mobile & Email
        if(isFirst) {
            // Update mobile & email validation
            AppUtils.validateField(contact, "TYPE_EMAIL", if(isValid) AppConfig.contactInfo.emailAddress else "a@a.com")
            // Mobile and email are revalidated only for the first adult, the only case where lines
            // above copied them. Fixed literals are used when the name is incomplete.
            AppUtils.validateField(contact, "TYPE_MOBILE", if(isValid) AppConfig.contactInfo.phoneNo else "123")
        }

        // passengerChecked is only ever set to true here, never back to false.
        if(AppConfig.contactInfo.isEdited)adapter?.passengerChecked = true
    }

    /**
     * Returns when there is no contact info, no passengerObj or no gender chosen. The first adult,
     * when an adult is selected, syncs and also pushes its country item through
     * AppUtils.setCountryInfo. An adult whose passengerId matches the selected contact syncs
     * without the country step. Anyone else changes nothing.
     */
    fun updateContact(passenger: CheckoutPassenger) {

        if(AppConfig.contactInfo == null
            || passenger.passengerObj == null
            || passenger.passengerObj?.titleID == -1)return

        if(isAdultFirstPassenger(passenger) && AppUtils.isSelectedAdultPassenger()){
            syncContactInfo(passenger)

            AppUtils.setCountryInfo(passenger.passengerObj?.item)
            refresh()

        }else if(isSelectedAdult(passenger)){
            syncContactInfo(passenger)
            refresh()
        }
    }

    ///////////////////////////// Finish Update Contact Info //////////////////////////////////////////

    fun showGenderError(passenger: CheckoutPassenger?) {

        // The lookup is a static call on CheckoutAdapter, so the adapter is only null-checked
        // here, not used.
        val validation = if(adapter != null) CheckoutAdapter.findValidate(passenger, "TYPE_GENDER") else null
        val isError = validation != null && !TextUtils.isEmpty(validation.error)

        // Text is written only on error. When there is no error, the label is hidden instead, so
        // old text never shows.
        if(isError)itemView.findViewById<TextView>(R.id.tvPaxGenderError).text = validation?.error

        itemView.findViewById<TextView>(R.id.tvPaxGenderError).visibility = if(isError) View.VISIBLE else View.GONE
        // The gender block gets a red border on error and a transparent one otherwise. It is
        // skipped while context is null.
        context?.let { AppUtils.setViewBackground(itemView.findViewById(R.id.loPassengerGender), ContextCompat.getDrawable(it, if(isError) R.drawable.border_red else R.drawable.border_transparent)) }
    }

    /**
     * Runs the field validation through AppUtils but shows the result only when it equals the
     * duplicate-name error for that type. Any other error, or none, clears and disables the error
     * on the layout.
     */
    private fun showFieldError(item: CheckOutValidateItem?, type: String, view: TextInputLayout?, text: String?) {
        if(context == null || item == null || view == null)return

        val error = AppUtils.validateField(item, type, text)
        if(!TextUtils.isEmpty(error) && error == AppUtils.getDuplicateNameError(type)){
            view.error = error
        } else {
            view.error = null
            view.isErrorEnabled = false
        }
    }

    // validate views
    fun validateField(obj: CheckOutValidateItem?, inputLayout: TextInputLayout, text: String) {
        // Delegates to the adapter and does nothing when the adapter is null.
        adapter?.validateField(obj, inputLayout, text)
    }

    fun isFieldValid(item: CheckOutValidateItem?, type: String): Boolean {
        // Passes the stored error and type to CheckoutAdapter.isMatchingText. The !! throws when
        // the adapter is null.
        return adapter?.let { CheckoutAdapter.isMatchingText(getFieldError(item, type), type) }!!
    }

    fun getFieldError(item: CheckOutValidateItem?, type: String): String? {
        // Returns null when the adapter is null, which callers here treat like no error.
        return  adapter?.getValidatinError(item, type)
    }

    // scroll to target
    fun onPassengerChanged(passenger: CheckoutPassenger?) {
        // Returns when context is null, meaning this holder was never bound through an adapter.
        if(context == null) return

        var isFocus = false

        val validationGivenName = getFieldError(passenger, "TYPE_GIVEN")
        val validationFamilyName = getFieldError(passenger, "TYPE_FAMILY")
        val validationFullName = getFieldError(passenger, "TYPE_FULL_NAME")

        if(passenger?.passengerObj != null && passenger.passengerObj.isFullNameMode){
            // In full-name mode only the full-name error counts, and forceCheck alone is enough to
            // scroll.
            isFocus = forceCheck || (!TextUtils.isEmpty(validationFullName) && validationFullName == AppUtils.getDuplicateNameError("TYPE_FULL_NAME"))
        } else {
            // In half-name mode a duplicate-name error on either the given or the family name
            // triggers the scroll.
            isFocus = !TextUtils.isEmpty(validationGivenName) && validationGivenName == AppUtils.getDuplicateNameError("TYPE_GIVEN")
            isFocus = isFocus || (!TextUtils.isEmpty(validationFamilyName) && validationFamilyName == AppUtils.getDuplicateNameError("TYPE_FAMILY"))
        }

        if(isFocus)adapter?.scrollToTarget()
    }

    companion object {

        /**
         * True only when the contact's selected passenger is an AdultPassenger with the same
         * passengerId. It reads AppConfig.contactInfo without a null check, which updateContact
         * performs before calling it.
         */
        @JvmStatic
        private fun isSelectedAdult(passenger: CheckoutPassenger): Boolean {
            return if (AppConfig.contactInfo.selectPassenger != null && AppConfig.contactInfo.selectPassenger is AdultPassenger) {
                AppConfig.contactInfo.selectPassenger.passengerId == passenger.passengerObj?.passengerId
            } else false
        }

        @JvmStatic
        private fun isAdultFirstPassenger(passenger: CheckoutPassenger): Boolean{
            // The index starts at 1, so this is the first row and only when its passenger is an
            // adult.
            return passenger.passengerObj != null && passenger.passengerObj is AdultPassenger && passenger.index == 1
        }

        @JvmStatic
        fun hasTag(tag: String, view: View?): Boolean {
            // Compares with equals, so an input matches when its tag equals the passengerTag
            // string set in bind.
            return view?.tag != null && view.tag == tag
        }

        @JvmStatic
        fun adjustBirthDateRange(cal: Calendar, passenger: PassengerObj?) {

            // A null passenger leaves the calendar unchanged.
            passenger ?: return

            // Adults move the calendar back 18 years and children back 2 years. Any other
            // passenger type leaves it unchanged.
            when (passenger) {
                is AdultPassenger ->
                    cal.add(Calendar.YEAR, -18)
                is ChildPassenger ->
                    cal.add(Calendar.YEAR, -2)
            }
        }

        @JvmStatic
        fun formatDateInput(textField: CustomTextInputEditText, editable: CharSequence?) {
            // Uses the text length as the cursor position, so it handles typing at the end only.
            // Each setText puts a full replacement string into the field.
            if(editable == null || TextUtils.isEmpty(editable))return

            val cursorPos = editable.length

            // Lengths 2 and 5 get a slash appended: "12" becomes "12/" and "12/05" becomes
            // "12/05/". Deleting back to "12/05" therefore adds the slash again.
            if (cursorPos == 2 || cursorPos == 5) {
                val text = editable.toString() + "/"
                textField.setText(text)

            } else if (cursorPos > 2 && cursorPos < 5 && editable.subSequence(2, 3).toString() != "/") {
                val text = editable.subSequence(0, 2).toString() + "/" + editable.subSequence(2, cursorPos).toString()
                textField.setText(text)

            } else if (cursorPos > 5 && editable.subSequence(5, 6).toString() != "/") {
                val text = editable.subSequence(0, 5).toString() + "/" + editable.subSequence(5, cursorPos).toString()
                textField.setText(text)
            }

            // The cut uses the original editable, so for input over 10 characters it replaces any
            // text set by the branches above. For example, "12/05/20241" becomes "12/05/2024".
            if (cursorPos > 10) {
                textField.setText(editable.subSequence(0, 10).toString())
            }
        }
    }
}
