/*
 * Drives the flight checkout through the running app against the local stub server. Each test
 * starts from the inherited helpers that reach either the checkout screen or the search form. It
 * then works the checkout's rows, with the passenger, contact, coupon and insurance holders found
 * by class. A purchase must pass the field checks and the terms dialog before the app moves to its
 * searching screen with a checkout bundle. The price breakdown and coupon tests read their results
 * from the fragment manager and from the checkout's coupon state. The last test calls the field
 * rules directly with no screen, steering them through the saved trip preferences.
 */
package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.CheckoutContactViewHolder;
import com.calvorix.travel.adatper.CouponViewHolder;
import com.calvorix.travel.viewholder.CheckOutPassengerViewHolder;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Pricing and checkout: the chosen flight priced for its passengers, the checkout filled and validated. */
public class FlightCheckoutTest extends FlightTest {

    @Test
    public void twoPassengersAndTheContactFilledPayGoesToPayment() throws Exception {
        // The checkout is reached with two traveller rows priced under a single fare entry, so one
        // fare covers both rows.
        reachCheckout();
        assertEquals(1, AppConfig.checkPricing.fares.length);
        assertEquals(2, holders(CheckOutPassengerViewHolder.class).size());
        // Tapping the first trip row opens the flight details dialog; it is dismissed again so the
        // form is filled with no dialog on top.
        holders(com.calvorix.travel.adatper.NewTripGroupViewHolder.class).get(0).itemView.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FlightInfoDialogFragment.class.getName()) != null);
        ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FlightInfoDialogFragment.class.getName())).dismiss();
        // The second argument is the family name, as the refusal test shows by leaving it empty
        // and finding the error on the family field.
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "CHAN", "SIU MING");
        fillContact();
        // Without accepting the terms the purchase stops at a dialog instead, as the refusal test
        // below shows.
        acceptTnc();
        view(R.id.loPurchase).performClick();
        // Success is the searching screen holding a checkout bundle, not a finished booking.
        waitFor(() -> current() instanceof SearchingFragment && ((SearchingFragment) current()).checkoutBundle != null);
    }

    /**
     * Insurance (HK round trips from HKG) is in the total for every traveller, as the booking charges it (the data file's HK cost: 98 an adult),
     * and the travellers' HKID is asked for.
     */
    @Test
    public void theTotalHoldsTheInsuranceOfEveryTravellerAndAsksForTheirHkid() throws Exception {
        openForm();
        tap(R.id.btn_round);
        // A round trip to TYO, typed as "tok" in the city picker; the insurance rule in the
        // comment above needs a round trip.
        pickCity(view(R.id.tv_to_city), "tok", "TYO");
        tap(R.id.tv_continue);
        // The outbound list and then the return list get the same step: wait until the list is
        // shown with its adapter, since flights arrive from the server, then pick row 0.
        for (Class<?> list : new Class<?>[] {FlightOutboundFragment.class, ReturnFlightListFragment.class}) {
            waitFor(() -> list.isInstance(current()) && ((StickyListHeadersListView) view(R.id.listview_flight)).getAdapter() != null);
            ((StickyListHeadersListView) view(R.id.listview_flight)).getWrappedList().performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
        }
        waitFor(() -> current() instanceof AirCheckoutFragment);
        ((android.widget.CompoundButton) holders(com.calvorix.travel.adatper.InsuranceViewHolder.class).get(0).itemView.findViewById(R.id.swInsurance)).setChecked(true);
        // The switch's effect on the total is posted, so the looper runs before the price is read.
        shadowOf(Looper.getMainLooper()).idle();
        float fare = AppConfig.checkPricing.getFareList().get(0).first.total;
        // Worked example: a fare total of 1000 with two travellers must read as 1000 + 2 × 98 =
        // 1196, formatted in the app's currency.
        assertEquals(com.calvorix.travel.AppUtils.formatCurrencyAmount(AppConfig.currencyCode, fare + 2 * 98), ((TextView) view(R.id.tvPrice)).getText().toString());
        // With insurance on, the first passenger row must come to show its ID field.
        waitFor(() -> holders(CheckOutPassengerViewHolder.class).get(0).itemView.findViewById(R.id.loId).getVisibility() == android.view.View.VISIBLE);
    }

    /** The price breakdown, re-created without the prices it was shown with, closes rather than show empty. */
    @Test
    public void thePriceBreakdownShowsItsPricesAndClosesWhenRecreated() throws Exception {
        reachCheckout();
        // Opens the price breakdown as a fragment tagged with its class name.
        view(R.id.loPriceInfo).performClick();
        String tag = AirCheckoutPriceFragment.class.getName();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView prices = activity.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.recyclerView);
        // A non-empty list shows it was given prices to display.
        assertTrue(prices.getAdapter().getItemCount() > 0);
        recreate();
        // After re-creation the tag finds nothing: the breakdown has removed itself rather than
        // stay up without prices.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(tag));
    }

    @Test
    public void anEmptyNameAndAnUnacceptedTncAreRefused() throws Exception {
        reachCheckout();
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "", "SIU MING");
        fillContact();
        // The purchase is refused in place: the error sits on the second row's family field and
        // the checkout stays the current fragment.
        view(R.id.loPurchase).performClick();
        TextInputLayout family = holders(CheckOutPassengerViewHolder.class).get(1).itemView.findViewById(R.id.tILFamily);
        assertNotNull(family.getError());
        assertTrue(current() instanceof AirCheckoutFragment);

        fillPassenger(1, "CHAN", "SIU MING");
        // Names now pass, but the terms were never accepted, so the latest dialog must carry the
        // localised terms message.
        view(R.id.loPurchase).performClick();
        assertEquals(LanguageHelper.getLocalizedString("air_checkout_accept_tnc", activity),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertTrue(current() instanceof AirCheckoutFragment);
    }

    @Test
    public void aCouponAppliesAndCancels() throws Exception {
        reachCheckout();
        AirCheckoutFragment checkout = (AirCheckoutFragment) current();
        CouponViewHolder coupon = holders(CouponViewHolder.class).get(0);
        ((android.widget.CompoundButton) coupon.itemView.findViewById(R.id.swCoupon)).setChecked(true);
        // Turning the coupon switch on may bind a new holder, so the row is looked up again before
        // typing, and again after each later change.
        coupon = holders(CouponViewHolder.class).get(0);
        // The stub server rejects this code, and the app answers with a dialog quoting it.
        type(coupon, R.id.etCoupon, "NOSUCH");
        coupon.itemView.findViewById(R.id.tvApply).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Coupon NOSUCH is not valid",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        coupon = holders(CouponViewHolder.class).get(0);
        // A code the stub accepts sets the checkout's coupon object and turns the apply button
        // into a cancel button.
        type(coupon, R.id.etCoupon, "HKAPP50");
        coupon.itemView.findViewById(R.id.tvApply).performClick();
        waitFor(() -> checkout.getCheckoutCoupon().couponObject != null);
        assertEquals(LanguageHelper.getLocalizedString("cancel", activity),
                ((TextView) holders(CouponViewHolder.class).get(0).itemView.findViewById(R.id.tvApply)).getText().toString());
        // Tapping that same button again removes the coupon.
        holders(CouponViewHolder.class).get(0).itemView.findViewById(R.id.tvApply).performClick();
        waitFor(() -> checkout.getCheckoutCoupon().couponObject == null);
    }

    /** The field rules the checkout rows and validateCheckout rest on. */
    @Test
    public void fieldRulesRefuseABadHkidAnExpiredPassportAndABadEmail() {
        // A bare passenger row: validateField returns an empty string when a value passes and a
        // message when it fails.
        com.calvorix.travel.api.DataObjectManager.CheckoutPassenger row = new com.calvorix.travel.api.DataObjectManager.CheckoutPassenger();
        // a one-way trip departing in ten days: a passport must stay valid six months past it
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // No search result is left set, so the trip comes only from the preferences written below.
        AppConfig.searchResult = null;
        com.calvorix.travel.AppPrefs.setConfigTrips(context, 1);
        java.util.Calendar trip = java.util.Calendar.getInstance();
        trip.add(java.util.Calendar.DAY_OF_MONTH, 10);
        com.calvorix.travel.AppPrefs.setConfigDepartDate(context, com.calvorix.travel.AppUtils.formatDate(trip.getTime()));
        // Ten days plus five months falls inside the six months, so this expiry date must be
        // refused.
        trip.add(java.util.Calendar.MONTH, 5);
        String tooSoon = com.calvorix.travel.AppUtils.formatDate(trip.getTime());
        // The two IDs differ only in their final character, so the rule rests on that character
        // and not on the ID's shape.
        assertEquals("", com.calvorix.travel.AppUtils.validateField(row, "TYPE_HKID", "A1234563"));
        assertEquals(LanguageHelper.getLocalizedString("passenger_error_hkid", context),
                com.calvorix.travel.AppUtils.validateField(row, "TYPE_HKID", "A1234567"));
        assertEquals(LanguageHelper.getLocalizedString("passenger_error_passport_expired", context),
                com.calvorix.travel.AppUtils.validateField(row, "TYPE_EXPIRY_DATE", tooSoon));
        assertEquals("", com.calvorix.travel.AppUtils.validateField(row, "TYPE_EXPIRY_DATE", "01/01/2099"));
        // An address with no at sign and an empty family name each give a non-empty message.
        assertTrue(com.calvorix.travel.AppUtils.validateField(row, "TYPE_EMAIL", "chan.example.com").length() > 0);
        assertTrue(com.calvorix.travel.AppUtils.validateField(row, "TYPE_FAMILY", "").length() > 0);
    }
}
