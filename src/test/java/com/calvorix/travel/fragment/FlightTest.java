/*
 * Base class for the flight tests, built on AppTest's launch, tap, view, waitFor and current. The
 * form helpers start at landing row 0 and take a city page out and back, always ending on
 * FlightSearchFragment so calls can be chained. The checkout helpers reach AirCheckoutFragment
 * through a one-way search and its first flight, then find rows by view holder type on a
 * RecyclerView laid out tall enough for every row to have a child view. Passenger, contact and
 * terms helpers expand a row, fetch its holder again and type into its fields.
 */
package com.calvorix.travel.fragment;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppTest;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager.CityAirportObject;
import com.calvorix.travel.base.SearchHeaderFragment;
import com.squareup.timessquare.CalendarCellView;

import java.util.Calendar;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.calvorix.travel.adatper.CheckoutContactViewHolder;
import com.calvorix.travel.viewholder.CheckOutPassengerViewHolder;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** The flight jobs driven as a user does: the search form (cities, calendar days) and the checkout rows. */
abstract class FlightTest extends AppTest {

    void openForm() throws InterruptedException {
        // Row 0 of the landing page is the flight search.
        openLandingRow(0);
        waitFor(() -> current() instanceof FlightSearchFragment);
    }

    /** Opens a city page with the form's view, then picks the row whose code is given, typed first when asked. */
    void pickCity(View opener, String typed, String code) throws InterruptedException {
        opener.performClick();
        // Waits for the city page to become current and its list to fill before reading any rows.
        waitFor(() -> current() instanceof SearchHeaderFragment);
        StickyListHeadersListView list = view(R.id.listview_city);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        if (typed != null) {
            ((EditText) ((View) list.getParent()).findViewById(R.id.et_search)).setText(typed);
            // After typing, the wait holds until HKG is gone from the list, taken as the sign that
            // the filtered rows have replaced the full list; for "tai" only rows without HKG are
            // left.
            waitFor(() -> list.getAdapter().getCount() > 0 && !hasCity(list, "HKG"));
        }
        // Linear scan on cityCode; the first match is clicked through the wrapped ListView and the
        // helper returns once the form is back.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityAirportObject) list.getAdapter().getItem(i)).cityCode.equals(code)) {
                list.getWrappedList().performItemClick(null, i, i);
                waitFor(() -> current() instanceof FlightSearchFragment);
                return;
            }
        }
        // Reached only when no row has the code, naming it in the failure.
        throw new AssertionError("no " + code + " on the city page");
    }

    private static boolean hasCity(StickyListHeadersListView list, String code) {
        // Same cityCode scan as pickCity, without clicking.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((CityAirportObject) list.getAdapter().getItem(i)).cityCode.equals(code)) return true;
        }
        return false;
    }


    void reachCheckout() throws InterruptedException {
        // One-way search from the default origin to TPE, then its first flight.
        openForm();
        tap(R.id.btn_oneway);
        pickCity(view(R.id.tv_to_city), "tai", "TPE");
        chooseFirstFlight();
    }

    /** Continue on the form, then the first flight of the list, to the checkout. */
    void chooseFirstFlight() throws InterruptedException {
        tap(R.id.tv_continue);
        waitFor(() -> current() instanceof FlightOutboundFragment);
        StickyListHeadersListView list = view(R.id.listview_flight);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The first outbound trip of a one-way search leads straight to the checkout.
        list.getWrappedList().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> current() instanceof AirCheckoutFragment);
    }

    /** The checkout rows, all laid out. */
    RecyclerView rows() {
        // Drains pending adapter work so every row is bound before layout.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = view(R.id.recyclerView);
        // An exact 1080 by 60000 measure and layout gives every row a child view, because
        // RecyclerView only creates views for rows inside its bounds; rows past 60000 pixels would
        // not be found.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 60000);
        return rows;
    }

    <T extends RecyclerView.ViewHolder> List<T> holders(Class<T> type) {
        // Lays the rows out again on every call and returns matching holders in layout order, so
        // indices count only holders of that type.
        RecyclerView rows = rows();
        List<T> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = rows.getChildViewHolder(rows.getChildAt(i));
            if (type.isInstance(holder)) found.add(type.cast(holder));
        }
        return found;
    }

    void type(RecyclerView.ViewHolder holder, int id, String text) {
        ((EditText) holder.itemView.findViewById(id)).setText(text);
    }

    /** Fills passenger i (expanding it first) and the contact; names may be empty. */
    void fillPassenger(int i, String family, String given) {
        fillPassenger(i, family, given, "01/01/1990");
    }

    void fillPassenger(int i, String family, String given, String birthDate) {
        // Clicking the title expands the passenger, so the holder is fetched again before typing
        // into the expanded fields.
        holders(CheckOutPassengerViewHolder.class).get(i).itemView.findViewById(R.id.loTitle).performClick();
        CheckOutPassengerViewHolder passenger = holders(CheckOutPassengerViewHolder.class).get(i);
        type(passenger, R.id.etFamily, family);
        type(passenger, R.id.etGiven, given);
        type(passenger, R.id.etDOB, birthDate);
        passenger.itemView.findViewById(R.id.loMale).performClick();
        // Only the first passenger gets an e-mail and a mobile number.
        if (i == 0) {
            type(passenger, R.id.etPaxEmail, "chan@example.com");
            type(passenger, R.id.etPaxMobile, "91234567");
        }
    }

    void fillContact() {
        // The contact is expanded through its label wrapper, filled, and then confirmed on a
        // holder fetched once more after the gender tap.
        holders(CheckoutContactViewHolder.class).get(0).itemView.findViewById(R.id.loContactLabelWrapper).performClick();
        CheckoutContactViewHolder contact = holders(CheckoutContactViewHolder.class).get(0);
        type(contact, R.id.etContactFamily, "CHAN");
        type(contact, R.id.etContactGiven, "TAI MAN");
        type(contact, R.id.etEmail, "chan@example.com");
        type(contact, R.id.etMobile, "91234567");
        contact.itemView.findViewById(R.id.loContactMale).performClick();
        holders(CheckoutContactViewHolder.class).get(0).itemView.findViewById(R.id.loContactConfirm).performClick();
    }

    void acceptTnc() {
        for (RecyclerView.ViewHolder holder : holders(RecyclerView.ViewHolder.class)) {
            // Every row is checked and the terms box is clicked wherever it exists; rows without
            // it return null and are skipped.
            View tnc = holder.itemView.findViewById(R.id.loTnc);
            if (tnc != null) tnc.performClick();
        }
    }
}
