/*
 * Holds the hotel tests' shared steps, which drive the app through its views as a user would, on
 * top of AppTest's activity and helpers. searchTokyo chains openForm, pickDestination, pickStay
 * and the rooms page, then presses continue. So openForm must come first, and every later step
 * expects the search form to be current. hotels then waits for the result list and returns its
 * hotel rows, and openDetail builds on both to open the first hotel's detail. sortBy and drag act
 * on the list's sorting dialog and on the filter's rating bar.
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


import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The hotel jobs driven as a user does: the search form, the hotel list. */
abstract class HotelTest extends AppTest {

    /**
     * Landing row 1 opens the hotel form. The wait also requires configLoaded, so later steps act
     * on a form whose configuration has loaded, not just on a fragment that exists.
     */
    void openForm() throws InterruptedException {
        openLandingRow(1);
        waitFor(() -> current() instanceof HotelSearchBoxFragment && ((HotelSearchBoxFragment) current()).configLoaded);
    }

    /** Types into the destination page and picks the row with that code. */
    void pickDestination(String typed, String code) throws InterruptedException {
        tap(R.id.layout_location);
        waitFor(() -> current() instanceof HotelLocationFragment);
        StickyListHeadersListView list = view(R.id.listview_city);
        ((EditText) ((android.view.View) list.getParent()).findViewById(R.id.et_search)).setText(typed);
        // The wait ends once the typed text has filtered the list to include a row with that code.
        waitFor(() -> row(list, code) >= 0);
        // The row's name is read before the click so the form can be checked to show that name
        // afterwards.
        String name = ((com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj) list.getAdapter().getItem(row(list, code))).name;
        // The click goes to the ListView inside the sticky-header list, at the adapter position
        // that row found.
        list.getWrappedList().performItemClick(null, row(list, code), 0);
        waitFor(() -> current() instanceof HotelSearchBoxFragment);
        assertEquals(name, ((TextView) view(R.id.tv_location_value)).getText().toString());
    }

    /**
     * Returns the first adapter position holding a HotelLocationObj with that code, skipping items
     * of other types. It returns -1 when nothing matches or there is no adapter yet, which lets it
     * serve as a wait condition; code must not be null.
     */
    static int row(StickyListHeadersListView list, String code) {
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            Object item = adapter.getItem(i);
            if (item instanceof com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj
                    && code.equals(((com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj) item).code)) return i;
        }
        return -1;
    }

    /** Check-in and check-out days from today, through the calendar in hotel mode. */
    void pickStay(int checkIn, int checkOut) throws InterruptedException {
        // Both days count from today, so pickStay(5, 7) is two nights from day 5. The calendar is
        // found by its class-name tag, and idling lets the form take the dates before the next
        // step.
        tap(R.id.layout_date);
        pickDay(checkIn);
        pickDay(checkOut);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        calendar.getView().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The hotels listed, top to bottom (the list's header row left out). */
    java.util.List<HotelCityObj> hotels() throws InterruptedException {
        waitFor(() -> current() instanceof HotelCityFragment);
        android.widget.ListView list = view(R.id.list_city);
        // The list counts as loaded when it has more rows than header views, so at least one hotel
        // row, and the searching overlay is no longer shown.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() && !activity.isHotelSearchingShown());
        java.util.List<HotelCityObj> hotels = new java.util.ArrayList<>();
        // Only HotelCityObj items are kept, in adapter order, so the header row and any other row
        // types drop out.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i) instanceof HotelCityObj) hotels.add((HotelCityObj) list.getAdapter().getItem(i));
        }
        return hotels;
    }

    static java.util.List<String> codes(java.util.List<HotelCityObj> hotels) {
        java.util.List<String> codes = new java.util.ArrayList<>();
        for (HotelCityObj hotel : hotels) codes.add(hotel.code);
        return codes;
    }

    /**
     * option is a row position in the sorting dialog's list, passed as both position and id. The
     * dialog is found by tag SORTING through the framework fragment manager, not the support one,
     * and idling applies the new order.
     */
    void sortBy(int option) {
        tap(R.id.loSorting);
        com.calvorix.travel.dialog.SortingDialog dialog = (com.calvorix.travel.dialog.SortingDialog) activity.getFragmentManager().findFragmentByTag("SORTING");
        ((android.widget.ListView) dialog.getDialog().findViewById(R.id.list_sorting)).performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the range bar's lower thumb to the given fraction of its width. */
    static void drag(android.view.View bar, float to) {
        // The bar is measured exactly 1000 pixels wide and at most 200 high and laid out at that
        // size, so touch x is a fraction of 1000: to = 0.5 lands at x = 500.
        bar.measure(android.view.View.MeasureSpec.makeMeasureSpec(1000, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(200, android.view.View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, 1000, bar.getMeasuredHeight());
        float y = bar.getMeasuredHeight() / 2f;
        // The press starts at x = left padding; a move and a release follow 50 and 100 ms later at
        // the target x, all at half height.
        float from = bar.getPaddingLeft();
        long t = android.os.SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, from, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_MOVE, 1000 * to, y, 0));
        bar.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 100, android.view.MotionEvent.ACTION_UP, 1000 * to, y, 0));
    }

    /** From the start: Tokyo, in 5 days for 2 nights, two rooms, searched. */
    void searchTokyo() throws InterruptedException {
        searchTokyo(2);
    }

    /** From the start: Tokyo, in 5 days for 2 nights, the given number of rooms for two each, searched. */
    void searchTokyo(int roomCount) throws InterruptedException {
        openForm();
        pickDestination("tok", "103");
        pickStay(5, 7);
        tap(R.id.layout_passenger);
        HotelPassengerFragment rooms = (HotelPassengerFragment) activity.getSupportFragmentManager().findFragmentByTag(HotelPassengerFragment.class.getName());
        // Add room is pressed roomCount - 1 times, so once for the default 2 and never for 1.
        for (int i = 1; i < roomCount; i++) rooms.getView().findViewById(R.id.layout_add_room).performClick();
        rooms.getView().findViewById(R.id.tv_continue).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // This continue belongs to the search form and starts the search.
        tap(R.id.tv_continue);
    }

    HotelDetailMainFragment openDetail() throws InterruptedException {
        return openDetail(2);
    }

    HotelDetailMainFragment openDetail(int roomCount) throws InterruptedException {
        searchTokyo(roomCount);
        // Called only to wait for the list to load; its result is not used.
        hotels();
        android.widget.ListView list = view(R.id.list_city);
        ((android.widget.HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(0, null, list).findViewById(R.id.loContent).performClick();
        waitFor(() -> current() instanceof HotelDetailMainFragment);
        return (HotelDetailMainFragment) current();
    }
}
