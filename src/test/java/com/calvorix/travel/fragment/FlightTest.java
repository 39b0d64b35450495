package com.calvorix.travel.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.calvorix.travel.AppTest;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager.CityAirportObject;
import com.calvorix.travel.base.SearchHeaderFragment;
import com.squareup.timessquare.CalendarCellView;

import java.util.Calendar;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The flight search form driven as a user does: cities, calendar days. */
abstract class FlightTest extends AppTest {

    void openForm() throws InterruptedException {
        openLandingRow(0);
        waitFor(() -> current() instanceof FlightSearchFragment);
    }

    /** Opens a city page with the form's view, then picks the row whose code is given, typed first when asked. */
    void pickCity(View opener, String typed, String code) throws InterruptedException {
        opener.performClick();
        waitFor(() -> current() instanceof SearchHeaderFragment);
        StickyListHeadersListView list = view(R.id.listview_city);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        if (typed != null) {
            ((EditText) ((View) list.getParent()).findViewById(R.id.et_search)).setText(typed);
            waitFor(() -> list.getAdapter().getCount() > 0 && !hasCity(list, "HKG"));
        }
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityAirportObject) list.getAdapter().getItem(i)).cityCode.equals(code)) {
                list.getWrappedList().performItemClick(null, i, i);
                waitFor(() -> current() instanceof FlightSearchFragment);
                return;
            }
        }
        throw new AssertionError("no " + code + " on the city page");
    }

    private static boolean hasCity(StickyListHeadersListView list, String code) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityAirportObject) list.getAdapter().getItem(i)).cityCode.equals(code)) return true;
        }
        return false;
    }

    /** Taps the day that is the given number of days from today in the open calendar. */
    void pickDay(int days) throws InterruptedException {
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName()) != null);
        CalendarFragment calendar = (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(CalendarFragment.class.getName());
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        View cell = findDay(calendar.getDialog().getWindow().getDecorView(), day.get(Calendar.DAY_OF_MONTH));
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

    static String daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return AppUtils.toCompactDate(AppUtils.formatDate(day.getTime()));
    }
}
