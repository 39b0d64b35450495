/*
 * Shows a hotel's details in a two-column grid list: an about block, check-in and check-out times
 * with the wifi flag, a facilities header, facilities grouped under category titles, and a
 * trailing padding item. The hotel detail arrives through newInstance or onDetailRefreshed, and
 * buildItems turns it into the item list. onActivityCreated reuses the items, adapter, span lookup
 * and layout manager when they already exist. It also passes room images from a
 * HotelDetailMainFragment parent to the adapter.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.hotel.AboutItem;
import com.calvorix.travel.adatper.hotel.CheckInTimeItem;
import com.calvorix.travel.adatper.hotel.HotelAboutAdapter;
import com.calvorix.travel.adatper.hotel.IntItem;
import com.calvorix.travel.adatper.hotel.StringItem2;
import com.calvorix.travel.api.HotelDataObjectManager.HotelApiFacility;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCategoryFacility;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewFacility;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewTitleFacility;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.model.Item;

import java.util.ArrayList;

public class HotelAboutFragment extends HotelDetailBaseFragment {

    private ArrayList<Item> items;
    private BaseFragmentActivity activity;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    HotelAboutAdapter adapter;

    private HotelDetailObj hotelDetail;

    public HotelAboutFragment() {
        // Required empty public constructor
    }

    public static HotelAboutFragment newInstance(HotelDetailObj hotelDetailObj) {
        HotelAboutFragment fragment = new HotelAboutFragment();
        fragment.hotelDetail = hotelDetailObj;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_hotel_about, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    protected final void onDetailRefreshed(HotelDetailObj detailObj) {
        System.out.println("onRefresh descrp");
        hotelDetail = detailObj;
        items = buildItems();
        if (adapter != null) {
            adapter.setItems(items);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = (BaseFragmentActivity) getActivity();
        // Only an empty list is rebuilt here, so items from an earlier refresh are kept when the
        // view is recreated.
        if (!AppUtils.isNotEmpty(items)) {
            items = buildItems();
        }
        if (adapter == null) {
            adapter = new HotelAboutAdapter(activity, items);
        }
        ArrayList bitmaps = null;
        // Images come only from a HotelDetailMainFragment parent; otherwise the adapter receives
        // null.
        if (getParentFragment() != null && getParentFragment() instanceof HotelDetailMainFragment)
            bitmaps = ((HotelDetailMainFragment)getParentFragment()).getRoomImages();
        adapter.setImageModels(bitmaps);

        if (spanSizeLookup == null) {
            spanSizeLookup = new HotelAboutSpanSizeLookup(this);
        }

        // HotelAboutSpanSizeLookup decides how many of the two columns each item takes. A layout
        // manager already on the view is kept, so this one is used only the first time.
        GridLayoutManager gm = new GridLayoutManager(activity, 2);
        gm.setSpanSizeLookup(spanSizeLookup);
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(gm);
        }
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * A null detail yields an empty list, which onActivityCreated will try to rebuild on its next
     * run.
     */
    private ArrayList<Item> buildItems() {
        ArrayList<Item> items = new ArrayList<>();
        if (hotelDetail == null) {
            return items;
        }
        items.add(new AboutItem(hotelDetail.name, hotelDetail.description));
        items.add(new CheckInTimeItem(hotelDetail.checkInTime, hotelDetail.checkOutTime, hotelDetail.hasWifi));
        items.add(new StringItem2(LanguageHelper.getLocalizedString("hotel_facility", getActivity())));
        ArrayList<HotelNewFacility> facilities = buildFacilityItems();
        if (AppUtils.isNotEmpty(facilities)) {
            items.addAll(facilities);
        }
        //just some padding
        items.add(new IntItem(getDetailIndex() + (int) (AppUtils.dpToPx(getActivity(), 5))));
        return items;
    }

    /**
     * Each category adds a title item followed by one item per facility, and a category without
     * facilities still gets its title. Two categories with three and zero facilities give five
     * items.
     */
    private ArrayList<HotelNewFacility> buildFacilityItems() {
        ArrayList<HotelNewFacility> items = new ArrayList<>();
        if (hotelDetail == null || !AppUtils.isNotEmpty(hotelDetail.facilities)) {
            return items;
        }
        for (HotelCategoryFacility f : hotelDetail.facilities) {
            items.add(new HotelNewTitleFacility(f.categoryId, f.category));
            if (AppUtils.isNotEmpty(f.hotelApiFacilities)) {
                for (HotelApiFacility apiFacility : f.hotelApiFacilities) {
                    items.add(new HotelNewFacility(apiFacility.facilityId, apiFacility.description));
                }
            }
        }
        return items;
    }
}
