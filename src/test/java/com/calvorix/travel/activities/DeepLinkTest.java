/*
 * Starts the landing activity from app links, push notifications, and banner links, then checks
 * where each one leads. A link is passed as the data of an ACTION_VIEW intent, and the test
 * watches the fragment shown, dialogs, saved preferences, and the clipboard. The tests share the
 * stub server on port 8089, which one test restarts with edited data, and the static
 * AppConfig.deepLinkSearchStarted flag, which is reset before each test. Dates in links are built
 * relative to today, so the searches never fall in the past.
 */
package com.calvorix.travel.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import com.calvorix.travel.AppTest;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.dialog.WhatsNewDialog;
import com.calvorix.travel.fragment.FlightOutboundFragment;
import com.calvorix.travel.fragment.hotel.HotelCityFragment;
import com.firebase.MyFcmListenerService;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Calendar;

/** Push messages, deep links and banner links. */
public class DeepLinkTest extends AppTest {

    /** Each test starts the app as a new process would: no link has auto-searched yet. */
    @org.junit.Before
    public void newProcess() {
        // The flag lives in a static field, so building a new activity does not reset it; without
        // this line an earlier test's link could affect the next one.
        com.calvorix.travel.AppConfig.deepLinkSearchStarted = false;
    }

    /**
     * Returns today plus the given number of days in AppUtils.formatDate's format, for example
     * day(5) is five days ahead.
     */
    private static String day(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return AppUtils.formatDate(day.getTime());
    }

    /**
     * A round trip from HKG to TYO for one adult, departing in 5 days and returning in 8; tests
     * append extra query parameters to it.
     */
    private static String flightLink() {
        return "hutchgoapp://search?product=RA&typeofsearch=T&roundtrip=Y&origcity=HKG&citycode=TYO&departdate=" + day(5)
                + "&returndate=" + day(8) + "&adt=1";
    }

    /** The app started as a VIEW intent of LandingFragmentActivity with the link. */
    private void open(String link) {
        // Replaces the inherited activity field, so current() and waitFor then follow the activity
        // the link started; setup runs it up to resumed.
        activity = Robolectric.buildActivity(LandingFragmentActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get();
    }

    @Test
    public void aRoundTripFlightLinkReachesTheFlightResults() throws Exception {
        open(flightLink());
        waitFor(() -> current() instanceof FlightOutboundFragment);
        // roundtrip=Y is saved as trips value 0, and citycode becomes the saved destination code.
        assertEquals(0, com.calvorix.travel.AppPrefs.getConfigTrips(activity));
        assertEquals("TYO", com.calvorix.travel.AppPrefs.getConfigToCode(activity));
    }

    /** An affiliate's link shows its coupon first; closing it goes on to the results, the link's click id kept. */
    @Test
    public void aFlightLinksAffiliateAndClickIdAreKept() throws Exception {
        open(flightLink() + "&affiliate_id=AF1&ClickID=CL9");
        // The affiliate link first shows a coupon alert, and the results only load after it is
        // dismissed.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        waitFor(() -> current() instanceof FlightOutboundFragment);
        // The ClickID query parameter is stored under the CLICK_ID key of the affiliate
        // parameters.
        assertEquals("CL9", new com.calvorix.travel.AffiliateInfo(activity).getAffiliateParams().get("CLICK_ID"));
    }

    @Test
    public void aHotelLinkReachesTheHotelList() throws Exception {
        // A hotel city search for code 103 with check-in in 5 days and check-out in 7, for 2
        // rooms.
        open("hutchgoapp://search?product=RH&searchtype=city&code=103&check_in=" + day(5) + "&check_out=" + day(7) + "&room=2");
        waitFor(() -> current() instanceof HotelCityFragment);
    }

    @Test
    public void aPushMessageShowsANotificationWhoseDialogFollowsTheLink() throws Exception {
        // The bundle carries the keys FCM places in a message, so RemoteMessage exposes a title, a
        // body, and the data entry redirect_url.
        Bundle extras = new Bundle();
        extras.putString("google.message_id", "m1");
        extras.putString("gcm.notification.title", "Tokyo sale");
        extras.putString("gcm.notification.body", "Fly to Tokyo for less");
        // The link is URL-encoded as it would arrive in a push payload; the service is expected to
        // decode it.
        extras.putString("redirect_url", URLEncoder.encode(flightLink(), "UTF-8"));
        MyFcmListenerService service = Robolectric.buildService(MyFcmListenerService.class).create().get();
        service.onMessageReceived(new RemoteMessage(extras));
        NotificationManager notifications = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Only one message was delivered, so the first posted notification is the one under test.
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The notification's pending intent is unwrapped, and its saved intent is used to start
        // the app, as tapping the notification would.
        Intent opened = shadowOf(shown.contentIntent).getSavedIntent();
        activity = Robolectric.buildActivity(LandingFragmentActivity.class, opened).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WhatsNewDialog);
        // The WhatsNewDialog's continue button is what lets the linked flight search go on to the
        // results.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_continue).performClick();
        waitFor(() -> current() instanceof FlightOutboundFragment);
    }

    @Test
    public void aLinkForAnotherCountryAsksBeforeSwitching() throws Exception {
        open(flightLink() + "&country=sg");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null);
        // The message is the localized pos_changed text with the link's country filled in, and the
        // saved point of sale stays "hk" until the user answers.
        assertEquals(String.format(com.calvorix.travel.LanguageHelper.getLocalizedString("pos_changed", activity), "sg"),
                ((android.widget.TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertEquals("hk", com.calvorix.travel.AppPrefs.getPosCode(activity).toLowerCase());
    }

    @Test
    public void anSgStartShowsTheCouponAndCopiesItsCode() throws Exception {
        // The SG preferences must be set before launch, because startup reads them to decide on
        // the coupon.
        sgUser();
        launch();
        // Only the coupon dialog has a tvContinue view, so its presence identifies that dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tvContinue) != null);
        android.app.Dialog coupon = ShadowDialog.getLatestDialog();
        coupon.findViewById(R.id.tvContinue).performClick();
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Continue copies the SG coupon code onto the clipboard and then closes the dialog.
        assertEquals("SGAPP10", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        waitFor(() -> !coupon.isShowing());
    }

    @Test
    public void anExpiredCouponIsNotShown() throws Exception {
        // the server's SG coupon expired yesterday
        com.google.gson.JsonObject data = new com.google.gson.Gson().fromJson(
                new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data.json")), "UTF-8"), com.google.gson.JsonObject.class);
        // A validDays value of -1 makes the coupon's validity end before today.
        data.getAsJsonObject("coupons").getAsJsonObject("SG").addProperty("validDays", -1);
        java.io.File file = java.io.File.createTempFile("data", ".json");
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // The running stub server is stopped first, so the edited data file can be served on the
        // same port, 8089.
        stopServer();
        server = new com.calvorix.travel.stub.StubServer(file).start(8089);
        sgUser();
        launch();
        waitFor(() -> current() instanceof com.calvorix.travel.fragment.LandingFragment);
        // The condition never holds, so runUntil runs for its whole time limit, giving a late
        // coupon dialog every chance to appear before the check.
        runUntil(() -> false);
        // The check passes when no dialog was shown at all, or when the latest dialog is not the
        // coupon.
        assertTrue(ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.tvContinue) == null);
    }

    @Test
    public void aBannerLinkOpensItsScreen() throws Exception {
        launch();
        // The banner's WebView may attach before it loads anything, so the test also waits for a
        // loaded URL.
        waitFor(() -> current() instanceof com.calvorix.travel.fragment.LandingFragment && webView(current().getView()) != null
                && shadowOf(webView(current().getView())).getLastLoadedUrl() != null);
        android.webkit.WebView banner = webView(current().getView());
        String html;
        // The banner page is fetched directly from its URL, because the shadow WebView does not
        // render the HTML.
        try (java.io.InputStream in = new java.net.URL(shadowOf(banner).getLastLoadedUrl()).openStream()) {
            html = new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // The first href using the app's scheme for a hotel search (product=RH) is captured.
        java.util.regex.Matcher link = java.util.regex.Pattern.compile("href=\"(hutchgoapp://[^\"]*product=RH[^\"]*)\"").matcher(html);
        assertTrue(html, link.find());
        // the user taps the hotel link on the banner page
        shadowOf(banner).getWebViewClient().shouldOverrideUrlLoading(banner, link.group(1).replace("&amp;", "&"));
        waitFor(() -> current() instanceof HotelCityFragment);
    }

    /** A returning user whose point of sale is SG. */
    private static void sgUser() {
        // commit writes synchronously, so both values are saved before launch reads them;
        // key_first_pos false marks the user as returning.
        com.calvorix.travel.AppPrefs.setPosCode(org.robolectric.RuntimeEnvironment.getApplication(), "sg");
        com.calvorix.travel.AppPrefs.getPrefs(org.robolectric.RuntimeEnvironment.getApplication()).edit().putBoolean("key_first_pos", false).commit();
    }
}
