/*
 * Shows a list of cities and, through checkActivityReady, may start a hotel detail request for the
 * chosen city. onActivityCreated fills the list once and wires the adapter to
 * SimilarHotelSelectListener. checkActivityReady takes check-in, check-out and passengers either
 * from saved preferences or from the parent HotelDetailMainFragment, depending on its mapEnabled
 * flag. It starts HotelBookingFlow.startHotelDetail only when those values and city are all
 * present.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.hotel.HotelDetailListAdapter;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

/**
 * Lists the cities from the given list, excluding the hotel's own city as decided by
 * AppUtils.excludeCity. Choosing one can start a new hotel search.
 */
public class HotelSimilarListFragment extends HotelDetailBaseFragment {
    protected HotelDetailListAdapter adapter;
    protected HotelDataObjectManager.HotelDetailObj hotelDetail;
    protected ArrayList<HotelDataObjectManager.HotelCityObj> cities;
    protected BaseFragmentActivity hostActivity;
    /**
     * checkActivityReady starts a request only when this is non-null.
     */
    protected HotelDataObjectManager.HotelCityObj city;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    public static HotelSimilarListFragment newInstance(HotelDataObjectManager.HotelDetailObj hotel,
            ArrayList<HotelDataObjectManager.HotelCityObj> cities) {
        HotelSimilarListFragment fragment = new HotelSimilarListFragment();
        fragment.hotelDetail = hotel;
        fragment.cities = cities;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hotel_similar, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        hostActivity = (BaseFragmentActivity) getActivity();

        // Recomputed only while the list is empty, so setCities or setHotelDetail after the first
        // fill leave the shown list unchanged.
        if (!AppUtils.isNotEmpty(similarCities)) {
            similarCities = loadSimilarCities();
        }
        // The adapter is created once with the list as it stands then, and is reused on later
        // calls.
        if (adapter == null) {
            adapter = new HotelDetailListAdapter(hostActivity, similarCities);
            adapter.setListener(new SimilarHotelSelectListener(this));
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onMessageEvent(Event.HotelDetailRefresh event) {
        super.onMessageEvent(event);
    }

    /**
     * True only when attached and nested inside a HotelDetailMainFragment; it guards the casts
     * below.
     */
    private boolean hasDetailParent() {
        return getActivity() != null &&
                getParentFragment() != null &&
                (getParentFragment() instanceof HotelDetailMainFragment);
    }

    @Override
    public final boolean checkActivityReady() {
        // When the base check passes, nothing is started here.
        if (super.checkActivityReady()) {
            return true;
        } else {
            // Without a detail parent, the dates are empty and passengers is null, which ends in
            // the early return true below. With a parent, mapEnabled chooses the saved preferences
            // over the parent's own fields.
            String checkInDate = !hasDetailParent() ? "" :
                    ((HotelDetailMainFragment) getParentFragment()).mapEnabled
                            ? AppPrefs.getHoCheckin(getActivity())
                            : ((HotelDetailMainFragment) getParentFragment()).checkInDate;
            String checkOutDate = !hasDetailParent() ? "" :
                    ((HotelDetailMainFragment) getParentFragment()).mapEnabled
                            ? AppPrefs.getHoCheckOut(getActivity())
                            : ((HotelDetailMainFragment) getParentFragment()).checkOutDate;
            ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers =
                    !hasDetailParent() ? null :
                    ((HotelDetailMainFragment) getParentFragment()).mapEnabled
                            ? AppPrefs.getHotelPassengers(getActivity())
                            : (((HotelDetailMainFragment) getParentFragment()).passengers);
            // Returns true without starting anything when any input is missing; returns false only
            // after a request has been started.
            if (city == null || TextUtils.isEmpty(checkInDate) ||
                    TextUtils.isEmpty(checkOutDate) ||
                    !AppUtils.isNotEmpty(passengers)) {
                return true;
            } else {
                // An earlier request still held in task is cancelled before the new one replaces
                // it.
                if (task != null) {
                    task.cancel();
                }
                // Null code or name becomes an empty string before the request.
                String cityCode = AppUtils.nullToEmpty(city.code);
                String cityName = AppUtils.nullToEmpty(city.name);
                HotelBookingFlow flow = new HotelBookingFlow(hostActivity);
                task = flow.startHotelDetail(cityCode, cityName, checkInDate, checkOutDate, passengers, true,
                        new HotelDetailCallback3(this, checkInDate, checkOutDate, passengers, flow));
                return false;
            }
        }
    }

    /**
     * Protected so subclasses can supply a different list; here it relies on AppUtils.excludeCity
     * with the hotel and the given cities.
     */
    protected ArrayList<HotelDataObjectManager.HotelCityObj> loadSimilarCities() {
        return AppUtils.excludeCity(hotelDetail, this.cities);
    }

    public final void setHotelDetail(HotelDataObjectManager.HotelDetailObj hotel) {
        this.hotelDetail = hotel;
    }

    public final void setCities(ArrayList<HotelDataObjectManager.HotelCityObj> cities) {
        this.cities = cities;
    }

    /**
     * Starts empty, so the first onActivityCreated always loads it.
     */
    private ArrayList<HotelDataObjectManager.HotelCityObj> similarCities = new ArrayList<>();
}
