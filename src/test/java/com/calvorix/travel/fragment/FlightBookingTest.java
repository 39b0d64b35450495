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

import org.junit.Test;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Payment and booking (J9): Pay reaches the payment page; its pages end in a booking result, saved on the device. */
public class FlightBookingTest extends FlightTest {

    private WebView paymentPage() throws InterruptedException {
        reachCheckout();
        fillPassenger(0, "CHAN", "TAI MAN");
        fillPassenger(1, "CHAN", "SIU MING");
        fillContact();
        acceptTnc();
        view(R.id.loPurchase).performClick();
        waitFor(() -> current() instanceof HistoryFragmentFactory && shadowOf(webView(current().getView())).getLastLoadedUrl() != null);
        return webView(current().getView());
    }

    @Test
    public void aPaidBookingIsAcceptedShownAndSaved() throws Exception {
        WebView page = paymentPage();
        String offer = AppConfig.bookingId;
        follow(page, "enet_success.aspx");
        waitFor(() -> current() instanceof BookingResultFragment && ((TextView) view(R.id.tv_booking_status)).getText().length() > 0);
        assertEquals(offer, ((TextView) view(R.id.tv_reference_no_value)).getText().toString());
        assertEquals(LanguageHelper.getLocalizedString("payment_accept", activity), ((TextView) view(R.id.tv_booking_status)).getText().toString());
        tap(R.id.layout_calendar);
        android.content.Intent event = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_EDIT, event.getAction());
        tap(R.id.layout_sharing);
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.calvorix.travel.dialog.ShareDialog2);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        SQLiteDatabase database = com.calvorix.travel.BookingDao.database;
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
        stopServer();
        server = new com.calvorix.travel.stub.StubServer().start(8089);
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
        seen(page, "enet_success.aspx");
        for (int i = 0; i < 40 && payment.bookingStatusTask == null; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
            Thread.sleep(150);
        }
        assertEquals(7, payment.enetRetryCount);
        assertTrue(payment.bookingStatusTask != null);
    }
}
