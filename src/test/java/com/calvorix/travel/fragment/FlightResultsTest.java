/*
 * Drives a flight search from the form through the result lists, using the FlightTest and AppTest
 * helpers to tap, pick cities and wait for screens. The flights helper waits until a list screen
 * is current and its adapter holds rows, so every count or order is read from a loaded list. The
 * pick and sortBy helpers click a row and then drain the main looper, so the next screen or the
 * re-sorted list is in place before the caller asserts. Each test checks exact row counts, airline
 * orders or prices for the routes it searches.
 */
package com.calvorix.travel.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.FlightResultAdapter;
import com.calvorix.travel.base.MultiFlightListFragment;
import com.calvorix.travel.dialog.SortingDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The flight search and its lists: searching, polling, outbound, return and multi-city lists, sort and filter. */
public class FlightResultsTest extends FlightTest {

    /**
     * Two separate waits: first for a list fragment to become current, then for its adapter to
     * fill, so callers never count zero rows or the previous screen's list.
     */
    private StickyListHeadersListView flights() throws InterruptedException {
        waitFor(() -> current() instanceof com.calvorix.travel.base.FlightListFragment || current() instanceof MultiFlightListFragment);
        StickyListHeadersListView list = view(R.id.listview_flight);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    private void pick(StickyListHeadersListView list, int row) {
        // The sticky-header list delegates clicks to its wrapped ListView; row is passed as both
        // position and id.
        list.getWrappedList().performItemClick(null, row, row);
        // Idling runs the click's posted work and fragment transactions before the caller waits
        // for the next screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The airline of each listed outbound trip, top to bottom. */
    private List<String> airlines() throws InterruptedException {
        // Calling flights() on every use waits for the list again, so after a sort or filter the
        // current adapter is read.
        FlightResultAdapter adapter = (FlightResultAdapter) flights().getAdapter();
        List<String> airlines = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) airlines.add(adapter.getTripAt(i).outbound.carCode);
        return airlines;
    }

    private void sortBy(int option) {
        tap(R.id.layout_sorting);
        // The sort dialog is a platform fragment tagged "SORTING", not a support fragment, so it
        // is looked up through getFragmentManager.
        SortingDialog dialog = (SortingDialog) activity.getFragmentManager().findFragmentByTag("SORTING");
        ((ListView) dialog.getDialog().findViewById(R.id.list_sorting)).performItemClick(null, option, option);
        // Without this idle, the next airlines() call could read the order from before the sort
        // was applied.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void search(int tripType, String typed, String to) throws InterruptedException {
        openForm();
        // Trip type 0 picks round trip and any other value picks one-way; only the destination is
        // chosen, so the origin stays the form's default.
        tap(tripType == 0 ? R.id.btn_round : R.id.btn_oneway);
        pickCity(view(R.id.tv_to_city), typed, to);
        tap(R.id.tv_continue);
    }

    @Test
    public void roundTripListsOutboundThenReturnFlights() throws Exception {
        search(0, "tok", "TYO");
        waitFor(() -> current() instanceof FlightOutboundFragment);
        // Round trip: the outbound list has three trips, picking the first opens a return list of
        // two, and picking a return trip goes on to the searching screen.
        assertEquals(3, flights().getAdapter().getCount());
        pick(flights(), 0);
        waitFor(() -> current() instanceof ReturnFlightListFragment);
        assertEquals(2, flights().getAdapter().getCount());
        pick(flights(), 0);
        waitFor(() -> current() instanceof SearchingFragment);
    }

    @Test
    public void eachSortOrdersByWhatItNamesAndTheFilterDropsConnections() throws Exception {
        search(1, "tok", "TYO");
        waitFor(() -> current() instanceof FlightOutboundFragment);
        // Unsorted order is BR, JL, CX; options 1, 2 and 3 each give one of the three other orders
        // asserted below.
        assertEquals(Arrays.asList("BR", "JL", "CX"), airlines());
        sortBy(1);
        assertEquals(Arrays.asList("BR", "CX", "JL"), airlines());
        sortBy(2);
        assertEquals(Arrays.asList("CX", "BR", "JL"), airlines());
        sortBy(3);
        assertEquals(Arrays.asList("JL", "CX", "BR"), airlines());

        tap(R.id.imgFilter);
        Dialog filter = ShadowDialog.getLatestDialog();
        // Ticking connections and confirming drops BR, and the two remaining trips keep the last
        // sort's order (JL before CX).
        filter.findViewById(R.id.layout_connections).performClick();
        filter.findViewById(R.id.tv_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("JL", "CX"), airlines());

        StickyListHeadersListView list = flights();
        FlightResultAdapter adapter = (FlightResultAdapter) list.getAdapter();
        // The price is read before and after switching the tax display; price() rebuilds the
        // header view each time, so it shows the adapter's current state: HK$3,900 excluding tax,
        // then HK$4,500.
        String excluded = price(adapter, list);
        tap(R.id.layout_tax);
        // The tax choice reuses SortingDialog and its list_sorting rows under the "TAX" tag; row 1
        // is the second option.
        SortingDialog tax = (SortingDialog) activity.getFragmentManager().findFragmentByTag("TAX");
        ((ListView) tax.getDialog().findViewById(R.id.list_sorting)).performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("HK$3,900", excluded);
        assertEquals("HK$4,500", price(adapter, list));

        // getView with a null convertView inflates a fresh row whose listeners are live, so
        // clicking its baggage link opens the baggage dialog in the support fragment manager.
        adapter.getView(0, null, list.getWrappedList()).findViewById(R.id.tvCarbinBaggage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(CarbinBaggageDialog.class.getName()) != null);
        // The price-detail icon sits in the header view and opens a platform fragment tagged
        // "AIR_PRICE_DETAIL", so the two checks use different fragment managers.
        adapter.getHeaderView(0, null, list.getWrappedList()).findViewById(R.id.img_price_detail).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.getFragmentManager().findFragmentByTag("AIR_PRICE_DETAIL") != null);
    }

    private static String price(FlightResultAdapter adapter, StickyListHeadersListView list) {
        // Builds header 0 anew and returns its adult price text.
        return ((TextView) adapter.getHeaderView(0, null, list.getWrappedList()).findViewById(R.id.tv_header_adult_value)).getText().toString();
    }

    @Test
    public void multiCityListsOneScreenPerLeg() throws Exception {
        openForm();
        tap(R.id.btn_multi_city);
        // The multi-flight container is fetched again for each pick because pickCity leaves the
        // form and comes back to it.
        pickCity(((android.view.ViewGroup) view(R.id.layout_multi_flight)).getChildAt(0).findViewById(R.id.tv_to_city), null, "TPE");
        pickCity(((android.view.ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.tv_from_city), "tai", "TPE");
        pickCity(((android.view.ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.tv_to_city), "tok", "TYO");
        ((android.view.ViewGroup) view(R.id.layout_multi_flight)).getChildAt(1).findViewById(R.id.layout_depart_date).performClick();
        // Only the second leg gets a date; the first leg keeps its default date.
        pickDay(12);
        tap(R.id.tv_multi_continue);
        assertEquals(2, flights().getAdapter().getCount());
        pick(flights(), 0);
        // The second leg's list is waited for through applyDeepLinkAirline() returning 1, not just
        // through the fragment's type.
        waitFor(() -> current() instanceof FlightListFragment && ((FlightListFragment) current()).applyDeepLinkAirline() == 1);
        assertEquals(2, flights().getAdapter().getCount());
        pick(flights(), 0);
        waitFor(() -> current() instanceof SearchingFragment);
    }

    @Test
    public void aRouteWithoutFlightsShowsTheNoFlightError() throws Exception {
        search(1, "lon", "LON");
        // A London search with no results lands on the error screen showing the localized
        // no-flight message.
        waitFor(() -> current() instanceof ErrorFragment);
        assertEquals(LanguageHelper.getLocalizedString("searching_no_flight_found", activity), ((TextView) view(R.id.tv_message)).getText().toString());
    }
}
