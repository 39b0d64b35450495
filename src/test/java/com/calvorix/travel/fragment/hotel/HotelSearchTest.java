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

/** The hotel search (J10, J11): destination, dates, rooms and guests, the hotel list, its sorts, filter and map. */
public class HotelSearchTest extends AppTest {

    private void openForm() throws InterruptedException {
        openLandingRow(1);
        waitFor(() -> current() instanceof HotelSearchBoxFragment);
    }

    /** Types into the destination page and picks the row with that code. */
    private void pickDestination(String typed, String code) throws InterruptedException {
        tap(R.id.layout_location);
        waitFor(() -> current() instanceof HotelLocationFragment);
        StickyListHeadersListView list = view(R.id.listview_city);
        ((EditText) ((android.view.View) list.getParent()).findViewById(R.id.et_search)).setText(typed);
        waitFor(() -> row(list, code) >= 0);
        String name = ((com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj) list.getAdapter().getItem(row(list, code))).name;
        list.getWrappedList().performItemClick(null, row(list, code), 0);
        waitFor(() -> current() instanceof HotelSearchBoxFragment);
        assertEquals(name, ((TextView) view(R.id.tv_location_value)).getText().toString());
    }

    private static int row(StickyListHeadersListView list, String code) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj
                    && code.equals(((com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj) item).code)) return i;
        }
        return -1;
    }

    /** Check-in and check-out days from today, through the calendar in hotel mode. */
    private void pickStay(int checkIn, int checkOut) throws InterruptedException {
        tap(R.id.layout_date);
        pickDay(checkIn);
        pickDay(checkOut);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        calendar.getView().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hotels listed, top to bottom (the list's header row left out). */
    private java.util.List<HotelCityObj> hotels() throws InterruptedException {
        waitFor(() -> current() instanceof HotelCityFragment);
        android.widget.ListView list = view(R.id.list_city);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        java.util.List<HotelCityObj> hotels = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof HotelCityObj) hotels.add((HotelCityObj) list.getAdapter().getItem(i));
        }
        return hotels;
    }

    private static java.util.List<String> codes(java.util.List<HotelCityObj> hotels) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (HotelCityObj hotel : hotels) codes.add(hotel.code);
        return codes;
    }

    private void sortBy(int option) {
        tap(R.id.loSorting);
        com.calvorix.travel.dialog.SortingDialog dialog = (com.calvorix.travel.dialog.SortingDialog) activity.getFragmentManager().findFragmentByTag("SORTING");
        ((android.widget.ListView) dialog.getDialog().findViewById(R.id.list_sorting)).performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the range bar's lower thumb to the given fraction of its width. */
    private static void drag(android.view.View bar, float to) {
        bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        float y = bar.getMeasuredHeight() / 2f;
        float from = bar.getPaddingLeft();
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 1000 * to, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 1000 * to, y, 0));
    }

    @Test
    public void aDestinationDatesAndTwoRoomsListTheMatchingHotels() throws Exception {
        openForm();
        pickDestination("tok", "103");
        pickStay(5, 7);
        tap(R.id.layout_passenger);
        HotelPassengerFragment rooms = (HotelPassengerFragment) activity.getSupportFragmentManager().findFragmentByTag(HotelPassengerFragment.class.getName());
        rooms.getView().findViewById(R.id.layout_add_room).performClick();
        rooms.getView().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.tv_continue);
        assertEquals(java.util.Arrays.asList("H2001", "H2002", "H2003"), codes(hotels()));
        assertEquals(1400f, hotels().get(1).priceDiscounted, 0.5f);

        sortBy(2);
        assertEquals(java.util.Arrays.asList("H2002", "H2001", "H2003"), codes(hotels()));
        sortBy(3);
        assertEquals(java.util.Arrays.asList("H2003", "H2001", "H2002"), codes(hotels()));

        tap(R.id.img_filter);
        waitFor(() -> current() instanceof HotelFilterFragment);
        drag(view(R.id.sb_star_rating), 0.5f);
        tap(R.id.tv_confirm);
        waitFor(() -> current() instanceof HotelCityFragment);
        assertEquals(java.util.Arrays.asList("H2003", "H2001"), codes(hotels()));
        String hotels0Name = hotels().get(0).name;

        tap(R.id.imgMap);
        waitFor(() -> current() instanceof HotelMapFragment);
        // a tap on the first hotel's pin, as the map (a stand-in with no touch surface) passes it on
        HotelMapFragment map = (HotelMapFragment) current();
        new MarkerClickListener(map).onMarkerClick(map.markers.get(0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(hotels0Name, ((TextView) view(R.id.tv_hotel_name)).getText().toString());
        tap(R.id.tv_select);
        waitFor(() -> com.calvorix.travel.AppConstants.hotelSearchKey != null && com.calvorix.travel.AppConstants.hotelSearchKey.contains("H2003"));
    }

    @Test
    public void aStayOverTheMaximumAndAMissingDestinationAreRefused() throws Exception {
        // the point of sale's hotel configuration names no default destination
        com.google.gson.JsonObject data = new com.google.gson.Gson().fromJson(
                new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("stubs/server/data.json")), "UTF-8"), com.google.gson.JsonObject.class);
        data.getAsJsonObject("pos").getAsJsonObject("HK").getAsJsonObject("hotel").remove("searchedName");
        java.io.File file = java.io.File.createTempFile("data", ".json");
        java.nio.file.Files.write(file.toPath(), data.toString().getBytes("UTF-8"));
        stopServer();
        server = new com.calvorix.travel.stub.StubServer(file).start(8089);

        openForm();
        waitFor(() -> ((HotelSearchBoxFragment) current()).configLoaded);
        tap(R.id.tv_continue);
        assertEquals(LanguageHelper.getLocalizedString("hotel_box_error_destination", activity),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.layout_date);
        pickDay(3);
        pickDay(40);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        calendar.getView().findViewById(R.id.tv_continue).performClick();
        assertEquals(String.format(LanguageHelper.getLocalizedString("hotel_box_search_duration_error", activity), "30"), ShadowToast.getTextOfLatestToast());
        assertTrue(calendar.isAdded());
    }
}
