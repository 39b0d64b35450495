/*
 * Renders a checkout passenger-group row and its inline edit form, and formats typed dates. bind
 * fills the title, the confirm button and a two-column grid of passenger labels, then calls
 * bindValidation, which shows each field's validation state and runs one binder per form section.
 * Each binder loads its field from the adapter's current passenger, and its listener writes the
 * edit back there and sets adapter.passengerEditing. The companion helpers keep typed dates in
 * DD/MM/YYYY form and shift picker dates by passenger age, and the length table they use is shared
 * by every holder.
 */
package com.calvorix.travel.adatper

import android.graphics.Rect
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.InputFilter
import android.view.View
import com.calvorix.travel.AppUtils
import com.calvorix.travel.LanguageHelper
import com.calvorix.travel.R
import com.calvorix.travel.api.DataObjectManager.AdultPassenger
import com.calvorix.travel.api.DataObjectManager.CheckoutPassengerGroup
import com.calvorix.travel.api.DataObjectManager.ChildPassenger
import com.calvorix.travel.api.DataObjectManager.PassengerObj
import com.calvorix.travel.model.CheckOutItem
import com.calvorix.travel.model.CheckOutValidateItem
import com.calvorix.travel.view.CustomTextInputEditText
import com.calvorix.travel.view.RegisterChangeListener
import kotlinx.android.synthetic.main.item_checkout_passenger.view.*
import java.util.Calendar
import java.util.Locale
import java.util.WeakHashMap

/**
 * Binds one passenger group row. The passenger being edited always comes from the adapter, not
 * from the bound item, so every field reads and writes adapter.passenger.
 */
class PassengerGroupViewHolder(
    val adapter: CheckoutAdapter,
    itemView: View
) : CheckOutViewHolder(itemView) {

    override fun bind(item: CheckOutItem?) {
        // Rows are left as they are when there is no context or no item, and only
        // CheckoutPassengerGroup items are bound below.
        if (adapter.context == null || item == null) {
            return
        }

        if (item is CheckoutPassengerGroup) {
            // The title colour follows the adapter passenger's edit mode, while the confirm
            // button, the label grid and the form below follow the bound item's isInEditMode.
            itemView.tvPassengerTitle.setTextColor(ContextCompat.getColor(adapter.context, if (adapter.passenger?.isInEditMode ?: false) R.color.color_air_passenger else R.color.Black))
            val lang = LanguageHelper.getSavedLanguage(adapter.context)
            // For "tc" and "sc" no space goes before the index: with passenger title T and index 2
            // the suffix is " (T2)", and for other languages it is " (T 2)".
            val emptyLang = lang == "tc" || lang == "sc"
            val order = if (emptyLang) "" else " "
            val title = " (${adapter.getPassengerTitle(adapter.passenger?.passengerObj)}${order}${adapter.passenger?.index})"
            // There are three cases: no passenger gives the generic heading, an edited passenger
            // gives family and given names plus the suffix, and otherwise the "add passenger" text
            // plus the suffix is shown.
            val memberTitle = when {
                adapter.passenger == null -> LanguageHelper.getLocalizedString("air_passenger_title", adapter.context)
                adapter.passenger?.isEdited() ?: false -> "${adapter.passenger?.passengerObj?.familyName ?: ""} ${adapter.passenger?.passengerObj?.givenName ?: ""}$title"
                else -> "${LanguageHelper.getLocalizedString("air_add_passenger", adapter.context)}$title"
            }
            itemView.tvPassengerTitle.text = memberTitle
            // The append icon shows only in the third title case, a passenger that exists but is
            // not yet edited.
            itemView.imgTitleAppend.visibility = if (adapter.passenger == null || adapter.passenger?.isEdited() == true) View.GONE else View.VISIBLE

            itemView.tvPassengerConfirm.text = LanguageHelper.getLocalizedString("hotel_guest_done", adapter.context)
            itemView.loPassengerConfirm.visibility = if (item.isInEditMode) View.VISIBLE else View.GONE
            // The listener is set on every bind so it holds the item currently bound.
            itemView.loPassengerConfirm.setOnClickListener(SaveEditClickListener(this, item))

            itemView.rvLabel.visibility = if (item.isInEditMode) View.GONE else View.VISIBLE
            if (AppUtils.isNotEmpty(item.passengers)) {
                // The layout manager and the spacing decoration are set up only once per holder;
                // adding the decoration on every bind would stack the offsets on each rebind.
                if (itemView.rvLabel.layoutManager == null) {
                    itemView.rvLabel.layoutManager = GridLayoutManager(adapter.context, 2)
                    itemView.rvLabel.addItemDecoration(object: RecyclerView.ItemDecoration(){
                        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                            super.getItemOffsets(outRect, view, parent, state)

                            outRect.bottom = adapter.context.resources.getDimensionPixelSize(R.dimen.common_grid_v_space)
                            outRect.right = adapter.context.resources.getDimensionPixelSize(R.dimen.common_grid_h_space)
                        }
                    })
                }

                itemView.rvLabel.isNestedScrollingEnabled = false
                // A new label adapter is made on each bind so that it holds the item now bound.
                itemView.rvLabel.adapter = PassengerGroupAdapter(this, item)
            }

            itemView.loPassengerContent.visibility = if (item.isInEditMode) View.VISIBLE else View.GONE
            bindValidation(item)
        }
    }

    fun bindValidation(item: CheckoutPassengerGroup) {
        // Nothing is shown without a passenger; each call below casts the adapter's passenger to
        // CheckOutValidateItem.
        if (adapter.context == null || adapter.passenger == null) {
            return
        }
        adapter.showValidation(itemView.tILFamily, adapter.passenger as CheckOutValidateItem, "TYPE_FAMILY")
        adapter.showValidation(itemView.tILGiven, adapter.passenger as CheckOutValidateItem, "TYPE_GIVEN")
        // The ID field is checked as an HKID in Hong Kong and as an NRIC otherwise, matching the
        // hint that bindId sets.
        adapter.showValidation(itemView.tILId, adapter.passenger as CheckOutValidateItem, if (adapter.isHongKong()) "TYPE_HKID" else "TYPE_NRIC")
        adapter.showValidation(itemView.tiLPassport, adapter.passenger as CheckOutValidateItem, "TYPE_PASSPORT")
        adapter.showValidation(itemView.tILExpiry, adapter.passenger as CheckOutValidateItem, "TYPE_EXPIRY_DATE")
        adapter.showValidation(itemView.tILDOB, adapter.passenger as CheckOutValidateItem, "TYPE_DOB")

        bindGender()
        bindFamilyAndGiven()
        bindId()
        bindCountry()
        bindDob()
        bindPassport(item)
        bindFaq()
    }

    private fun bindFaq() {
        val faqText = LanguageHelper.getLocalizedString("passenger_faq", adapter.context)
        itemView.tvHowToWriteName.text = faqText
        itemView.loHowToWriteName.setOnClickListener(FaqClickListener(this, faqText))
    }

    private fun bindPassport(item: CheckoutPassengerGroup) {
        // The passport section shows only for overseas checkouts, but its listeners are still set.
        itemView.loPassport.visibility = if (adapter.overseas) View.VISIBLE else View.GONE
        itemView.tiLPassport.setHint(LanguageHelper.getLocalizedString("air_passenger_passport", adapter.context))
        itemView.etPassport.setClearButton(itemView.loClearPassport)
        itemView.etPassport.setInputLayout(itemView.tiLPassport)
        itemView.etPassport.addFilter(InputFilter.AllCaps())
        itemView.etPassport.setText(adapter.passenger?.passengerObj?.passport)
        itemView.etPassport.setChangeListener(object: RegisterChangeListener {
            override fun afterTextChanged(s: Editable?) {
                // A blank passport is stored as null, whereas the date fields below store the
                // empty string.
                if (s == null || s.isBlank()) {
                    adapter.passenger?.passengerObj?.passport = null
                }
                else {
                    adapter.passenger?.passengerObj?.passport = s.toString()
                }
                adapter.passengerEditing = true
            }
        })

        // The right padding is set to zero, presumably to leave room for the calendar button
        // beside the field.
        itemView.etExpiry.setPadding(itemView.etExpiry.paddingLeft, itemView.etExpiry.paddingTop, 0, itemView.etExpiry.paddingBottom)
        itemView.tILExpiry.setHint(LanguageHelper.getLocalizedString("air_passenger_expiry", adapter.context))
        itemView.etExpiry.setHints("DD/MM/YYYY", "")
        itemView.etExpiry.setClearButton(itemView.loClearExpiry)
        itemView.etExpiry.setInputLayout(itemView.tILExpiry)
        itemView.etExpiry.setText(adapter.passenger?.passengerObj?.expiryDate ?: "")
        itemView.etExpiry.setChangeListener(object: RegisterChangeListener {
            override fun afterTextChanged(s: Editable?) {
                // formatDateInput runs before the value is stored, so the passenger gets the text
                // with the slashes added.
                formatDateInput(itemView.etExpiry, s)

                val value = "${s ?: ""}"
                adapter.passenger?.passengerObj?.expiryDate = value
                adapter.passengerEditing = true
            }
        })
        itemView.loExpiryCalendar.setOnClickListener {
            adapter.showCalender(
                itemView.etExpiry,
                minDateMillis = Calendar.getInstance().timeInMillis
            )
        }
    }

    private fun bindDob() {
        itemView.tILDOB.setHint(LanguageHelper.getLocalizedString("air_passenger_dob", adapter.context))
        itemView.etDOB.setHints("DD/MM/YYYY", "")
        itemView.etDOB.setText(adapter.passenger?.passengerObj?.birthDate ?: "")
        itemView.etDOB.setClearButton(itemView.loClearDOB)
        itemView.etDOB.setInputLayout(itemView.tILDOB)
        itemView.etDOB.setChangeListener(object: RegisterChangeListener {
            override fun afterTextChanged(s: Editable?) {
                formatDateInput(itemView.etDOB, s)

                val value = "${s ?: ""}"
                adapter.passenger?.passengerObj?.birthDate = value
                adapter.passengerEditing = true
            }
        })
        // The picker opens on the age-shifted date, between the passenger type's earliest and
        // latest birth dates.
        itemView.loDOBCalendar.setOnClickListener(DobPickerClickListener(this))
    }

    private fun bindId() {
        // Each bind hands the ID container to the adapter and asks the adapter to scroll to the
        // new passenger.
        adapter.contentView = itemView.loId
        val hk = adapter.isHongKong()
        // The validation type is fixed at bind time and captured by the listener below.
        val validationType = if (hk) "TYPE_HKID" else "TYPE_NRIC"
        adapter.scrollToNewPassenger()
        itemView.tILId.setHint(LanguageHelper.getLocalizedString(if (adapter.isHongKong()) "passenger_hkid_title"
        else "passenger_nric_fin", adapter.context))
        itemView.etId.setInputLayout(itemView.tILId)
        itemView.etId.setClearButton(itemView.loClearID)
        // The same hkID field holds the ID for both the HKID and the NRIC case.
        itemView.etId.setText(adapter.passenger?.passengerObj?.hkID ?: "")
        itemView.etId.setChangeListener(object: RegisterChangeListener {
            override fun afterTextChanged(s: Editable?) {
                val value = "${s ?: ""}"
                adapter.passenger?.passengerObj?.hkID = value
                adapter.passengerEditing = true
                // Unlike the other fields, the ID is validated again on every change, not only
                // when the row rebinds.
                adapter.passenger?.let {
                    adapter.showValidation(itemView.tILId, it as CheckOutValidateItem, validationType)
                }
            }
        })
    }

    private fun bindCountry() {
        itemView.tiLCountry.setHint(LanguageHelper.getLocalizedString("nationaility", adapter.context) )
        itemView.etCountry.setText(adapter.passenger?.passengerObj?.nationalityName ?: "")
        // The country field is not typed into; its value comes from whatever EventClickListener
        // starts.
        itemView.etCountry.setOnClickListener(EventClickListener(this))
        adapter.familyEditText = itemView.etCountry
    }

    private fun bindFamilyAndGiven() {
        itemView.tILFamily.tag = adapter.familyTag
        itemView.tILFamily.setHint(LanguageHelper.getLocalizedString("hotel_checkout_family_name", adapter.context))
        itemView.etFamily.setHints(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", adapter.context), "")
        itemView.etFamily.addFilter(InputFilter.AllCaps())
        itemView.etFamily.setClearButton(itemView.loClearFamily)
        itemView.etFamily.setInputLayout(itemView.tILFamily)
        itemView.etFamily.setText(adapter.passenger?.passengerObj?.familyName ?: "")
        // This is the passenger type followed by the index, e.g. type X and index 1 gives "X1";
        // with no passenger the template yields "nullnull".
        val tag = "${adapter.passenger?.passengerObj?.passengerType}${adapter.passenger?.index}"
        itemView.etFamily.tag = tag
        itemView.etFamily.setChangeListener(object: RegisterChangeListener {
            override fun afterTextChanged(s: Editable?) {
                // The stored name is trimmed and upper-cased in the default locale, and the
                // adapter is told of it under the shared tag before the passenger is updated.
                val value = s?.toString()?.trim()?.toUpperCase(Locale.getDefault()) ?: ""
                adapter.updateName(tag, value)
                adapter.passenger?.passengerObj?.familyName = value
                adapter.passengerEditing = true
            }
        })
        itemView.tILGiven.tag = adapter.givenTag
        itemView.tILGiven.setHint(LanguageHelper.getLocalizedString("hotel_checkout_given_name", adapter.context))
        itemView.etGiven.setHints(LanguageHelper.getLocalizedString("hotel_checkout_given_hint", adapter.context), "")
        itemView.etGiven.setClearButton(itemView.loClearGiven)
        itemView.etGiven.setInputLayout(itemView.tILGiven)
        itemView.etGiven.addFilter(InputFilter.AllCaps())
        itemView.etGiven.setText(adapter.passenger?.passengerObj?.givenName ?: "")
        itemView.etGiven.tag = tag
        itemView.etGiven.setChangeListener(object: RegisterChangeListener {
            override fun afterTextChanged(s: Editable?) {
                val value = s?.toString()?.trim()?.toUpperCase(Locale.getDefault()) ?: ""
                // Both name fields report under the same tag, so updateName cannot tell from the
                // tag which field changed.
                adapter.updateName(tag, value)
                adapter.passenger?.passengerObj?.givenName = value
                adapter.passengerEditing = true
            }
        })
    }

    private fun bindGender() {
        // Gender is skipped entirely when there is no passenger.
        if (adapter.passenger == null) {
            return
        }
        itemView.tvMale.text = LanguageHelper.getLocalizedString("male", adapter.context)
        itemView.tvFemale.text = LanguageHelper.getLocalizedString("female", adapter.context)
        // titleID 0 is male, 1 is female
        itemView.loMale.isActivated = adapter.passenger?.passengerObj?.titleID == 0
        itemView.loFemale.isActivated = adapter.passenger?.passengerObj?.titleID == 1
        itemView.loMale.setOnClickListener {
            adapter.passenger?.passengerObj?.titleID = 0
            adapter.passengerEditing = true
            // A full data-set refresh rebinds every row, which refreshes both activated states and
            // the row title.
            adapter.notifyDataSetChanged()
        }
        itemView.loFemale.setOnClickListener {
            adapter.passenger?.passengerObj?.titleID = 1
            adapter.passengerEditing = true
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        // Text length of each date field after its last format, so deletions can be told apart.
        private val lastLengths = WeakHashMap<CustomTextInputEditText, Int>()

        // Shifts the calendar by the age bound of the passenger type: adults back 18 years, children back 2 years.
        @JvmStatic
        fun adjustCalendarForPassengerAge(day: Calendar, passenger: PassengerObj?) {
            // Passengers that are neither adults nor children leave the calendar unchanged.
            if (passenger == null) {
                return
            }
            if (passenger is AdultPassenger) {
                day.add(Calendar.YEAR, -18)
            } else if (passenger is ChildPassenger) {
                day.add(Calendar.YEAR, -2)
            }
        }

        // Inserts the "/" separators of a DD/MM/YYYY date while typing and cuts the text at 10 characters.
        @JvmStatic
        fun formatDateInput(editText: CustomTextInputEditText, s: CharSequence?) {
            // The length is recorded before any early return, so clearing the field resets it to 0
            // and the next typed digit counts as growth.
            val previous = lastLengths[editText] ?: 0
            lastLengths[editText] = s?.length ?: 0
            if (s == null || s.toString().isEmpty()) {
                return
            }
            val count = s.toString().length
            // At length 2 or 5 reached by typing a slash is appended: "12" becomes "12/" and
            // "12/03" becomes "12/03/".
            if ((count == 2 || count == 5) && count > previous) {
                editText.setText("$s/")
            } else if (count > 2 && count < 5 && s.subSequence(2, 3).toString() != "/") {
                editText.setText("${s.subSequence(0, 2)}/${s.subSequence(2, count)}")
            } else if (count > 5 && s.subSequence(5, 6).toString() != "/") {
                editText.setText("${s.subSequence(0, 5)}/${s.subSequence(5, count)}")
            }
            if (count > 10) {
                // The cut uses the original s, so it replaces any slash edit made above on the
                // same call: 11 characters keep the first 10 of s.
                editText.setText(s.subSequence(0, 10).toString())
            }
            // The final length is stored again after the edits, so a later call compares against
            // the text as it ended up and not against s.
            lastLengths[editText] = editText.length()
        }
    }
}
