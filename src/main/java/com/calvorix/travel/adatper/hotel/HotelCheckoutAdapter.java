/*
 * Drives a checkout screen as one RecyclerView list in which each entry of the item list is a
 * model for one section: the booking summary, the contact form, one guest form per room, a coupon,
 * a money-back number, the terms checkboxes and the payment methods. getItemViewType maps each
 * model class to a number, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills that layout from the model. The summary recomputes its totals from the pricing object in
 * the bundle, minus the coupon found at construction. The form sections copy errors from each
 * item's validation map into TextInputLayouts and attach listener objects that hold this adapter.
 * Several lookups run once and are kept in fields, such as the first room, the first method
 * position and the payment result count.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.model.CheckOutItem;
import com.calvorix.travel.model.CheckOutValidate;
import com.calvorix.travel.model.CheckOutValidateItem;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.view.CustomEditText;
import com.calvorix.travel.view.CustomTextInputEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;
import android.widget.ImageView;
import com.calvorix.travel.widget.HotelStarView;

/**
 * Every holder and listener created here receives this adapter, so they all share the caches and
 * flags kept in its fields.
 */
public final class HotelCheckoutAdapter extends RecyclerView.Adapter {

    /**
     * Returns the validation entry stored under the given type key, or null when the item has no
     * map yet or no entry for that key.
     */
    private static CheckOutValidate findValidate(CheckOutValidateItem checkOutValidateItem, String typeTitle) {
        if (checkOutValidateItem.checkOutValidateMap == null) {
            return null;
        }
        return checkOutValidateItem.checkOutValidateMap.get(typeTitle);
    }

    /**
     * Mirrors the stored validation state of one field onto its layout. A missing entry and an
     * entry with an empty error are treated alike: the error is cleared and error mode is switched
     * off, which also drops the space the layout reserves for the message.
     */
    private void setValidateError(TextInputLayout layout, CheckOutValidateItem item, String header) {
        CheckOutValidate validate = findValidate(item, header);
        if (validate == null || TextUtils.isEmpty(validate.error)) {
            layout.setError(null);
            layout.setErrorEnabled(false);
        } else {
            layout.setError(validate.error);
        }
    }

    /**
     * These keys index each item's validation map, so the binding code and the validation calls
     * must use the same constants for errors to appear on the right field.
     */
    static final String TYPE_MOBILE = "TYPE_MOBILE";
    static final String TYPE_EMAIL = "TYPE_EMAIL";
    static final String TYPE_FAMILY = "TYPE_FAMILY";
    static final String TYPE_GIVEN = "TYPE_GIVEN";
    static final String TYPE_GENDER = "TYPE_GENDER";
    static final String TYPE_MONEYBACK = "TYPE_MONEYBACK";
    /**
     * Section models in display order; positions in the RecyclerView are indexes into this list.
     */
    ArrayList<CheckOutItem> items;
    HotelDataObjectManager.HotelCheckOutBundle bundle;
    private HotelDataObjectManager.HotelDetailObj hotelDetail;
    private HotelDataObjectManager.HotelCheckPricingObj pricing;

    private String checkInDate;
    private String checkOutDate;

    /**
     * The first coupon entry in the items, found once in the constructor; the summary subtracts
     * its discount whenever it carries a coupon object.
     */
    private HotelDataObjectManager.CheckOutCoupon coupon;
    /**
     * The first money-back entry in the items; getMoneyBackValue fills it on demand if it is still
     * null.
     */
    HotelDataObjectManager.CheckOutMoneyBack moneyBack;
    Context context;

    String[] genderTitles;

    /**
     * Counts the room guests already passed through the repeated-name check. It starts equal to
     * the passenger list size, so that check is skipped until checkRepeatNames sets it back to 0.
     */
    int filledPassengerCount = 0;

    /**
     * Zero means the count has not been computed yet; see getPaymentResultCount.
     */
    private int paymentResultCount = 0;

    int activePosition = -1;

    /**
     * Pulls the detail, pricing and stay dates out of the bundle once, so binding reads these
     * fields instead of the bundle. The bundle is dereferenced right away, so it has to be
     * present.
     */
    public HotelCheckoutAdapter(ArrayList<CheckOutItem> items, HotelDataObjectManager.HotelCheckOutBundle bundle, Context context) {
        this.context = context;
        this.items = items;
        this.bundle = bundle;
        hotelDetail = this.bundle.detailObj;
        pricing = this.bundle.checkPricingObj;
        checkInDate = bundle.checkInDate;
        checkOutDate = bundle.checkoutDate;
        // Both lookups scan items, so items must be assigned before these calls.
        coupon = findCoupon();
        moneyBack = findMoneyBack();

        genderTitles = LanguageHelper.getStringArray2("hotel_gender_title", this.context);

        filledPassengerCount = bundle != null && bundle.passengerList != null ?
                bundle.passengerList.size() : 0;

        // The field is still 0 here, so this call computes the count and stores it.
        paymentResultCount = getPaymentResultCount();

    }

    /**
     * The type numbers come from getItemViewType; 7, and any number not listed, inflates the
     * payment method layout.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new InfoHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_info, parent, false));
        } else if (viewType == 2) {

            return new ContactHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_contact, parent, false));
        } else if (viewType == 3) {

            return new RoomHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_room, parent, false));
        } else if (viewType == 4) {

            return new CouponHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_coupon, parent, false));
        } else if (viewType == 5) {

            return new MoneyBackHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_moneyback, parent, false));
        } else if (viewType == 6) {

            return new TncHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_tnc, parent, false));
        } else {

            return new MethodHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_checkout_method, parent, false));

        }
    }

    /**
     * Fills one holder from the item at its position. The branches test both the holder type and
     * the item type, so a holder paired with a different model class is left as it is.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Positions past the end of the list give a null item and are left unbound.
        if (holder == null || getItem(position) == null) {
            return;
        }

        if (holder instanceof InfoHolder) {
            InfoHolder typedHolder = (InfoHolder) holder;

            // The summary needs the hotel, the priced result and a pay currency; without any of
            // them the recycled view keeps whatever it showed before.
            if (hotelDetail == null || pricing == null || pricing.resultPricing == null || context == null) {
                return;
            }

            String payCurrency = pricing.resultPricing.payCurrency;
            if (TextUtils.isEmpty(payCurrency)) return;

            typedHolder.tvHeader.setText(LanguageHelper.getLocalizedString("hotel_checkout_review", context));
            typedHolder.tvHotel.setText(AppUtils.nullToEmpty(hotelDetail.name));
            typedHolder.starView.setRating(hotelDetail.starRate);
            typedHolder.tvAddress.setText(AppUtils.nullToEmpty(hotelDetail.location));
            typedHolder.tvCheckInTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_checkin", context));
            typedHolder.tvCheckoutTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_checkout", context));
            typedHolder.tvCheckIn.setText(AppUtils.formatIsoDate(context, checkInDate));
            typedHolder.tvCheckOut.setText(AppUtils.formatIsoDate(context, checkOutDate));
            typedHolder.tvNightsTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_no_night", context));

            // prepare night label
            int nights = AppUtils.daysBetweenDates(checkInDate, checkOutDate);
            boolean useSpace = LanguageHelper.getSavedLanguage(context).equals("en")
                    || LanguageHelper.getSavedLanguage(context).equals("id")
                    || LanguageHelper.getSavedLanguage(context).equals("kr")
                    || LanguageHelper.getSavedLanguage(context).equals("my")
                    || LanguageHelper.getSavedLanguage(context).equals("ph")
                    || LanguageHelper.getSavedLanguage(context).equals("th");

            String s = useSpace && nights > 1 ? "s" : "";
            String nightString = (useSpace ? " " : "") + LanguageHelper.getLocalizedString("hotel_checkout_night", context) + s;
            typedHolder.tvNights.setText(nights + nightString);
            typedHolder.tvBkConditionTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_cancellation", context));

            if (pricing.resultPricing != null) {
                typedHolder.tvBkCondition.setText(AppUtils.fromHtml(pricing.resultPricing.cancellationPolicy));
            }

            // When the app currency matches the pay currency the user sees amounts in pay terms;
            // otherwise the converted display amounts are shown and an equivalent line in the pay
            // currency is added.
            boolean sameCurrency = AppPrefs.getCurrency(context).equalsIgnoreCase(payCurrency);
            // Two totals run side by side: displayTotal in the converted display currency and
            // payTotal in the pay currency. The coupon reduces both.
            float displayTotal = AppUtils.parseFloatOrZero(pricing.resultPricing.displayPriceDiscounted);
            float payTotal = pricing.resultPricing.priceDiscounted;

            // coupon
            boolean couponApplied = coupon != null && coupon.couponObject != null;
            typedHolder.loCoupon.setVisibility(couponApplied ? View.VISIBLE : View.GONE);
            if (couponApplied) {
                typedHolder.tvCouponTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_coupon", context) + " " + AppUtils.nullToEmpty(coupon.code));

                // The discount is stored in the pay currency and converted with the configured
                // rate for the display total. For example, a 10 discount at rate 2.0 (if
                // convertCurrency multiplies) takes 20 off displayTotal and 10 off payTotal.
                float discount = AppUtils.parseFloatOrZero(coupon.couponObject.discountValue);
                float convertedDiscount = AppUtils.convertCurrency(AppConfig.exchangeRate, discount);

                displayTotal = displayTotal - convertedDiscount;
                payTotal = payTotal - discount;

                String discountString = "-" + formatCurrencyAmount(payCurrency, discount);
                String convertString = "-" + formatAmount(convertedDiscount);

                // Only one discount string is shown: the pay-currency one when currencies match,
                // the converted one otherwise.
                typedHolder.tvCoupon.setText(sameCurrency ? discountString : convertString);
            }

            typedHolder.tvTaxTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_tax", context));
            // Tax follows the same currency choice: the numeric pay tax when currencies match,
            // else the parsed display tax string, which becomes 0 if it cannot be parsed. The tax
            // row is hidden unless the value is above 0.
            float taxes = sameCurrency ? pricing.resultPricing.priceTax :
                    AppUtils.parseFloatOrZero(pricing.resultPricing.displayPriceTax);

            typedHolder.tvTax.setText(formatAmount(taxes));
            typedHolder.loTax.setVisibility(taxes > 0 ? View.VISIBLE : View.GONE);
            typedHolder.loExchange.setVisibility(sameCurrency ? View.GONE : View.VISIBLE);
            typedHolder.tvExchangeTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_total_amount", context));
            typedHolder.tvExchange.setText(formatAmount(displayTotal));

            // With matching currencies this row is the total; otherwise it is labelled as the
            // equivalent amount in the pay currency, while loExchange shows the display total.
            typedHolder.tvPayTitle.setText(LanguageHelper.getLocalizedString(sameCurrency ? "hotel_checkout_total_amount" : "checkout_equivalent", context));
            typedHolder.tvPay.setText(formatCurrencyAmount(payCurrency, payTotal));

            // A fresh nested adapter is set on every bind, so the room rows always reflect the
            // current pricing and passenger list.
            ArrayList<HotelDataObjectManager.HotelRoomPrice> roomPrices = buildRoomPrices();
            boolean hasRoomPrices = AppUtils.isNotEmpty(roomPrices);
            typedHolder.rvRoom.setVisibility(hasRoomPrices ? View.VISIBLE : View.GONE);
            if (hasRoomPrices) {
                // Nested scrolling is off so the inner list grows with its rows inside the outer
                // list instead of scrolling by itself.
                typedHolder.rvRoom.setNestedScrollingEnabled(false);
                typedHolder.rvRoom.setLayoutManager(new LinearLayoutManager(context));
                typedHolder.rvRoom.setAdapter(new RoomPriceAdapter(this, roomPrices));
            }

            typedHolder.loPayMsg.setVisibility(sameCurrency ? View.GONE : View.VISIBLE);
            typedHolder.tvPayMsg.setText(String.format(LanguageHelper.getLocalizedString("transaction_pay_currency_message", context), payCurrency));

            float cityTax = AppUtils.parseFloatOrZero(pricing.resultPricing.cityTax);
            String cityTaxCurrency = pricing.resultPricing.cityTaxCurrency;
            // City tax is shown only when it parses to more than 0 and has its own currency, since
            // it is formatted in that currency rather than the pay currency.
            boolean showCityTax = cityTax > 0 && !TextUtils.isEmpty(cityTaxCurrency);
            typedHolder.loCityTax.setVisibility(showCityTax ? View.VISIBLE : View.GONE);
            if (showCityTax) {
                typedHolder.tvCityTaxTitle.setText(LanguageHelper.getLocalizedString("hotel_city_tax", context));
                typedHolder.tvCityTax.setText(cityTaxCurrency + " " + AppUtils.formatAmount(cityTaxCurrency, cityTax));
            }

        }


        // The contact form reads and writes one contact object; the watchers attached below
        // receive that object and this holder.
        if (holder instanceof ContactHolder && getItem(position) instanceof HotelDataObjectManager.CheckOutContact) {
            ContactHolder typedHolder = (ContactHolder)holder;
            HotelDataObjectManager.CheckOutContact contactObj = (HotelDataObjectManager.CheckOutContact) getItem(position);
            if (context == null || contactObj == null || contactObj.contact == null) {
                return;
            }

            typedHolder.tvContactTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_contact_title", context));

            typedHolder.tvGenderTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_gender", context));
            // Errors are reapplied from the stored validation map on every bind, so a recycled
            // view shows the state of the current item instead of the one it held before.
            setValidateError(typedHolder.tILFamily, contactObj, TYPE_FAMILY);
            setValidateError(typedHolder.tILGiven, contactObj, TYPE_GIVEN);
            setValidateError(typedHolder.tILEmail, contactObj, TYPE_EMAIL);
            setValidateError(typedHolder.tILMobile, contactObj, TYPE_MOBILE);

            // Gender has no TextInputLayout; any map entry, even one with an empty error, paints
            // the red border and shows the error text.
            CheckOutValidate checkOutValidate = findValidate(contactObj, TYPE_GENDER);
            int res = checkOutValidate == null ? R.drawable.border_transparent : R.drawable.border_red;
            Drawable border = ContextCompat.getDrawable(context, res);
            AppUtils.setViewBackground(typedHolder.loGenderError, border);
            typedHolder.tvGenderError.setText(checkOutValidate == null ? "" : AppUtils.nullToEmpty(checkOutValidate.error));
            typedHolder.tvGenderError.setVisibility(checkOutValidate == null ? View.GONE : View.VISIBLE);

            // An empty title shows the placeholder "--" rather than a blank field.
            typedHolder.etGender.setText(TextUtils.isEmpty(contactObj.contact.title) ? "--" : contactObj.contact.title);
            typedHolder.etGender.setOnClickListener(new ContactTitleClickListener(this, contactObj, typedHolder));

            typedHolder.tvFamilyTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_family_name", context));
            typedHolder.etFamily.setInputLayout(typedHolder.tILFamily);
            typedHolder.etFamily.setClearButton(typedHolder.loClearFamily);
            // AllCaps is applied through addFilter on every bind; whether repeated binds stack
            // duplicate filters depends on CustomTextInputEditText.
            typedHolder.etFamily.addFilter(new InputFilter.AllCaps());
            typedHolder.etFamily.setText(AppUtils.nullToEmpty(contactObj.contact.lastName));
            typedHolder.etFamily.setHint(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", context));
            typedHolder.etFamily.setOnFocusChangeListener(new ContactFocusListener(this));
            typedHolder.etFamily.setChangeListener(new ContactLastNameWatcher(this, contactObj, typedHolder));

            typedHolder.tvGivenTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_given_name", context));
            typedHolder.etGiven.setInputLayout(typedHolder.tILGiven);
            typedHolder.etGiven.setClearButton(typedHolder.loClearGiven);
            typedHolder.etGiven.addFilter(new InputFilter.AllCaps());
            typedHolder.etGiven.setText(AppUtils.nullToEmpty(contactObj.contact.firstName));
            typedHolder.etGiven.setHint(LanguageHelper.getLocalizedString("hotel_checkout_given_hint", context));
            typedHolder.etGiven.setChangeListener(new ContactFirstNameWatcher(this, contactObj, typedHolder));
            typedHolder.etGiven.setOnFocusChangeListener(new ContactFocusHandler(this));

            typedHolder.tvMobileTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_contact_number", context));

            // The dialing code is only written when a country is selected; otherwise the view
            // keeps its current text.
            if (contactObj.selectedCountryItem != null) {
                typedHolder.etExt.setText(AppUtils.nullToEmpty(contactObj.selectedCountryItem.getCountryExt()));
            }
            typedHolder.etExt.setOnClickListener(new ContactExtClickListener(this));
            typedHolder.etMobile.setInputLayout(typedHolder.tILMobile);
            typedHolder.etMobile.setClearButton(typedHolder.loClearMobile);
            typedHolder.etMobile.setText(AppUtils.nullToEmpty(contactObj.contact.phoneNoNumber));
            typedHolder.etMobile.setHint(LanguageHelper.getLocalizedString("hotel_checkout_contact_number", context));
            typedHolder.etMobile.setChangeListener(new ContactMobileWatcher(this, contactObj, typedHolder));

            typedHolder.tvEmailTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_contact_email", context));
            typedHolder.etEmail.setInputLayout(typedHolder.tILEmail);
            typedHolder.etEmail.setHint(LanguageHelper.getLocalizedString("hotel_checkout_contact_email", context));
            typedHolder.etEmail.setText(AppUtils.nullToEmpty(contactObj.contact.email));
            typedHolder.etEmail.setClearButton(typedHolder.loClearEmail);
            typedHolder.etEmail.setChangeListener(new EmailFieldListener(this, contactObj, typedHolder));

        }

        // Each room entry binds one guest form; entries with no display name or no guest object
        // are skipped.
        if (holder instanceof RoomHolder && getItem(position) instanceof HotelDataObjectManager.CheckOutRoom) {
            RoomHolder typedHolder = (RoomHolder) holder;
            HotelDataObjectManager.CheckOutRoom roomObj = (HotelDataObjectManager.CheckOutRoom) getItem(position);
            if (context == null || roomObj == null || TextUtils.isEmpty(roomObj.displayName) || roomObj.guestInfoObj == null) {
                return;
            }

            // The room with index 0 hands its inputs to adapter fields so other code can reach the
            // first guest's views directly.
            if (roomObj.index == 0) {
                firstRoomFamilyInput = typedHolder.etFamily;
                firstRoomGivenInput = typedHolder.etGiven;
                firstRoomGenderInput = typedHolder.etGender;
            }

            typedHolder.tvRoomTitle.setText(roomObj.displayName);
            typedHolder.tvGenderTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_gender", context));

            // Runs only while filledPassengerCount is below the passenger count, which is the case
            // after checkRepeatNames resets it. With 2 rooms: reset to 0, room 0 binds and the
            // count becomes 1, room 1 binds and it becomes 2, equal to the size, so later binds
            // skip this block.
            if (AppUtils.isNotEmpty(bundle.passengerList) && filledPassengerCount != bundle.passengerList.size()) {
                if (!TextUtils.isEmpty(roomObj.guestInfoObj.lastName)) {
                    setRepeatNameError(roomObj, TYPE_FAMILY, typedHolder.tILFamily, roomObj.guestInfoObj.lastName);
                }

                if (!TextUtils.isEmpty(roomObj.guestInfoObj.firstName)) {
                    setRepeatNameError(roomObj, TYPE_GIVEN, typedHolder.tILGiven, roomObj.guestInfoObj.firstName);
                }
                filledPassengerCount++;
            }

            // These run after the repeated-name check and set the layout from the validation map,
            // so the map has the final say on what each field shows.
            setValidateError(typedHolder.tILFamily, roomObj, TYPE_FAMILY);
            setValidateError(typedHolder.tILGiven, roomObj, TYPE_GIVEN);

            CheckOutValidate checkOutValidate = findValidate(roomObj, TYPE_GENDER);
            int res = checkOutValidate == null ? R.drawable.border_thin_transparent : R.drawable.border_red;
            Drawable border = ContextCompat.getDrawable(context, res);
            AppUtils.setViewBackground(typedHolder.loGenderError, border);
            typedHolder.tvGenderError.setText(checkOutValidate == null ? "" : AppUtils.nullToEmpty(checkOutValidate.error));
            typedHolder.tvGenderError.setVisibility(checkOutValidate == null ? View.GONE : View.VISIBLE);

            // Only the first room gets a title listener on its gender field; other rooms get null,
            // which replaces any listener a recycled view carried.
            typedHolder.etGender.setListener(roomObj.index == 0 ? new RoomGuestTitleListener(this, typedHolder, roomObj) : null);
            typedHolder.etGender.setText(TextUtils.isEmpty(roomObj.guestInfoObj.title) ? "--" : roomObj.guestInfoObj.title);
            typedHolder.etGender.setOnClickListener(new RoomTitleClickListener(this, roomObj, typedHolder));

            typedHolder.tvFamilyTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_family_name", context));
            typedHolder.etFamily.setInputLayout(typedHolder.tILFamily);
            typedHolder.etFamily.addFilter(new InputFilter.AllCaps());
            typedHolder.etFamily.setClearButton(typedHolder.loClearFamily);
            // The tag records which room the view was bound for, so isTagMatched can tell whether
            // a recycled view still belongs to a given room.
            typedHolder.etFamily.setTag(roomObj.index);
            typedHolder.etFamily.setText(AppUtils.nullToEmpty(roomObj.guestInfoObj.lastName));
            typedHolder.etFamily.setHint(LanguageHelper.getLocalizedString("hotel_checkout_family_hint", context));
            typedHolder.etFamily.setChangeListener(new RoomLastNameWatcher(this, roomObj, typedHolder));

            typedHolder.tvGivenTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_given_name", context));
            typedHolder.etGiven.setTag(roomObj.index);
            typedHolder.etGiven.setInputLayout(typedHolder.tILGiven);
            typedHolder.etGiven.setClearButton(typedHolder.loClearGiven);
            typedHolder.etGiven.addFilter(new InputFilter.AllCaps());
            typedHolder.etGiven.setText(AppUtils.nullToEmpty(roomObj.guestInfoObj.firstName));
            typedHolder.etGiven.setHint(LanguageHelper.getLocalizedString("hotel_checkout_given_hint", context));
            typedHolder.etGiven.setChangeListener(new RoomFirstNameWatcher(this, roomObj, typedHolder));
        }

        // When a coupon is applied the input is covered by loBlockView and faded to 0.2 alpha, and
        // the button switches from apply to cancel; the listener receives that state as hasCoupon.
        if (holder instanceof CouponHolder && getItem(position) instanceof HotelDataObjectManager.CheckOutCoupon) {
            CouponHolder typedHolder = (CouponHolder) holder;
            HotelDataObjectManager.CheckOutCoupon couponObj = (HotelDataObjectManager.CheckOutCoupon) getItem(position);
            if (context == null) {
                return;
            }

            boolean hasCoupon = couponObj.couponObject != null;
            typedHolder.loBlockView.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
            typedHolder.loEdit.setAlpha(hasCoupon ? 0.2f : 1.0f);

            // The colon that the summary row uses after this label is stripped for the input
            // title.
            String couponTitle = LanguageHelper.getLocalizedString("hotel_checkout_coupon", context).replace(":", "");
            typedHolder.tvCouponTitle.setText(couponTitle);
            typedHolder.etCoupon.setClearButton(typedHolder.loClearCoupon);
            typedHolder.etCoupon.setText(AppUtils.nullToEmpty(couponObj.code));
            typedHolder.etCoupon.addFilter(new InputFilter.AllCaps());
            typedHolder.etCoupon.setHint(LanguageHelper.getLocalizedString("hotel_checkout_coupon_hint", context));
            // Unlike the other inputs, this one uses addTextChangedListener, which adds a watcher
            // to the EditText rather than setting a single change listener.
            typedHolder.etCoupon.addTextChangedListener(new CouponTextWatcher(this, couponObj, typedHolder));

            typedHolder.tvApply.setText(LanguageHelper.getLocalizedString(hasCoupon ? "cancel" : "checkout_coupon_apply", context));

            typedHolder.tvApply.setOnClickListener(new CouponApplyClickListener(this, typedHolder, hasCoupon, couponObj));


        }

        if (holder instanceof MoneyBackHolder && getItem(position) instanceof HotelDataObjectManager.CheckOutMoneyBack) {
            MoneyBackHolder typedHolder = (MoneyBackHolder)holder;
            HotelDataObjectManager.CheckOutMoneyBack moneyBackObj = (HotelDataObjectManager.CheckOutMoneyBack) getItem(position);
            if (context == null) {
                return;
            }

            typedHolder.tvMoneyBackTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_moneyback_title", context));
            typedHolder.tvMoneyBackMsg.setText(LanguageHelper.getLocalizedString("hotel_checkout_moneyback_msg", context));

            typedHolder.etMoneyBack.setInputLayout(typedHolder.tILMoneyBack);
            typedHolder.etMoneyBack.setText(AppUtils.nullToEmpty(moneyBackObj.moneyBack));
            typedHolder.etMoneyBack.setClearButton(typedHolder.loClearMoneyBack);

            if (context != null) {
                String hint = context.getString(R.string.air_moneyback_new_hint_text);
                typedHolder.etMoneyBack.setHint(hint);
            }

            // Errors for this field are shown only on the bind right after a camera update, and
            // focus is cleared so the error is seen. The flag is then reset so later binds do not
            // reapply it.
            if (moneyBackObj.isCameraUpdate) {
                setValidateError(typedHolder.tILMoneyBack, moneyBackObj, TYPE_MONEYBACK);
                typedHolder.etMoneyBack.clearFocus();
            }
            moneyBackObj.isCameraUpdate = false;

            typedHolder.etMoneyBack.setChangeListener(new MoneyBackInputListener(this, moneyBackObj, typedHolder));
            typedHolder.imgCamera.setOnClickListener(new MoneyBackCameraClickListener(this, typedHolder));
        }


        if (holder instanceof TncHolder && getItem(position) instanceof HotelDataObjectManager.CheckOutTnc) {
            TncHolder typedHolder = (TncHolder) holder;
            HotelDataObjectManager.CheckOutTnc tncObj = (HotelDataObjectManager.CheckOutTnc) getItem(position);
            if (context == null) {
                return;
            }

            typedHolder.tvEmailReceive.setText(LanguageHelper.getLocalizedString("hotel_checkout_email", context));

            // The activated state drives the checkbox look of each row and is read from the model
            // on every bind.
            typedHolder.loTnc.setActivated(tncObj.isAccepTnC);
            typedHolder.loEmailReceive.setActivated(tncObj.isAccepEmail);
            typedHolder.loTnc.setOnClickListener(new TncCheckboxClickListener(this, tncObj, typedHolder));
            typedHolder.loEmailReceive.setOnClickListener(new EmailReceiveClickListener(this, tncObj, typedHolder));

            // The two link phrases are localized separately and put into the sentence through the
            // format string; each span covers the first place the phrase appears. Both phrases
            // have to occur in the formatted text, since indexOf gives -1 for a missing phrase and
            // setSpan rejects a negative start.
            String termsOfService = LanguageHelper.getLocalizedString("hotel_checkout_tnc", context);
            String privacyPolicy = LanguageHelper.getLocalizedString("hotel_checkout_privacy_policy", context);
            String fullText = String.format(LanguageHelper.getLocalizedString("hotel_checkout_new_tnc", context), termsOfService, privacyPolicy);

            SpannableString spannableString = new SpannableString(fullText);

            int termsStartIndex = fullText.indexOf(termsOfService);
            int termsEndIndex = termsStartIndex + termsOfService.length();
            TncSpan termsSpanText = new TncSpan(this);

            int privacyStartIndex = fullText.indexOf(privacyPolicy);
            int privacyEndIndex = privacyStartIndex + privacyPolicy.length();
            PrivacySpan privacySpanText = new PrivacySpan(this);

            int linkTextColor = ContextCompat.getColor(context, R.color.revamp_header_blue);

            spannableString.setSpan(termsSpanText, termsStartIndex, termsEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(linkTextColor), termsStartIndex, termsEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            spannableString.setSpan(privacySpanText, privacyStartIndex, privacyEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(linkTextColor), privacyStartIndex, privacyEndIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            typedHolder.tvTnc.setText(spannableString);
            typedHolder.tvTnc.setClickable(true);
            // LinkMovementMethod is needed for the clickable spans to get touch events; setting
            // the spans alone does not make them respond.
            typedHolder.tvTnc.setMovementMethod(LinkMovementMethod.getInstance());

        }

        // Method entries without a logo URL are skipped. Only the entry whose index is 1 shows the
        // section title above it.
        if (holder instanceof MethodHolder && getItem(position) instanceof HotelDataObjectManager.CheckoutMethod) {
            MethodHolder typedHolder = (MethodHolder) holder;
            HotelDataObjectManager.CheckoutMethod methodObj = (HotelDataObjectManager.CheckoutMethod) getItem(position);
            if (context == null || methodObj == null || methodObj.paymentMethod == null || TextUtils.isEmpty(methodObj.paymentMethod.logoUrl)) {
                return;
            }
            typedHolder.tvTitle.setVisibility(methodObj.index == 1 ? View.VISIBLE : View.GONE);
            typedHolder.tvTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_payment_title", context));

            // The old bitmap is cleared first so a recycled row does not flash the previous logo
            // while the new one loads behind a white placeholder.
            typedHolder.imgLogo.setImageBitmap(null);
            ColorDrawable waitingDrawable = new ColorDrawable(Color.WHITE);
            // A version that does not parse becomes 0; it is passed with the URL and the image
            // list to the thumbnail loader.
            int versionCode = AppUtils.parseIntOrZero(methodObj.version);
            ImageLoader2.getInstance(context).loadThumbnail(typedHolder.imgLogo, methodObj.paymentMethod.logoUrl, versionCode, waitingDrawable, images);
            typedHolder.loWrapper.setActivated(methodObj.isActivated);
            typedHolder.loWrapper.setOnClickListener(new PaymentMethodClickListener(this, methodObj, typedHolder));

        }


    }

    /**
     * Image list passed to the logo loader; set through setImages and null until then.
     */
    private ArrayList<ImageModel> images;


    /**
     * Cached gender dialog entries, built from genderTitles by buildSpannedTitles.
     */
    private SpannableString[] spannedGenderTitles;

    /**
     * Builds the dialog entries at 0.9 relative size and reuses them; the array is rebuilt only
     * when it is missing or its length no longer matches genderTitles.
     */
    final SpannableString[] buildSpannedTitles() {
        if (spannedGenderTitles == null || spannedGenderTitles.length != genderTitles.length) {
            spannedGenderTitles = new SpannableString[genderTitles.length];
            for (int i=0; i<genderTitles.length; i++) {
                SpannableString spannableString = new SpannableString(genderTitles[i]);
                spannableString.setSpan(new RelativeSizeSpan(0.9f), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannedGenderTitles[i] = spannableString;
            }
        }

        return spannedGenderTitles;
    }

    /**
     * Shows an error only when validation returns one of the two localized repeated-name messages.
     * Any other result, including other validation errors, clears the layout here, leaving other
     * errors to setValidateError.
     */
    private void setRepeatNameError(CheckOutValidateItem checkOutValidateItem, String header, TextInputLayout textInputLayout, String inputText) {
        if (context == null || checkOutValidateItem == null || textInputLayout == null) {
            return;
        }

        String errorString = AppUtils.validateField(checkOutValidateItem, header, inputText);

        if (!TextUtils.isEmpty(errorString) && (errorString.equals(LanguageHelper.getLocalizedString("hotel_checkout_repeat_family_name", context)) || errorString.equals(LanguageHelper.getLocalizedString("hotel_checkout_repeat_given_name", context)))) {

            textInputLayout.setError(errorString);

        } else {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }


    }



    @Override
    public final int getItemCount() {
        // A null or empty list yields 0 rows.
        return AppUtils.isNotEmpty((List) items) ? items.size() : 0;
    }

    /**
     * Returns null for any position at or past the end, which callers treat as "nothing to bind".
     */
    private CheckOutItem getItem(int position) {
        if (!AppUtils.isNotEmpty(items) || position >= items.size()) {
            return null;
        }

        return items.get(position);

    }

    /**
     * The numbers must match the branches in onCreateViewHolder. A position with no item maps to 6
     * and is built with the terms layout, and onBindViewHolder returns early for it.
     */
    @Override
    public final int getItemViewType(int position) {
        CheckOutItem item = getItem(position);
        if (item == null) {
            return 6;
        } else if (item instanceof HotelDataObjectManager.CheckOutInfo) {
            return 1;
        } else if (item instanceof HotelDataObjectManager.CheckOutContact) {
            return 2;
        } else if (item instanceof HotelDataObjectManager.CheckOutRoom) {
            return 3;
        } else if (item instanceof HotelDataObjectManager.CheckOutCoupon) {
            return 4;
        } else if (item instanceof HotelDataObjectManager.CheckOutMoneyBack) {
            return 5;
        } else if (item instanceof HotelDataObjectManager.CheckOutTnc) {
            return 6;
        } else {
            return 7;
        }

    }


    /**
     * Returns the first coupon entry, or null when there is none or the list is empty.
     */
    private HotelDataObjectManager.CheckOutCoupon findCoupon() {
        if (!AppUtils.isNotEmpty(items)) return  null;

        for (CheckOutItem item : items) {
            if (item instanceof HotelDataObjectManager.CheckOutCoupon) {
                return (HotelDataObjectManager.CheckOutCoupon) item;
            }
        }

        return null;
    }

    /**
     * Same scan as findCoupon, for the money-back entry.
     */
    final HotelDataObjectManager.CheckOutMoneyBack findMoneyBack() {
        if (!AppUtils.isNotEmpty(items)) return  null;

        for (CheckOutItem item : items) {
            if (item instanceof HotelDataObjectManager.CheckOutMoneyBack) {
                return (HotelDataObjectManager.CheckOutMoneyBack) item;
            }
        }

        return null;
    }

    /**
     * Labels the amount with the app's selected currency. Used for display-currency values such as
     * converted totals and room prices.
     */
    private String formatAmount(float amount) {

        if (context == null) {
            return "";
        }

        String currencyLabel = AppUtils.getCurrencyLabel(context);
        return currencyLabel + " " + AppUtils.formatFloatAmount(amount);
    }

    /**
     * Labels and formats the amount for the given currency code rather than the app setting; used
     * for pay-currency values.
     */
    private String formatCurrencyAmount(String currency, float amount) {

        if (context == null) {
            return "";
        }

        String currencyLabel = AppUtils.getCurrencyLabelFor(context, currency);
        return currencyLabel + " " + AppUtils.formatAmount(currency, amount);
    }

    /**
     * Builds one price row per room price. Display prices are preferred over pay prices whenever
     * the display list is non-empty. Each row i reads passenger entry i, so the passenger list
     * must be at least as long as the price list. An empty result hides the room list in the
     * summary.
     */
    private ArrayList<HotelDataObjectManager.HotelRoomPrice> buildRoomPrices() {
        ArrayList<HotelDataObjectManager.HotelRoomPrice> result = new ArrayList<>();
        if (context == null || bundle == null || pricing == null || pricing.resultPricing == null || !AppUtils.isNotEmpty(bundle.passengerList)) {
            return result;
        }


        int roomNo = bundle.passengerList.size();
        String currency = AppPrefs.getCurrency(context);
        ArrayList<String> payRoomPrices = pricing.resultPricing.payRoomPrices;
        ArrayList<String> displayRoomPrices = pricing.resultPricing.displayRoomPrices;
        if (AppUtils.isNotEmpty(displayRoomPrices)) {
            payRoomPrices = displayRoomPrices;
        }

        if (AppUtils.isNotEmpty(payRoomPrices)) {

            // Rooms are numbered from 1 in their labels: index 0 becomes the room word plus " 1".
            for (int i=0; i<payRoomPrices.size(); i++) {
                float amount = AppUtils.parseFloatOrZero(payRoomPrices.get(i));
                String priceString = formatAmount(amount);

                // prepare guest label
                HotelDataObjectManager.HotelPassengerObj passengerObj = bundle.passengerList.get(i);
                String nameString = "";
                boolean useSpace = LanguageHelper.getSavedLanguage(context).equals("en")
                        || LanguageHelper.getSavedLanguage(context).equals("id")
                        || LanguageHelper.getSavedLanguage(context).equals("kr")
                        || LanguageHelper.getSavedLanguage(context).equals("my")
                        || LanguageHelper.getSavedLanguage(context).equals("ph")
                        || LanguageHelper.getSavedLanguage(context).equals("th");
                String splitter = useSpace ? " " : "";
                // Guest label example in en: ADULT 2 and CHILD 1 give "2 " + adult word + "s",
                // then " 1 " + child word. The adult "s" is added only in en, while the plural
                // child string is used only for languages in the space list with more than one
                // child.
                if (passengerObj.ADULT > 0) {
                    String s = passengerObj.ADULT > 1 && LanguageHelper.getSavedLanguage(context).equals("en") ? "s" : "";
                    String nightString = LanguageHelper.getLocalizedString("hotel_adult", context) + s;

                    nameString = passengerObj.ADULT + splitter + nightString;
                }

                if (passengerObj.CHILD > 0 && context != null) {
                    String nightString = passengerObj.CHILD > 1 && useSpace ? context.getString(R.string.children) : LanguageHelper.getLocalizedString("hotel_child", context);
                    nameString = nameString + " " + passengerObj.CHILD + splitter + nightString;

                }

                HotelDataObjectManager.HotelRoomPrice object = new HotelDataObjectManager.HotelRoomPrice(LanguageHelper.getLocalizedString("hotel_city_room", context) + " " + (i+1), priceString, nameString);
                result.add(object);
            }


        }

        return result;

    }

    /**
     * Clears the stored checked states each time the adapter is attached to a list.
     */
    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        checkedStates.clear();
    }


    /**
     * Computes the count once and keeps it in the field. A missing bundle, missing results or an
     * empty result list count as 1; otherwise it is the list size, for example 3 results give 3.
     */
    final int getPaymentResultCount() {
        if (paymentResultCount == 0) {
            paymentResultCount = bundle == null || bundle.paymentResults ==  null || !AppUtils.isNotEmpty(bundle.paymentResults.result) ?
                    1 :
                    bundle.paymentResults.result.size();
        }

        return paymentResultCount;
    }

    /**
     * Set when the gender dialog is shown and checked in showGenderDialog, so a second dialog is
     * refused until the flag goes back to false.
     */
    boolean dialogShowing = false;

    private HashMap<Integer, Boolean> checkedStates = new HashMap<>();


    /**
     * Inputs of the room with index 0, kept from its most recent bind.
     */
    CustomTextInputEditText firstRoomFamilyInput;
    CustomTextInputEditText firstRoomGivenInput;
    CustomEditText firstRoomGenderInput;

    /**
     * Cached by getFirstRoom.
     */
    HotelDataObjectManager.CheckOutRoom firstRoom;
    /**
     * -1 means no method position is cached yet; see getFirstMethodPosition.
     */
    int firstMethodIndex = -1;

    public final void setImages(ArrayList<ImageModel> images) { this.images = images; }

    /**
     * Activates every method entry whose index equals the argument and deactivates all others, so
     * the model holds a single selection. The views show it on the next bind.
     */
    void selectPaymentMethod(int index) {
        if (AppUtils.isNotEmpty(items)) {
            for (CheckOutItem item : items) {
                if (item != null && item instanceof HotelDataObjectManager.CheckoutMethod) {
                    HotelDataObjectManager.CheckoutMethod methodObj = (HotelDataObjectManager.CheckoutMethod) item;
                    methodObj.isActivated = methodObj.index == index;
                    System.out.println(methodObj.index + " " + methodObj.isActivated);
                }
            }
        }
    }

    // Position of the first payment method item, cached after the first lookup
    int getFirstMethodPosition() {
        // An empty list gives -1 without touching the cache.
        if (!AppUtils.isNotEmpty(items)) {
            return -1;
        }
        // When no method entry exists the cache stays -1, so each later call scans the list again.
        if (firstMethodIndex == -1) {
            for (int i = 0; i < items.size(); i++) {
                CheckOutItem item = items.get(i);
                if (item != null && item instanceof HotelDataObjectManager.CheckoutMethod) {
                    firstMethodIndex = i;
                    break;
                }
            }
        }
        return firstMethodIndex;
    }

    /**
     * Validates the input's current text under the given key and shows the returned error on the
     * layout, or clears and disables the error when none is returned.
     */
    void validateInput(CheckOutValidateItem checkOutValidateItem, String header, TextInputLayout textInputLayout, CustomTextInputEditText input) {
        if (checkOutValidateItem == null || textInputLayout == null || input == null) {
            return;
        }
        String inputText = input.getText().toString();
        if (context == null || checkOutValidateItem == null || textInputLayout == null) {
            return;
        }
        String errorString = AppUtils.validateField(checkOutValidateItem, header, inputText);
        if (!TextUtils.isEmpty(errorString)) {
            textInputLayout.setError(errorString);
        } else {
            textInputLayout.setError(null);
            textInputLayout.setErrorEnabled(false);
        }
    }

    /**
     * Returns an empty string when there is no list, no money-back entry or no text. Text that
     * passes the mobile number check is returned as is, and any other text returns the marker
     * "MONEY_BACK_ERROR", which callers must handle as a failure rather than as a number.
     */
    String getMoneyBackValue() {
        if (AppUtils.isNotEmpty(items)) {
            if (moneyBack == null) {
                moneyBack = findMoneyBack();
            }
            if (moneyBack != null) {
                String moneyBackText = moneyBack.moneyBack;
                if (!TextUtils.isEmpty(moneyBackText)) {
                    if (AppUtils.isValidMobileNumber(moneyBackText)) {
                        return moneyBackText;
                    }
                    return "MONEY_BACK_ERROR";
                }
            }
        }
        return "";
    }

    /**
     * Resets the gender error state of a room form and shows the chosen title. The title must
     * already be stored on the guest object before this call, since the field text and the
     * validation both read it from there.
     */
    void onRoomGenderSelected(RoomHolder typedHolder, HotelDataObjectManager.CheckOutRoom roomObj, int which) {
        if (typedHolder == null || roomObj == null || roomObj.guestInfoObj == null) {
            return;
        }
        // The space between the two localized words is added for en only.
        String splitter = LanguageHelper.getSavedLanguage(context).equals("en") ? " " : "";
        typedHolder.tvGenderError.setVisibility(View.GONE);
        typedHolder.tvGenderError.setText(LanguageHelper.getLocalizedString("validate_please_select", context) + splitter
                + LanguageHelper.getLocalizedString("hotel_checkout_gender", context));
        Drawable border = ContextCompat.getDrawable(context, R.drawable.border_thin_transparent);
        AppUtils.setViewBackground(typedHolder.loGenderError, border);
        AppUtils.validateField(roomObj, TYPE_GENDER, roomObj.guestInfoObj.title);
        typedHolder.etGender.setText(roomObj.guestInfoObj.title);
    }

    /**
     * Shows the gender choices as a list dialog whose items come from buildSpannedTitles. The
     * caller's listener handles the choice; the title is shrunk to 0.85 size.
     */
    void showGenderDialog(DialogInterface.OnClickListener listener) {
        if (genderTitles == null || genderTitles.length <= 0 || dialogShowing) {
            return;
        }
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        String title = LanguageHelper.getLocalizedString("hotel_checkout_gender", context);
        SpannableString spannableTitle = new SpannableString(title);
        spannableTitle.setSpan(new RelativeSizeSpan(0.85f), 0, spannableTitle.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setTitle(spannableTitle);
        builder.setItems(buildSpannedTitles(), listener);
        builder.setOnDismissListener(new CheckoutDismissListener(this));
        builder.show();
        // The flag is set only after show(), and only when the early return above did not apply.
        dialogShowing = true;
    }

    /**
     * The tag holds a boxed Integer set during binding, so equals compares it with the boxed
     * index; a view with no tag never matches.
     */
    boolean isTagMatched(int index, View view) {
        return view.getTag() != null && view.getTag().equals(index);
    }

    // Rebinds the guest names when a repeated family or given name error is present
    void checkRepeatNames(CheckOutValidateItem checkOutValidateItem) {
        if (context == null) {
            return;
        }
        CheckOutValidate givenValidate = findValidate(checkOutValidateItem, TYPE_GIVEN);
        CheckOutValidate familyValidate = findValidate(checkOutValidateItem, TYPE_FAMILY);
        boolean givenRepeated = givenValidate != null && !TextUtils.isEmpty(givenValidate.error)
                && givenValidate.error.equals(LanguageHelper.getLocalizedString("hotel_checkout_repeat_given_name", context));
        boolean familyRepeated = familyValidate != null && !TextUtils.isEmpty(familyValidate.error)
                && familyValidate.error.equals(LanguageHelper.getLocalizedString("hotel_checkout_repeat_family_name", context));
        if (familyRepeated || givenRepeated) {
            if (bundle == null || !AppUtils.isNotEmpty(bundle.passengerList)) {
                return;
            }
            // Setting the count to 0 makes the next binds of room entries run the repeated-name
            // check again, one increment per room.
            filledPassengerCount = 0;
            // The refresh is posted rather than run at once; new Handler() uses the calling
            // thread's Looper, so this must be called on a thread that has one, such as the main
            // thread.
            new Handler().post(new PassengerRefreshTask(this));
        }
    }

    /**
     * Returns the first room entry and caches it; a list with no rooms gives null and the next
     * call scans again.
     */
    HotelDataObjectManager.CheckOutRoom getFirstRoom() {
        if (firstRoom != null) {
            return firstRoom;
        }
        if (AppUtils.isNotEmpty(items)) {
            for (CheckOutItem item : items) {
                if (item instanceof HotelDataObjectManager.CheckOutRoom) {
                    firstRoom = (HotelDataObjectManager.CheckOutRoom) item;
                    return firstRoom;
                }
            }
        }
        return null;
    }

/**
 * View references of the contact form, bound by ButterKnife from the contact layout.
 */
public static class ContactHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvContactTitle)
    TextView tvContactTitle;
    @BindView(R.id.loGenderError)
    View loGenderError;
    @BindView(R.id.tvGenderTitle)
    TextView tvGenderTitle;
    @BindView(R.id.etGender)
    CustomEditText etGender;
    @BindView(R.id.tvGenderError)
    TextView tvGenderError;
    @BindView(R.id.tvFamilyTitle)
    TextView tvFamilyTitle;
    @BindView(R.id.tILFamily)
    TextInputLayout tILFamily;
    @BindView(R.id.etFamily)
    CustomTextInputEditText etFamily;
    @BindView(R.id.loClearFamily)
    View loClearFamily;
    @BindView(R.id.tvGivenTitle)
    TextView tvGivenTitle;
    @BindView(R.id.tILGiven)
    TextInputLayout tILGiven;
    @BindView(R.id.etGiven)
    CustomTextInputEditText etGiven;
    @BindView(R.id.loClearGiven)
    View loClearGiven;
    @BindView(R.id.tvMobileTitle)
    TextView tvMobileTitle;
    @BindView(R.id.etExt)
    CustomEditText etExt;
    @BindView(R.id.tILMobile)
    TextInputLayout tILMobile;
    @BindView(R.id.etMobile)
    CustomTextInputEditText etMobile;
    @BindView(R.id.loClearMobile)
    View loClearMobile;
    @BindView(R.id.tvEmailTitle)
    TextView tvEmailTitle;
    @BindView(R.id.tILEmail)
    TextInputLayout tILEmail;
    @BindView(R.id.etEmail)
    CustomTextInputEditText etEmail;
    @BindView(R.id.loClearEmail)
    View loClearEmail;

    public ContactHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}

/**
 * View references of the coupon section, including the overlay and fade target used when a coupon
 * is applied.
 */
public static class CouponHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvCouponTitle)
    TextView tvCouponTitle;
    @BindView(R.id.tILCoupon)
    TextInputLayout tILCoupon;
    @BindView(R.id.etCoupon)
    CustomTextInputEditText etCoupon;
    @BindView(R.id.loClearCoupon)
    View loClearCoupon;
    @BindView(R.id.loBlockView)
    View loBlockView;
    @BindView(R.id.loEdit)
    View loEdit;
    @BindView(R.id.tvApply)
    TextView tvApply;

    public CouponHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}

/**
 * View references of one payment method row; loWrapper carries the activated state and the click
 * listener.
 */
public static class MethodHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.imgBtn)
    ImageView imgBtn;
    @BindView(R.id.imgLogo)
    ImageView imgLogo;
    @BindView(R.id.loWrapper)
    View loWrapper;

    public MethodHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}

/**
 * View references of the money-back section, including the camera button.
 */
public static class MoneyBackHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvMoneyBackTitle)
    TextView tvMoneyBackTitle;
    @BindView(R.id.tILMoneyBack)
    TextInputLayout tILMoneyBack;
    @BindView(R.id.etMoneyBack)
    CustomTextInputEditText etMoneyBack;
    @BindView(R.id.loClearMoneyBack)
    View loClearMoneyBack;
    @BindView(R.id.tvMoneyBackMsg)
    TextView tvMoneyBackMsg;
    @BindView(R.id.imgCamera)
    ImageView imgCamera;

    public MoneyBackHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}

/**
 * View references of one room guest form; its name inputs carry the room index as their tag.
 */
public static class RoomHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tvRoomTitle)
    TextView tvRoomTitle;
    @BindView(R.id.loGenderError)
    View loGenderError;
    @BindView(R.id.tvGenderTitle)
    TextView tvGenderTitle;
    @BindView(R.id.etGender)
    CustomEditText etGender;
    @BindView(R.id.tvGenderError)
    TextView tvGenderError;
    @BindView(R.id.tvFamilyTitle)
    TextView tvFamilyTitle;
    @BindView(R.id.tILFamily)
    TextInputLayout tILFamily;
    @BindView(R.id.etFamily)
    CustomTextInputEditText etFamily;
    @BindView(R.id.loClearFamily)
    View loClearFamily;
    @BindView(R.id.tvGivenTitle)
    TextView tvGivenTitle;
    @BindView(R.id.tILGiven)
    TextInputLayout tILGiven;
    @BindView(R.id.etGiven)
    CustomTextInputEditText etGiven;
    @BindView(R.id.loClearGiven)
    View loClearGiven;
    private HotelCheckoutAdapter adapter;

    public RoomHolder(HotelCheckoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * View references of the terms and email consent rows.
 */
public static class TncHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.loTnc)
    View loTnc;
    @BindView(R.id.tvTnc)
    TextView tvTnc;
    @BindView(R.id.loEmailReceive)
    View loEmailReceive;
    @BindView(R.id.tvEmailReceive)
    TextView tvEmailReceive;
    private HotelCheckoutAdapter adapter;

    public TncHolder(HotelCheckoutAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}

/**
 * View references of the booking summary, including the nested room price list and the rows that
 * are shown or hidden for coupon, tax, exchange and city tax.
 */
public static class InfoHolder extends RecyclerView.ViewHolder {

    private HotelCheckoutAdapter adapter;

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvHotel)
    TextView tvHotel;
    @BindView(R.id.starView)
    HotelStarView starView;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.tvCheckInTitle)
    TextView tvCheckInTitle;
    @BindView(R.id.tvCheckIn)
    TextView tvCheckIn;
    @BindView(R.id.tvCheckoutTitle)
    TextView tvCheckoutTitle;
    @BindView(R.id.tvCheckOut)
    TextView tvCheckOut;
    @BindView(R.id.tvNightsTitle)
    TextView tvNightsTitle;
    @BindView(R.id.tvNights)
    TextView tvNights;
    @BindView(R.id.tvBkConditionTitle)
    TextView tvBkConditionTitle;
    @BindView(R.id.tvBkCondition)
    TextView tvBkCondition;
    @BindView(R.id.rvRoom)
    RecyclerView rvRoom;
    @BindView(R.id.loCoupon)
    View loCoupon;
    @BindView(R.id.tvCouponTitle)
    TextView tvCouponTitle;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.loTax)
    View loTax;
    @BindView(R.id.tvTaxTitle)
    TextView tvTaxTitle;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.loExchange)
    View loExchange;
    @BindView(R.id.tvExchangeTitle)
    TextView tvExchangeTitle;
    @BindView(R.id.tvExchange)
    TextView tvExchange;
    @BindView(R.id.loPayMsg)
    View loPayMsg;
    @BindView(R.id.tvPayTitle)
    TextView tvPayTitle;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvPayMsg)
    TextView tvPayMsg;
    @BindView(R.id.loCityTax)
    View loCityTax;
    @BindView(R.id.tvCityTaxTitle)
    TextView tvCityTaxTitle;
    @BindView(R.id.tvCityTax)
    TextView tvCityTax;

    public InfoHolder(HotelCheckoutAdapter adapter, View v) {
        super(v);
        this.adapter = adapter;
        ButterKnife.bind(this, v);
    }
}
}
