/*
 * Checks the bookings screen opened from the side menu, the local bookings table behind it, and
 * the search dialog it opens from the toolbar, all in the running app. Rows are written straight
 * through BookingDao's static database and read back through the list's adapter. Each opened
 * booking ends on a HistoryFragmentFactory whose HISTORY_URL argument names the offer, the section
 * and the e-mail value. One test writes a first-version database file before launch, so that the
 * app must run its upgrade steps when it opens the file.
 */
package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;

import com.calvorix.travel.AppTest;
import com.calvorix.travel.BookingDao;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager.OfferDetail;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** My bookings: the saved bookings newest first, each opening its page, and the search by number and e-mail. */
public class MyBookingTest extends AppTest {

    private void openMyBookings() throws InterruptedException {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        ListView menu = activity.getSupportFragmentManager().findFragmentById(R.id.menu_container).getView().findViewById(R.id.lv_menu);
        // Item 1 of the side menu opens the bookings; getView builds that row so the click has a
        // view to pass.
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        waitFor(() -> current() instanceof MyBookingFragment);
    }

    @Test
    public void savedBookingsListNewestFirstAndOpenTheirPages() throws Exception {
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        // the device's saved bookings: these two only, one made after the other (stamped by the wall clock)
        BookingDao.database.delete("my_booking", null, null);
        // Type 1 comes back in the opened page's address as section Hotel.
        BookingDao.insertBooking(0, "F900", "Y2hhbkBleGFtcGxlLmNvbQ");
        // The pause gives the second row a later wall-clock stamp, so newest-first has a single
        // order.
        Thread.sleep(10);
        BookingDao.insertBooking(1, "H901", "Y2hhbkBleGFtcGxlLmNvbQ");
        ListView menu = activity.getSupportFragmentManager().findFragmentById(R.id.menu_container).getView().findViewById(R.id.lv_menu);
        menu.performItemClick(menu.getAdapter().getView(1, null, menu), 1, 1);
        waitFor(() -> current() instanceof MyBookingFragment);
        ListView list = view(R.id.list_city);
        // H901, inserted last, must head the list.
        assertEquals("H901", ((OfferDetail) list.getAdapter().getItem(0)).offerNum);
        assertEquals("F900", ((OfferDetail) list.getAdapter().getItem(1)).offerNum);
        list.performItemClick(null, 0, 0);
        waitFor(() -> current() instanceof HistoryFragmentFactory);
        String page = current().getArguments().getString("HISTORY_URL");
        assertTrue(page, page.contains("offer=H901&section=Hotel&email=Y2hhbkBleGFtcGxlLmNvbQ"));
    }

    /** A database from the first version, kept by an older install, gets every later step when the app opens it. */
    @Test
    public void anOlderInstallsDatabaseIsUpgradedToTheWholeSchema() throws Exception {
        // The file is made under the app's database name before launch, at version 1 with only the
        // two first tables.
        android.database.sqlite.SQLiteDatabase old = org.robolectric.RuntimeEnvironment.getApplication().openOrCreateDatabase("CalvoRix.db", 0, null);
        old.execSQL("CREATE TABLE my_booking(id INTEGER PRIMARY KEY AUTOINCREMENT, offer_num STRING UNIQUE, email_address STRING, "
                + "outbound_id INTEGER, inbound_id INTEGER, is_round_trip STRING, date LONG, type INTEGER)");
        old.execSQL("CREATE TABLE city(id INTEGER PRIMARY KEY AUTOINCREMENT, city_id STRING UNIQUE, city_name STRING)");
        old.setVersion(1);
        old.close();
        // Dropping the static handle makes the launch open the file again, which is when the
        // upgrade from version 1 runs.
        BookingDao.database = null;
        launch();
        waitFor(() -> current() instanceof LandingFragment);
        // The query itself is the check: naming trip_status throws if the upgrade did not add that
        // column.
        android.database.Cursor columns = BookingDao.database.rawQuery("SELECT trip_status FROM my_booking", null);
        columns.close();
        // A table added by a later step must now exist, counted through sqlite_master.
        android.database.Cursor tables = BookingDao.database.rawQuery("SELECT name FROM sqlite_master WHERE name = ?", new String[]{"recent_depart_city_airport"});
        assertEquals(1, tables.getCount());
        tables.close();
    }

    @Test
    public void theSearchRefusesAnEmptyFieldAndOpensTheBookingFound() throws Exception {
        openMyBookings();
        android.support.v7.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ((android.support.v7.view.menu.MenuBuilder) toolbar.getMenu()).performItemAction(toolbar.getMenu().getItem(0), 0);
        shadowOf(Looper.getMainLooper()).idle();
        android.app.Dialog search = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) search.findViewById(R.id.etOfferNum)).setText("F900");
        search.findViewById(R.id.tvSearch).performClick();
        // With only a number given, the search refuses with the localised toast and the dialog
        // stays in use.
        assertEquals(LanguageHelper.getLocalizedString("my_booking_box_error", activity), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) search.findViewById(R.id.etEmail)).setText("chan@example.com");
        // Number and e-mail together open the booking's page, under section Flight.
        search.findViewById(R.id.tvSearch).performClick();
        waitFor(() -> current() instanceof HistoryFragmentFactory);
        String page = current().getArguments().getString("HISTORY_URL");
        assertTrue(page, page.contains("offer=F900&section=Flight&email=Y2hhbkBleGFtcGxlLmNvbQ"));
    }
}
