/*
 * Drives the running app through its side menu and checks the settings and network behaviour that
 * follow. Each test launches the landing screen, then works through the menu fragment's views and
 * the dialogs or fragments they open. The tests check saved preferences, the static
 * AppConfig.configuration, and started intents. Most checks use waitFor, because the configuration
 * reloads and screen changes finish asynchronously. The menu() helper looks the menu fragment up
 * again on every call, so it always returns the menu currently attached.
 */
package com.calvorix.travel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import com.calvorix.travel.dialog.SortingDialog;
import com.calvorix.travel.fragment.CountrySettingFragment;
import com.calvorix.travel.fragment.LandingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Settings and network: language and country from the side menu, the offline bar. */
public class SettingsTest extends AppTest {

    /**
     * Returns the root view of whatever fragment sits in menu_container; it throws if that
     * container is empty, so it is only called after the landing screen is up.
     */
    private View menu() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.menu_container).getView();
    }

    @Test
    public void anotherLanguageSwitchesTheLabelsAndTheNextCalls() throws Exception {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        menu().findViewById(R.id.tv_language_content).performClick();
        // Idling the main looper lets the click's dialog transaction commit before it is looked up
        // by its "LANG" tag.
        shadowOf(Looper.getMainLooper()).idle();
        // The language picker is a framework (not support) fragment, so it is found through
        // getFragmentManager.
        SortingDialog languages = (SortingDialog) activity.getFragmentManager().findFragmentByTag("LANG");
        ((ListView) languages.getDialog().findViewById(R.id.list_sorting)).performItemClick(null, 0, 0);
        // Picking row 0 saves "en", which LanguageHelper then reports as the locale tag "EN-US".
        waitFor(() -> "en".equals(LanguageHelper.getSavedLanguage(activity)));
        assertEquals("EN-US", LanguageHelper.getLocaleTag(activity));
        // the configuration is asked for again, in English
        waitFor(() -> AppConfig.configuration != null && AppConfig.configuration.alertMessage.startsWith("Welcome!"));
    }

    @Test
    public void anotherCountryChangesThePointOfSaleAndReloadsItsConfiguration() throws Exception {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        menu().findViewById(R.id.loPos).performClick();
        waitFor(() -> current() instanceof CountrySettingFragment);
        ListView countries = current().getView().findViewById(R.id.listView);
        // Searches the adapter for the row whose id is "sg", ignoring case, and keeps its
        // position; sg stays -1 when no row matches.
        int sg = -1;
        for (int i = 0; i < countries.getAdapter().getCount(); i++) {
            if ("sg".equalsIgnoreCase(String.valueOf(((com.calvorix.travel.api.DataObjectManager.SingleChooseObject) countries.getAdapter().getItem(i)).id))) sg = i;
        }
        countries.performItemClick(null, sg, sg);
        // The point-of-sale preference is written when the row is picked, so the test waits for it
        // rather than asserting at once.
        waitFor(() -> "sg".equalsIgnoreCase(AppPrefs.getPosCode(activity)));
        // Opening the first landing row (the flight form) triggers a fresh configuration request
        // for the new point of sale.
        tapLandingRow(0);
        // the flight form asks for the SG configuration: departures four days ahead instead of three
        waitFor(() -> AppConfig.configuration != null && daysFromToday(4).equals(AppUtils.toCompactDate(AppConfig.configuration.defaultDepartDatePOS)));
    }

    @Test
    public void losingTheNetworkShowsTheOfflineBar() throws Exception {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        // disableView is the offline bar; it is fetched before the network changes so both checks
        // watch the same view.
        View offline = activity.findViewById(R.id.disableView);
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // The shadow only changes what getActiveNetworkInfo returns; nothing reacts until the
        // broadcast below is sent.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // CONNECTIVITY_ACTION is sent by hand so the app's connectivity receiver reads the new,
        // disconnected state.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> offline.getVisibility() == View.VISIBLE);
        // Restoring a connected Wi-Fi network and broadcasting again must hide the bar, proving it
        // tracks both directions.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> offline.getVisibility() != View.VISIBLE);
    }

    @Test
    public void aboutUsRowsOpenTheirPagesOnThisMachine() throws Exception {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        ListView items = menu().findViewById(R.id.lv_menu);
        // The adapter's real row view is passed in, not null, and row 2 is the About Us entry of
        // the menu list.
        items.performItemClick(items.getAdapter().getView(2, null, items), 2, 2);
        waitFor(() -> current() instanceof com.calvorix.travel.fragment.AboutUsFragment);
        ListView rows = current().getView().findViewById(R.id.lv_about_us);
        rows.performItemClick(null, 0, 0);
        // Tapping an About Us row starts an external activity; its data URL must point at the stub
        // server's /web/ pages on this machine.
        Intent page = shadowOf(activity).getNextStartedActivity();
        org.junit.Assert.assertTrue(page.getDataString(), page.getDataString().startsWith("http://localhost:8089/web/"));
    }
}
