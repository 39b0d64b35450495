package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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

/** Pricing and checkout (J7, J8): the chosen flight priced for its passengers, the checkout filled and validated. */
public class FlightCheckoutTest extends FlightTest {

    private void reachCheckout() throws InterruptedException {
        openForm();
        tap(R.id.btn_oneway);
        pickCity(view(R.id.tv_to_city), "tai", "TPE");
        tap(R.id.tv_continue);
        waitFor(() -> current() instanceof FlightOutboundFragment);
        StickyListHeadersListView list = view(R.id.listview_flight);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        list.getWrappedList().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> current() instanceof AirCheckoutFragment);
    }

    /** The checkout rows, all laid out. */
    private RecyclerView rows() {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = view(R.id.recyclerView);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 60000);
        return rows;
    }

    private <T extends RecyclerView.ViewHolder> List<T> holders(Class<T> type) {
        RecyclerView rows = rows();
        List<T> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (type.isInstance(holder)) found.add(type.cast(holder));
        }
        return found;
    }

    private void type(RecyclerView.ViewHolder holder, int id, String text) {
        ((EditText) holder.itemView.findViewById(id)).setText(text);
    }

    /** Fills passenger i (expanding it first) and the contact; names may be empty. */
    private void fillPassenger(int i, String family, String given) {
        holders(CheckOutPassengerViewHolder.class).get(i).itemView.findViewById(R.id.loTitle).performClick();
        CheckOutPassengerViewHolder passenger = holders(CheckOutPassengerViewHolder.class).get(i);
        type(passenger, R.id.etFamily, family);
        type(passenger, R.id.etGiven, given);
        type(passenger, R.id.etDOB, "01/01/1990");
        passenger.itemView.findViewById(R.id.loMale).performClick();
        if (i == 0) {
            type(passenger, R.id.etPaxEmail, "chan@example.com");
            type(passenger, R.id.etPaxMobile, "91234567");
        }
    }

    private void fillContact() {
        holders(CheckoutContactViewHolder.class).get(0).itemView.findViewById(R.id.loContactLabelWrapper).performClick();
        CheckoutContactViewHolder contact = holders(CheckoutContactViewHolder.class).get(0);
        type(contact, R.id.etContactFamily, "CHAN");
        type(contact, R.id.etContactGiven, "TAI MAN");
        type(contact, R.id.etEmail, "chan@example.com");
        type(contact, R.id.etMobile, "91234567");
        contact.itemView.findViewById(R.id.loContactMale).performClick();
        holders(CheckoutContactViewHolder.class).get(0).itemView.findViewById(R.id.loContactConfirm).performClick();
    }

    private void acceptTnc() {
        for (RecyclerView.ViewHolder holder : holders(RecyclerView.ViewHolder.class)) {
            View tnc = holder.itemView.findViewById(R.id.loTnc);
            if (tnc != null) tnc.performClick();
        }
    }

    @Test
    public void twoPassengersAndTheContactFilledPayGoesToPayment() throws Exception {
        reachCheckout();
        assertEquals(1, AppConfig.checkPricing.fares.length);
        assertEquals(2, holders(CheckOutPassengerViewHolder.class).size());
        holders(com.calvorix.travel.adatper.NewTripGroupViewHolder.class).get(0).itemView.performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(FlightInfoDialogFragment.class.getName()) != null);
        ((android.support.v4.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(FlightInfoDialogFragment.class.getName())).dismiss();
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "CHAN", "SIU MING");
        fillContact();
        acceptTnc();
        view(R.id.loPurchase).performClick();
        waitFor(() -> current() instanceof SearchingFragment && ((SearchingFragment) current()).checkoutBundle != null);
    }

    @Test
    public void anEmptyNameAndAnUnacceptedTncAreRefused() throws Exception {
        reachCheckout();
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "", "SIU MING");
        fillContact();
        view(R.id.loPurchase).performClick();
        TextInputLayout family = holders(CheckOutPassengerViewHolder.class).get(1).itemView.findViewById(R.id.tILFamily);
        assertNotNull(family.getError());
        assertTrue(current() instanceof AirCheckoutFragment);

        fillPassenger(1, "CHAN", "SIU MING");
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
        coupon = holders(CouponViewHolder.class).get(0);
        type(coupon, R.id.etCoupon, "NOSUCH");
        coupon.itemView.findViewById(R.id.tvApply).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        assertEquals("Coupon NOSUCH is not valid",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        coupon = holders(CouponViewHolder.class).get(0);
        type(coupon, R.id.etCoupon, "HKAPP50");
        coupon.itemView.findViewById(R.id.tvApply).performClick();
        waitFor(() -> checkout.getCheckoutCoupon().couponObject != null);
        assertEquals(LanguageHelper.getLocalizedString("cancel", activity),
                ((TextView) holders(CouponViewHolder.class).get(0).itemView.findViewById(R.id.tvApply)).getText().toString());
        holders(CouponViewHolder.class).get(0).itemView.findViewById(R.id.tvApply).performClick();
        waitFor(() -> checkout.getCheckoutCoupon().couponObject == null);
    }

    /** The field rules the checkout rows and validateCheckout rest on. */
    @Test
    public void fieldRulesRefuseABadHkidAnExpiredPassportAndABadEmail() {
        com.calvorix.travel.api.DataObjectManager.CheckoutPassenger row = new com.calvorix.travel.api.DataObjectManager.CheckoutPassenger();
        // a one-way trip departing in ten days: a passport must stay valid six months past it
        android.content.Context context = org.robolectric.RuntimeEnvironment.getApplication();
        AppConfig.searchResult = null;
        com.calvorix.travel.AppPrefs.setConfigTrips(context, 1);
        java.util.Calendar trip = java.util.Calendar.getInstance();
        trip.add(java.util.Calendar.DAY_OF_MONTH, 10);
        com.calvorix.travel.AppPrefs.setConfigDepartDate(context, com.calvorix.travel.AppUtils.formatDate(trip.getTime()));
        trip.add(java.util.Calendar.MONTH, 5);
        String tooSoon = com.calvorix.travel.AppUtils.formatDate(trip.getTime());
        assertEquals("", com.calvorix.travel.AppUtils.validateField(row, "TYPE_HKID", "A1234563"));
        assertEquals(LanguageHelper.getLocalizedString("passenger_error_hkid", context),
                com.calvorix.travel.AppUtils.validateField(row, "TYPE_HKID", "A1234567"));
        assertEquals(LanguageHelper.getLocalizedString("passenger_error_passport_expired", context),
                com.calvorix.travel.AppUtils.validateField(row, "TYPE_EXPIRY_DATE", tooSoon));
        assertEquals("", com.calvorix.travel.AppUtils.validateField(row, "TYPE_EXPIRY_DATE", "01/01/2099"));
        assertTrue(com.calvorix.travel.AppUtils.validateField(row, "TYPE_EMAIL", "chan.example.com").length() > 0);
        assertTrue(com.calvorix.travel.AppUtils.validateField(row, "TYPE_FAMILY", "").length() > 0);
    }
}
