/*
 * Shows a hotel's rooms in a RecyclerView as a flat list of items built from a HotelDetailObj,
 * grouping rooms that share a set of room IDs under shared room descriptions. The detail arrives
 * through newInstance or onDetailRefreshed. onActivityCreated pulls stay dates and passengers from
 * a parent HotelDetailMainFragment, builds the items if none exist yet and hands them to
 * HotelDetailRoomRevampAdapter. EventBus click events open dialogs for taxes and nightly prices,
 * or start a booking-rules request whose result goes to RoomApiCallback. On each
 * HotelDetailRefresh event the parent's header offset is forwarded to the adapter.
 */
package com.calvorix.travel.fragment.hotel;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.adatper.hotel.HotelDetailRoomRevampAdapter;
import com.calvorix.travel.api.HotelDataObjectManager.HotelBookingRulesObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelMoreRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomDescription;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomDescriptionMore;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomItem;
import com.calvorix.travel.api.HotelDataObjectManager.HotelNewRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfo;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomInfoWrapper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelRoomObj;
import com.calvorix.travel.api.HotelDataObjectManager.PriceAvgObj;
import com.calvorix.travel.api.HotelDataObjectManager.RoomID;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.cache.NetworkManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelDetailRoomFragment extends HotelDetailBaseFragment {

    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;

    private HotelDetailObj hotelDetail;
    BaseFragmentActivity activity;
    private HotelDetailRoomRevampAdapter adapter;
    private ArrayList<HotelPassengerObj> passengers;
    private String depDate, retDate;
    /**
     * Last booking-rules request, kept so that a new click can cancel it before starting another.
     */
    private com.calvorix.travel.api.BookingRulesRequest request;
    /**
     * Handed to the adapter; the URL of each entry is evicted from the shared image cache in
     * onDestroy.
     */
    private ArrayList<ImageModel> images = new ArrayList<>();
    /**
     * Cached list items, built by onDetailRefreshed or, if still empty, by onActivityCreated, so
     * items built before the view exists are reused.
     */
    private ArrayList<HotelNewRoomItem> roomItems;
    /**
     * Header offset read from the parent fragment and passed to the adapter as its empty height;
     * stays 0 until the first HotelDetailRefresh event.
     */
    private int selectedIndex = 0;

    public static HotelDetailRoomFragment newInstance(HotelDetailObj hotelDetail) {
        HotelDetailRoomFragment fragment = new HotelDetailRoomFragment();
        // The detail is stored directly on the field rather than in the arguments Bundle.
        fragment.hotelDetail = hotelDetail;
        return fragment;
    }

    @Override
    protected final void onDetailRefreshed(HotelDetailObj hotelDetail) {
        // The items are rebuilt from the new detail. The adapter only gets them if it already
        // exists; otherwise onActivityCreated picks up the rebuilt roomItems.
        this.hotelDetail = hotelDetail;
        roomItems = buildRoomItems();
        if (adapter != null) {
            adapter.addItems(roomItems);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_detail_room, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        activity = (BaseFragmentActivity)getActivity();
        loadParentData();

        // Keeps any layout manager already set on the view.
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        mRecyclerView.addItemDecoration(new RoomItemDecoration(this));

        // Only a null or empty cached list triggers a build, so items from an earlier
        // onDetailRefreshed are kept.
        if (!AppUtils.isNotEmpty(roomItems)) {
            roomItems = buildRoomItems();
        }
        if (adapter == null) {
            adapter = new HotelDetailRoomRevampAdapter((BaseFragmentActivity)getActivity(), roomItems);
        }
        adapter.setImages(images);
        // selectedIndex is the parent's header offset, or 0 before any refresh event.
        adapter.setEmptyHeight(selectedIndex);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RoomScrollListener(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops this fragment's images from the global cache so they are not held after the
        // fragment is gone.
        if(AppUtils.isNotEmpty(images)){
            for(ImageModel model : images){
                NetworkManager.getImageCache().remove(model.url);
            }
        }
    }

    /**
     * Groups the rooms by their set of room IDs and builds the list items of each group:
     * the room descriptions, the first room of the group and the remaining rooms.
     */
    private ArrayList<HotelNewRoomItem> buildRoomItems() {
        ArrayList<HotelNewRoomItem> items = new ArrayList<>();
        // With no detail or no rooms, the list holds a single EMPTY item so the adapter still has
        // something to show.
        if (hotelDetail == null || !AppUtils.isNotEmpty(hotelDetail.roomList)) {
            items.add(new HotelNewRoomItem(HotelNewRoomItem.EMPTY));
            return items;
        }

        int groupCount = 0;
        // Maps a group index to the ID list of the room that started the group; keys run from 0 to
        // groupCount - 1.
        Map<Integer, ArrayList<RoomID>> map = new HashMap<>();
        ArrayList<RoomID> targets;

        // collect the distinct room ID sets
        for (HotelRoomObj roomObj : hotelDetail.roomList) {
            ArrayList<RoomID> list = new ArrayList<>();
            // map1 counts how often each room name occurs within this one room, so repeated names
            // collapse into a single RoomID.
            Map<String, Integer> map1 = new HashMap<>();
            if (!AppUtils.isNotEmpty(roomObj.roomIds)) {
                // Rooms without room IDs take no part in grouping, and their ids field is left
                // untouched here.
                continue;
            }
            for (int i = 0; i < roomObj.roomIds.size(); i++) {
                String name = roomObj.roomIds.get(i).name;
                String id = roomObj.roomIds.get(i).id;
                if (TextUtils.isEmpty(name)) {
                    continue;
                }
                RoomID roomID = new RoomID(id, name);
                // For names Deluxe, Deluxe, Suite, the list ends up as two RoomIDs, and the Deluxe
                // entry's displayName is rewritten to "2 x Deluxe".
                if (!map1.containsKey(name)) {
                    list.add(roomID);
                    map1.put(name, 1);
                } else {
                    int qty = map1.get(name);
                    qty ++;
                    RoomID existItem = findRoomByName(name, list);
                    if (existItem != null) {
                        existItem.displayName = qty + " x " + name;
                        map1.put(name, qty);
                    }
                }
            }
            // The collapsed list is stored on the room so that the second pass can match rooms to
            // groups.
            roomObj.ids = list;

            boolean isSame = false;
            // A room joins the first existing group whose targets it fully contains, judged by
            // RoomID equality. When map is empty the loop body never runs, so the first room with
            // IDs falls through and starts group 0.
            for (Map.Entry entry : map.entrySet()) {
                if (!map.isEmpty()) {
                    targets = (ArrayList<RoomID>) entry.getValue();
                    if (list.containsAll(targets)) {
                        isSame = true;
                        break;
                    }
                } else {
                    map.put(groupCount, list);
                    groupCount ++;
                    isSame = true;
                    break;
                }
            }

            if (!isSame) {
                map.put(groupCount, list);
                groupCount ++;
            }
        }

        // Only the first room matched in the second pass, scanning groups in index order, is
        // flagged as recommended.
        boolean isRecommendSet = false;

        for (int i = 0; i < groupCount; i++) {
            if (map.get(i) == null) {
                continue;
            }
            targets = map.get(i);
            ArrayList<HotelNewRoomDescription> list = new ArrayList<>();
            int qty = 0;
            for (RoomID roomID : targets) {
                qty ++;
                HotelRoomInfo roomInfo = findRoomInfo(roomID.id);
                HotelRoomInfoWrapper roomInfoWrapper = new HotelRoomInfoWrapper(roomID.displayName, roomInfo) ;
                // The first two descriptions become list items directly; from the third on they
                // are gathered into one HotelNewRoomDescriptionMore. For example, five IDs give
                // two items plus one holding three.
                if (qty < 3) {
                    items.add(new HotelNewRoomDescription(roomInfoWrapper));
                } else {
                    list.add(new HotelNewRoomDescription(roomInfoWrapper));
                }
            }

            if (AppUtils.isNotEmpty(list)) {
                items.add(new HotelNewRoomDescriptionMore(list));
            }


            int qty1 = 0;
            ArrayList<HotelNewRoomObj> list1 = new ArrayList<>();
            HotelNewRoomObj newRoomObj = null;
            // Every room whose ids contain this group's targets is listed under the group, so a
            // room can appear under more than one group.
            for (HotelRoomObj roomObj : hotelDetail.roomList) {
                if (roomObj.ids != null && roomObj.ids.containsAll(targets)) {
                    if (!isRecommendSet) {
                        roomObj.isRecommend = true;
                        isRecommendSet = true;
                    }
                    qty1 ++;
                    // The first matching room is shown inline and told whether hidden descriptions
                    // exist. Later matches go into a HotelMoreRoomObj and set hasMoreRoom on that
                    // first room.
                    if (qty1 == 1) {
                        newRoomObj = new HotelNewRoomObj(roomObj);
                        newRoomObj.hasMoreDescrp = AppUtils.isNotEmpty(list);
                        items.add(newRoomObj);
                    } else {
                        if (newRoomObj != null) {
                            newRoomObj.hasMoreRoom = true;
                        }
                        list1.add(new HotelNewRoomObj(roomObj));
                    }
                }
            }

            if (AppUtils.isNotEmpty(list1)) {
                // Marks the ends of the hidden list: three extra rooms put first on index 0 and
                // last on index 2, and with one extra room both flags land on the same item.
                list1.get(list1.size() - 1).isLastMoreItem = true;
                list1.get(0).isFirstMoreItem = true;
                items.add(new HotelMoreRoomObj(list1));
            }

        }

        return items;
    }

    /**
     * Returns the HotelRoomInfo whose roomId matches. With no detail, no infos, an empty ID or no
     * match, it returns a fresh blank marked isManualCreated, so callers never receive null.
     */
    private HotelRoomInfo findRoomInfo(String roomID) {
        HotelRoomInfo blank = new HotelRoomInfo();
        blank.isManualCreated = true;
        if (hotelDetail == null || !AppUtils.isNotEmpty(hotelDetail.roomInfos) || TextUtils.isEmpty(roomID)) {
            return blank;
        }
        for (HotelRoomInfo i : hotelDetail.roomInfos) {
            if (i.roomId.equals(roomID)) {
                return i;
            }
        }
        return blank;
    }

    /**
     * Returns the first entry with a non-empty name equal to name, or null for an empty list, an
     * empty name or no match.
     */
    private static RoomID findRoomByName(String name, ArrayList<RoomID> list) {
        if (!AppUtils.isNotEmpty(list) || TextUtils.isEmpty(name)) {
            return null;
        }
        for (RoomID i : list) {
            if (!TextUtils.isEmpty(i.name) && i.name.equals(name)) {
                return i;
            }
        }
        return null;
    }

    @Override
    public void onMessageEvent(Event.HotelDetailRefresh event) {
        // Reads the parent's header offset before the base handling runs; under any other parent
        // the previous offset is kept.
        if (getParentFragment() != null
                && getParentFragment() instanceof HotelDetailMainFragment) {
            selectedIndex = ((HotelDetailMainFragment)getParentFragment()).getHeaderOffset();
            adapter.setEmptyHeight(selectedIndex);
        }
        super.onMessageEvent(event);
    }

    private void loadParentData() {
        // Copies passengers and stay dates from the parent. Under any other parent the fields keep
        // their previous values.
        if (getParentFragment() == null
                || !(getParentFragment() instanceof HotelDetailMainFragment)) {
            return;
        }
        HotelDetailMainFragment parent = (HotelDetailMainFragment)getParentFragment();
        this.passengers = parent.passengers;
        this.depDate = parent.checkInDate;
        this.retDate = parent.checkOutDate;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelTaxInfoClick event) {
        // The dialog receives localization keys for title, message and button, not resolved
        // strings.
        activity.showInfoDialog("hotel_detail_tax_service", "hotel_detail_tax_service_detail", "ok", null, null, null, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelBookingRulesClick event) {
        String ratePlanCode = event.ratePlanCode;
        // Parent data is reloaded so the request uses the current dates and passengers; the click
        // is dropped if either date or the passenger list is empty.
        loadParentData();
        if (TextUtils.isEmpty(depDate)
                || TextUtils.isEmpty(retDate)
                || !AppUtils.isNotEmpty(passengers)) {
            return;
        }
        updateParentState(true);
        // Only one booking-rules request is in flight at a time.
        if (request != null) {
            request.cancel();
        }
        // RoomApiCallback gets this fragment. The request is filled by fetchBookingRules and
        // configured by setJsonRequest before enqueueJsonRequest sends it.
        request = new RoomApiCallback(this);
        request.fetchBookingRules(getActivity(), hotelDetail.code, ratePlanCode, depDate, retDate, passengers);
        request.setJsonRequest(1, AppConfig.HOTEL_BOOKING_RULES_URL, HotelBookingRulesObj.class);
        request.enqueueJsonRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelPriceInfoClick event) {
        HotelRoomObj roomObj = event.roomObj;
        // Nothing is shown without a room, a price list or an attached activity.
        if (roomObj == null
                || !AppUtils.isNotEmpty(roomObj.priceList)
                || getActivity() == null) {
            return;
        }
        String ok = LanguageHelper.getLocalizedString("ok", activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_hotel_room_avg_price, null);

        TextView tvPriceTitle = (TextView)view.findViewById(R.id.tv_price);
        TextView tvDateTitle = (TextView)view.findViewById(R.id.tv_date);
        tvPriceTitle.setText(LanguageHelper.getLocalizedString("hotel_avg_price", getActivity()));
        tvDateTitle.setText(LanguageHelper.getLocalizedString("hotel_avg_date", getActivity()));

        TextView tvPrice = (TextView)view.findViewById(R.id.tv_price_detail);
        TextView tvDate = (TextView)view.findViewById(R.id.tv_date_detail);
        StringBuilder strDate = new StringBuilder();
        StringBuilder strPrice = new StringBuilder();
        // Dates and prices go into two parallel columns, each entry followed by a blank line so
        // the rows line up; a two-night list gives two date lines and two price lines.
        for (PriceAvgObj price : roomObj.priceList) {
            strDate.append(AppUtils.formatDisplayDate(getActivity(), price.date));
            strDate.append("\n\n");
            strPrice.append(AppUtils.getDollarSign(getActivity())+ AppUtils.formatFloatAmount(price.price));
            strPrice.append("\n\n");
        }
        tvDate.setText(strDate.toString());
        tvPrice.setText(strPrice.toString());
        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton(ok, null)
                .show();
    }

    // Shows the given cancellation policy in an info dialog
    void showCancellationPolicy(String policy) {
        String title = LanguageHelper.getLocalizedString("hotel_rules_cancellation_policy", activity);
        // The policy text is HTML, flattened to plain text by fromHtml before it goes into the
        // dialog.
        activity.showInfoDialog(title, AppUtils.fromHtml(policy).toString(), "ok", null, null, null, true);
    }

}
