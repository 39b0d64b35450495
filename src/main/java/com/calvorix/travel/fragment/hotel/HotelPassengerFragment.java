/*
 * Lets the user edit the guests in each hotel room (adults, children and each child's age) and the
 * number of rooms. The room list comes from newInstance or, if none was given, from AppPrefs, and
 * a deep copy of it is kept as the starting state. refreshRooms rebuilds every room view from the
 * list and attaches small listener classes. Those listeners call the static updateCounts, which
 * edits one room in place and then calls refreshRooms again. Continue hands the edited list to the
 * PassengerSelectionListener and passes both lists to AppUtils.resetGuestsIfChanged before
 * dismissing.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.fragment.FadeDialogFragment;

import java.util.ArrayList;

public final class HotelPassengerFragment extends FadeDialogFragment implements View.OnClickListener {
    private LinearLayout addRoomLayout;
    private TextView addRoomText;
    private TextView continueText;
    private TextView headerText;
    private ImageView arrowImage;
    /**
     * Snapshot of the rooms as they were when the view was created. It is made by a JSON round
     * trip, so later edits to passengers do not reach it. It stays null if the list was empty or
     * the copy threw.
     */
    private ArrayList<HotelPassengerObj> originalPassengers;
    ArrayList<HotelPassengerObj> passengers;
    private PassengerSelectionListener listener;
    private LinearLayout roomsLayout;
    private LayoutInflater inflater;
    private LinearLayout minusRoomLayout;
    private TextView minusRoomText;

    /**
     * Stores the caller's list itself rather than a copy, so every change made in this dialog
     * shows up in the caller's list at once.
     */
    public static HotelPassengerFragment newInstance(ArrayList<HotelPassengerObj> PASSENGERS) {
        HotelPassengerFragment fragment = new HotelPassengerFragment();
        fragment.passengers = PASSENGERS;
        return fragment;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hotel_passenger, container, false);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here because getView() only returns the layout after onCreateView
        // has run.
        roomsLayout = (LinearLayout) getView().findViewById(R.id.layout_room);
        addRoomLayout = (LinearLayout) getView().findViewById(R.id.layout_add_room);
        minusRoomLayout = (LinearLayout) getView().findViewById(R.id.layout_minus_room);
        continueText = (TextView) getView().findViewById(R.id.tv_continue);
        addRoomText = (TextView) getView().findViewById(R.id.tv_add_room);
        minusRoomText = (TextView) getView().findViewById(R.id.tv_minus_room);
        headerText = (TextView) getView().findViewById(R.id.tvHeader);
        arrowImage = (ImageView) getView().findViewById(R.id.img_arrow);
        arrowImage.setOnClickListener(this);
        addRoomText.setText(LanguageHelper.getLocalizedString("hotel_add_room", getContext()));
        minusRoomText.setText(LanguageHelper.getLocalizedString("hotel_minus_room", getContext()));
        continueText.setText(LanguageHelper.getLocalizedString("search_continue", getContext()));
        headerText.setText(LanguageHelper.getLocalizedString("hotel_room_title", getContext()));
        addRoomLayout.setOnClickListener(this);
        minusRoomLayout.setOnClickListener(this);
        continueText.setOnClickListener(this);
        // refreshRooms inflates every row with this inflater, so it must be set before the
        // refreshRooms call at the end of this method.
        inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (passengers == null) {
            passengers = AppPrefs.getHotelPassengers(getContext());
        }
        try {
            if (AppUtils.isNotEmpty(passengers)) {
                // Serialising and parsing back yields new HotelPassengerObj instances. The type
                // token makes Gson build HotelPassengerObj items rather than generic maps. Any
                // exception is swallowed and leaves originalPassengers null.
                originalPassengers = (ArrayList) new Gson().fromJson(new Gson().toJson(passengers), new PassengerListTypeToken(HotelPassengerFragment.this).getType());
            }
        } catch (Exception e) {
        }
        refreshRooms();
    }

    final void refreshRooms() {
        // Clears and rebuilds all room views from passengers, so listener indexes always match
        // current list positions. For example, two rooms where the second has one child give two
        // room views, and the second shows one age row labelled 1. Call only after
        // onActivityCreated, since roomsLayout and inflater are set there.
        roomsLayout.removeAllViews();
        int i = 0;
        int i2;
        while (i < passengers.size()) {
            final HotelPassengerObj passenger = passengers.get(i);
            View view = inflater.inflate(R.layout.layout_hotel_room, null);
            TextView roomNoText = (TextView) view.findViewById(R.id.tv_room_no);
            FrameLayout adultLayout = (FrameLayout) view.findViewById(R.id.layout_adult);
            TextView adultLabel = (TextView) adultLayout.findViewById(R.id.tv_item);
            TextView tvAdultText =(TextView) adultLayout.findViewById(R.id.tv_value);
            final ImageButton btn_adultMinus =(ImageButton) adultLayout.findViewById(R.id.btn_minus);
            final ImageButton btn_adultPlus = (ImageButton)adultLayout.findViewById(R.id.btn_plus);
            FrameLayout childLayout =(FrameLayout) view.findViewById(R.id.layout_child);
            TextView childLabel = (TextView)childLayout.findViewById(R.id.tv_item);
            final TextView tvChildText = (TextView)childLayout.findViewById(R.id.tv_value);
            final ImageButton btn_childMinus = (ImageButton)childLayout.findViewById(R.id.btn_minus);
            final ImageButton btn_childPlus =(ImageButton) childLayout.findViewById(R.id.btn_plus);
            final LinearLayout childAgeLayout = (LinearLayout) view.findViewById(R.id.layout_child_age);
            roomNoText.setText(String.format(LanguageHelper.getLocalizedString("hotel_room_no", getContext()), new Object[]{Integer.valueOf(i + 1)}));
            adultLabel.setText(LanguageHelper.getLocalizedString("hotel_adult", getContext()));
            childLabel.setText(LanguageHelper.getLocalizedString("hotel_child_age", getContext()));
            tvAdultText.setText(String.valueOf(passenger.ADULT));
            tvChildText.setText(String.valueOf(passenger.CHILD));
            if (!(passenger.childAgeList == null || passenger.childAgeList.size() <= 0)) {
                i2 = 0;
                while (i2 < passenger.childAgeList.size()) {
                    HotelPassengerObj.ChildAgeObj childAgeObj = passenger.childAgeList.get(i2);
                    View itemView = inflater.inflate(R.layout.layout_passenger_item, null);
                    TextView childAgeText1 = (TextView) itemView.findViewById(R.id.tv_item);
                    final TextView childAgeText2 = (TextView) itemView.findViewById(R.id.tv_value);
                    final ImageButton childAgeMinus = (ImageButton) itemView.findViewById(R.id.btn_minus);
                    final ImageButton childAgePlus = (ImageButton) itemView.findViewById(R.id.btn_plus);
                    childAgeText1.setText(String.format(LanguageHelper.getLocalizedString("hotel_child_id", getContext()), new Object[]{Integer.valueOf(i2 + 1)}));
                    childAgeText2.setText(String.valueOf(childAgeObj.AGE));
                    // The room index and child index are copied into the new listeners here; the
                    // next rebuild replaces these listeners.
                    final int finalI = i;
                    childAgeMinus.setOnClickListener(new ChildAgeMinusListener(this, finalI, i2));
                    childAgePlus.setOnClickListener(new ChildAgePlusListener(this, finalI, i2));
                    childAgeLayout.addView(itemView);
                    i2++;
                }
            }
            final int finalI3 = i;
            btn_adultMinus.setOnClickListener(new AdultMinusListener(this, finalI3));
            btn_adultPlus.setOnClickListener(new AdultPlusListener(this, finalI3));
            btn_childMinus.setOnClickListener(new ChildMinusListener(this, finalI3));
            btn_childPlus.setOnClickListener(new ChildPlusListener(this, finalI3));

            roomsLayout.addView(view);
            i++;
        }
        updateRoomButtons();
    }

    private void updateRoomButtons() {
        // Keeps the room count between 1 and 9 by hiding controls: one room hides minus, 2 to 8
        // rooms show both, and 9 rooms hide add. Any other size leaves the visibility as it was.
        int roomLen = passengers.size();

        //1 room, disable minus btn
        if (roomLen == 1) {
            this.addRoomLayout.setVisibility(View.VISIBLE);
            this.minusRoomLayout.setVisibility(View.GONE);

            //enable both btn
        } else if (roomLen > 1 && roomLen < 9) {
            this.minusRoomLayout.setVisibility(View.VISIBLE);
            this.addRoomLayout.setVisibility(View.VISIBLE);

            //9 rooms, disable plus btn
        } else if (roomLen == 9) {
            this.minusRoomLayout.setVisibility(View.VISIBLE);
            this.addRoomLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_continue:
                if (listener != null) {
                    // The listener receives the same list object the dialog edited. The edited and
                    // original lists are then passed to resetGuestsIfChanged, and
                    // originalPassengers may be null at that point.
                    listener.onPassengersSelected(passengers);
                }
                AppUtils.resetGuestsIfChanged(passengers, originalPassengers);

                dismiss();
                break;

            case R.id.img_arrow:
                // Closes without notifying the listener, but edits already applied stay in
                // passengers because updateCounts changes the list in place.
                dismiss();
                break;
            case R.id.layout_add_room:
                // New rooms are appended at the end, built with HotelPassengerObj(2). The rebuild
                // then updates the add and remove controls.
                HotelPassengerObj newPassenger = new HotelPassengerObj(2);
                passengers.add(newPassenger);
                refreshRooms();
                break;
            case R.id.layout_minus_room:
                // Removes only the last room, and never removes the only remaining room.
                if (passengers.size() > 1) {
                    passengers.remove(passengers.size() - 1);
                    refreshRooms();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        AnalyticsTracker.trackFragment(this, "Hotel/Passenger Fill");
    }

    public final void setListener(PassengerSelectionListener listener) {
        this.listener = listener;
    }

    // Applies the given changes to one room's counts, keeping each within its limits, then redraws the rooms
    static void updateCounts(HotelPassengerFragment fragment, int roomIndex, int adultDelta, int childDelta, int childIndex, int ageDelta) {
        // Each change is range-checked before it is stored: adults stay within 1 to 10, children
        // within 0 to 4, and ages within 2 to 11. A step outside the range is dropped, but the
        // views are still rebuilt. For example, a room with 10 adults and adultDelta 1 computes
        // 11, so ADULT stays 10.
        HotelPassengerObj passenger = fragment.passengers.get(roomIndex);
        if (adultDelta != 0) {
            int adults = passenger.ADULT + adultDelta;
            if (adults > 0 && adults <= 10) {
                passenger.ADULT = adults;
            }
        }
        if (childDelta != 0) {
            int children = passenger.CHILD + childDelta;
            if (children >= 0 && children <= 4) {
                passenger.CHILD = children;
            }
            if (passenger.childAgeList == null) {
                passenger.childAgeList = new ArrayList<>();
            }
            // The age list moves by at most one entry per call, matching the single steps the
            // child listeners send. For example, CHILD going from 2 to 3 with two ages appends a
            // ChildAgeObj(2), while going down drops the last child's age.
            if (passenger.CHILD > passenger.childAgeList.size()) {
                HotelPassengerObj.ChildAgeObj childAgeObj = new HotelPassengerObj.ChildAgeObj(2);
                passenger.childAgeList.add(childAgeObj);
            } else if (passenger.CHILD < passenger.childAgeList.size()) {
                passenger.childAgeList.remove(passenger.childAgeList.size() - 1);
            }
        }
        if (ageDelta != 0) {
            // Requires childAgeList to contain childIndex, which holds for listeners built by
            // refreshRooms from that same list.
            HotelPassengerObj.ChildAgeObj childAgeObj = passenger.childAgeList.get(childIndex);
            int age = childAgeObj.AGE + ageDelta;
            if (age >= 2 && age <= 11) {
                childAgeObj.AGE = age;
            }
        }
        fragment.refreshRooms();
    }
}
