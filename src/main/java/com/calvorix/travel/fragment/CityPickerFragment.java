/*
 * Shows a destination picker: a sticky-header list of recent cities followed by top cities, plus a
 * typed search that waits on a timer before querying. Sections are built in citySections, and the
 * adapter draws filteredSections. CityListCallback fills both when the top cities are not yet
 * cached in AppConfig. Picking a row records it as recent, writes it into one multi-city leg or
 * into the saved destination settings, then closes the page.
 */
package com.calvorix.travel.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.ScheduleDataManager;
import com.calvorix.travel.adatper.CityAirportAdapter;
import com.calvorix.travel.api.CityCompleteApi;
import com.calvorix.travel.api.CityCompleteSearchApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.SearchHeaderFragment;
import com.calvorix.travel.model.Event;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块描述 - 城市搜索页
 */
public final class CityPickerFragment extends SearchHeaderFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private StickyListHeadersListView listView;

    private CityAirportAdapter adapter;

    /**
     * Sections in display order, each a header title paired with its cities. It is package-visible
     * because CityListCallback appends the top-cities section.
     */
    List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> citySections;

    /**
     * This is what the adapter shows. It is pointed back at citySections whenever the full list is
     * wanted, so both names then share one list.
     */
    List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> filteredSections;

    private CityCompleteApi cityRequest;

    CityCompleteSearchApi searchRequest;

    private CountDownTimer searchTimer;

    private ScheduleDataManager recentCityStore;

    /**
     * Upper-cased text of the last query actually searched. It starts empty, so the first typed
     * character always counts as a change.
     */
    String lastQuery = "";
    private int pendingCount = 0;
    private int pendingIndex = 0;
    private int pendingFlagCount = 0;
    private boolean isReady = true;

    boolean hasLoadedCities = false;

    public static BaseFragment2 newInstance(Bundle bundle) {

        CityPickerFragment f = new CityPickerFragment();

        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);

        // 初始化城市列表数据结构
        citySections = new ArrayList<>();

        filteredSections = new ArrayList<>();
        // 初始化城市存储
        recentCityStore = ScheduleDataManager.getInstance(getHostActivity());

        if (this.adapter == null) {
            this.adapter = new CityAirportAdapter(getContext());
        }

        listView.setAdapter(adapter);

        refreshCityList();
    }

    /**
     * Rebuilds the sections from scratch: recent cities first, only when there are any, then the
     * cached top cities. With no cache it fires the request and leaves filteredSections and the
     * display to CityListCallback.
     */
    private void refreshCityList() {

        ArrayList<DataObjectManager.CityAirportObject> recentList = recentCityStore.getRecentCities();

        this.citySections.clear();

        if (AppUtils.isNotEmpty(recentList))
            this.citySections.add(new Pair(LanguageHelper.getLocalizedString("airport_recent", getContext()),
                    recentList));

        List<Pair<String, ArrayList<DataObjectManager.CityAirportObject>>> topCities = AppConfig.topCitySections;

        if (topCities == null) {
            requestCities();
        } else {
            this.citySections.addAll(topCities);

            this.filteredSections = this.citySections;

            showCities();
            this.hasLoadedCities = true;
        }
    }

    final void showCities() {

        adapter.setData(filteredSections);

        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.RecentCityClear event) {

        // Ignored while a query is typed, because refreshCityList can point the adapter back at
        // the full list and replace what the search shows.
        if (!TextUtils.isEmpty(getQuery()))
            return;

        recentCityStore.removeRecentCity(event.airportObject);

        refreshCityList();
    }

    /**
     * Only one top-city request is kept; an earlier one is cancelled before the new one replaces
     * it.
     */
    private void requestCities() {

        if (cityRequest != null)
            cityRequest.cancel();

        cityRequest = new CityListCallback(this);

        // The base URL comes from the arguments, then LANG and POS query parameters are added. The
        // base must not already carry a query string, since '?' is appended here.
        String url = getArguments().getString("GET_CITY_API")
                + "?LANG=" + LanguageHelper.getLocaleTag(getContext())
                + "&POS=" + AppPrefs.getPosCode(getContext());

        cityRequest.setRequest(0, DataObjectManager.CityCompleteObject.class, url);
        cityRequest.loadCityComplete(getContext());

        cityRequest.setProgressBar(getHostActivity().progressBar);
        cityRequest.start();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_city;
    }

    @Override
    protected void onContentInflated(View root) {

        super.onContentInflated(root);

        listView = (StickyListHeadersListView) root.findViewById(R.id.listview_city);
        listView.setOnItemClickListener(this);
    }

    @Override
    protected void onQueryChanged(String query) {

        // Clearing the text stops any pending search and shows the full list again without a
        // request.
        if (query.length() == 0) {
            cancelSearch();
            filteredSections = citySections;
            showCities();
            return;
        }

        // Retyping the same text in another case does not restart the wait: with lastQuery "TOK",
        // typing "Tok" is ignored. A real change cancels the pending timer and search before a new
        // timer starts, so earlier keystrokes do not each send a request.
        if (!lastQuery.equalsIgnoreCase(query)) {
            cancelSearch();
            searchTimer = new FinishDelayTimer(this, 500, 100);
            searchTimer.start();
        }
    }

    @Override
    protected String getHintText() {
        return LanguageHelper.getLocalizedString("airport_return_hint", getContext());
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("airport_return", getContext()));
    }

    @Override
    public void onDestroyView() {

        super.onDestroyView();

        // Requests used the host's shared progress bar, so it is hidden in case one was still
        // running. Then the search and the top-city request are stopped and dropped.
        getHostActivity().progressBar.setVisibility(View.INVISIBLE);

        cancelSearch();

        if (cityRequest != null) {
            cityRequest.cancel();
            cityRequest = null;
        }
    }

    @Override
    public void onStart() {

        super.onStart();

        AnalyticsTracker.trackFragment(this, "Flight/Arrival City");
    }

    @Override
    protected void refreshView() {
    }

    final void cancelSearch() {

        // Both parts of a search are stopped and nulled, so this can be called when nothing is
        // pending.
        if (searchTimer != null)
            searchTimer.cancel();

        if (searchRequest != null)
            searchRequest.cancel();

        searchTimer = null;
        searchRequest = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

        Context context = getContext();

        if (context == null)
            return;

        // The keyboard is hidden before the bounds and null checks, so even a tap that selects
        // nothing closes it. Positions at or past getCount() are ignored.
        AppUtils.hideKeyboard(context, searchInput);

        if (adapter == null || position >= adapter.getCount())
            return;

        DataObjectManager.CityAirportObject city = adapter.getObjectAt(position);

        if (city == null)
            return;

        // The city is stored as recent before the destination is written, so it appears in the
        // recent section on the next opening.
        if (this.recentCityStore != null) {
            this.recentCityStore.addRecentCity(city);
        }

        // A trips setting of 2 sends the pick into one leg of AppConfig.multiCityList. Any other
        // value writes the single destination into AppPrefs.
        if (AppPrefs.getConfigTrips(context) == 2) {

            // Bundle.getInt gives 0 when the key is missing, so the first leg is used. A null list
            // or an out-of-range index skips the write, but the page still closes.
            int dateIndex = getArguments().getInt("MULTI_DEP_DATE_POS");

            if (AppConfig.multiCityList != null && dateIndex < AppConfig.multiCityList.size()) {

                AppConfig.multiCityList.get(dateIndex).destCityCode = city.cityCode;
                AppConfig.multiCityList.get(dateIndex).destCountryCode = city.countryCode;
                AppConfig.multiCityList.get(dateIndex).destCityEntered = city.name;
                AppConfig.multiCityList.get(dateIndex).destCityId = city.cityId;

                // An empty airport code is stored as a single space rather than left empty; the
                // AppPrefs branch below follows the same rule.
                if (TextUtils.isEmpty(city.airportCode))
                    AppConfig.multiCityList.get(dateIndex).destAirportCode = " ";
                else
                    AppConfig.multiCityList.get(dateIndex).destAirportCode = city.airportCode;
            }
        } else {

            AppPrefs.setConfigToCityId(context, city.cityId);
            AppPrefs.setConfigToName(context, city.name);
            AppPrefs.setConfigToCountryCode(context, city.countryCode);
            AppPrefs.setConfigToCode(context, city.cityCode);

            if (TextUtils.isEmpty(city.airportCode))
                AppPrefs.setConfigToAirport(context, " ");
            else
                AppPrefs.setConfigToAirport(context, city.airportCode);
        }

        getHostActivity().removeFragment(this);

    }

    // 延迟计时结束后，按当前输入发起城市搜索
    void performSearch() {

        // Runs when the wait ends. Older work is dropped, then the upper-cased query is kept in
        // lastQuery before it is sent, so onQueryChanged compares later input with what was
        // actually searched.
        cancelSearch();

        lastQuery = getQuery().toUpperCase(Locale.getDefault());

        searchRequest = new SearchResultCallback(this);
        searchRequest.setRequest(1, DataObjectManager.CityCompleteObject.class, AppConfig.cityAutoCompleteUrl);
        searchRequest.setProgressBar(getHostActivity().progressBar);
        searchRequest.searchCities(getContext(), lastQuery);
        searchRequest.start();
    }

}
