/*
 * Fills in the flight search form the way a user would and checks either the summary left in
 * AppConfig.searchDetails or the message a form rule shows. As the assertions show, the summary
 * joins origin, destination, compact dates and the adult, child and infant counts with commas and
 * ends in N; multi-city legs appear in brackets. The form starts from HKG with two adults, so a
 * test that leaves these alone expects "HKG" first and ",2,0,0,N" last. Rule failures show either
 * an alert dialog, read through dialogMessage, or a toast.
 */
package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppTest;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager.CityAirportObject;
import com.calvorix.travel.base.SearchHeaderFragment;
import com.squareup.timessquare.CalendarCellView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The flight search form: cities by list and by typing, dates, cabin and passengers, Continue. */
public class FlightSearchTest extends FlightTest {

    @Test
    public void oneWaySearchGoesToTheSearchingScreen() throws Exception {
        openForm();
        assertEquals(LanguageHelper.getLocalizedString("search_continue", activity), ((TextView) view(R.id.tv_continue)).getText().toString());
        tap(R.id.btn_oneway);
        // The origin is picked after typing "tai" and the destination from the unfiltered list, so
        // both paths through pickCity are covered.
        pickCity(view(R.id.tv_from_city), "tai", "TPE");
        pickCity(view(R.id.tv_to_city), null, "TYO");
        assertEquals("TPE", ((TextView) view(R.id.tv_from_city)).getText().toString());

        tap(R.id.layout_depart_date);
        // The expected summary pairs this pick with daysFromToday(5).
        pickDay(5);

        tap(R.id.tv_person);
        waitFor(() -> current() instanceof ClassPassengerFragment);
        // From the default two adults and no children, one tap on each plus gives the ",3,1,0,N"
        // tail asserted below.
        tap(R.id.btn_plus_adult);
        tap(R.id.btn_plus_child);
        tap(R.id.tv_continue);
        waitFor(() -> current() instanceof FlightSearchFragment);

        tap(R.id.tv_continue);
        waitFor(() -> current() instanceof SearchingFragment);
        assertEquals("TPE,TYO," + daysFromToday(5) + ",3,1,0,N", AppConfig.searchDetails);
    }

    @Test
    public void roundTripTakesBothDatesAndRefusesAReturnBeforeTheDeparture() throws Exception {
        openForm();
        tap(R.id.btn_round);
        pickCity(view(R.id.tv_to_city), "tok", "TYO");
        tap(R.id.layout_depart_date);
        // The second pick is earlier than the first, so no return date is set and the calendar's
        // bottom bar stays hidden.
        pickDay(9);
        pickDay(4);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        assertNull(calendar.returnDate);
        assertEquals(View.GONE, calendar.getView().findViewById(R.id.layout_bottom).getVisibility());
        // The summary asserted below has departure at day 4 and return at day 8: the earlier pick
        // replaced the departure, and day 8 became the return.
        pickDay(8);
        // The calendar's continue button is clicked directly on the fragment's field and the
        // looper is then drained so the dates reach the form.
        calendar.continueButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        tap(R.id.tv_continue);
        waitFor(() -> current() instanceof SearchingFragment);
        assertEquals("HKG,TYO," + daysFromToday(4) + "," + daysFromToday(8) + ",2,0,0,N", AppConfig.searchDetails);
    }

    @Test
    public void multiCityLegsTakeTheirOwnCitiesAndDates() throws Exception {
        openForm();
        tap(R.id.btn_multi_city);
        ViewGroup legs = view(R.id.layout_multi_flight);
        assertEquals(2, legs.getChildCount());
        // Only this first lookup uses legs; after that the container is fetched again because
        // pickCity leaves the form and returns to it.
        pickCity(legs.getChildAt(0).findViewById(R.id.tv_to_city), null, "TPE");
        pickCity(((ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.tv_from_city), "tai", "TPE");
        pickCity(((ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.tv_to_city), "tok", "TYO");
        assertEquals("TYO", ((TextView) ((ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.tv_to_city)).getText().toString());
        ((ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.layout_depart_date).performClick();
        pickDay(12);
        tap(R.id.tv_add_flight);
        ViewGroup three = view(R.id.layout_multi_flight);
        assertEquals(3, three.getChildCount());
        // Adding a leg pre-fills its origin with the previous leg's destination, TYO.
        assertEquals("TYO", ((TextView) three.getChildAt(2).findViewById(R.id.tv_from_city)).getText().toString());

        tap(R.id.tv_multi_continue);
        // The new third leg has no destination or date, so continuing is refused with the all-info
        // toast until the leg is deleted.
        assertEquals(LanguageHelper.getLocalizedString("search_box_error_all_info", activity), ShadowToast.getTextOfLatestToast());
        tap(R.id.tv_del_flight);
        tap(R.id.tv_multi_continue);
        waitFor(() -> current() instanceof SearchingFragment);
        // The first leg's date was never picked, so the expected text converts the stored default
        // departureDate with AppUtils.toCompactDate.
        assertEquals("[HKG,TPE," + AppUtils.toCompactDate(AppConfig.multiCityList.get(0).departureDate) + "],[TPE,TYO," + daysFromToday(12) + "],2,0,0,N",
                AppConfig.searchDetails);
    }

    private String dialogMessage() {
        // Reads the standard message view of the latest dialog, which is where the form's alert
        // shows its text.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void formRulesShowTheirMessages() throws Exception {
        openForm();
        tap(R.id.btn_oneway);
        tap(R.id.tv_continue);
        // The rules fire in this order: no arrival chosen, then arrival equal to the HKG origin.
        assertEquals(LanguageHelper.getLocalizedString("search_error_choose_arrival_airport", activity), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        pickCity(view(R.id.tv_to_city), null, "HKG");
        tap(R.id.tv_continue);
        assertEquals(LanguageHelper.getLocalizedString("search_error_same_airport", activity), dialogMessage());
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.tv_person);
        waitFor(() -> current() instanceof ClassPassengerFragment);
        // Three infant taps make the warning visible; continuing then shows the class warning and
        // stays on the passenger screen.
        for (int i = 0; i < 3; i++) tap(R.id.btn_plus_infant);
        assertEquals(View.VISIBLE, view(R.id.tv_warning).getVisibility());
        tap(R.id.tv_continue);
        assertEquals(LanguageHelper.getLocalizedString("class_warning", activity), dialogMessage());
        assertTrue(current() instanceof ClassPassengerFragment);
        ShadowDialog.getLatestDialog().dismiss();
        // Back leaves the passenger screen and returns to the form.
        activity.onBackPressed();
        waitFor(() -> current() instanceof FlightSearchFragment);

        // With searching disallowed in the shared configuration, Continue only shows a toast and
        // the form remains current.
        AppConfig.configuration.isAllowToSearch = false;
        tap(R.id.btn_oneway);
        tap(R.id.tv_continue);
        assertEquals(LanguageHelper.getLocalizedString("airport_disallow_search", activity), ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof FlightSearchFragment);
    }
}
