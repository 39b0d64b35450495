/*
 * Shows one room's details in a bottom sheet dialog as a two-span grid: images, descriptions and
 * facilities, with overflow folded into "more" items. newInstance stores the hotel and room;
 * onActivityCreated then builds the item list once, marks which facility categories and facilities
 * go under "more", and hands items, images and a collapse listener to the adapter. The adapter's
 * auto-scroll starts in onResume and stops in onDestroyView and onDestroy. The fragment stays
 * registered on the default EventBus from onStart until onDestroy, which also drops its cached
 * image urls.
 */
package com.calvorix.travel.fragment.hotel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.adatper.hotel.HotelRoomDescrpFragmentAdapter;
import com.calvorix.travel.adatper.hotel.StringListItem;
import com.calvorix.travel.adatper.hotel.KeyValueItem;
import com.calvorix.travel.adatper.hotel.StringItem;
import com.calvorix.travel.adatper.hotel.MoreDescriptionItem;
import com.calvorix.travel.adatper.hotel.RoomDescrpItem;
import com.calvorix.travel.adatper.hotel.FacilityMoreItem;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.cache.NetworkManager;
import com.calvorix.travel.fragment.BaseDialogFragment;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.model.Item;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelRoomDescrpFragment extends BaseDialogFragment {
    /**
     * These three fields are read only by shareRoomDetails to build the hotel link and are set
     * from outside, not by newInstance.
     */
    public ArrayList<HotelDataObjectManager.HotelPassengerObj> passengers;
    public String checkInDate;
    public String checkOutDate;

    @BindView(R.id.loBehaviour)
    View loBehaviour;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.background)
    View mBackground;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.tvTitle)
    TextView mTvName;
    @BindView(R.id.imgHeader)
    ImageView mImgHeader;
    @BindView(R.id.loBack)
    View mLoBack;
    @BindView(R.id.loShare)
    View mLoShare;

    /**
     * Created once and reused when onActivityCreated runs again for a new view.
     */
    HotelRoomDescrpFragmentAdapter adapter;
    HotelDataObjectManager.HotelDetailObj hotelDetail;
    HotelDataObjectManager.HotelRoomInfo roomInfo;
    BottomSheetBehavior bottomSheetBehavior;
    private GridLayoutManager.SpanSizeLookup spanSizeLookup;
    private BaseFragmentActivity hostActivity;

    /**
     * Built once; while it is non-empty, later onActivityCreated calls reuse it and skip
     * recomputing the "more" marks.
     */
    private ArrayList<Item> items;
    /**
     * Passed to the adapter; every url in it is removed from the shared image cache in onDestroy.
     */
    private ArrayList<ImageModel> imageModelCache = new ArrayList<>();
    /**
     * Handed to the adapter on each onActivityCreated, so it must be set before then to appear.
     */
    private ArrayList<ImageModel> imageModels;
    /**
     * Count of facility rows, category titles and facilities counted in order, that stay in the
     * main list; rows after this count are marked isMore.
     */
    private int moreThreshold = 0;

    public static HotelRoomDescrpFragment newInstance(HotelDataObjectManager.HotelDetailObj hotel, HotelDataObjectManager.HotelRoomInfo info) {
        HotelRoomDescrpFragment fragment = new HotelRoomDescrpFragment();
        fragment.hotelDetail = hotel;
        fragment.roomInfo = info;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_hotel_room_descrp, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        dialog.setOnKeyListener(new HotelRoomBackKeyListener(this));

        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseFragmentActivity or this cast throws ClassCastException.
        hostActivity = (BaseFragmentActivity) getActivity();

        // Hide the share button
        mLoShare.setVisibility(View.GONE);

        if (roomInfo != null) {
            mTvName.setText(AppUtils.nullToEmpty(roomInfo.name));
            // The header icon is sized to 32dp converted to pixels.
            int iconSize = (int) AppUtils.dpToPx(hostActivity, 32);
            mImgHeader.getLayoutParams().width = iconSize;
            mImgHeader.getLayoutParams().height = iconSize;
            mImgHeader.setImageResource(R.drawable.ic_action_clear);
            mLoBack.setOnClickListener(new HotelRoomCloseClickListener(this));
            mLoShare.setOnClickListener(new HotelRoomDismissClickListener(this));
        }

        if (!AppUtils.isNotEmpty(items)) {
            // Count how many facility rows are shown before the rest is folded under "more"
            if (roomInfo != null && roomInfo.roomFacilities != null) {

                // A budget of grid rows for facilities: 17, or 8 when the room has images. Each
                // description lowers it by one but not below 3, e.g. 8 with six descriptions
                // becomes 3.
                int threshold = 17;
                if (AppUtils.isNotEmpty(getImageUrls())) {
                    threshold = 8;
                }
                if (AppUtils.isNotEmpty(roomInfo.roomDescriptions)) {
                    for (HotelDataObjectManager.HotelApiRoomDescription descrp : roomInfo.roomDescriptions) {
                        if (threshold >= 4) {
                            threshold--;
                        }
                    }
                }
                // Each category title costs one row. Facilities share rows in pairs, so one row is
                // charged at each odd index and at a last index that is even. Example with budget
                // 3 and a category of three facilities: the title leaves 2, index 1 leaves 1,
                // index 2 (the last) leaves 0, and moreThreshold ends at 4.
                outer:
                for (HotelDataObjectManager.HotelCategoryFacility categoryFacility : roomInfo.roomFacilities) {
                    ++moreThreshold;
                    --threshold;
                    // A category that uses up the last row keeps its title in the main list while
                    // all of its facilities move to "more".
                    if (threshold == 0) {
                        break;
                    }
                    if (AppUtils.isNotEmpty(categoryFacility.hotelApiFacilities)) {
                        int size = categoryFacility.hotelApiFacilities.size();
                        for (int i = 0; i < size; i++) {
                            ++moreThreshold;
                            if (i % 2 == 1) {
                                --threshold;
                            } else if (i == size - 1) {
                                --threshold;
                            }
                            if (threshold == 0) {
                                break outer;
                            }
                        }
                    }
                }
                // Numbers rows in the same order as the counting loop, starting at 1; rows
                // numbered above moreThreshold get isMore. Marks are only set, never cleared, and
                // if the budget never runs out nothing is marked.
                int count = 0;
                for (HotelDataObjectManager.HotelCategoryFacility categoryFacility : roomInfo.roomFacilities) {
                    ++count;
                    if (count >= moreThreshold + 1) {
                        categoryFacility.isMore = true;
                    }
                    if (AppUtils.isNotEmpty(categoryFacility.hotelApiFacilities)) {
                        for (HotelDataObjectManager.HotelApiFacility f : categoryFacility.hotelApiFacilities) {
                            ++count;
                            if (count >= moreThreshold + 1) {
                                f.isMore = true;
                            }
                        }
                    }
                }
            }

            // Item order: the image strip, a description title with up to four descriptions, a
            // RoomDescrpItem with the facility title and main facility rows, and last one
            // FacilityMoreItem holding the "more" rows.
            ArrayList<Item> itemList = new ArrayList<>();
            if (roomInfo != null) {

                ArrayList<String> imageUrls = getImageUrls();
                if (AppUtils.isNotEmpty(imageUrls)) {
                    itemList.add(new StringListItem(imageUrls));
                }

                if (AppUtils.isNotEmpty(roomInfo.roomDescriptions)) {
                    ArrayList<KeyValueItem> moreItems = new ArrayList<>();
                    itemList.add(new StringItem(LanguageHelper.getLocalizedString("hotel_room_descrp", hostActivity)));
                    for (int i = 0; i < roomInfo.roomDescriptions.size(); ++i) {
                        HotelDataObjectManager.HotelApiRoomDescription descrp = roomInfo.roomDescriptions.get(i);
                        // Descriptions at indexes 0 to 3 show inline; six descriptions give four
                        // rows plus one MoreDescriptionItem holding two.
                        if (i < 4) {
                            itemList.add(new KeyValueItem(descrp.description, descrp.value));
                        } else {
                            moreItems.add(new KeyValueItem(descrp.description, descrp.value));
                        }
                    }
                    if (AppUtils.isNotEmpty(moreItems)) {
                        itemList.add(new MoreDescriptionItem(moreItems));
                    }
                }

                ArrayList<Item> facilityItems = getFacilityItems(false);
                if (AppUtils.isNotEmpty(facilityItems)) {
                    itemList.add(new RoomDescrpItem());
                    itemList.add(new StringItem(LanguageHelper.getLocalizedString("room_facility", hostActivity)));
                    itemList.addAll(facilityItems);
                }

                // The "more" facilities are added even when the main facility list is empty.
                facilityItems = getFacilityItems(true);
                if (AppUtils.isNotEmpty(facilityItems)) {
                    itemList.add(new FacilityMoreItem(facilityItems));
                }
            }
            items = itemList;
        }


        if (adapter == null) {
            adapter = new HotelRoomDescrpFragmentAdapter(roomInfo, items, hostActivity);
        }
        // Images and the listener are set again on every call, including when the adapter is
        // reused.
        adapter.setImageModels(imageModels);
        adapter.setImages(imageModelCache);
        adapter.setListener(new HotelRoomCollapseListener(this));

        if (spanSizeLookup == null) {
            spanSizeLookup = new HotelRoomSpanSizeLookup(this);
        }

        // A new two-span manager is built each time but installed only if the RecyclerView has
        // none yet.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(hostActivity, 2);
        gridLayoutManager.setSpanSizeLookup(spanSizeLookup);

        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(gridLayoutManager);
        }

        mRecyclerView.setAdapter(adapter);

        // The sheet starts hidden and hideable; its state changes go to
        // HotelRoomBottomSheetCallback.
        bottomSheetBehavior = BottomSheetBehavior.from(loBehaviour);
        bottomSheetBehavior.setHideable(true);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setBottomSheetCallback(new HotelRoomBottomSheetCallback(this));
        mRecyclerView.getViewTreeObserver().addOnPreDrawListener(new HotelRoomPreDrawListener(this));
    }

    public final void setImageModels(ArrayList<ImageModel> models) {
        this.imageModels = models;
    }

    /**
     * Flattens categories into a title item followed by facility items, keeping only those whose
     * isMore equals the argument. Titles and facilities are filtered separately, so a title can
     * sit in the main list while some of its facilities go to "more".
     */
    private ArrayList<Item> getFacilityItems(boolean isMore) {
        ArrayList<Item> items = new ArrayList<>();
        if (roomInfo != null && roomInfo.roomFacilities != null) {
            for (HotelDataObjectManager.HotelCategoryFacility categoryFacility : roomInfo.roomFacilities) {
                if (categoryFacility.isMore == isMore) {
                    items.add(new HotelDataObjectManager.HotelNewTitleFacility(categoryFacility.categoryId, categoryFacility.category));
                }
                if (AppUtils.isNotEmpty(categoryFacility.hotelApiFacilities)) {
                    for (HotelDataObjectManager.HotelApiFacility f : categoryFacility.hotelApiFacilities) {
                        if (f.isMore == isMore) {
                            HotelDataObjectManager.HotelNewFacility item = new HotelDataObjectManager.HotelNewFacility(
                                    f.facilityId, f.description
                            );
                            items.add(item);
                        }
                    }
                }
            }
        }
        return items;
    }

    /**
     * Returns a new list on each call holding the non-empty image urls in order; it is empty,
     * never null, when there is no room or no images.
     */
    private ArrayList<String> getImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        if (roomInfo == null || !AppUtils.isNotEmpty(roomInfo.images)) {
            return urls;
        }
        for (HotelDataObjectManager.HotelRoomImage image : roomInfo.images) {
            if (!TextUtils.isEmpty(image.image)) {
                urls.add(image.image);
            }
        }
        return urls;
    }

    @OnClick(R.id.background)
    public void onBackGroundClick(View view) {
        dismiss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelRoomDescrpLayoutChange event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelShare event) {
        if (hotelDetail == null) {
            return;
        }
    }

    /**
     * Keeps the adapter's current image page in step with the viewer's position; the event is
     * ignored before the adapter exists.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.ImageViewerPosition event) {
        if (adapter != null) {
            adapter.setCurrentPage(event.position);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.startAutoScroll();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStart can run many times before the single unregister in onDestroy, and EventBus
        // throws if a subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops each url in imageModelCache from the shared image cache.
        if (AppUtils.isNotEmpty(imageModelCache)) {
            for (ImageModel model : imageModelCache) {
                NetworkManager.getImageCache().remove(model.url);
            }
        }
        EventBus.getDefault().unregister(this);
        if (adapter != null) {
            adapter.stopAutoScroll();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Auto-scroll stops here as well, because the view can be destroyed while the fragment
        // lives on.
        if (adapter != null) {
            adapter.stopAutoScroll();
        }
    }

    // Shares the room and hotel name together with a link to the hotel
    static void shareRoomDetails(HotelRoomDescrpFragment fragment) {
        // hotelDetail must be set, since its code and name are read without a null check.
        if (fragment.roomInfo != null) {
            String link = AppUtils.buildHotelUrl(fragment.getActivity(), fragment.checkInDate,
                    fragment.checkOutDate, fragment.passengers, fragment.hotelDetail.code);
            // The localized format gets " room - hotel" as its argument and the link follows on a
            // new line; room "Deluxe" in hotel "Sea View" gives " Deluxe - Sea View".
            String text = String.format(LanguageHelper.getLocalizedString("share_hotel_details", fragment.getActivity()),
                    " " + AppUtils.nullToEmpty(fragment.roomInfo.name) + " - "
                    + AppUtils.nullToEmpty(fragment.hotelDetail.name)) + "\n" + link;
            AppUtils.shareText(fragment.getActivity(), text);
        }
    }
}
