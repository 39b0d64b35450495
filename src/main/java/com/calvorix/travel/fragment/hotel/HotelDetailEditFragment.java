/*
 * Shows a dialog for editing a hotel stay's check-in date, check-out date and guests, working on
 * copies of the values handed to newInstance. newInstance keeps the originals and makes a Gson
 * deep copy of the passenger list. onCreateView binds the views; onActivityCreated then captures
 * the host activity, sets localized labels and draws both dates and the guest totals through
 * updateAllViews. Tapping the date row or the guest row opens a CalendarFragment or
 * HotelPassengerFragment on the host's fragment manager, each given a listener built around this
 * fragment. Only the done button hands departDate, returnDate and passengers to the registered
 * PassengerInfoCallback; background and back taps only dismiss.
 */
package com.calvorix.travel.fragment.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.fragment.CalendarFragment;
import com.calvorix.travel.fragment.FadeDialogFragment;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Hotel 的入住日期与入住人信息编辑
 */

public class HotelDetailEditFragment extends FadeDialogFragment {


    /**
     * Check-in block (title, day of month, month name, weekday), filled by updateDateViews from
     * departDate.
     */
    @BindView(R.id.tvCheckInTitle)
    TextView mTvCheckInTitle;
    @BindView(R.id.tvCheckInDay)
    TextView mTvCheckInDay;
    @BindView(R.id.tvCheckInMonth)
    TextView mTvCheckInMonth;
    @BindView(R.id.tvCheckInWeekdays)
    TextView mTvCheckInWeekdays;
    /**
     * Check-out block with the same four parts, filled from returnDate.
     */
    @BindView(R.id.tvCheckOutTitle)
    TextView mTvCheckOutTitle;
    @BindView(R.id.tvCheckOutDay)
    TextView mTvCheckOutDay;
    @BindView(R.id.tvCheckOutMonth)
    TextView mTvCheckOutMonth;
    @BindView(R.id.tvCheckOutWeekdays)
    TextView mTvCheckOutWeekdays;
    /**
     * Guest summary counts and labels written by updateGuestSummary; the child row mLoChild is
     * hidden whenever the child total is 0.
     */
    @BindView(R.id.tvRoom)
    TextView mTvRoom;
    @BindView(R.id.tvRoomTitle)
    TextView mTvRoomTitle;
    @BindView(R.id.tvAdult)
    TextView mTvAdult;
    @BindView(R.id.tvAdultTitle)
    TextView mTvAdultTitle;
    @BindView(R.id.loChild)
    View mLoChild;
    @BindView(R.id.tvChild)
    TextView mTvChild;
    @BindView(R.id.tvChildTitle)
    TextView mTvChildTitle;
    @BindView(R.id.tvEdit)
    TextView mTvEdit;
    @BindView(R.id.tvTitle)
    TextView mTvTitle;

    // Listener notified with the edited dates and passengers.
    private PassengerInfoCallback editListener;

    // Host activity, set in onActivityCreated.
    private BaseFragmentActivity hostActivity;

    private boolean loaded = false;

    // Initial values passed to newInstance.
    private String originalDepartDate, originalReturnDate;
    /**
     * Starts empty, but newInstance replaces it with the caller's own list reference, unlike
     * passengers, which receives a copy.
     */
    private ArrayList<HotelDataObjectManager.HotelPassengerObj> originalPassengers = new ArrayList<>();

    // Depart/Return date and guest number changed during fragment
    String departDate;
    String returnDate;
    /**
     * Working list passed to HotelPassengerFragment and returned by onEdit; it stays a new empty
     * list when newInstance gets an empty one.
     */
    ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers = new ArrayList<>();

    /**
     * Sets fields directly instead of using arguments, so the values live only in this instance.
     * Both dates go into the original and working fields; only a non-empty passenger list is
     * copied.
     */
    public static HotelDetailEditFragment newInstance(String departDate,
                                                      String returnDate,
                                                      ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers) {

        HotelDetailEditFragment fragment = new HotelDetailEditFragment();
        fragment.originalDepartDate = departDate;
        fragment.departDate = departDate;
        fragment.originalReturnDate = returnDate;
        fragment.returnDate = returnDate;
        fragment.originalPassengers = passengers;
        if (AppUtils.isNotEmpty(passengers)) {
            try {
                // Deep copy through Gson so edits do not touch the caller's list.
                Gson gson = new Gson();
                // Round-tripping through JSON yields new HotelPassengerObj instances, so changing
                // a passenger here leaves the caller's objects untouched; if serialization throws,
                // passengers keeps its empty list.
                fragment.passengers = gson.fromJson(gson.toJson(passengers), new PassengerListTypeToken2(fragment).getType());
            } catch (Exception e) {
            }
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_edit, container, false);
        // Fills every @BindView field and click handler before onActivityCreated reads them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must be set before updateAllViews, because updateDateViews loads weekday and month names
        // through hostActivity, and both row click handlers ignore taps while it is null.
        hostActivity = (BaseFragmentActivity) getActivity();

        mTvTitle.setText(LanguageHelper.getLocalizedString("hotel_edit_title", getActivity()));

        mTvCheckInTitle.setText(LanguageHelper.getLocalizedString("hotel_box_check_in", getActivity()));

        mTvCheckOutTitle.setText(LanguageHelper.getLocalizedString("hotel_box_check_out", getActivity()));

        mTvEdit.setText(LanguageHelper.getLocalizedString("hotel_guest_done", getActivity()));

        updateAllViews();
    }

    /**
     * Draws check-in from departDate (STATE_VIEW), then check-out from returnDate (STATE_EDIT),
     * then the room, adult and child totals; call it again after any of those fields change.
     */
    final void updateAllViews() {
        updateDateViews(HotelViewState.STATE_VIEW);
        updateDateViews(HotelViewState.STATE_EDIT);
        updateGuestSummary();
    }

    private void updateGuestSummary() {
        // Returns when detached, since the localized lookups need the activity; an empty passenger
        // list also returns, leaving the guest views as they were.
        if (getActivity() == null) {
            return;
        }
        if (!AppUtils.isNotEmpty(passengers)) {
            return;
        }

        // The room count shown is the list size, while adults and children are summed over the
        // entries. For example, entries (2 adults, 1 child) and (1 adult, 0 children) give 2
        // rooms, 3 adults and 1 child.
        int size = passengers.size();
        int adult = 0;
        int child = 0;

        for (HotelDataObjectManager.HotelPassengerObj obj : passengers) {
            adult += obj.ADULT;
            child += obj.CHILD;
        }

        String lang = LanguageHelper.getSavedLanguage(getActivity());

        // Plural forms are built only when the saved language is "en"; every other language uses
        // the labels unchanged.
        boolean isEn = lang.equals("en");

        // Appends "s" only for counts above 1: 2 rooms gets the suffix, while 1 or 0 stays
        // singular.
        String room = LanguageHelper.getLocalizedString("hotel_city_room", getActivity()) + (isEn && size > 1 ? "s" : "");

        String cAdult = LanguageHelper.getLocalizedString("hotel_adult", getActivity()) + (isEn && adult > 1 ? "s" : "");

        // The English child plural comes from a separate resource instead of a suffix.
        String cChild = isEn && child > 1 ? getString(R.string.children) : LanguageHelper.getLocalizedString("hotel_child", getActivity());

        mTvRoomTitle.setText(room);
        mTvAdultTitle.setText(cAdult);
        mTvChildTitle.setText(cChild);

        mTvRoom.setText(size + "");
        mTvAdult.setText(adult + "");
        mTvChild.setText(child + "");

        // In the example above, a child total of 1 shows the row; 0 would hide it.
        mLoChild.setVisibility(child > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Draws one date block: STATE_VIEW selects departDate and the check-in views, and any other
     * state selects returnDate and the check-out views. Any exception is swallowed, leaving that
     * block's text as it was.
     */
    private void updateDateViews(int state) {
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(AppUtils.parseDateOrNow(AppUtils.nullToEmpty(state == HotelViewState.STATE_VIEW ? departDate : returnDate)));

            String[] weekds = LanguageHelper.getStringArray2("weekdays_simply", hostActivity);
            String[] months = LanguageHelper.getStringArray2("months", hostActivity);

            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives a 0-based index;
            // Wednesday is 4 and reads weekds[3]. An array too short for the index yields an empty
            // label.
            String weekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1 < weekds.length ? weekds[calendar.get(Calendar.DAY_OF_WEEK) - 1] : "";
            // MONTH is already 0-based (January is 0), so it indexes months directly; March reads
            // months[2], with the same empty fallback.
            String month = calendar.get(Calendar.MONTH) < months.length ? months[calendar.get(Calendar.MONTH)] : "";

            if (state != HotelViewState.STATE_VIEW) {
                mTvCheckOutWeekdays.setText(weekDay);
                mTvCheckOutMonth.setText(month);
                mTvCheckOutDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
            } else {
                mTvCheckInWeekdays.setText(weekDay);
                mTvCheckInMonth.setText(month);
                mTvCheckInDay.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");
            }
        } catch (Exception e) {
        }
    }


    @OnClick(R.id.tvEdit)
    public void onEdit(View view) {
        // Reports the working dates and passengers, not the originals; with no listener set, the
        // edits are dropped when the dialog closes.
        if (editListener != null) {
            editListener.onContactAndPassengersSaved(departDate, returnDate, passengers);
        }
        dismiss();
    }

    // When the background is clicked, then dismiss the dialog.
    @OnClick(R.id.background)
    public void onBackGroundClick(View view) {
        dismiss();
    }

    /**
     * Closes without calling editListener, discarding any changes made in this dialog.
     */
    @OnClick(R.id.loBack)
    public void onBackClick(View view) {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Adds a key listener built around this fragment to the dialog that the superclass
        // creates.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnKeyListener(new BackKeyListener(this));
        return dialog;
    }


    // Add the listener in order to invoke the listeners to notify back the caller.
    public final void setEditListener(PassengerInfoCallback listener) {
        this.editListener = listener;
    }

    @OnClick(R.id.loDate)
    public void onDateClick(View view) {
        // Ignored until onActivityCreated has set hostActivity.
        if (hostActivity != null) {
            Bundle args = new Bundle();
            // Sends the current working dates, so the calendar opens on any dates already picked
            // here rather than the originals.
            args.putString("DEP_DATE", departDate);
            args.putString("RET_DATE", returnDate);
            args.putString("PUBLIC_HOLIDAY", AppUtils.getPublicHoliday());
            args.putString("SELECT_TYPE", "HOTEL");
            final HotelDataObjectManager.HotelConfigureObj config = AppPrefs.getHotelConfig(hostActivity);
            // ORG_DATE and MAX_DURATION are added only when the stored hotel config, its result
            // and its content are all present; otherwise the calendar gets just the dates, the
            // holiday string and the selection type.
            if (config != null && config.result != null && config.result.content != null) {
                args.putString("ORG_DATE", AppUtils.nullToEmpty(config.result.content.checkInTime));
                args.putString("MAX_DURATION", AppUtils.nullToEmpty(config.result.content.maxDuration));
            }

            CalendarFragment fragment = CalendarFragment.newInstance(args);
            fragment.setListener(new HotelContactListener(this));
            // Shown on the host's fragment manager, tagged with the fragment's class name.
            fragment.show(hostActivity.getSupportFragmentManager(), fragment.getClass().getName());
        }
    }

    @OnClick(R.id.loPassenger)
    public void onRoomInfoClick(View view) {
        if (hostActivity != null) {
            // Hands over the working list, so the guest dialog starts from the changes already
            // made here.
            HotelPassengerFragment fragment = HotelPassengerFragment.newInstance(passengers);
            fragment.setListener(new HotelPassengerListener(this));
            fragment.show(hostActivity.getSupportFragmentManager(), fragment.getClass().getName());
        }

    }


}
