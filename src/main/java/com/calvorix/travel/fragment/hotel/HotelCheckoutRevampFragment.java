/*
 * Drives the hotel checkout screen: a bundle from newInstance supplies the hotel, pricing, room,
 * passenger and payment data, and onActivityCreated turns it into an ordered list of checkout
 * items shown by HotelCheckoutAdapter. Contact and guest details live in static AppConfig fields,
 * so this screen resizes, relabels and later replaces that shared state. EventBus handlers react
 * to clicks inside the list: they pick a payment method, open the terms, apply or remove a coupon,
 * pick a phone country and scan a money-back number. submitBooking validates each section in list
 * order and scrolls to the first error. When nothing fails, it builds a HotelBookingFormObj and
 * requestArgs and then calls checkActivityReady to start the save-booking flow.
 */
package com.calvorix.travel.fragment.hotel;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvorix.travel.AffiliateTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.PermissionHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.MoneyBackScanActivity;
import com.calvorix.travel.adatper.hotel.HotelCheckoutAdapter;
import com.calvorix.travel.api.CouponRequest;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.EnetAuthApi;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.cache.NetworkManager;
import com.calvorix.travel.dialog.PhoneCodePickerDialog;
import com.calvorix.travel.fragment.HistoryFragmentFactory;
import com.calvorix.travel.model.CheckOutItem;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelCheckoutRevampFragment extends BaseFragment2 {

    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    @BindView(R.id.rvCheckout)
    RecyclerView mRvCheckout;

    @BindView(R.id.loFooter)
    View mLoFooter;

    @BindView(R.id.tvPay)
    TextView mTvPay;

    @BindView(R.id.tvExchange)
    TextView mTvExchange;

    @BindView(R.id.tvPayMsg)
    TextView mTvPayMsg;

    @BindView(R.id.viewStub)
    ViewStub mViewStub;

    @BindView(R.id.tvExchangeTitle)
    TextView mTvExchangeTitle;

    @BindView(R.id.tvPayTitle)
    TextView mTvPayTitle;

    @BindView(R.id.tvPurchase)
    TextView mTvPurchase;

    @BindView(R.id.loExchange)
    View mLoExchange;

    @BindView(R.id.loPayMsg)
    View mLoPayMsg;

    /**
     * The bundle is kept in a plain field rather than in fragment arguments, and onActivityCreated
     * does nothing at all when that field is null.
     */
    public static HotelCheckoutRevampFragment newInstance(final HotelDataObjectManager.HotelCheckOutBundle bundle) {
        final HotelCheckoutRevampFragment fragment = new HotelCheckoutRevampFragment();
        fragment.checkOutBundle = bundle;

        return fragment;
    }

    /**
     * Stays null until submitBooking fills it; checkActivityReady adds the USED_COUPON flag to it
     * and passes it on to the booking flow.
     */
    Bundle requestArgs;
    HotelDataObjectManager.HotelCheckOutBundle checkOutBundle;
    HotelDataObjectManager.HotelDetailObj detailObj;
    HotelDataObjectManager.HotelCheckPricingObj pricingObj;
    private HotelDataObjectManager.HotelRoomObj roomObj;
    HotelDataObjectManager.HotelBookingFormObj bookingForm;
    /**
     * Number of entries in checkOutBundle.passengerList, with zero when the list is empty. It sets
     * how many guest-info slots the shared list keeps and how many room rows are built.
     */
    int guestCount;
    DataObjectManager.Item selectedNationality;
    private DataObjectManager.NatAndCountryObject natAndCountry;
    String checkInDate;
    String checkOutDate;
    /**
     * The payment code sent with the booking. buildCheckOutItems sets it first, and
     * PaymentMethodClick events overwrite it when the user picks another method.
     */
    String paymentValue;
    private DataObjectManager.PaymentResult paymentResult;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_hotel_checkout_revamp, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Turns each stored title spinner index into its localized title string, for the shared
        // contact and for every shared guest. An index of -1, or one past the end of the array,
        // leaves the title as it is.
        final String[] titles = LanguageHelper.getStringArray2("hotel_gender_title",
                AppsApplication.getAppContext());

        if (titles != null) {
            if (AppConfig.hotelContactInfo != null
                    && AppConfig.hotelContactInfo.titleSpinnerIndex != -1
                    && AppConfig.hotelContactInfo.titleSpinnerIndex < titles.length) {
                AppConfig.hotelContactInfo.title = titles[AppConfig.hotelContactInfo.titleSpinnerIndex];
            }

            if (AppUtils.isNotEmpty(AppConfig.hotelGuestInfoList)) {
                for (HotelDataObjectManager.HotelGuestInfoObj guestInfoObj : AppConfig.hotelGuestInfoList) {
                    if (guestInfoObj.titleSpinnerIndex != -1
                            && guestInfoObj.titleSpinnerIndex < titles.length) {
                        guestInfoObj.title = titles[guestInfoObj.titleSpinnerIndex];
                    }
                }
            }
        }
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (checkOutBundle == null) {
            return;
        }

        detailObj = checkOutBundle.detailObj;
        pricingObj = checkOutBundle.checkPricingObj;
        roomObj = checkOutBundle.roomObj;

        // An empty or null passenger list gives zero guests, so no room rows are built and the
        // shared guest list is cut down to nothing.
        guestCount = AppUtils.isNotEmpty(checkOutBundle.passengerList) ?
                checkOutBundle.passengerList.size() : 0;

        natAndCountry = checkOutBundle.natAndCountryObject;
        checkInDate = checkOutBundle.checkInDate;
        checkOutDate = checkOutBundle.checkoutDate;
        paymentResult = checkOutBundle.paymentResults;

        // The shared guest list may still hold entries from an earlier checkout. It is resized to
        // match guestCount and keeps the details already entered for the first slots.
        if (AppConfig.hotelGuestInfoList == null) {
            initGuestList();

        } else {
            try {
                final int guestListCount = AppConfig.hotelGuestInfoList.size();

                // remove redundant guests from list
                if (guestListCount > guestCount
                        && guestListCount - guestCount > 0) {
                    // Walks down from the end so that each removal leaves the lower indexes in
                    // place. With 4 stored guests and guestCount 2, for example, indexes 3 and
                    // then 2 are removed.
                    for (int i = guestListCount - 1; i >= guestCount; i--) {
                        AppConfig.hotelGuestInfoList.remove(i);
                    }

                } else if (guestCount > guestListCount
                        && guestCount - guestListCount > 0) {
                    // Adds blank guest-info objects for the missing slots. With 1 stored guest and
                    // guestCount 3, two are added.
                    for (int i = 0; i < guestCount - guestListCount; i++) {
                        AppConfig.hotelGuestInfoList.add(new HotelDataObjectManager.HotelGuestInfoObj());
                    }
                }

            } catch (Exception e) {
                // do nothing
            }
        }

        // reset guest index
        final ArrayList<HotelDataObjectManager.HotelPassengerObj> temp = checkOutBundle.passengerList;

        // Only runs when the passenger list and the guest list are the same length, because each
        // guest takes its counts from the passenger at the same index.
        if (AppUtils.isNotEmpty(temp)
                && AppUtils.isNotEmpty(AppConfig.hotelGuestInfoList)
                && temp.size() == AppConfig.hotelGuestInfoList.size()) {
            int guestNo = 0;

            for (int i = 0; i < temp.size(); i++) {
                // guestIndex is the 1-based number of the first person in that room, and guestNo
                // is the room's adults plus children. Rooms of 2+1 and 1+0 people, for example,
                // give guestIndex 1 with guestNo 3, then guestIndex 4 with guestNo 1.
                AppConfig.hotelGuestInfoList.get(i).guestIndex = i == 0 ? 1 : guestNo + 1;
                AppConfig.hotelGuestInfoList.get(i).guestNo = temp.get(i).ADULT + temp.get(i).CHILD;
                guestNo += AppConfig.hotelGuestInfoList.get(i).guestNo;

                System.out.println(i + " ADULT " + temp.get(i).ADULT + " CHILD" + temp.get(i).CHILD);
                System.out.println("guestIndex" + AppConfig.hotelGuestInfoList.get(i).guestIndex);
            }
        }

        // The items and the adapter are built only once per fragment instance. When the view is
        // recreated they are reused, so entered values and coupon state survive.
        if (checkOutItems == null) {
            checkOutItems = buildCheckOutItems();
        }

        if (adapter == null) {
            adapter = new HotelCheckoutAdapter(checkOutItems, checkOutBundle, getActivity());
        }

        adapter.setImages(logoImages);

        // disable recyclerview item animation
        if (mRvCheckout.getItemAnimator() != null
                && mRvCheckout.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) mRvCheckout.getItemAnimator()).setSupportsChangeAnimations(false);
        }

        // Change animations were turned off just above, so notifyItemChanged redraws a row in
        // place without a cross-fade.
        mRvCheckout.setAdapter(adapter);
        mRvCheckout.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvCheckout.addOnScrollListener(new CheckoutScrollListener(this));

        // footerLayoutState 0 means the footer has not been measured yet. A layout listener is
        // installed for that case; otherwise the item decoration is added straight away.
        if (footerLayoutState == 0) {
            mLoFooter.addOnLayoutChangeListener(new FooterLayoutListener(this));

        } else {
            setupItemDecoration();
        }

        // The purchase button and the footer opacity follow footerVisible, so a recreated view
        // starts in the state the footer was last animated to.
        mTvPurchase.setEnabled(footerVisible);
        mTvPurchase.setOnClickListener(new HotelCheckoutClickListener(this));
        mTvPurchase.setClickable(footerVisible);
        mLoFooter.setAlpha(footerVisible ? 1 : 0);

        mTvTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_new_title", getActivity()));

        if (getActivity() != null
                && pricingObj != null
                && pricingObj.resultPricing != null) {
            // Compares the user's preferred currency with the currency that will be charged. When
            // they match, the exchange row and the pay-currency message are hidden and the pay
            // title reads as the total amount; otherwise it reads as the equivalent.
            final String currencyCode = AppPrefs.getCurrency(getActivity());
            final boolean sameCurrency = currencyCode.equalsIgnoreCase(pricingObj.resultPricing.payCurrency);
            mLoExchange.setVisibility(sameCurrency ? View.GONE : View.VISIBLE);

            mTvExchangeTitle.setText(LanguageHelper.getLocalizedString("hotel_checkout_total_amount", getActivity()));
            mTvPayTitle.setText(LanguageHelper.getLocalizedString(sameCurrency ?
                            "hotel_checkout_total_amount" : "checkout_equivalent", getActivity()));
            mTvPayMsg.setText(String.format(LanguageHelper.getLocalizedString("transaction_pay_currency_message", getActivity()),
                    pricingObj.resultPricing.payCurrency));

            mTvPurchase.setText(LanguageHelper.getLocalizedString("hotel_checkout_pay", getActivity()));

            mLoPayMsg.setVisibility(sameCurrency ? View.GONE : View.VISIBLE);
        }

        updatePriceDisplay();

        // The price-change reminder is shown at most once per fragment instance, even if
        // onActivityCreated runs again.
        if (pricingObj != null
                && pricingObj.resultPricing != null
                && pricingObj.resultPricing.isPriceChanged
                && priceChangeShown == false) {
            getHostActivity().showDialog("reminder",
                    LanguageHelper.getLocalizedString("checkout_price_change", getContext()),
                    "ok", null, null, null, false);

            priceChangeShown = true;
        }

        AnalyticsTracker.trackFragment(this, "Hotel/Checkout");
    }

    private CouponRequest couponRequest;

    /**
     * Recomputes both footer prices from the pricing result and subtracts the coupon only when a
     * coupon object is present. The display price takes the coupon converted with
     * AppConfig.exchangeRate, while totalPrice takes the raw amount; priceDiscounted 1000 with a
     * coupon of 100 gives totalPrice 900.
     */
    final void updatePriceDisplay() {
        if (pricingObj == null || pricingObj.resultPricing == null) {
            return;
        }

        final boolean couponApplied = checkOutCoupon != null && checkOutCoupon.couponObject != null;
        float displayPriceFl = AppUtils.parseFloatOrZero(pricingObj.resultPricing.displayPriceDiscounted);
        // totalPrice is kept in a field because submitBooking reuses it as the ecommerce price and
        // revenue.
        totalPrice = pricingObj.resultPricing.priceDiscounted;

        if (couponApplied) {
            final float couponAmount = AppUtils.parseFloatOrZero(checkOutCoupon.couponObject.discountValue);
            displayPriceFl -= AppUtils.convertCurrency(AppConfig.exchangeRate, couponAmount);
            totalPrice -= couponAmount;
        }

        mTvPay.setText(formatPayPrice(pricingObj.resultPricing.payCurrency, totalPrice));
        mTvExchange.setText(formatDisplayPrice(displayPriceFl));
    }

    // 初始化 RecyclerView ItemDecoration
    final void setupItemDecoration() {
        // Called either directly or after the footer has been laid out; the decoration it adds is
        // built from this fragment.
        mRvCheckout.addItemDecoration(new CheckoutItemDecoration(this));
    }

    /**
     * Holds the room rows in the same order they appear in the list. submitBooking validates
     * guests from this list and treats an empty list as nothing to submit.
     */
    ArrayList<HotelDataObjectManager.CheckOutRoom> roomItems = new ArrayList<>();

    /**
     * Builds the list in a fixed order: reservation info, contact, one row per guest with a room
     * id, coupon, money-back for the HK point of sale only, payment methods and then terms.
     * submitBooking relies on this order for its error positions (contact at 1, guest rooms from
     * 2), so rows should not be reordered without updating it.
     */
    private ArrayList<CheckOutItem> buildCheckOutItems() {
        final ArrayList<CheckOutItem> checkoutItems = new ArrayList<>();

        if (checkOutBundle == null || roomObj == null) {
            return checkoutItems;
        }

        // The money-back section exists only when the point-of-sale code is HK. submitBooking
        // checks the same condition before it validates that section.
        final boolean hkCustomer = AppPrefs.getPosCode(getActivity())
                .equalsIgnoreCase("HK");

        // reservation information
        checkoutItems.add(new HotelDataObjectManager.CheckOutInfo());

        // contact information
        if (AppConfig.hotelContactInfo == null) {
            // Creates the shared contact object if none exists yet. CheckOutContact wraps it, so
            // edits on this screen go into that same object.
            AppConfig.hotelContactInfo = new HotelDataObjectManager.HotelContactInfoObj();
        }

        if (contactInfo == null) {
            contactInfo = new HotelDataObjectManager.CheckOutContact(AppConfig.hotelContactInfo);
        }

        // Runs after contactInfo exists so that the matched nationality can also be stored on the
        // contact row.
        selectNationality(AppPrefs.getPosCode(getActivity()));
        checkoutItems.add(contactInfo);

        // guest information
        for (int i = 0; i < guestCount; i++) {
            HotelDataObjectManager.CheckOutRoom roomItem = null;

            // A guest row is built only when the room has an id at that index. Passengers beyond
            // the room-id list get no row.
            if (roomObj != null
                    && AppUtils.isNotEmpty(roomObj.roomIds)
                    && i < roomObj.roomIds.size()) {
                if (AppConfig.hotelGuestInfoList == null) {
                    initGuestList();
                }

                // Takes the shared guest object for this slot when there is one, so the row edits
                // shared state directly; otherwise a detached blank object is used.
                HotelDataObjectManager.HotelGuestInfoObj infoObj =
                        i < AppConfig.hotelGuestInfoList.size() ? AppConfig.hotelGuestInfoList.get(i) :
                                new HotelDataObjectManager.HotelGuestInfoObj();
                infoObj.id = i;

                final String option = TextUtils.isEmpty(roomObj.option) ? "" :
                        " (" + roomObj.option + ")";
                // The title is the localized room label, the 1-based room number, the room id's
                // name and the option in brackets when one is set.
                final String roomTitle = LanguageHelper.getLocalizedString("hotel_city_room", getActivity()) + (i + 1) + " - " +
                        roomObj.roomIds.get(i).name + option;

                roomItem = new HotelDataObjectManager.CheckOutRoom(i, roomTitle, infoObj);
            }

            if (roomItem != null) {
                roomItems.add(roomItem);
                checkoutItems.add(roomItem);
            }
        }

        // coupon
        if (checkOutCoupon == null) {
            // The same coupon row object is kept across rebuilds, and updatePriceDisplay reads its
            // couponObject to decide whether a discount applies.
            checkOutCoupon = new HotelDataObjectManager.CheckOutCoupon();
        }

        checkoutItems.add(checkOutCoupon);

        // money back
        if (hkCustomer) {
            if (moneyBackInfo == null) {
                moneyBackInfo = new HotelDataObjectManager.CheckOutMoneyBack();
            }

            checkoutItems.add(moneyBackInfo);
        }

        // payment methods
        if (paymentResult != null
                && AppUtils.isNotEmpty(paymentResult.result)) {
            // A single payment option adds no method rows and simply becomes the payment value.
            // Two or more become selectable rows, with the first one active.
            if (paymentResult.result.size() == 1) {
                paymentValue = paymentResult.result.get(0).paymentValue;

            } else {
                int i = 0;

                for (DataObjectManager.PaymentResult.Result item : paymentResult.result) {
                    if (item != null) {
                        final HotelDataObjectManager.CheckoutMethod method =
                                new HotelDataObjectManager.CheckoutMethod(paymentResult.version, item);
                        method.index = i + 1;
                        method.isActivated = i == 0;
                        logoImages.add(new ImageModel(item.logoUrl));

                        checkoutItems.add(method);

                        if (i == 0) {
                            paymentValue = item.paymentValue;
                            // These are indexes in the item list. With info, contact, two rooms,
                            // coupon and money-back at 0 to 5 and three methods,
                            // paymentMethodIndex is 6 and lastPaymentMethodIndex is 8.
                            paymentMethodIndex = checkoutItems.size() - 1;
                        }

                        i++;
                    }
                }

                lastPaymentMethodIndex = checkoutItems.size() - 1;
            }

        } else {
            // When no payment results arrive, a fixed default code is used and no method rows are
            // shown.
            paymentValue = "VI";
        }

        // terms and conditions
        if (tncInfo == null) {
            tncInfo = new HotelDataObjectManager.CheckOutTnc();
        }

        checkoutItems.add(tncInfo);

        return checkoutItems;
    }

    /**
     * Finds the nationality whose code matches the country code, ignoring case, and treats "uk" as
     * matching "GB". A match is written into the shared contact's countryCode and into the contact
     * row. When nothing matches, the previous selection is kept.
     */
    private void selectNationality(final String countryCode) {
        if (natAndCountry == null
                || !AppUtils.isNotEmpty(natAndCountry.nationalityList)
                || AppConfig.hotelContactInfo == null
                || TextUtils.isEmpty(countryCode)) {
            return;
        }

        for (int i = 0; i < natAndCountry.nationalityList.size(); i++) {
            final DataObjectManager.Item item = natAndCountry.nationalityList.get(i);

            if (TextUtils.isEmpty(item.code)) {
                continue;
            }

            // for UK user, code = uk
            if (countryCode.equalsIgnoreCase("uk")
                    && item.code.equalsIgnoreCase("GB")) {
                selectedNationality = item;
                break;

            } else if (countryCode.equalsIgnoreCase(item.code)) {
                selectedNationality = item;
                break;
            }
        }

        if (selectedNationality != null) {
            AppConfig.hotelContactInfo.countryCode = selectedNationality.code;
        }

        if (contactInfo != null) {
            contactInfo.selectedCountryItem = selectedNationality;
        }
    }

    /**
     * Replaces the shared guest list with guestCount blank guest objects.
     */
    private void initGuestList() {
        AppConfig.hotelGuestInfoList = new ArrayList<>(guestCount);

        for (int i = 0; i < guestCount; i++) {
            AppConfig.hotelGuestInfoList.add(new HotelDataObjectManager.HotelGuestInfoObj());
        }
    }

    @Override
    public final boolean checkActivityReady() {
        if (super.checkActivityReady()) {
            return false;
        }

        if (task != null) {
            task.cancel();
        }

        requestArgs.putBoolean("USED_COUPON", couponObject != null);
        task = new HotelBookingFlow(getBaseActivity()).startSaveBooking(requestArgs, bookingForm);
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.PaymentMethodClick event) {
        if (getHostActivity() == null) {
            return;
        }

        paymentValue = event.method;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.Tnc event) {
        if (getHostActivity() == null) {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("SECTION", "ho_tandc");
        getHostActivity().addFragment(HistoryFragmentFactory.newInstance(bundle), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.Privacy event) {
        if (getHostActivity() == null) {
            return;
        }

        final Bundle bundle = new Bundle();
        bundle.putString("SECTION", "ho_privacy");
        getHostActivity().addFragment(HistoryFragmentFactory.newInstance(bundle), true);
    }

    /**
     * Holds the request started when an applied coupon is clicked. It is cancelled before a new
     * one replaces it.
     */
    private EnetAuthApi authRequest;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelCouponClick event) {
        if (event.checkOutCoupon == null) {
            return;
        }

        // apply coupon
        if (event.checkOutCoupon.couponObject == null) {
            if (event.checkOutCoupon != null) {
                final String couponCode = event.checkOutCoupon.code;
                final String cardNo = event.checkOutCoupon.creditCard;

                if (couponRequest != null) {
                    couponRequest.cancel();
                }

                setViewStubVisible(true);

                couponRequest = new CouponApplyCallback(this, event, cardNo, couponCode);
                // The coupon code, card number and money-back number from the event go into the
                // request before the response type and URL are set and the request is started.
                couponRequest.applyCoupon(getContext(), couponCode, cardNo,
                        event.moneyBackNo);
                couponRequest.setRequest(1, DataObjectManager.CouponObject.class,
                        AppConfig.COUPON_URL);
                couponRequest.start();
            }

            return;
        }

        if (authRequest != null) {
            authRequest.cancel();
        }

        final String couponCode = event.checkOutCoupon.code;
        final String cardNo = event.checkOutCoupon.creditCard;

        setViewStubVisible(true);

        // authenticate api call
        authRequest = new CouponCancelCallback(this, event, cardNo, couponCode);
        // The response is read as ENetAuthObj from AppConfig.E_NET_AUTH, and CouponCancelCallback
        // receives the event together with the code and card number.
        authRequest.setRequest(1, DataObjectManager.ENetAuthObj.class, AppConfig.E_NET_AUTH);
        authRequest.authenticate(getContext());
        authRequest.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelMoneyBackCamera event) {
        // The cell position is saved before the permission request so that the scan result can
        // refresh that row later in onActivityResult.
        moneyBackCellPosition = event.cellPosition;
        PermissionHelper.requestPermission(getActivity(), Manifest.permission.CAMERA,
                new CameraPermissionCallback(this));
    }

    /**
     * Opens the scanner with a FROM_HOTEL marker. Request code 3000 is what onActivityResult
     * checks for.
     */
    final void openMoneyBackScanner() {
        if (getActivity() == null) {
            return;
        }

        final Intent intent = new Intent(getActivity(), MoneyBackScanActivity.class);
        intent.putExtra("EXTRA_FROM", "FROM_HOTEL");
        startActivityForResult(intent, 3000);
    }

    private int moneyBackCellPosition;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request 3000 with result code 3001 is used. That pair is rejected when the scanned
        // text is not a valid mobile number, and request 3000 with any other result code is
        // ignored. All other request codes go to the base class.
        if (requestCode == 3000) {
            if (resultCode == 3001) {
                final String result = intent.getStringExtra("result");

                if (!AppUtils.isValidMobileNumber(result)) {
                    final String message = LanguageHelper.getLocalizedString("checkout_error_moneyback_invalid", getContext());
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                    return;
                }

                if (moneyBackInfo != null) {
                    // Clears earlier validation errors and marks the value as coming from the
                    // camera before the row is redrawn.
                    moneyBackInfo.checkOutValidateMap = null;
                    moneyBackInfo.moneyBack = result;
                    moneyBackInfo.isCameraUpdate = true;
                }

                adapter.notifyItemChanged(moneyBackCellPosition);
            }

        } else {
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    // 处理拍照请求权限结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Opens the scanner only when request code 999 comes back with the first permission
        // granted. A denial does nothing.
        if (requestCode == 999
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openMoneyBackScanner();
        }
    }

    @OnClick(R.id.imgBack)
    public void onBack(View view) {
        if (getHostActivity() == null) {
            return;
        }

        getHostActivity().removeFragment(this);
    }

    final void setViewStubVisible(boolean visible) {
        // This ViewStub serves as the loading overlay while coupon requests run.
        mViewStub.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Uses the user's currency label and float formatting; formatPayPrice uses the label and
     * formatting of the pay currency instead. Both return an empty string when the fragment is
     * detached.
     */
    private String formatDisplayPrice(float amount) {
        if (getActivity() == null) {
            return "";
        }

        return AppUtils.getCurrencyLabel(getActivity()) + " " + AppUtils.formatFloatAmount(amount);
    }

    private String formatPayPrice(String payCurrency, float amount) {
        if (getActivity() == null) {
            return "";
        }

        return AppUtils.getCurrencyLabelFor(getActivity(), payCurrency) + " " +
                AppUtils.formatAmount(payCurrency, amount);
    }

    /**
     * Shows the message as a short toast with its text scaled to 90%. Empty messages and a missing
     * host are ignored.
     */
    public final void showMessage(CharSequence msg) {
        if (getHostActivity() != null && !TextUtils.isEmpty(msg)) {
            SpannableString s = new SpannableString(msg);
            s.setSpan(new RelativeSizeSpan(0.9f), 0, s.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            Toast.makeText(getHostActivity(), s, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns the 1-based position of the first guest whose first and last names equal the
     * contact's but whose title API value differs, and 0 when there is none. Guests with a blank
     * name are skipped but still counted, so a match on the second guest returns 2 even when the
     * first is blank.
     */
    private static int findDuplicateGuestIndex(final HotelDataObjectManager.HotelContactInfoObj infoObj) {
        if (!AppUtils.isNotEmpty(AppConfig.hotelGuestInfoList)
                || infoObj == null
                || TextUtils.isEmpty(infoObj.firstName)
                || TextUtils.isEmpty(infoObj.lastName)) {
            return 0;
        }

        int i = 0;

        for (HotelDataObjectManager.HotelGuestInfoObj guestInfoObj : AppConfig.hotelGuestInfoList) {
            i++;

            if (TextUtils.isEmpty(guestInfoObj.firstName) || TextUtils.isEmpty(guestInfoObj.lastName)) {
                continue;
            }

            if (guestInfoObj.firstName.equals(infoObj.firstName)
                    && guestInfoObj.lastName.equals(infoObj.lastName)
                    && guestInfoObj.getTitleApiValue() != infoObj.getTitleApiValue()) {
                return i;
            }
        }

        return 0;
    }

    /**
     * Price in the pay currency after any coupon, as computed by updatePriceDisplay.
     */
    float totalPrice;
    /**
     * Passed into the booking form and used for the USED_COUPON flag.
     */
    DataObjectManager.CouponObject couponObject;
    HotelDataObjectManager.CheckOutCoupon checkOutCoupon;
    HotelDataObjectManager.CheckOutContact contactInfo;
    HotelDataObjectManager.CheckOutMoneyBack moneyBackInfo;
    HotelDataObjectManager.CheckOutTnc tncInfo;
    HotelCheckoutAdapter adapter;
    private ArrayList<CheckOutItem> checkOutItems;
    /**
     * 0 until the footer has been measured; onActivityCreated chooses between a layout listener
     * and direct decoration based on this value.
     */
    int footerLayoutState = 0;
    /**
     * Set when submitBooking scrolls to an invalid row.
     */
    boolean scrollToErrorPending = false;
    public int paymentMethodIndex = -1;
    public int lastPaymentMethodIndex = -1;
    private boolean priceChangeShown = false;
    /**
     * Guards the phone code picker so that only one can be open at a time.
     */
    boolean nationalityDialogShown = false;
    /**
     * Whether the footer is currently shown; it drives the purchase button's enabled and clickable
     * state whenever the view is rebuilt.
     */
    boolean footerVisible = false;

    /**
     * Logo image models for the payment methods. The adapter receives them, and onDestroy removes
     * their URLs from the image cache.
     */
    private ArrayList<ImageModel> logoImages = new ArrayList<>();

    /**
     * Gives static access from other classes to the private selectNationality.
     */
    static void applyNationality(HotelCheckoutRevampFragment fragment, String countryCode) {
        fragment.selectNationality(countryCode);
    }

    /**
     * Always hides the loading stub, whatever visible is set to.
     */
    static void hideLoadingView(HotelCheckoutRevampFragment fragment, boolean visible) {
        fragment.setViewStubVisible(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Evicts each payment logo from the shared image cache by URL when the fragment is
        // destroyed.
        if (AppUtils.isNotEmpty(logoImages)) {
            for (ImageModel item : logoImages) {
                NetworkManager.getImageCache().remove(item.url);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelContactExtClick event) {
        // Does nothing without nationality data or while a picker opened here is still marked as
        // shown.
        if (natAndCountry == null
                || !AppUtils.isNotEmpty(natAndCountry.nationalityList)
                || nationalityDialogShown) {
            return;
        }

        nationalityDialogShown = true;
        // The dismiss and selection listeners receive this fragment, so a choice can be applied
        // through applyNationality.
        final PhoneCodePickerDialog codeDialog = new PhoneCodePickerDialog(getContext(), natAndCountry.nationalityList);
        codeDialog.setOnDismissListener(new CheckoutDismissListener(this));
        codeDialog.setListener(new CheckoutItemSelectListener(this));
        codeDialog.show();
    }

    // fade the footer in or out when its visibility changes
    static void setFooterVisible(HotelCheckoutRevampFragment fragment, boolean visible) {
        // Acts only on a real change. Opacity is set to the starting value, then animated over 300
        // ms, and footerVisible is updated at once rather than when the animation ends.
        if (fragment.footerVisible != visible) {
            fragment.mLoFooter.setAlpha(visible ? 0.0f : 1.0f);
            fragment.mLoFooter.animate().alpha(visible ? 1.0f : 0.0f).setDuration(300L)
                    .setListener(new FooterAnimatorListener(fragment, visible)).start();
            fragment.footerVisible = visible;
        }
    }

    // validate all sections, scroll to the first error, otherwise build the booking form and submit it
    static void submitBooking(HotelCheckoutRevampFragment fragment) {
        // Returns silently when detached, when no contact or room rows exist, or when an HK
        // customer has no money-back row.
        if (fragment.getActivity() == null
                || fragment.contactInfo == null
                || fragment.contactInfo.contact == null
                || !AppUtils.isNotEmpty(fragment.roomItems)) {
            return;
        }

        final boolean hkCustomer = AppPrefs.getPosCode(fragment.getActivity()).equalsIgnoreCase("HK");

        if (hkCustomer && fragment.moneyBackInfo == null) {
            return;
        }

        final String title = fragment.contactInfo.contact.title;
        final String lastName = fragment.contactInfo.contact.lastName;
        final String firstName = fragment.contactInfo.contact.firstName;
        String areaCode;

        if (fragment.selectedNationality != null) {
            areaCode = AppUtils.nullToEmpty(fragment.selectedNationality.areaCode);
        } else {
            areaCode = "";
        }

        final String phoneNoNumber = fragment.contactInfo.contact.phoneNoNumber;
        final String email = fragment.contactInfo.contact.email;

        // When the selected nationality gives no area code, a fixed default area code is used
        // instead.
        if (TextUtils.isEmpty(areaCode)) {
            areaCode = "852";
        }

        // Each section's errors are read back from its checkOutValidateMap, and a non-empty map
        // counts as an error. Contact errors point to position 1, which is the contact row.
        AppUtils.validateField(fragment.contactInfo, "TYPE_FAMILY", lastName);
        AppUtils.validateField(fragment.contactInfo, "TYPE_GIVEN", firstName);
        AppUtils.validateField(fragment.contactInfo, "TYPE_MOBILE", phoneNoNumber);
        AppUtils.validateField(fragment.contactInfo, "TYPE_EMAIL", email);
        AppUtils.validateField(fragment.contactInfo, "TYPE_GENDER", title);

        int errorPosition;

        if (fragment.contactInfo.checkOutValidateMap != null
                && !fragment.contactInfo.checkOutValidateMap.isEmpty()) {
            errorPosition = 1;
        } else {
            // Only valid contact data is written back and published as the shared contact,
            // together with its area code and nationality code.
            fragment.contactInfo.contact.phoneNoCountryNumber = areaCode;
            fragment.contactInfo.contact.countryCode = fragment.selectedNationality != null
                    ? fragment.selectedNationality.code : "";
            AppConfig.hotelContactInfo = fragment.contactInfo.contact;
            errorPosition = 0;
        }

        final ArrayList<HotelDataObjectManager.HotelGuestInfoObj> guestList = new ArrayList<>();

        for (int i = 0; i < fragment.roomItems.size(); i++) {
            final HotelDataObjectManager.CheckOutRoom room = fragment.roomItems.get(i);

            // A room row without guest info stops the submission without any message.
            if (room == null || room.guestInfoObj == null) {
                return;
            }

            final String guestTitle = room.guestInfoObj.title;
            final String guestLastName = room.guestInfoObj.lastName;
            final String guestFirstName = room.guestInfoObj.firstName;
            AppUtils.validateField(room, "TYPE_FAMILY", guestLastName);
            AppUtils.validateField(room, "TYPE_GIVEN", guestFirstName);
            AppUtils.validateField(room, "TYPE_GENDER", guestTitle);

            if (room.checkOutValidateMap != null && !room.checkOutValidateMap.isEmpty()) {
                if (errorPosition == 0) {
                    // Rooms start at position 2 after info and contact. The first failing room
                    // wins, so an error in room index 1 scrolls to position 3, unless the contact
                    // has already failed.
                    errorPosition = room.index + 2;
                }
            } else {
                guestList.add(room.guestInfoObj);
            }
        }

        // The shared guest list is replaced only when no contact or guest error occurred, so it
        // never gets a partial list.
        if (errorPosition == 0) {
            AppConfig.hotelGuestInfoList = guestList;
        }

        if (hkCustomer) {
            AppUtils.validateField(fragment.moneyBackInfo, "TYPE_MONEYBACK", fragment.moneyBackInfo.moneyBack);

            if (fragment.moneyBackInfo.checkOutValidateMap != null
                    && !fragment.moneyBackInfo.checkOutValidateMap.isEmpty()
                    && errorPosition == 0) {
                // A money-back error counts only when nothing before it failed, and it scrolls to
                // the adapter's last position.
                errorPosition = fragment.adapter.getItemCount() - 1;
            }
        }

        final boolean tncNotAccepted;

        // The terms are checked only when every earlier section passed. If they are not accepted,
        // a toast is shown and the list scrolls to the last row.
        if (errorPosition == 0 && !fragment.tncInfo.isAccepTnC) {
            errorPosition = fragment.adapter.getItemCount() - 1;
            fragment.showMessage(LanguageHelper.getLocalizedString("hotel_checkout_accept_tnc",
                    fragment.getContext()));
            tncNotAccepted = true;
        } else {
            tncNotAccepted = false;
        }

        final int duplicateIndex = findDuplicateGuestIndex(fragment.contactInfo.contact);

        // The duplicate-name check still runs after other errors, but it is not reported while the
        // terms toast is showing. When it is reported, it redirects the scroll to the contact row.
        if (!tncNotAccepted && duplicateIndex != 0 && fragment.getHostActivity() != null) {
            final String message = String.format(LanguageHelper.getLocalizedString("hotel_same_name_diff_gender_error",
                    fragment.getActivity()), "" + duplicateIndex);
            fragment.getHostActivity().showOkMessage(message);
            errorPosition = 1;
        }

        // On any error, all rows are rebound so that their error states show, and the list scrolls
        // to the chosen position; no booking is sent.
        if (errorPosition != 0) {
            fragment.adapter.notifyDataSetChanged();
            fragment.mRvCheckout.getLayoutManager().scrollToPosition(errorPosition);
            fragment.scrollToErrorPending = true;
            return;
        }

        fragment.bookingForm = new HotelDataObjectManager.HotelBookingFormObj();
        fragment.bookingForm.code = fragment.detailObj != null ? AppUtils.nullToEmpty(fragment.detailObj.code) : "";
        fragment.bookingForm.bookingCode = fragment.pricingObj != null && fragment.pricingObj.resultPricing != null
                ? AppUtils.nullToEmpty(fragment.pricingObj.resultPricing.bookingCode) : "";
        fragment.bookingForm.guestList = AppConfig.hotelGuestInfoList;
        fragment.bookingForm.hotelContactInfoObj = AppConfig.hotelContactInfo;
        fragment.bookingForm.moneyBack = fragment.moneyBackInfo != null
                ? AppUtils.nullToEmpty(fragment.moneyBackInfo.moneyBack) : "";

        final AffiliateTracker affiliateHelper = new AffiliateTracker(fragment.getContext());
        // The same affiliate id fills the affiliate, external and look-back affiliate fields.
        fragment.bookingForm.affiliateID = affiliateHelper.getAffiliateId();
        fragment.bookingForm.externalAffiliateID = affiliateHelper.getAffiliateId();
        fragment.bookingForm.lookBackAffiliateID = affiliateHelper.getAffiliateId();
        fragment.bookingForm.lookBackBannerID = affiliateHelper.getBannerId();
        fragment.bookingForm.lookBackPreAffiliateID = affiliateHelper.getAllAffiliateId();
        fragment.bookingForm.lookBackPreBannerID = affiliateHelper.getAllBannerId();
        fragment.bookingForm.clickID = AppUtils.nullToEmpty(affiliateHelper.getAffiliateParams().get("CLICK_ID"));
        // The flag is "N" when there is no terms row or email consent is not ticked, and "Y"
        // otherwise.
        fragment.bookingForm.unsubscribeFLag = fragment.tncInfo == null || !fragment.tncInfo.isAccepEmail ? "N" : "Y";
        fragment.bookingForm.special = "";
        fragment.bookingForm.couponObject = fragment.couponObject;
        fragment.bookingForm.paymentMethod = fragment.paymentValue;
        fragment.bookingForm.passengerList = fragment.checkOutBundle != null ? fragment.checkOutBundle.passengerList : null;

        fragment.requestArgs = new Bundle();
        fragment.requestArgs.putString("TYPE", "BOOKING");
        fragment.requestArgs.putString("NAME", fragment.detailObj.name);
        fragment.requestArgs.putString("CHECK_IN", fragment.checkInDate);
        fragment.requestArgs.putString("CHECK_OUT", fragment.checkOutDate);

        DataObjectManager.Ecommerce ecommerce = null;

        // Ecommerce data is built only when detail and pricing exist. It uses the coupon-adjusted
        // totalPrice as both price and revenue, and the guest count as the quantity.
        if (fragment.detailObj != null && fragment.pricingObj != null && fragment.pricingObj.resultPricing != null) {
            ecommerce = new DataObjectManager.Ecommerce();
            ecommerce.product = new DataObjectManager.ProductEcommerce();
            ecommerce.product.id = AppUtils.nullToEmpty(fragment.detailObj.code);
            ecommerce.product.name = "hotels booking";
            ecommerce.product.category = "hotels";
            ecommerce.product.price = fragment.totalPrice;
            ecommerce.product.quantity = fragment.guestCount;
            ecommerce.transaction = new DataObjectManager.TransactionEcommerce();
            ecommerce.transaction.transactionAffiliate = "0";
            ecommerce.transaction.transactionRevenue = fragment.totalPrice;
            ecommerce.transaction.transactionTax = fragment.pricingObj.resultPricing.priceTax;
            ecommerce.currencyCode = fragment.pricingObj.resultPricing.payCurrency;
        }

        if (ecommerce != null) {
            try {
                // Saved as JSON in preferences under HOTEL_ECOMMERCE_KEY; a serialization failure
                // is only logged and does not stop the booking.
                final String json = new Gson().toJson(ecommerce);
                AppPrefs.savePreference(AppsApplication.getAppContext(), "HOTEL_ECOMMERCE_KEY", json);
            } catch (Exception e) {
                AppUtils.logLongString("e " + e.getMessage());
            }
        }

        // Starts the save-booking request, which uses the requestArgs and bookingForm filled in
        // just above.
        fragment.checkActivityReady();
    }

    /**
     * Same result as formatDisplayPrice but with no space between the label and the amount, and
     * reachable from static helpers.
     */
    static String formatDisplayPriceNoSpace(HotelCheckoutRevampFragment fragment, float amount) {
        if (fragment.getActivity() == null) {
            return "";
        }

        return AppUtils.getCurrencyLabel(fragment.getActivity()) + AppUtils.formatFloatAmount(amount);
    }

    /**
     * Same result as formatPayPrice but with no space between the label and the amount.
     */
    static String formatPayPriceNoSpace(HotelCheckoutRevampFragment fragment, String payCurrency, float amount) {
        if (fragment.getActivity() == null) {
            return "";
        }

        return AppUtils.getCurrencyLabelFor(fragment.getActivity(), payCurrency)
                + AppUtils.formatAmount(payCurrency, amount);
    }

    /**
     * Receives HotelContactFocus events on the main thread and takes no action.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelContactFocus event) {
    }
}
