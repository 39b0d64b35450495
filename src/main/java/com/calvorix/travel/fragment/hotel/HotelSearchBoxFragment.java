/*
 * Hotel search form. When the activity is created it waits for the app configuration if that is
 * still pending (onConfigReady), then requests the hotel configuration, and HotelConfigureCallback
 * feeds the result into bindConfiguration. bindConfiguration fills dates, location and passengers
 * from preferences or the configuration, wires the search button and may start an automatic
 * search. The location, date and passenger pickers write their choices to preferences and call
 * back applyDates or updatePassengers. A search goes through startSearch and checkActivityReady to
 * either a city search or a hotel detail request, and onStop and onStart cancel and resume
 * unfinished requests.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.activities.LandingFragmentActivity;
import com.calvorix.travel.api.CityListRequest;
import com.calvorix.travel.api.ConfigureRequest;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.BaseHeaderPage;
import com.calvorix.travel.fragment.CalendarFragment;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelSearchBoxFragment extends BaseHeaderPage {
    private TextView textLocation;
    private TextView textRoom;
    private TextView textChild;
    private TextView textAdult;
    private TextView textCheckIn;
    private TextView textCheckOut;
    private TextView textLocationValue;
    private TextView textRoomValue;
    private TextView textChildValue;
    private TextView textAdultValue;
    private TextView textCheckInTime;
    private TextView textCheckOutTime;
    private TextView buttonContinue;

    private LinearLayout layoutLocation;
    private RelativeLayout layoutPassenger;
    private RelativeLayout layoutDate;

    private ConfigureRequest configureRequest;
    /**
     * City list request started by HotelDetailCallback2; onStop and dismissTask cancel it and set
     * it to null.
     */
    CityListRequest hotelDetailRequest;

    /**
     * Set only by HotelConfigureCallback when a complete configuration arrives; it is the source
     * of default dates and passengers.
     */
    HotelDataObjectManager.HotelConfigureObj configureResult;

    private int passengerCount;
    private int adultCount;
    private int childCount;

    private String checkInDate;
    private String checkOutDate;
    private String originalCheckIn;//original check-in date from the configuration, passed to the calendar

    private ViewStub loadingStub;
    private ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers;

    private boolean wasStopped = false;

    private boolean configRequestCancelled = false;//set when onStop cancels an unfinished configuration request

    /**
     * Set by a retry event, and makes the next bindConfiguration search even when the auto-search
     * preference is off or the deep-link dates are invalid.
     */
    private boolean autoSearchPending = false;

    /**
     * Null until the first search; created fresh in checkActivityReady and used by the callbacks
     * to hide loading.
     */
    HotelBookingFlow searchHelper;

    /**
     * Configured maximum stay, passed to the calendar as MAX_DURATION.
     */
    String maxDuration;

    /**
     * True after a configuration has been stored; loadConfiguration then rebinds instead of
     * requesting, and bindConfiguration reads the location name from preferences.
     */
    boolean configLoaded = false;

    boolean fromDeepLink = false;//whether the page was opened from a deep link

    private boolean dateAdjusted = false;//set once deep-link dates were replaced by the configured dates

    private View layoutChild;//padding depends on the language

    public static BaseFragment2 newInstance(Bundle bundle) {
        HotelSearchBoxFragment ret = new HotelSearchBoxFragment();
        if (bundle != null) {
            ret.setArguments(bundle);
        }
        return ret;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays false when there are no arguments or the key is absent; otherwise it takes the
        // stored boolean.
        fromDeepLink = (getArguments() != null && getArguments().containsKey("KEY_FROM_DEEPLINK")) && getArguments().getBoolean("KEY_FROM_DEEPLINK");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AppConfig.hotelSearchDone = false;

        setHeaderColor("revamp_header_blue");
        setArrowVisible(false);

        // The app configuration must arrive before the hotel configuration.
        // onConfigReady clears the pending flag and continues with loadConfiguration.
        if (AppConfig.configurationPending) {
            setLoading(true);
            AppUtils.logAppName("getConfigurationRequest");
            requestConfiguration();
        } else {
            loadConfiguration();
        }

        AnalyticsTracker.trackFragment(this, "Hotel/Search");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelSessionRetry event) {
        // A retry event with isRetry set queues an auto-search, and any retry event clears
        // configLoaded so the next loadConfiguration requests a fresh configuration.
        if (event != null && event.isRetry) {
            autoSearchPending = true;
        }
        configLoaded = false;
    }

    @Override
    protected final void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("landing_hotel", getContext()));
    }

    @Override
    protected final void onConfigReady() {
        AppConfig.configurationPending = false;
        loadConfiguration();
    }

    private void loadConfiguration() {
        if (!configLoaded) {
            AppUtils.logAppName("getHotelConfigurationRequest");
            requestHotelConfiguration();
        } else {
            bindConfiguration();
        }
    }

    /**
     * Used for the app configuration path; the form is popped before the error is shown.
     */
    @Override
    protected final void onRequestError(Event.RequestError event) {
        setLoading(false);
        getHostActivity().popFragment(this);
        showRequestError(event);
    }

    /**
     * No-op until configureResult holds content. Example: an empty searchedName on the first bind
     * shows "-", stores "-"? No, it stores the empty name while the label shows "-", which
     * startSearch later treats as no destination.
     */
    final void bindConfiguration() {
        if (configureResult != null && configureResult.result != null && configureResult.result.content != null) {
            applyDates();

            String hotelName = "";
            if (!configLoaded) {
                hotelName = configureResult.result.content.searchedName;
            } else {
                hotelName = AppPrefs.getHoLocationName(getContext());
            }

            if (TextUtils.isEmpty(hotelName)) {
                textLocationValue.setText("-");
            } else {
                textLocationValue.setText(hotelName);
            }

            AppPrefs.setHoLocationName(baseActivity, hotelName);

            updatePassengers();

            // When searching is disallowed the method returns before the auto-search block, so the
            // auto-search preference is not reset to "N" and a pending retry stays queued.
            if (!configureResult.result.content.isAllowToSearch) {
                buttonContinue.setOnClickListener(new DisallowSearchClickListener(this));

                return;
            } else {
                buttonContinue.setOnClickListener(this);
            }

            //trigger auto search
            if ((AppPrefs.getHotelAutoSearch(getContext()).equalsIgnoreCase("y") && !isDateInvalid()) || autoSearchPending) {
                autoSearchPending = false;
                AppUtils.logAppName("setHotelAutoSearch");
                startSearch();
            }
            AppPrefs.setHotelAutoSearch(getContext(), "N");
        }
    }

    /**
     * On the first use, nothing is stored yet, so the configuration's default list is copied into
     * preferences; this needs configureResult to be set. Later calls, including those from
     * PassengerSelectionListener2, read the stored list.
     */
    final void updatePassengers() {
        if (AppPrefs.getHotelPassengers(getContext()) == null) {
            passengers = configureResult.result.content.passengerList;
            AppPrefs.setHotelPassengers(getContext(), passengers);
            countPassengers(passengers);
        } else {
            passengers = AppPrefs.getHotelPassengers(getContext());
            countPassengers(passengers);
        }

        textRoomValue.setText(String.valueOf(passengerCount));
        textAdultValue.setText(String.valueOf(adultCount));
        textChildValue.setText(String.valueOf(childCount));
    }

    /**
     * Returns false for normal launches. For a deep link it returns true when the configuration or
     * any of the four dates is missing, and otherwise applies the same ordering and equality tests
     * to the deep-link dates that applyDates uses.
     */
    private boolean isDateInvalid() {
        if (!fromDeepLink) {
            return false;
        }

        if (configureResult == null || configureResult.result == null || configureResult.result.content == null) {
            return true;
        }

        String deepLinkCheckinDate = AppConfig.deepLinkParams.get("check_in");
        String publicHolidayText = configureResult.result.content.checkInTime;

        String deepLinkCheckoutDate = AppConfig.deepLinkParams.get("check_out");
        String publicRetHolidayText = configureResult.result.content.checkOutTime;

        if (TextUtils.isEmpty(deepLinkCheckinDate) || TextUtils.isEmpty(deepLinkCheckoutDate) || TextUtils.isEmpty(publicHolidayText) || TextUtils.isEmpty(publicRetHolidayText)) {
            return true;
        }
        //check the deep-link dates against the configured check-in date and each other

        return AppUtils.isDateAfter(deepLinkCheckinDate, publicHolidayText) || AppUtils.isDateAfter(deepLinkCheckoutDate, publicHolidayText) || AppUtils.isDateAfter(deepLinkCheckoutDate, deepLinkCheckinDate) || deepLinkCheckoutDate.equals(deepLinkCheckinDate);
    }

    /**
     * Each list entry is one room. Example: entries (ADULT 2, CHILD 1) and (ADULT 1, CHILD 0) give
     * 2 rooms, 3 adults and 1 child; an empty list gives all zeros.
     */
    private void countPassengers(ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList) {
        adultCount = 0;
        childCount = 0;

        for (int i = 0; i < passengerList.size(); i++) {
            adultCount += passengerList.get(i).ADULT;
            childCount += passengerList.get(i).CHILD;
        }
        passengerCount = passengerList.size();
    }

    /**
     * Lets applyDates persist dates to preferences only on its first run in this fragment
     * instance.
     */
    private boolean firstLaunch = true;

    /**
     * Reads the stored dates and replaces both with the configured check-in and check-out when
     * either is empty, when the tests on them fire, or when check-in equals check-out. It does
     * nothing without an activity, configuration content or configured dates.
     */
    final void applyDates() {
        if (getActivity() == null) {
            return;
        }

        if (configureResult == null || configureResult.result.content == null) {
            return;
        }

        checkInDate = AppPrefs.getHoCheckin(getContext());
        checkOutDate = AppPrefs.getHoCheckOut(getContext());

        String publicHolidayText = configureResult.result.content.checkInTime;
        String publicRetHolidayText = configureResult.result.content.checkOutTime;

        if (TextUtils.isEmpty(publicHolidayText) || TextUtils.isEmpty(publicRetHolidayText)) {
            return;
        }

        if (TextUtils.isEmpty(checkInDate) || TextUtils.isEmpty(checkOutDate) || AppUtils.isDateAfter(checkInDate, publicHolidayText) || AppUtils.isDateAfter(checkOutDate, publicHolidayText) || AppUtils.isDateAfter(checkOutDate, checkInDate) || checkInDate.equals(checkOutDate)) {
            checkInDate = publicHolidayText;
            checkOutDate = publicRetHolidayText;
        }

        //if opened from a deep link with invalid dates, fall back to the configured dates once
        if (fromDeepLink && isDateInvalid() && !dateAdjusted) {
            checkInDate = publicHolidayText;
            checkOutDate = publicRetHolidayText;

            dateAdjusted = true;
        }

        // Kept for the calendar as ORG_DATE.
        originalCheckIn = publicHolidayText;

        // Later calls skip this write because DateSelectionListener has already stored the user's
        // picks.
        if (firstLaunch) {
            AppPrefs.setHoCheckin(getContext(), checkInDate);
            AppPrefs.setHoCheckOut(getContext(), checkOutDate);

            firstLaunch = false;
        }

        updateDateLabels();
    }

    /**
     * Skipped once the view is gone; the labels are formatted with the application context.
     */
    private void updateDateLabels() {
        if (getView() == null) {
            return;
        }

        Context c = AppsApplication.getAppContext();
        textCheckInTime.setText(AppUtils.formatDisplayDate(c, checkInDate));
        textCheckOutTime.setText(AppUtils.formatDisplayDate(c, checkOutDate));
    }

    /**
     * Any earlier request is cancelled so only one configuration response reaches
     * HotelConfigureCallback, which hides loading on success or error.
     */
    private void requestHotelConfiguration() {
        // Load configuration details
        if (configureRequest != null) {
            configureRequest.cancel();
        }

        setLoading(true);

        configureRequest = new HotelConfigureCallback(this);
        configureRequest.fetchConfiguration(getContext());
        configureRequest.setRequest(1, HotelDataObjectManager.HotelConfigureObj.class, AppConfig.hotelConfigUrl);
        configureRequest.start();
    }

    /**
     * Must run before setLoading, bindConfiguration or refreshView, which all use these views. The
     * continue button is not wired here; bindConfiguration attaches either this fragment or
     * DisallowSearchClickListener to it.
     */
    @Override
    protected final void onContentInflated(View root) {
        buttonContinue = (TextView) root.findViewById(R.id.tv_continue);
        textLocation = (TextView) root.findViewById(R.id.tv_location);
        textLocationValue = (TextView) root.findViewById(R.id.tv_location_value);
        textRoom = (TextView) root.findViewById(R.id.tv_room);
        textRoomValue = (TextView) root.findViewById(R.id.tv_room_value);
        textChild = (TextView) root.findViewById(R.id.tv_child);
        textChildValue = (TextView) root.findViewById(R.id.tv_child_value);
        textAdult = (TextView) root.findViewById(R.id.tv_adult);
        textAdultValue = (TextView) root.findViewById(R.id.tv_adult_value);
        textCheckIn = (TextView) root.findViewById(R.id.tv_check_in);
        textCheckInTime = (TextView) root.findViewById(R.id.tv_check_in_time);
        textCheckOut = (TextView) root.findViewById(R.id.tv_check_out);
        textCheckOutTime = (TextView) root.findViewById(R.id.tv_check_out_time);

        layoutLocation = (LinearLayout) root.findViewById(R.id.layout_location);
        layoutDate = (RelativeLayout) root.findViewById(R.id.layout_date);
        layoutPassenger = (RelativeLayout) root.findViewById(R.id.layout_passenger);

        loadingStub = (ViewStub) root.findViewById(R.id.viewStub);

        layoutChild = root.findViewById(R.id.layout_child);

        layoutLocation.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        layoutPassenger.setOnClickListener(this);
    }

    /**
     * Needs onContentInflated to have run. Making the ViewStub visible inflates it on the first
     * call.
     */
    final void setLoading(boolean on) {
        loadingStub.setVisibility(on ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Restarts a configuration request that onStop cancelled before it finished.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (configRequestCancelled) {
            configRequestCancelled = false;
            requestHotelConfiguration();
        }
    }

    /**
     * A configuration request cut off before any configuration loaded is flagged so onStart
     * restarts it; after a successful load the flag stays clear.
     */
    @Override
    public void onStop() {
        super.onStop();

        wasStopped = true;

        if (configureRequest != null) {
            configureRequest.cancel();
            if (!configLoaded) {
                configRequestCancelled = true;
            }
        }

        if (hotelDetailRequest != null) {
            hotelDetailRequest.cancel();
        }
        hotelDetailRequest = null;
    }

    /**
     * The city list request is cancelled before the base dismissal, so its callback cannot open a
     * detail page later.
     */
    @Override
    public final boolean dismissTask() {
        if (hotelDetailRequest != null) {
            hotelDetailRequest.cancel();
        }
        hotelDetailRequest = null;
        return super.dismissTask();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        // Picker dialogs and fragments need the host activity, so clicks are ignored without it.
        if (getHostActivity() == null) {
            return;
        }

        switch (v.getId()) {
            case R.id.layout_location: {
                BaseFragment2 locationFragment = HotelLocationFragment.newFragment((Bundle) null);
                getHostActivity().showFragment(locationFragment, true);
            }
            break;
            case R.id.layout_date: {
                // The calendar gets the current dates, the configured check-in as ORG_DATE, and
                // the maximum stay; DateSelectionListener then stores the picks and calls
                // applyDates.
                Bundle bundle1 = new Bundle();
                bundle1.putString("DEP_DATE", checkInDate);
                bundle1.putString("RET_DATE", checkOutDate);
                bundle1.putString("ORG_DATE", originalCheckIn);
                bundle1.putString("PUBLIC_HOLIDAY", AppUtils.getPublicHoliday());
                bundle1.putString("SELECT_TYPE", "HOTEL");
                bundle1.putString("MAX_DURATION", maxDuration);

                wasStopped = true;

                //Calendar Widget
                CalendarFragment calendarFragment = CalendarFragment.newInstance(bundle1);
                calendarFragment.setListener(new DateSelectionListener(this));
                calendarFragment.show(getHostActivity().getSupportFragmentManager(), calendarFragment.getClass().getName());
            }
            break;
            case R.id.layout_passenger: {
                // The picker starts from the current passenger list, and
                // PassengerSelectionListener2 saves and recounts its result.
                HotelPassengerFragment passengerFragment = HotelPassengerFragment.newInstance(passengers);
                passengerFragment.setListener(new PassengerSelectionListener2(this));
                passengerFragment.show(getHostActivity().getSupportFragmentManager(), passengerFragment.getClass().getName());
            }
            break;
            case R.id.tv_continue: {
                startSearch();
            }
            break;
            default:
                break;
        }
    }

    /**
     * "-" is the placeholder bindConfiguration shows for an empty location name, so it blocks the
     * search with a reminder dialog. Otherwise the stored dates and passengers are packed into the
     * shared search key and tracked before the request starts.
     */
    private void startSearch() {
        if (textLocationValue.getText().toString().equals("-")) {
            getHostActivity().showDialog("reminder", "hotel_box_error_destination", "ok", null, null, null, true);
            return;
        }

        Bundle data = new Bundle();
        String type = AppPrefs.getHoLocationType(getContext()).toLowerCase();
        String code = AppPrefs.getHoLocationCode(getContext());

        data.putString("TYPE", type);
        data.putString("CODE", code);

        AppConfig.hotelSearchData = AppUtils.buildHotelSearchKey("", AppPrefs.getHoCheckin(getContext()), AppPrefs.getHoCheckOut(getContext()), AppPrefs.getHotelPassengers(getContext()));
        AnalyticsTracker.trackContextEvent(getContext(), "Hotel Searching Details", "Data", AppConfig.hotelSearchData);

        checkActivityReady();
    }


    /**
     * When the base check returns true, nothing is started. Otherwise any running task is
     * cancelled and a new HotelBookingFlow starts a hotel detail request for location type "hotel"
     * or a city search for any other type. The host must be a LandingFragmentActivity for the
     * cast.
     */
    @Override
    public final boolean checkActivityReady() {
        if (super.checkActivityReady()) {
            return true;
        }

        String type = AppPrefs.getHoLocationType(getContext()).toLowerCase();
        String code = AppPrefs.getHoLocationCode(getContext());

        if (task != null) {
            task.cancel();
        }

        searchHelper = new HotelBookingFlow(baseActivity);

        // Notices are suppressed only for a deep-link launch; fromDeepLink is cleared below, so
        // later searches show them.
        searchHelper.setSuppressNotice(fromDeepLink);

        String name = AppPrefs.getHoLocationName(baseActivity);

        ((LandingFragmentActivity) getHostActivity()).setSearchProduct("hotel");
        if (!type.equalsIgnoreCase("hotel")) {
            task = searchHelper.startCitySearch(name, type, code, configureResult);
        } else {
            task = searchHelper.startHotelDetail(code, name, new HotelDetailCallback2(this));
        }

        fromDeepLink = false;
        return false;
    }

    @Override
    protected final void refreshView() {
        // Language "my" gets 8 dp of left padding on the child row, and every other language gets
        // 30 dp.
        float paddingPx = LanguageHelper.getSavedLanguage(getContext()).equalsIgnoreCase("my") ? AppUtils.dpToPx(getContext(), 8) : AppUtils.dpToPx(getContext(), 30);
        layoutChild.setPadding((int) paddingPx, 0, 0, 0);

        textLocation.setText(LanguageHelper.getLocalizedString("hotel_box_destination", getContext()));
        textRoom.setText(LanguageHelper.getLocalizedString("hotel_room", getContext()));
        textChild.setText(LanguageHelper.getLocalizedString("hotel_child_age", getContext()));
        textAdult.setText(LanguageHelper.getLocalizedString("hotel_adult", getContext()));
        textCheckIn.setText(LanguageHelper.getLocalizedString("hotel_box_check_in", getContext()));
        textCheckOut.setText(LanguageHelper.getLocalizedString("hotel_box_check_out", getContext()));

        buttonContinue.setText(LanguageHelper.getLocalizedString("hotel_box_search_now", getContext()));
    }

    @Override
    protected final int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_hotel_search_box;
    }
}
