/*
 * Lets the user pick a hotel destination from a list with sticky section headers. With no query,
 * the list shows recent picks first and then popular cities, taken from the
 * AppConfig.popularHotelCities cache or, when that is null, from a PopularCityCallback request
 * that fills it. Typing restarts a SearchDebounceTimer whose finish calls startLocationSearch, and
 * a LocationSearchCallback then replaces displayedList with result sections. Clearing the query
 * returns to cityList. A tapped location is added to the recent store, then saved through AppUtils
 * or posted as a HotelLocationSelect event, and the fragment removes itself.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.RecentLocationStore;
import com.calvorix.travel.adatper.HotelLocationAdapter;
import com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPopularCityObj;
import com.calvorix.travel.api.PopularCitiesApi;
import com.calvorix.travel.api.PopularCityRequest;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.SearchHeaderFragment;
import com.calvorix.travel.model.Event.HotelLocationSelect;
import com.calvorix.travel.model.Event.RecentHotelClear;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public final class HotelLocationFragment extends SearchHeaderFragment implements AdapterView.OnItemClickListener {
    private HotelLocationAdapter adapter;
    /**
     * The default list of recent and popular sections, rebuilt by loadCities and appended to by
     * PopularCityCallback.
     */
    List<Pair<String,ArrayList<HotelLocationObj>>> cityList;
    /**
     * The sections the adapter shows: either cityList itself or the search results set by
     * LocationSearchCallback.
     */
    List<Pair<String,ArrayList<HotelLocationObj>>> displayedList;
    private PopularCitiesApi popularCityRequest;
    PopularCityRequest searchRequest;

    private StickyListHeadersListView stickyListView;
    private TextView emptyView;
    private CountDownTimer searchTimer;
    /**
     * Query of the last search started. It is compared case-insensitively so an unchanged query
     * does not restart the timer, and cancelSearch resets it to empty.
     */
    String searchKeyword = "";
    private RecentLocationStore recentSearches;
    /**
     * When true, a pick is saved through AppUtils.saveHotelLocation; when false, it is posted as
     * an event. Instances from newFragment keep true.
     */
    private boolean returnResultDirectly = true;

    public static HotelLocationFragment newInstance(Bundle bundle, boolean returnResultDirectly) {
        HotelLocationFragment fragment = new HotelLocationFragment();
        // the flag argument is not used: a fragment made here always posts the selection as an event
        fragment.returnResultDirectly = false;
        return fragment;
    }

    public static BaseFragment2 newFragment(Bundle bundle) {
        return new HotelLocationFragment();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_hotel_location;
    }

    @Override
    protected void onContentInflated(View v) {
        super.onContentInflated(v);
        stickyListView = (StickyListHeadersListView) v.findViewById(R.id.listview_city);
        stickyListView.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        emptyView = (TextView) getView().findViewById(R.id.tvEmpty);

        cityList = new ArrayList<>();
        recentSearches = RecentLocationStore.getInstance(getBaseActivity());
        // The adapter is kept across view recreation, but cityList is new on each call and is
        // refilled by loadCities.
        if(adapter == null) {
            adapter = new HotelLocationAdapter(getContext());
        }

        stickyListView.setAdapter(adapter);
        loadCities();
    }

    protected void onPrepareView() {

    }

    @Override
    protected String getHintText() {
        return LanguageHelper.getLocalizedString("hotel_box_destination", getContext());
    }

    private void loadCities() {
        ArrayList<HotelLocationObj> recents = recentSearches.getItems();
        // Recents go in first, so their section stays above the popular sections appended after
        // it.
        cityList.clear();
        if(AppUtils.isNotEmpty(recents)) {
            cityList.add(new Pair(LanguageHelper.getLocalizedString("airport_recent", getContext()), recents));
        }
        if(AppConfig.popularHotelCities == null) {
            // In this branch displayedList is set later, by PopularCityCallback, when the response
            // arrives.
            requestPopularCities();
        }else{
            cityList.addAll(AppConfig.popularHotelCities);
            displayedList = cityList;
            refreshAdapter();
        }
    }

    private void requestPopularCities() {
        // Cancelling the earlier request keeps a second response from appending the popular cities
        // to cityList twice.
        if(popularCityRequest != null) {
            popularCityRequest.cancel();
        }
        popularCityRequest = new PopularCityCallback(this);
        popularCityRequest.loadPopularCities(getContext());
        popularCityRequest.setRequest(1, HotelPopularCityObj.class, AppConfig.popularCityUrl);
        popularCityRequest.setProgressBar(getBaseActivity().progressBar);
        popularCityRequest.start();
    }

    /**
     * Shows the localized no-result text in place of the list, or the list in place of the text.
     */
    void showEmptyState(boolean empty) {
        emptyView.setText(LanguageHelper.getLocalizedString("general_no_result",
                AppsApplication.getAppContext()));
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        stickyListView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    void refreshAdapter() {
        adapter.setData(displayedList);
        adapter.notifyDataSetChanged();
    }

    @SuppressWarnings(value = "unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RecentHotelClear e) {
        // While a query is typed the list shows search results, so no recent entry is removed.
        // Otherwise the entry is removed and the default list is rebuilt.
        if (!TextUtils.isEmpty(getQuery())) { return; }
        recentSearches.removeItem(e.hotelLocationObj);
        loadCities();
    }

    @Override
    protected void onQueryChanged(String currentQuery) {
        // An empty query stops any pending search, hides the empty text and returns to the default
        // list.
        if(currentQuery.length() == 0) {
            showEmptyState(false);
            cancelSearch();
            displayedList = cityList;
            refreshAdapter();
        }else{
            // Example: typing "par" and then "pari" within 500 ms restarts the timer, so only
            // "pari" is searched.
            if(!searchKeyword.equalsIgnoreCase(currentQuery)) {
                cancelSearch();
                searchTimer = new SearchDebounceTimer(this, 500, 100);
                searchTimer.start();
            }
        }
    }

    void cancelSearch() {
        if(searchTimer != null) {
            searchTimer.cancel();
        }
        if(searchRequest != null) {
            searchRequest.cancel();
        }
        // Clearing searchKeyword makes the next non-empty query always count as new.
        searchTimer = null;
        searchRequest = null;
        searchKeyword = "";
    }

    // runs when the debounce timer finishes
    void startLocationSearch() {
        // Clears the finished timer and any earlier request before recording the query, so only
        // one search is in flight.
        cancelSearch();
        searchKeyword = getQuery();
        searchRequest = new LocationSearchCallback(this);
        searchRequest.setRequest(1, HotelPopularCityObj.class, AppConfig.locationSearchUrl);
        searchRequest.setProgressBar(getBaseActivity().progressBar);
        searchRequest.fetchPopularCities(getContext(), searchKeyword);
        searchRequest.start();
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("hotel_location_title", getContext()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        cancelSearch();
        // The pending timer and requests are cancelled so none of them calls back into this
        // fragment after its views are destroyed.
        if(popularCityRequest != null) { popularCityRequest.cancel(); popularCityRequest = null; }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppUtils.hideKeyboard(getContext(), searchInput);
        if(adapter == null) { return; }
        HotelLocationObj location = adapter.getLocationAt(position);
        // A null location at the tapped position ends the click without closing the screen.
        if(location == null) { return; }
        // The pick is stored before it is delivered, so it appears under recents the next time
        // loadCities runs.
        recentSearches.addItem(location);
        if(this.returnResultDirectly) {
            AppUtils.saveHotelLocation(location);
        }else{
            EventBus.getDefault().post(new HotelLocationSelect(location));
        }
        getBaseActivity().removeFragment(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        AnalyticsTracker.trackScreenInContext(getContext(), "Hotel Search Location");
    }
}
