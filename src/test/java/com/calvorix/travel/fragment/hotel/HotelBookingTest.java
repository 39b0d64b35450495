/*
 * Drives hotel booking from a detail page, opened by HotelTest's openDetail with a room count,
 * through the checkout rows, the payment web view and the result page. The room list lives in a
 * child fragment of the detail page, so it is found there, laid out, and its first clickable
 * purchase button is pressed. Checkout rows are looked up by their holder's simple class name and
 * laid out again on every lookup. The payment page is driven by follow() with a success or failure
 * page, and a success leaves a type 1 row in my_booking.
 */
package com.calvorix.travel.fragment.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.R;

import org.junit.Test;

/** Hotel pricing, checkout, payment and booking. */
public class HotelBookingTest extends HotelTest {

    /**
     * Depth-first search returning the first view with this id that also has a click listener, so
     * a same-id view without a listener is skipped; null when none is found.
     */
    private static View clickable(View view, int id) {
        if (view.getId() == id && view.hasOnClickListeners()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = clickable(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void layOut(View view) {
        // The same exact 1080 by 60000 layout as the flight checkout, so every row gets a child
        // view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 60000);
    }

    @Test
    public void aRoomIsBookedForTwoGuestsAndSaved() throws Exception {
        HotelDetailMainFragment detail = openDetail(1);
        RecyclerView rooms = null;
        // If several room fragments are present the last one wins; if none is present, rooms stays
        // null.
        for (android.support.v4.app.Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof HotelDetailRoomFragment) rooms = f.getView().findViewById(R.id.recyclerView);
        }
        layOut(rooms);
        clickable(rooms, R.id.tvPurchase).performClick();
        waitFor(() -> current() instanceof HotelCheckoutRevampFragment);
        fillGuest("ContactHolder", "CHAN", "TAI MAN", "chan@example.com");
        fillGuest("RoomHolder", "CHAN", "TAI MAN", null);
        row("TncHolder").itemView.findViewById(R.id.loTnc).performClick();
        tap(R.id.tvPurchase);
        waitFor(() -> current() instanceof HotelPaymentFragment && shadowOf(webView(current().getView())).getLastLoadedUrl() != null);
        // The booking id is read once the payment page has loaded a URL, and must later match the
        // reference shown on the completion page.
        String offer = com.calvorix.travel.AppConfig.bookingId;
        follow(webView(current().getView()), "enet_success.aspx");
        waitFor(() -> current() instanceof HotelCompleteFragment && ((android.widget.TextView) view(R.id.tv_reference_no_value)).getText().length() > 0);
        assertEquals(offer, ((android.widget.TextView) view(R.id.tv_reference_no_value)).getText().toString());
        // The status must differ from the payment-rejected text.
        org.junit.Assert.assertNotEquals(com.calvorix.travel.LanguageHelper.getLocalizedString("payment_reject", activity), ((android.widget.TextView) view(R.id.tv_booking_status)).getText().toString());
        android.database.sqlite.SQLiteDatabase database = com.calvorix.travel.BookingDao.database;
        // The table is polled rather than checked once, until a row for this offer exists with
        // type 1; try-with-resources closes each cursor.
        waitFor(() -> {
            try (android.database.Cursor saved = database.rawQuery("SELECT type FROM my_booking WHERE offer_num = ?", new String[] {offer})) {
                return saved.moveToFirst() && saved.getInt(0) == 1;
            }
        });
    }

    private void bookFirstRoom(int roomCount) throws InterruptedException {
        // Same route to the checkout as the first test, with the room count left to the caller.
        HotelDetailMainFragment detail = openDetail(roomCount);
        RecyclerView rooms = null;
        for (android.support.v4.app.Fragment f : detail.getChildFragmentManager().getFragments()) {
            if (f instanceof HotelDetailRoomFragment) rooms = f.getView().findViewById(R.id.recyclerView);
        }
        layOut(rooms);
        clickable(rooms, R.id.tvPurchase).performClick();
        waitFor(() -> current() instanceof HotelCheckoutRevampFragment);
    }

    private String error(RecyclerView.ViewHolder holder, int layout) {
        // Returns the layout's error text, or null when no error is set.
        CharSequence error = ((android.support.design.widget.TextInputLayout) holder.itemView.findViewById(layout)).getError();
        return error == null ? null : error.toString();
    }

    @Test
    public void aMissingEmailARepeatedGuestAndTheFailurePageShowTheirMessages() throws Exception {
        bookFirstRoom(2);
        // An empty e-mail is still typed, because only a null email skips the contact fields.
        fillGuest("ContactHolder", "CHAN", "TAI MAN", "");
        fillGuest("RoomHolder", 0, "CHAN", "TAI MAN", null);
        fillGuest("RoomHolder", 1, "CHAN", "TAI MAN", null);
        row("TncHolder").itemView.findViewById(R.id.loTnc).performClick();
        tap(R.id.tvPurchase);
        android.content.Context context = activity;
        // The expected e-mail error is whatever AppUtils.validateField gives for an empty
        // TYPE_EMAIL value on a blank passenger, so the test follows that message's wording.
        assertEquals(com.calvorix.travel.AppUtils.validateField(new com.calvorix.travel.api.DataObjectManager.CheckoutPassenger(), "TYPE_EMAIL", ""), error(row("ContactHolder"), R.id.tILEmail));
        // Both room guests are CHAN TAI MAN, so the second room's family field shows the
        // repeat-name error and the purchase stays on the checkout.
        assertEquals(com.calvorix.travel.LanguageHelper.getLocalizedString("hotel_checkout_repeat_family_name", context), error(row("RoomHolder", 1), R.id.tILFamily));
        assertTrue(current() instanceof HotelCheckoutRevampFragment);

        ((android.widget.EditText) row("ContactHolder").itemView.findViewById(R.id.etEmail)).setText("chan@example.com");
        ((android.widget.EditText) row("RoomHolder", 1).itemView.findViewById(R.id.etGiven)).setText("SIU MING");
        tap(R.id.tvPurchase);
        waitFor(() -> current() instanceof HotelPaymentFragment && shadowOf(webView(current().getView())).getLastLoadedUrl() != null);
        follow(webView(current().getView()), "enet_failure.aspx");
        // The failure page leads to the error screen with the payment-failure text.
        waitFor(() -> current() instanceof com.calvorix.travel.fragment.ErrorFragment);
        assertEquals(com.calvorix.travel.LanguageHelper.getLocalizedString("payment_failure", context), ((android.widget.TextView) view(R.id.tv_sorry)).getText().toString());
    }

    @Test
    public void theMoneyBackCameraOpensTheScanner() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        bookFirstRoom(1);
        row("MoneyBackHolder").itemView.findViewById(R.id.imgCamera).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the class of the started activity is checked; the scanner is not built here.
        assertEquals(com.calvorix.travel.activities.MoneyBackScanActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    private RecyclerView.ViewHolder row(String holderName) {
        return row(holderName, 0);
    }

    /** The index-th checkout row held by that holder class. */
    private RecyclerView.ViewHolder row(String holderName, int index) {
        RecyclerView rows = view(R.id.rvCheckout);
        layOut(rows);
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            // index is decremented only on matching holders, so index 0 returns the first match
            // and index 1 the second; with fewer matches the loop ends and the AssertionError is
            // thrown.
            if (holder.getClass().getSimpleName().equals(holderName) && index-- == 0) return holder;
        }
        throw new AssertionError("no " + holderName);
    }

    /** Fills the contact or the room's guest: title Mr from the title list, names, and for the contact its phone and e-mail. */
    private void fillGuest(String holderName, String family, String given, String email) {
        fillGuest(holderName, 0, family, given, email);
    }

    private void fillGuest(String holderName, int index, String family, String given, String email) {
        // The title field opens a list dialog; its row 0 is picked and the looper drained before
        // the holder is fetched again for the names.
        row(holderName, index).itemView.findViewById(R.id.etGender).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.support.v7.app.AlertDialog titles = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        titles.getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = row(holderName, index);
        ((android.widget.EditText) holder.itemView.findViewById(R.id.etFamily)).setText(family);
        ((android.widget.EditText) holder.itemView.findViewById(R.id.etGiven)).setText(given);
        // A null email marks a room guest, whose mobile and e-mail are left untouched; an empty
        // string still fills both.
        if (email != null) {
            ((android.widget.EditText) holder.itemView.findViewById(R.id.etMobile)).setText("91234567");
            ((android.widget.EditText) holder.itemView.findViewById(R.id.etEmail)).setText(email);
        }
    }
}
