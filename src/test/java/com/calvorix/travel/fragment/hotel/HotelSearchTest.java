/*
 * Runs two searches through the HotelTest helpers. The first lists the Tokyo hotels for two rooms
 * and checks their order and a price. It reorders them with two sort options, narrows them by star
 * rating in the filter, then opens the map, taps the first pin and selects that hotel. The second
 * restarts the server with data that presets no destination. It then checks that continuing
 * without a destination, and a stay longer than 30 nights, are both refused.
 */
package com.calvorix.travel.fragment.hotel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calvorix.travel.AppTest;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;
import com.calvorix.travel.fragment.CalendarFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The hotel search: destination, dates, rooms and guests, the hotel list, its sorts, filter and map. */
public class HotelSearchTest extends HotelTest {

    @Test
    public void aDestinationDatesAndTwoRoomsListTheMatchingHotels() throws Exception {
        searchTokyo();
        // The order as the list first shows it, before any sort.
        assertEquals(java.util.Arrays.asList("H2001", "H2002", "H2003"), codes(hotels()));
        assertEquals(1400f, hotels().get(1).priceDiscounted, 0.5f);

        // Sort options are rows of the sorting dialog, passed by position.
        sortBy(2);
        assertEquals(java.util.Arrays.asList("H2002", "H2001", "H2003"), codes(hotels()));
        sortBy(3);
        assertEquals(java.util.Arrays.asList("H2003", "H2001", "H2002"), codes(hotels()));

        tap(R.id.img_filter);
        waitFor(() -> current() instanceof HotelFilterFragment);
        // Moves the lower thumb to x = 500 on the 1000-pixel bar that drag lays out. With sort 3
        // still applied, H2002 drops out and H2003 stays first.
        drag(view(R.id.sb_star_rating), 0.5f);
        tap(R.id.tv_confirm);
        waitFor(() -> current() instanceof HotelCityFragment);
        assertEquals(java.util.Arrays.asList("H2003", "H2001"), codes(hotels()));
        // Kept to check that the map card shows the first listed hotel.
        String hotels0Name = hotels().get(0).name;

        tap(R.id.imgMap);
        waitFor(() -> current() instanceof HotelMapFragment);
        // a tap on the first hotel's pin, as the map (a stand-in with no touch surface) passes it on
        HotelMapFragment map = (HotelMapFragment) current();
        // The first marker must belong to the first listed hotel, since its card has to show
        // hotels0Name.
        new MarkerClickListener(map).onMarkerClick(map.markers.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hotels0Name, ((TextView) view(R.id.tv_hotel_name)).getText().toString());
        tap(R.id.tv_select);
        // Selecting sets the static search key, and the wait requires it to name H2003, the hotel
        // on the card.
        waitFor(() -> com.calvorix.travel.AppConstants.hotelSearchKey != null && com.calvorix.travel.AppConstants.hotelSearchKey.contains("H2003"));
    }

    @Test
    public void aStayOverTheMaximumAndAMissingDestinationAreRefused() throws Exception {
        // the point of sale's hotel configuration names no default destination
        com.google.gson.JsonObject data = new com.google.gson.Gson().fromJson(
                new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data.json")), "UTF-8"), com.google.gson.JsonObject.class);
        // Only the HK point of sale's hotel block loses searchedName; the rest of the data is
        // written out unchanged.
        data.getAsJsonObject("pos").getAsJsonObject("HK").getAsJsonObject("hotel").remove("searchedName");
        java.io.File file = java.io.File.createTempFile("data", ".json");
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        // Stops the running server before a server reading the edited temporary file starts on
        // port 8089; the field then holds the new server.
        stopServer();
        server = new com.calvorix.travel.stub.StubServer(file).start(8089);

        openForm();
        // With no destination, continue opens a dialog whose message must be the localized
        // hotel_box_error_destination text; the dialog is dismissed before the date step.
        tap(R.id.tv_continue);
        assertEquals(LanguageHelper.getLocalizedString("hotel_box_error_destination", activity),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.layout_date);
        // Days 3 to 40 from today make a 37-night stay, above the 30 that the toast names.
        pickDay(3);
        pickDay(40);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        calendar.getView().findViewById(R.id.tv_continue).performClick();
        assertEquals(String.format(LanguageHelper.getLocalizedString("hotel_box_search_duration_error", activity), "30"), ShadowToast.getTextOfLatestToast());
        // The stay is refused without closing: the calendar is still added.
        assertTrue(calendar.isAdded());
    }
}
