/*
 * Shows a dialog calendar where the user picks either one departure date or a start and end range,
 * and hands the result back when the continue button is pressed. onActivityCreated reads string
 * arguments, sets the labels, starts the picker at the origin date and runs it ten years ahead,
 * then attaches a DateSelectionHandler. That handler writes taps into departDate and returnDate,
 * which are shared package-private state, and calls updateDateViews to refresh the summary bar.
 * onClick checks and delivers the choice: to the DatesChosenListener for hotel search, to
 * AppConfig.multiCityList for trip type 2, otherwise to AppPrefs, and then dismisses.
 */
package com.calvorix.travel.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.CalendarPickerView.SelectionMode;
import com.squareup.timessquare.DefaultDayViewAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;

public final class CalendarFragment extends FadeDialogFragment implements View.OnClickListener {

    private CalendarPickerView calendarView;
    private LinearLayout bottomLayout;
    private TextView departDateView;
    private TextView returnDateView;
    private TextView departDateDetailView;
    private TextView returnDateDetailView;
    private ImageView departTriangle;
    private ImageView returnTriangle;
    /**
     * Package-private so DateSelectionHandler can pass it to onClick and confirm without a real
     * tap.
     */
    TextView continueButton;
    private TextView headerView;
    private ImageView arrowView;

    /**
     * First selectable day of the calendar; holiday dates before it are dropped.
     */
    private Date originDate;

    /**
     * Written by DateSelectionHandler on each tap; a null departDate means no departure is chosen
     * yet, as when DEP_DATE is "-".
     */
    Date departDate;
    Date returnDate;

    /**
     * Longest allowed stay in days for hotel search; onClick treats 0 as no limit.
     */
    private int maxDuration = 0;

    private DatesChosenListener listener;

    /**
     * Returns date_1.compareTo(date_2), or -1 when that throws, as it does when date_1 is null, so
     * a missing departure never counts as on or after a tapped date.
     */
    static int compareDates(Date date_1, Date date_2) {
        int result = -1;
        try {
            result = date_1.compareTo(date_2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    public CalendarFragment() {
    }

    /**
     * The bundle carries the keys read in onActivityCreated, isHotelMode and onClick: DEP_DATE,
     * RET_DATE, ORG_DATE, MAX_DURATION, PUBLIC_HOLIDAY, SELECT_TYPE and MULTI_DEP_DATE_POS.
     */
    public static CalendarFragment newInstance(Bundle bundle) {
        CalendarFragment fragment = new CalendarFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_times_square, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        bottomLayout = (LinearLayout) getView().findViewById(R.id.layout_bottom);
        departDateView = (TextView) getView().findViewById(R.id.tv_depart_date);
        returnDateView = (TextView) getView().findViewById(R.id.tv_return_date);
        departDateDetailView = (TextView) getView().findViewById(R.id.tv_depart_date_detail);
        returnDateDetailView = (TextView) getView().findViewById(R.id.tv_return_date_detail);
        continueButton = (TextView) getView().findViewById(R.id.tv_continue);
        arrowView = (ImageView) getView().findViewById(R.id.img_arrow);
        arrowView.setOnClickListener(this);
        departTriangle = (ImageView) getView().findViewById(R.id.img_tri_depart);
        returnTriangle = (ImageView) getView().findViewById(R.id.img_tri_return);
        headerView = (TextView) getView().findViewById(R.id.tvHeader);

        // With isHotelSearch set, the labels use hotel check-in and check-out wording instead of
        // flight wording.
        if (AppConfig.isHotelSearch) {
            departDateView.setText(LanguageHelper.getLocalizedString("hotel_box_check_in", getContext()));
            returnDateView.setText(LanguageHelper.getLocalizedString("hotel_box_check_out", getContext()));
            headerView.setText(LanguageHelper.getLocalizedString("hotel_box_travel_date", getContext()));
        } else {
            departDateView.setText(LanguageHelper.getLocalizedString("search_departing", getContext()));
            returnDateView.setText(LanguageHelper.getLocalizedString("search_returning", getContext()));
            headerView.setText(LanguageHelper.getLocalizedString("calendar_title", getContext()));
        }

        // Outside range mode only one date is picked, so the return label and its detail are
        // hidden.
        if (!this.isHotelMode()) {
            returnDateView.setVisibility(View.GONE);
            returnDateDetailView.setVisibility(View.GONE);
        }

        continueButton.setText(LanguageHelper.getLocalizedString("search_continue", getContext()));
        continueButton.setOnClickListener(this);
        calendarView = (CalendarPickerView) getView().findViewById(R.id.calendar_view);
        calendarView.setCustomDayView(new DefaultDayViewAdapter());

        Bundle args = getArguments();
        // Without arguments the picker is never initialised and no tap handler is attached; only
        // updateDateViews runs.
        if (args != null) {
            returnDate = AppUtils.parseDateOrNow(args.getString("RET_DATE"));
            originDate = AppUtils.parseDateOrNow(args.getString("ORG_DATE"));
            maxDuration = AppUtils.parseIntOrZero(args.getString("MAX_DURATION"));
            String depDateString = AppUtils.nullToEmpty(args.getString("DEP_DATE"));
            // A DEP_DATE of "-" means no departure is preselected, which leaves departDate null
            // for the selection and view logic.
            if (depDateString.equals("-")) {
                departDate = null;
            } else {
                departDate = AppUtils.parseDateOrNow(depDateString);
            }

            ArrayList<Date> holidayList = new ArrayList<>();
            // PUBLIC_HOLIDAY is a semicolon-separated list of dates, and only those on or after
            // originDate are kept, so every highlighted day lies inside the calendar's range. For
            // example, with three entries of which one is before the origin, two days are
            // highlighted.
            if (args.containsKey("PUBLIC_HOLIDAY")) {
                String holiday = args.getString("PUBLIC_HOLIDAY");
                if (!TextUtils.isEmpty(holiday)) {
                    String[] holiday_list = holiday.split(";");
                    for (int i = 0; i < holiday_list.length; i++) {
                        Date tempDate = AppUtils.parseDateOrNow(holiday_list[i]);
                        if (tempDate != null &&
                                originDate != null &&
                                tempDate.getTime() >= originDate.getTime()) {
                            holidayList.add(AppUtils.parseDateOrNow(holiday_list[i]));
                        }
                    }
                }
            }

            calendarView.highlightDates(Collections.<Date>emptyList());
            ArrayList<Date> selectedDateArray = new ArrayList<>();
            if (isHotelMode()) {
                selectedDateArray.add(departDate);
                selectedDateArray.add(returnDate);
            } else {
                if (departDate != null) {
                    selectedDateArray.add(departDate);
                }
            }
            // Upper bound of the calendar is the current time plus ten years.
            Calendar calendar = Calendar.getInstance();
            calendar.add(Calendar.YEAR, 10);

            Locale locale = AppUtils.getLocale(getContext());
            // Any exception from init or the selection calls is swallowed, so the dialog still
            // opens, and the listener and updateDateViews below still run.
            try {
                // Range mode preselects the departure and return pair; single mode preselects the
                // departure only when one was given.
                if (isHotelMode()) {
                    calendarView.init(originDate, calendar.getTime(), locale)
                            .inMode(SelectionMode.RANGE)
                            .withSelectedDates(selectedDateArray)
                            .withHighlightedDates(holidayList);
                } else {
                    calendarView.init(originDate, calendar.getTime(), locale)
                            .inMode(SelectionMode.SINGLE)
                            .withHighlightedDates(holidayList)
                            .withSelectedDates(selectedDateArray);
                    if (departDate != null) {
                        calendarView.selectDate(departDate);
                    }
                }
            } catch (Exception e) {
            }

            // Attached after init and selectDate, so the preselection does not reach
            // DateSelectionHandler, which for some trip types would confirm and dismiss at once.
            calendarView.setOnDateSelectedListener(new DateSelectionHandler(this));
        }

        this.updateDateViews();
    }

    /**
     * Runs last in updateDateViews and overrides the bar visibility set there, except when
     * isHotelSearch is set.
     */
    private void updateBottomVisibility() {
        if (AppConfig.isHotelSearch) {
            //never hide bottom view for hotel
            return;
        }

        // hideBottom is true for trip type 0, and then the bar shows only once both dates are set;
        // for any other trip type the bar is hidden and DateSelectionHandler's automatic confirm
        // finishes the pick.
        boolean hideBottom = AppPrefs.getConfigTrips(getActivity()) == 0;

        if (hideBottom && returnDate != null && departDate != null) {
            bottomLayout.setVisibility(View.VISIBLE);
        } else {
            bottomLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Range selection applies for trip type 0 or when SELECT_TYPE is "HOTEL". The preference is
     * reread on every call, and SELECT_TYPE is looked up only when the trip type is not 0.
     */
    final boolean isHotelMode() {
        int tripType = AppPrefs.getConfigTrips(getContext());

        return tripType == 0 || getArguments().getString("SELECT_TYPE").equals("HOTEL");
    }

    /**
     * Fills the summary bar from departDate and returnDate. Single mode shows the departure. In
     * range mode, both dates set shows both; only a departure shows a prompt under the return
     * label and moves the triangle there; only a return shows that date; neither leaves the views
     * as they were.
     */
    final void updateDateViews() {
        if (!isHotelMode()) {
            this.departDateDetailView.setText(AppUtils.formatDisplayDate(getContext(), AppUtils.formatDate(departDate)));
            this.bottomLayout.setVisibility(View.VISIBLE);
            this.departTriangle.setVisibility(View.VISIBLE);
            this.returnTriangle.setVisibility(View.INVISIBLE);
        } else {
            if (departDate != null && returnDate != null) {
                this.departDateDetailView.setText(AppUtils.formatDisplayDate(getContext(), AppUtils.formatDate(departDate)));
                this.returnDateDetailView.setText(AppUtils.formatDisplayDate(getContext(), AppUtils.formatDate(returnDate)));
                this.departTriangle.setVisibility(View.VISIBLE);
                this.returnTriangle.setVisibility(View.INVISIBLE);
                this.bottomLayout.setVisibility(View.VISIBLE);
            } else if (departDate != null) {
                this.departDateDetailView.setText(AppUtils.formatDisplayDate(getContext(), AppUtils.formatDate(departDate)));
                this.returnDateDetailView.setText(LanguageHelper.getLocalizedString("add_calendar_select", getContext()));
                this.departTriangle.setVisibility(View.INVISIBLE);
                this.returnTriangle.setVisibility(View.VISIBLE);
                this.bottomLayout.setVisibility(View.INVISIBLE);
            } else if (returnDate != null) {
                this.returnDateDetailView.setText(AppUtils.formatDisplayDate(getContext(), AppUtils.formatDate(returnDate)));
                this.departTriangle.setVisibility(View.VISIBLE);
                this.returnTriangle.setVisibility(View.INVISIBLE);
                this.bottomLayout.setVisibility(View.INVISIBLE);
            }
        }

        updateBottomVisibility();
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_arrow:
                dismiss();
                break;
            case R.id.tv_continue:
                if (AppConfig.isHotelSearch) {
                    // && binds tighter than ||, so a maxDuration of 0 always passes; otherwise
                    // both dates are needed and their day difference must not exceed the limit.
                    // With a limit of 30, a 31-day stay fails.
                    boolean flag = maxDuration == 0 || departDate != null && returnDate != null && AppUtils.dayDifference(departDate, returnDate) <= maxDuration;
                    if (flag) {
                        String checkin = AppUtils.formatDate(departDate);
                        String checkout = AppUtils.formatDate(returnDate);

                        if (listener != null) {
                            listener.onDatesChosen(checkin, checkout);
                        }
                    } else {
                        // On failure the dialog stays open: the toast shows the limit and the
                        // method returns before dismiss.
                        String alertMessage = String.format(LanguageHelper.getLocalizedString("hotel_box_search_duration_error", getContext()), "" + maxDuration);
                        Toast.makeText(getContext(), alertMessage, Toast.LENGTH_SHORT).show();
                        return;
                    }
                } else if (AppPrefs.getConfigTrips(getContext()) == 2) {
                    // For multi-city, the chosen date goes to the leg at MULTI_DEP_DATE_POS,
                    // adjustMultiCityDates runs for that position, and the first leg's date is
                    // also stored in prefs.
                    int position = getArguments().getInt("MULTI_DEP_DATE_POS");
                    AppConfig.multiCityList.get(position).departureDate = AppUtils.formatDate(departDate);
                    AppUtils.adjustMultiCityDates(position);

                    if (position == 0) {
                        AppPrefs.setConfigDepartDateMd(getContext(), AppUtils.formatDate(departDate));
                    }
                } else {
                    // Other trip types store both dates in prefs.
                    AppPrefs.setConfigDepartDate(getActivity(), AppUtils.formatDate(departDate));
                    AppPrefs.setConfigReturnDate(getActivity(), AppUtils.formatDate(returnDate));
                }

                dismiss();
                break;
        }
    }

    /**
     * Only the hotel-search branch of onClick uses the listener; if none is set, a valid hotel
     * pick just dismisses.
     */
    public final void setListener(DatesChosenListener listener) {
        this.listener = listener;
    }
}
