/*
 * Goes from a filled flight checkout through the payment web page to the booking result and the
 * saved booking. The helpers build on FlightTest: paymentPage reaches checkout with two named
 * passengers and calls pay, which fills the contact, accepts the terms, and waits for the payment
 * WebView to load. Tests then move the page to a stubbed success, failure, or cancel page, and
 * check the result screen, error screens, the my_booking table, and the payment fragment's retry
 * counters.
 */
package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.viewholder.CheckOutPassengerViewHolder;

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Payment and booking: Pay reaches the payment page; its pages end in a booking result, saved on the device. */
public class FlightBookingTest extends FlightTest {

    /**
     * Two passengers are filled because the default search carries two travellers, as the checkout
     * row counts show.
     */
    private WebView paymentPage() throws InterruptedException {
        reachCheckout();
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "CHAN", "SIU MING");
        return pay();
    }

    private WebView pay() throws InterruptedException {
        fillContact();
        acceptTnc();
        view(R.id.loPurchase).performClick();
        // Purchase swaps in a HistoryFragmentFactory, which hosts the payment WebView; the test
        // waits until that view has loaded a URL.
        waitFor(() -> current() instanceof HistoryFragmentFactory && shadowOf(webView(current().getView())).getLastLoadedUrl() != null);
        return webView(current().getView());
    }

    /**
     * Opens the passenger picker, taps the given count buttons in order, then returns to the
     * search form.
     */
    private void passengers(int... buttons) throws InterruptedException {
        tap(R.id.tv_person);
        waitFor(() -> current() instanceof ClassPassengerFragment);
        for (int button : buttons) tap(button);
        tap(R.id.tv_continue);
        waitFor(() -> current() instanceof FlightSearchFragment);
    }

    /**
     * Subtracts the years and one more month, so the traveller is just past that age; for example,
     * 6 gives a child born 6 years and 1 month ago, in dd/MM/yyyy form.
     */
    private static String bornYearsAgo(int years) {
        Calendar date = Calendar.getInstance();
        date.add(Calendar.YEAR, -years);
        date.add(Calendar.MONTH, -1);
        return new SimpleDateFormat("dd/MM/yyyy", Locale.US).format(date.getTime());
    }

    private String title(CheckOutPassengerViewHolder row) {
        return ((TextView) row.itemView.findViewById(R.id.tvPassengerTitle)).getText().toString();
    }

    /** A later search for other passenger counts gets a checkout row for each of its own travellers, not the last booking's. */
    @Test
    public void aLaterSearchForOtherCountsStartsTheTravellersAfresh() throws Exception {
        openForm();
        // Adding a child makes three travellers, so three rows are filled below.
        passengers(R.id.btn_plus_child);
        tap(R.id.btn_oneway);
        pickCity(view(R.id.tv_to_city), "tai", "TPE");
        chooseFirstFlight();
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "CHAN", "SIU MING");
        // The child row needs a birth date, which the adult rows are filled without.
        fillPassenger(2, "CHAN", "KA YAN", bornYearsAgo(6));
        follow(pay(), "enet_success.aspx");
        waitFor(() -> current() instanceof BookingResultFragment && ((TextView) view(R.id.tv_booking_status)).getText().length() > 0);
        tap(R.id.tv_back);
        waitFor(() -> current() instanceof com.calvorix.travel.fragment.LandingFragment);

        tapLandingRow(0);
        waitFor(() -> current() instanceof FlightSearchFragment);
        // From two adults and one child, these taps leave one adult and one infant, so the
        // checkout should show exactly two rows in that order.
        passengers(R.id.btn_minus_adult, R.id.btn_minus_child, R.id.btn_plus_infant);
        chooseFirstFlight();
        List<CheckOutPassengerViewHolder> rows = holders(CheckOutPassengerViewHolder.class);
        assertEquals(2, rows.size());
        assertTrue(title(rows.get(0)).contains(LanguageHelper.getLocalizedString("air_add_adult_passenger", activity)));
        assertTrue(title(rows.get(1)).contains(LanguageHelper.getLocalizedString("air_add_infant_passenger", activity)));
        fillPassenger(0, "LEE", "TAI MAN");
        // A birth date one year and one month ago fits the infant row.
        fillPassenger(1, "LEE", "SIU MING", bornYearsAgo(1));
        pay(); // waits for the payment page
    }

    @Test
    public void aPaidBookingIsAcceptedShownAndSaved() throws Exception {
        WebView page = paymentPage();
        // The booking id is read before the success page, so it can be compared with the reference
        // number shown afterwards.
        String offer = AppConfig.bookingId;
        follow(page, "enet_success.aspx");
        waitFor(() -> current() instanceof BookingResultFragment && ((TextView) view(R.id.tv_booking_status)).getText().length() > 0);
        assertEquals(offer, ((TextView) view(R.id.tv_reference_no_value)).getText().toString());
        assertEquals(LanguageHelper.getLocalizedString("payment_accept", activity), ((TextView) view(R.id.tv_booking_status)).getText().toString());
        tap(R.id.layout_calendar);
        android.content.Intent event = shadowOf(activity).getNextStartedActivity();
        // The calendar button starts an ACTION_EDIT intent to add the trip as an event.
        assertEquals(android.content.Intent.ACTION_EDIT, event.getAction());
        tap(R.id.layout_sharing);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.calvorix.travel.dialog.ShareDialog2);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        SQLiteDatabase database = com.calvorix.travel.BookingDao.database;
        // waitFor polls until exactly one my_booking row has this offer number, and
        // try-with-resources closes each cursor it opens.
        waitFor(() -> {
            try (Cursor saved = database.rawQuery("SELECT * FROM my_booking WHERE offer_num = ?", new String[] {offer})) {
                return saved.getCount() == 1;
            }
        });
        tap(R.id.tv_back);
        waitFor(() -> current() instanceof com.calvorix.travel.fragment.LandingFragment);
    }

    @Test
    public void theFailureAndCancelPagesShowTheirErrors() throws Exception {
        follow(paymentPage(), "enet_failure.aspx");
        waitFor(() -> current() instanceof ErrorFragment);
        assertEquals(LanguageHelper.getLocalizedString("payment_failure", activity), ((TextView) view(R.id.tv_sorry)).getText().toString());
        assertEquals(LanguageHelper.getLocalizedString("error_payment_fail_msg", activity), ((TextView) view(R.id.tv_message)).getText().toString());
        // The stub server is restarted between the two payments, so the second booking starts from
        // fresh server state.
        stopServer();
        server = new com.calvorix.travel.stub.StubServer().start(8089);
        // isErrorShown is static and still set from the failure screen; it is cleared so the
        // cancel error can show.
        ErrorFragment.isErrorShown = false;
        follow(paymentPage(), "enet_cancel.aspx");
        waitFor(() -> current() instanceof ErrorFragment);
        assertEquals(LanguageHelper.getLocalizedString("payment_cancel", activity), ((TextView) view(R.id.tv_sorry)).getText().toString());
    }

    /** Unconfirmed payments are asked about again every 10 s, seven times, before the booking status is polled. */
    @Test
    public void theAuthorisationIsRetriedSevenTimesThenTheStatusIsPolled() throws Exception {
        WebView page = paymentPage();
        HistoryFragmentFactory payment = (HistoryFragmentFactory) current();
        // Reaches the success page without the helper used elsewhere; the fragment then starts
        // confirming the payment.
        seen(page, "enet_success.aspx");
        // Each pass moves the main looper 5 simulated seconds and sleeps briefly for background
        // work, for up to 40 passes (200 s), against the roughly 70 s that seven 10-second retries
        // take.
        for (int i = 0; i < 40 && payment.bookingStatusTask == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            Thread.sleep(150);
        }
        assertEquals(7, payment.enetRetryCount);
        assertTrue(payment.bookingStatusTask != null);
    }
}
