package com.calvorix.travel;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.fragment.CalendarFragment;
import com.calvorix.travel.fragment.LandingFragment;
import com.calvorix.travel.stub.StubServer;
import com.squareup.timessquare.CalendarCellView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Calendar;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Shared by the job tests: the server stand-in on this machine and the app launched from its start. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected StubServer server;
    protected LandingFragmentActivity activity;
    private ActivityController<LandingFragmentActivity> controller;

    @Before
    public void startServer() throws Exception {
        server = new StubServer().start(8089);
        // kept in memory only: each test is a new run of the app
        com.calvorix.travel.AppConfig.passengerMap = null;
    }

    @After
    public void stopServer() {
        // the app's fragments stay registered on the app-wide EventBus until the activity goes
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        if (server != null) {
            server.stop();
        }
    }

    protected LandingFragmentActivity launch() {
        // Android starts the manifest's content providers with the app; Robolectric leaves that to
        // the test. The Facebook SDK initialises itself in its provider.
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider.class, "com.calvorix.travel.FacebookInitProvider");
        controller = Robolectric.buildActivity(LandingFragmentActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    /** The activity re-created by the system, as after a rotation. */
    protected void recreate() {
        controller.recreate();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, letting time pass, until the condition holds or 30 s of app time. */
    protected static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        assertTrue(runUntil(condition));
    }

    protected Fragment current() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    protected <T extends View> T view(int id) {
        return current().getView().findViewById(id);
    }

    /** From the start to the landing screen, then the landing row at the position (0 Flights). */
    protected RecyclerView openLandingRow(int position) throws InterruptedException {
        launch();
        return tapLandingRow(position);
    }

    /** On the landing screen, the row at the position (0 Flights, negative from the end). */
    protected RecyclerView tapLandingRow(int position) throws InterruptedException {
        waitFor(() -> current() instanceof LandingFragment);
        RecyclerView rows = view(R.id.recyclerView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 4000);
        rows.findViewHolderForAdapterPosition(position < 0 ? rows.getAdapter().getItemCount() + position : position).itemView.performClick();
        return rows;
    }

    protected void tap(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the day that is the given number of days from today in the open calendar. */
    protected void pickDay(int days) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName()) != null);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        // scrolled to the day's month, as a user would, which then is the first month shown
        com.squareup.timessquare.CalendarPickerView months = calendar.getView().findViewById(R.id.calendar_view);
        months.scrollToDate(day.getTime());
        shadowOf(Looper.getMainLooper()).idle();
        View decor = calendar.getDialog().getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        View cell = findDay(months.getChildAt(0), day.get(Calendar.DAY_OF_MONTH));
        cell.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View findDay(View view, int day) {
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isSelectable() && ((CalendarCellView) view).isCurrentMonth()
                && ((CalendarCellView) view).getDayOfMonthTextView().getText().toString().equals(String.valueOf(day))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static String daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return AppUtils.toCompactDate(AppUtils.formatDate(day.getTime()));
    }

    protected static WebView webView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                WebView found = webView(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The app sees the page with the marker load, as the web view reports it, without the user paying. */
    protected static void seen(WebView page, String marker) {
        String url = shadowOf(page).getLastLoadedUrl().replaceFirst("/web/payment.*", "/web/webpage/" + marker);
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
    }

    /** The user follows the payment page's link with the given marker: the page is fetched as the web view would, and the app's client sees it load. */
    protected void follow(WebView page, String marker) throws Exception {
        String html;
        try (InputStream in = new URL(shadowOf(page).getLastLoadedUrl()).openStream()) {
            html = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        Matcher link = Pattern.compile("href=\"([^\"]*" + Pattern.quote(marker) + "[^\"]*)\"").matcher(html);
        assertTrue(link.find());
        String url = link.group(1).replace("&amp;", "&");
        new URL(url).openStream().close();
        WebViewClient client = shadowOf(page).getWebViewClient();
        client.onPageStarted(page, url, null);
        client.onPageFinished(page, url);
    }
}
