/*
 * Shows one hotel's detail screen. It has a banner pager sized from the screen width, a header
 * with stars and review rating, a date and room summary, and a tabbed pager fed by a child
 * adapter. The static factories store the detail, city list, dates and passengers in fields, and
 * onActivityCreated binds every view from them, so they must be set before the fragment is
 * attached. Event bus subscribers respond to clicks and results by opening dialogs, the map, the
 * review page or the image viewer, or by starting pricing. Banner auto-scroll is posted from
 * onResume and removed on stop and view destruction.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.UnderlineSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.RecentCityStore;
import com.calvorix.travel.activities.ImageViewerActivity;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCheckOutBundle;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelImage;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.api.HotelDetailRequest;
import com.calvorix.travel.adatper.hotel.HotelImageAdapter;
import com.calvorix.travel.base.BaseFragment;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.fragment.HistoryFragmentFactory;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.cache.NetworkManager;
import com.calvorix.travel.widget.AnimatedViewPager;
import com.calvorix.travel.widget.HotelStarView;
import com.calvorix.travel.widget.TripAdvisorView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HotelDetailMainFragment extends BaseFragment2 {
	private final int collapseThreshold = 220;
    private boolean autoScrollEnabled = true;
	boolean hasShownOnce = false;
    private boolean ignoreScrollState = false;
    /**
     * Passed to the map fragment as its bottom-hidden flag when a map click event arrives.
     */
    public boolean mapEnabled = false;
    boolean isPaused = false;

    private int footerHeight = 0;

	private ArrayList<ImageModel> bannerImages = new ArrayList<>();
	private ArrayList<ImageModel> roomImages = new ArrayList<>();


	/**
	 * Banner positions at which auto-scroll may be scheduled; handed to the banner adapter through
	 * setSelectedPositions, and scheduleAutoScroll posts only when the current banner page is in
	 * this list.
	 */
	private ArrayList<Integer> autoScrollPositions = new ArrayList<>();

	ArrayList<HotelCityObj> cityList;
    public String checkInDate;
	public String checkOutDate;
    public ArrayList<HotelPassengerObj> passengers;
	private ArrayList<String> captions;
	HotelImageAdapter bannerAdapter;
	private ArrayList<String> imageUrls;
	private ArrayList<String> thumbnailUrls;
    private ArrayList<HotelCityObj> nearbyCityList, roomCityList;
	HotelCityObj currentCity;
	private int headerBlueColor;
	/**
	 * scrollOffset is read by isHeaderCollapsed against bannerHeight; detailHeaderBgColor is the
	 * source of the translucent headerAlphaColor.
	 */
	int scrollOffset, detailHeaderBgColor, headerAlphaColor;
	private int bannerHeight = 0;
	boolean ignoreNextPageChange = false;
	String hotelCode;
	private HotelDataObjectManager.HotelRoomObj selectedRoom;

	private HotelDataObjectManager.HotelConfigureObj configureObj;
	HotelCityFragment callback;
	HotelDetailRequest detailRequest;
	private MainPagerAdapter pagerAdapter;
	private DisplayMetrics displayMetrics;
	BaseFragmentActivity hostActivity;
	/**
	 * Mirrors the view stub's visibility so dismissTask can tell whether a detail reload is
	 * showing.
	 */
	private boolean loadingVisible;


	String roomLabel = "", detailLabel = "", nearbyLabel = "", mapLabel = "";
	private String recentLabel = "";
	ArrayList<String> tabTitles = new ArrayList<>();
	/**
	 * Posted on the banner pager with a 5000 ms delay and removed in onStop and onDestroyView, so
	 * it never runs without a live view.
	 */
	private Runnable autoScrollRunnable = new AutoScrollRunnable(this);
	HotelDataObjectManager.HotelDetailObj hotelDetail;

    private Event.BannerDisplay bannerDisplay;
	/**
	 * Registered on the banner pager in onActivityCreated; ignoreNextPageChange is set just before
	 * programmatic jumps made from the image viewer.
	 */
	private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

	/**
	 * Falls back to the check-in date, check-out date and passenger list saved in AppPrefs.
	 */
	public static HotelDetailMainFragment newInstance(HotelDataObjectManager.HotelDetailObj aData, ArrayList<HotelCityObj> aCityList) {
        return newInstance(aData, aCityList, AppPrefs.getHoCheckin(AppsApplication.getAppContext()), AppPrefs.getHoCheckOut(AppsApplication.getAppContext()), AppPrefs.getHotelPassengers(AppsApplication.getAppContext()));
	}

	/**
	 * Values go straight into fields, and setDetail also derives hotelCode; onActivityCreated and
	 * the event handlers read these, so the instance must come from here.
	 */
	public static HotelDetailMainFragment newInstance(HotelDataObjectManager.HotelDetailObj aData, ArrayList<HotelCityObj> aCityList, String aCheckIn, String aCheckOut , ArrayList<HotelPassengerObj> aPassengers) {
		HotelDetailMainFragment lFrag = new HotelDetailMainFragment();
        lFrag.setDetail(aData);
		lFrag.cityList = aCityList;
		lFrag.checkInDate = aCheckIn;
		lFrag.checkOutDate = aCheckOut;
        lFrag.passengers = aPassengers;
		return lFrag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View lView = inflater.inflate(R.layout.fragment_hotel_detail_main, container, false);
		ButterKnife.bind(this, lView);
		return lView;
	}

    @BindView(R.id.fab) FloatingActionButton mFab;
    @BindView(R.id.background) View mBackground;
    @BindView(R.id.loBack) View mLoBack;
    @BindView(R.id.loShare) View mLoShare;
    @BindView(R.id.loEdit) View mEdit;
    @BindView(R.id.header) View mLoHeader;
    @BindView(R.id.footer) View mLoFooter;
    @BindView(R.id.toolbar) Toolbar mToolbar;
    @BindView(R.id.collapsingToolbarLayout) CollapsingToolbarLayout mCollapsingToolbarLayout;
    @BindView(R.id.viewPager) ViewPager mViewPager;
	@BindView(R.id.imgHeader) ImageView mImgHeader;
    @BindView(R.id.loChild) View mLoChild;
	@BindView(R.id.appbarLayout) AppBarLayout mAppBarLayout;
	@BindView(R.id.coordinatorLayout) CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.viewpager_image) AnimatedViewPager mBannerViewPager;
    @BindView(R.id.layout_star) HotelStarView mStartView;
    @BindView(R.id.tripAdvisor) TripAdvisorView mTripAdvisor;
    @BindView(R.id.tvTitle) TextView mTvTitle;
    @BindView(R.id.tabLayout) TabLayout mTabLayout;
    @BindView(R.id.progressBar) ProgressBar mProgressBar;
    @BindView(R.id.loHotelDetailHeader) View mLoDetailHeader;
    @BindView(R.id.tvAdvisor) TextView mTvAdvisor;
    @BindView(R.id.loTripAdvisor) View mLoTripAdvisor;
    @BindView(R.id.tvAdvisorCount) TextView mTvAdvisorCount;
    @BindView(R.id.viewStub) ViewStub mViewStub;
    @BindView(R.id.tvDate) TextView mTvDate;
    @BindView(R.id.tvRoomInfo) TextView mTvRoomInfo;
    @BindView(R.id.Aseperator) View mSeperator;
    @BindView(R.id.loTextTripAdvisor) ViewGroup mLoTextTripAdvisor;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Measured once with zero specs to get the footer's natural height, plus a 15dp margin;
        // the zero check stops later calls from adding the margin again.
        if (footerHeight == 0) {
            mLoFooter.measure(0,0);
            footerHeight = mLoFooter.getMeasuredHeight() + (int) AppUtils.dpToPx(getActivity(), 15f);
        }
        hostActivity = (BaseFragmentActivity)getActivity();
        configureObj = AppPrefs.getHotelConfig(hostActivity);

        displayMetrics = new DisplayMetrics();
        hostActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

		headerBlueColor = ContextCompat.getColor(hostActivity, R.color.revamp_header_blue);
        detailHeaderBgColor = ContextCompat.getColor(hostActivity, R.color.color_detail_header_bg);
        // Same colour with alpha 204 of 255, so the detail header is about 80% opaque over the
        // banner.
        headerAlphaColor = ColorUtils.setAlphaComponent(detailHeaderBgColor, 204);

        int currentIndex = findCityIndex();

		HotelCityObj hotelCity;
		// findCityIndex gives -1 when no city code matches; the fallback builds a city from the
		// detail's name, location and coordinates, so the map handler still has a pin to select.
		if (AppUtils.isNotEmpty(cityList) && currentIndex != -1 && currentIndex < cityList.size()) {
			hotelCity = cityList.get(currentIndex);
		} else {
			hotelCity = new HotelCityObj();
			if (hotelDetail != null) {
				hotelCity.name = hotelDetail.name;
				hotelCity.location = hotelDetail.location;
				hotelCity.latitude = hotelDetail.latitude;
				hotelCity.longitude = hotelDetail.longitude;
			}
		}
		currentCity = hotelCity;
        mLoDetailHeader.setBackgroundColor(headerAlphaColor);
		if (bannerAdapter == null) {
			bannerAdapter = new HotelImageAdapter(hostActivity);
		}
		bannerAdapter.setImages(bannerImages);
		// Banner height is width times 0.5625, e.g. 1080 px wide gives 607 px; the same value is
		// kept in bannerHeight for isHeaderCollapsed and getHeaderOffset.
		mBannerViewPager.getLayoutParams().height = (int) (displayMetrics.widthPixels * 0.5625F);
		bannerHeight = (int) (displayMetrics.widthPixels * 0.5625F);
        if (hotelDetail != null) {
            // With no images, one placeholder is built from the hotel code and written back into
            // hotelDetail.images, so the URL and caption getters see exactly one entry.
            if (AppUtils.isNotEmpty(hotelDetail.images)) {
                bannerAdapter.setItems(hotelDetail.images);
            } else {
                ArrayList<HotelImage> imageModels = new ArrayList<>();
                HotelImage hotelImage = new HotelImage();
                hotelImage.image = "http://" + hotelDetail.code + "/image";
                hotelImage.thumbnail = "http://" + hotelDetail.code + "/thumbnail";
                imageModels.add(hotelImage);
                hotelDetail.images = imageModels;
                bannerAdapter.setItems(imageModels);
            }
        }
		bannerAdapter.setSelectedPositions(autoScrollPositions);
		bannerAdapter.setClickListener(new HotelMainCallback(this));
		bannerAdapter.setLoadListener(new PageRefreshListener(this));
		mBannerViewPager.setAdapter(bannerAdapter);
		mBannerViewPager.addOnPageChangeListener(pageChangeListener);
		bannerAdapter.notifyDataSetChanged();

        // Both lists are computed only while empty, so a recreated view reuses the lists built on
        // the first pass.
        if (!AppUtils.isNotEmpty(roomCityList)) {
            roomCityList = AppUtils.getOtherCities(hostActivity, hotelDetail);
        }

        if (!AppUtils.isNotEmpty(nearbyCityList)) {
            nearbyCityList = AppUtils.excludeCity(hotelDetail, cityList);
        }

        // Labels and the pager adapter are built once; getTabTitles reads these labels, so they
        // must be set before the adapter asks for titles.
        if (pagerAdapter == null) {
            roomLabel = LanguageHelper.getLocalizedString("class_room", hostActivity);
            detailLabel = LanguageHelper.getLocalizedString("hotel_details", hostActivity);
            nearbyLabel = "\u76f8\u8fd1\u9152\u5e97";
            recentLabel = "\u6700\u8fd1\u700f\u7060";
            mapLabel = LanguageHelper.getLocalizedString("hotel_map", hostActivity);
            pagerAdapter = new MainPagerAdapter(this, getChildFragmentManager());
        }
		// Keeps two pages on each side of the current tab alive instead of recreating them on
		// every switch.
		mViewPager.setOffscreenPageLimit(2);
		mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Called after setupWithViewPager, because the tabs exist only once the pager adapter has
        // populated the tab layout.
        setupTabDividers();
		mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
		mLoDetailHeader.addOnLayoutChangeListener(new ToolbarHeightListener(this));
        mLoDetailHeader.setOnClickListener(new NoOpClickListener(this));
		mFab.setOnClickListener(new PriceDetailClickListener(this));
        mLoBack.setOnClickListener(new MapClickListener(this));
        mEdit.setOnClickListener(new RoomSelectClickListener(this));
        mLoShare.setOnClickListener(new ShareHotelClickListener(this));

		if (hotelDetail != null) {
			mTvTitle.setText(hotelDetail.name);
			mImgHeader.setImageResource(R.drawable.carat_up);
			mStartView.setRating(hotelDetail.starRate);
            // An unparsable or empty rate becomes 0; whole numbers drop the decimals, so "4.0"
            // shows as "4" while "4.5" keeps its text.
            float rate = AppUtils.parseFloatOrZero(hotelDetail.tripAdvisorRate);
            mTripAdvisor.setRating(rate);
            mTripAdvisor.setVisibility(!TextUtils.isEmpty(hotelDetail.tripAdvisorRate) ? View.VISIBLE : View.GONE);
            String tripRate = AppUtils.isWholeNumber(rate) ? String.valueOf((int) rate) : String.valueOf(hotelDetail.tripAdvisorRate);
            tripRate = String.format(hostActivity.getString(R.string.hotel_tripadvisor_rate), tripRate) + " " + AppUtils.nullToEmpty(hotelDetail.tripAdvisorDescription);
			mTvAdvisor.setText(tripRate);
            mTvAdvisor.setVisibility(!TextUtils.isEmpty(hotelDetail.tripAdvisorRate) ? View.VISIBLE : View.GONE);

            // The text has the form "(12 review)"; the underline runs from index 1 to length minus
            // 1, so the brackets stay plain.
            final String reviewCount = "(" + hotelDetail.noTripAdvisorCM + " " + LanguageHelper.getLocalizedString("review", hostActivity) + ")";
            final SpannableString spanReviewCount = new SpannableString(reviewCount);
            final UnderlineSpan underlineSpan = new UnderlineSpan();
            spanReviewCount.setSpan(underlineSpan, 1, spanReviewCount.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTvAdvisorCount.setText(spanReviewCount);
			mTvAdvisorCount.setOnClickListener(new HeaderRefreshClickListener(this));
            // The review row appears only when the count text is present and parses above zero and
            // the review URL text is present.
            boolean v = !TextUtils.isEmpty(hotelDetail.noTripAdvisorCM) && AppUtils.parseIntOrZero(hotelDetail.noTripAdvisorCM) > 0 && !TextUtils.isEmpty(hotelDetail.tripAdvisorCM);
            mLoTripAdvisor.setVisibility(v ? View.VISIBLE : View.GONE);
            mLoTextTripAdvisor.setVisibility(v ? View.VISIBLE : View.GONE);

            String lang = LanguageHelper.getSavedLanguage(hostActivity);
            // For the saved language "ph" the text block is moved below loTop with a 2dp top
            // margin; the new params replace every rule from the layout file.
            if (lang.equals("ph")) {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.BELOW, R.id.loTop);
                params.topMargin = (int) AppUtils.dpToPx(hostActivity, 2f);
                mLoTextTripAdvisor.setLayoutParams(params);
            }
		}

        bindDateAndRoomInfo();
        selectMatchingCity();
    }

    /**
     * Each child that is a LinearLayout gets a 2x1 px divider in the divider colour, drawn between
     * its children; the loop stops one short of the tab count.
     */
    private void setupTabDividers() {
        for (int i = 0; i < mTabLayout.getTabCount() - 1; i++) {
            View tab = mTabLayout.getChildAt(i);
            if (tab != null && tab instanceof LinearLayout) {
                LinearLayout tabLayout = (LinearLayout) tab;
                tabLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                GradientDrawable drawable = new GradientDrawable();
                drawable.setColor(getResources().getColor(R.color.hotel_tablayout_divider));
                drawable.setSize(2, 1);
                tabLayout.setDividerDrawable(drawable);
            }
        }
    }

    /**
     * Adds the first city whose code equals the hotel code, ignoring case, to the recent city
     * store; with duplicate codes only the first is stored, and it does nothing without a detail,
     * code or city list.
     */
    private void selectMatchingCity() {
        if (hotelDetail == null || TextUtils.isEmpty(hotelDetail.code) || !AppUtils.isNotEmpty(cityList)) {
            return;
        }
        HotelCityObj selected = null;
        for (HotelCityObj nextCity : cityList) {
            if (nextCity.code.equalsIgnoreCase(hotelDetail.code)) {
                selected = nextCity;
                break;
            }
        }
        if (selected != null) {
            RecentCityStore.getInstance(hostActivity).addItem(selected);
        }
    }

    /**
     * The localized format is filled with short dates and the day count, and then cut one
     * character before the first "(". For "a - b (3)" that leaves "a - b". When there is no
     * bracket, or it sits at index 0 or 1, the date view keeps its previous text.
     */
    final void bindDateAndRoomInfo() {
        String hotelStart = AppUtils.toShortYearDate(checkInDate);
        String hotelEnd = AppUtils.toShortYearDate(checkOutDate);
        String text = String.format(LanguageHelper.getLocalizedString("hotel_city_date_info", hostActivity), hotelStart, hotelEnd, AppUtils.daysBetweenDates(checkInDate, checkOutDate));
        int bracketPos = text.indexOf("(");
        if (bracketPos-1 > 0) {
            mTvDate.setText(text.substring(0, bracketPos-1));
        }
        mTvRoomInfo.setText(AppUtils.buildRoomSummary(passengers));
    }

	/**
	 * Built once and cached for the fragment's life. An empty thumbnail becomes a name made from
	 * the code, "THUMBNAIL" and its index, so this list stays index-aligned with the images.
	 * hotelDetail must be non-null.
	 */
	final ArrayList<String> getThumbnailUrls() {
		if (thumbnailUrls == null) {
			thumbnailUrls = new ArrayList<>();
            if (AppUtils.isNotEmpty(hotelDetail.images)) {
                int index = 0;
                for(HotelDataObjectManager.HotelImage hiUrl : hotelDetail.images) {
                    thumbnailUrls.add(TextUtils.isEmpty(hiUrl.thumbnail) ? "http://" + hotelDetail.code + "THUMBNAIL" + index : hiUrl.thumbnail);
                    ++index;
                }
            }
		}
		return thumbnailUrls;
	}

	/**
	 * Same caching and index alignment as getThumbnailUrls, with "IMAGE" in the generated name;
	 * the viewer matches the two lists by position.
	 */
	final ArrayList<String> getImageUrls() {
		if (imageUrls == null) {
			imageUrls = new ArrayList<>();
            if (AppUtils.isNotEmpty(hotelDetail.images)) {
                int index = 0;
                for(HotelDataObjectManager.HotelImage hiUrl : hotelDetail.images) {
                    imageUrls.add(TextUtils.isEmpty(hiUrl.image) ? "http://" + hotelDetail.code + "IMAGE" + index : hiUrl.image);
                    ++index;
                }
            }
		}
		return imageUrls;
	}

	/**
	 * Null captions become empty strings, so the caption list has the same length as the URL
	 * lists.
	 */
	final ArrayList<String> getCaptions() {
		if (captions == null) {
			captions = new ArrayList<>();
            if (AppUtils.isNotEmpty(hotelDetail.images)) {
                for(HotelDataObjectManager.HotelImage hiUrl : hotelDetail.images) {
                    captions.add(AppUtils.nullToEmpty(hiUrl.caption));
                }
            }
		}
		return captions;
	}

    /**
     * Returns the position of the first city whose code matches the hotel code, ignoring case, or
     * -1; used both for the current city and for the map's default position.
     */
    private int findCityIndex() {
        if (hotelDetail == null || TextUtils.isEmpty(hotelDetail.code) || !AppUtils.isNotEmpty(cityList)) {
            return -1;
        }
        int i = 0;
        for (HotelCityObj cityObj : cityList) {
            if (hotelDetail.code.equalsIgnoreCase(cityObj.code)) {
                return i;
            }
            ++i;
        }
        return -1;
    }

	/**
	 * The edit dialog starts from the current dates and passengers, and its results come back
	 * through PassengerInfoListener.
	 */
	final void showEditDialog() {
		if (hostActivity == null) {
			return;
		}
        HotelDetailEditFragment fragment = HotelDetailEditFragment.newInstance(checkInDate, checkOutDate, passengers);
        fragment.setEditListener(new PassengerInfoListener(this));
        fragment.show(hostActivity.getSupportFragmentManager(), fragment.getClass().getName());
	}

	/**
	 * When the base check passes it returns true and nothing else happens. Otherwise any running
	 * task is cancelled, pricing starts with the current dates, passengers, selected room and
	 * detail, and the method returns false.
	 */
	@Override
	public final boolean checkActivityReady() {
        if (super.checkActivityReady()) {
			return true;
		}
        if (task != null) {
            task.cancel();
        }
        HotelCheckOutBundle bundle = new HotelCheckOutBundle(checkInDate, checkOutDate, passengers, selectedRoom, hotelDetail);
        task =  new HotelBookingFlow(hostActivity).startPricing(bundle);
		return false;
	}

	final void openTripAdvisor() {
		if (hostActivity != null) {
			Bundle dataBundle = new Bundle();
			dataBundle.putString("SECTION", "HOTEL_TRIP_ADVISOR");
			dataBundle.putString("URL", hotelDetail != null ? AppUtils.nullToEmpty(hotelDetail.tripAdvisorCM) : "");
			Fragment frag = HistoryFragmentFactory.newInstance(dataBundle);
			hostActivity.showFragmentWithFade(frag);
		}
	}

    /**
     * Compares scrollOffset with minus half the banner height left below the header. With a 607 px
     * banner and a 100 px header the threshold is -253.5, so an offset of 0 gives true and -300
     * gives false.
     */
    final boolean isHeaderCollapsed() {
        return scrollOffset > -((bannerHeight) - mLoDetailHeader.getHeight()) / 2.0f;
    }

    /**
     * Scheduling needs a non-empty adapter, a current page listed in autoScrollPositions and
     * isHeaderCollapsed returning true. Removing before posting keeps at most one pending run on
     * the pager.
     */
    final void scheduleAutoScroll() {
		// اگر آداپتور خالی باشد، چیزی را زمانبندی نمی کند
		if (bannerAdapter == null || bannerAdapter.getCount() == 0) {
			return;
		}
		// اگر موقعیت فعلی در autoScrollPositions نباشد، زمانبندی نمی کند
		if (!autoScrollPositions.contains(mBannerViewPager.getCurrentItem())) {
			return;
		}

		if (!isHeaderCollapsed()) {
            return;
        }

		// حذف Runnable قبلی و زمانبندی مجدد بعد از 5 ثانیه
		mBannerViewPager.removeCallbacks(autoScrollRunnable);
        mBannerViewPager.postDelayed(autoScrollRunnable, 5000);
	}

    /** Event Subscription **/
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelGoDescrp event) {
        // Each subscriber that checks isVisible skips events while this fragment is not shown.
        if (!isVisible()) {
            return;
        }
        // The room description dialog also gets roomImages and the current dates and passengers,
        // assigned after creation.
        HotelRoomDescrpFragment dialogFragment = HotelRoomDescrpFragment.newInstance(hotelDetail, event.hotelRoomInfo);
        dialogFragment.setImageModels(roomImages);
        dialogFragment.checkInDate = checkInDate;
        dialogFragment.checkOutDate = checkOutDate;
        dialogFragment.passengers = passengers;
        dialogFragment.show(hostActivity.getSupportFragmentManager(), dialogFragment.getClass().getName());
    }

    int imageOffset = 0;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.ImageViewerOffset event) {
        if (!isVisible()) {
            return;
        }
        // Stored here and copied into the image viewer data by openImageViewer.
        imageOffset = event.offset;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelDetailInfoClick event) {
        if (!isVisible()) {
            return;
        }
        showEditDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelDetailMapClick event) {
        if (!isVisible() || hostActivity == null) {
            return;
        }
        Bundle dataBundle = new Bundle();
        // The default position comes from findCityIndex and may be -1. With a non-empty city list
        // every city is pinned; otherwise only currentCity, set in onActivityCreated, is selected.
        dataBundle.putInt("DEFAULT_POSITION_KEY", findCityIndex());
        HotelMapFragment hotelMapFrag = HotelMapFragment.newInstance(dataBundle, true);
        hotelMapFrag.setBottomHidden(mapEnabled);
        hotelMapFrag.setStartDate(checkInDate);
        hotelMapFrag.setEndDate(checkOutDate);
        hotelMapFrag.setPassengers(passengers);
        hotelMapFrag.enableSelectedPin(true);
        boolean noDetailPinDrop = AppUtils.isNotEmpty(cityList);
        if (noDetailPinDrop) {
            hotelMapFrag.setHotelList(cityList);
        }
        if (!noDetailPinDrop) {
            hotelMapFrag.setSelectedHotel(currentCity);
        }
        hostActivity.showFragmentWithFade(hotelMapFrag);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelDetailAdvisorClick event) {
        if (!isVisible()) {
            return;
        }
        openTripAdvisor();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelDetailBookNow event) {
        if (!isVisible()) {
            return;
        }
        // The room must be stored first, because checkActivityReady puts selectedRoom into the
        // pricing bundle.
        this.selectedRoom = event.roomObj;
        checkActivityReady();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.BannerDisplay event) {
        // Only the first event is kept; later ones are ignored, whether or not the fragment is
        // visible.
        if (bannerDisplay == null) {
            bannerDisplay = event;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.ImageViewerPosition event) {
        if (!isVisible()) {
            return;
        }
        // The flag is set before the jump, and the jump is made without animation, so the banner
        // lands on the image last shown in the viewer.
        ignoreNextPageChange = true;
        mBannerViewPager.setCurrentItem(event.position, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelCancelEdit event) {
        if (!isVisible()) {
            return;
        }
        // Restores the values from before the edit, then cancels any running detail request and
        // hides the loading stub.
        checkInDate = event.lastCheckInDate;
        checkOutDate = event.lastCheckOutDate;
        passengers = event.lastPassengerList;
        resetBookingState();
    }

    /**
     * Cancels any running detail request before hiding the loading stub, so the callback cannot
     * arrive after the screen looks idle.
     */
    private void resetBookingState() {
        if (detailRequest != null) {
            detailRequest.cancel();
        }
        setLoadingVisible(false);
    }

    /**
     * Handles back. The current child page gets its dismissTask first, but its result is not used.
     * A visible reload is then cancelled and back is consumed. Otherwise a tab other than the
     * first returns to tab 0 and consumes back. Failing both, the base result is returned.
     */
    @Override
    public final boolean dismissTask() {
        boolean g = super.dismissTask();

        if (getChildFragmentManager() == null) {
            return g;
        }
        // The tag follows FragmentPagerAdapter's "android:switcher:<pagerId>:<position>" naming,
        // which locates the page fragment currently shown.
        Fragment currentFragment = getChildFragmentManager().findFragmentByTag("android:switcher:" + com.calvorix.travel.R.id.viewPager + ":" + mViewPager.getCurrentItem());
        if (currentFragment != null && currentFragment instanceof BaseFragment) {
            ((BaseFragment) currentFragment).dismissTask();
        }
        if (loadingVisible) {
            resetBookingState();
            return true;
        }

        if (mViewPager != null && mViewPager.getCurrentItem() != 0) {
            mViewPager.setCurrentItem(0);
            return true;
        }
        return g;
    }

    public final ArrayList<ImageModel> getRoomImages() {
        return roomImages;
    }

    /**
     * Height left for page content: e.g. 1920 screen minus 63 status bar, 150 header, 607 banner,
     * 120 tabs and 140 footer gives 840.
     */
    public final int getHeaderOffset() {
        return AppUtils.getScreenHeight(hostActivity) - AppUtils.getStatusBarHeight(hostActivity) - mLoHeader.getHeight() - bannerHeight - mTabLayout.getHeight() - mLoFooter.getHeight();
    }
    public final int getFooterHeight() { return footerHeight; }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the cached bitmaps for every banner and room image URL when the fragment is
        // destroyed.
        if (AppUtils.isNotEmpty(bannerImages)) {
            for (ImageModel model : bannerImages) {
                NetworkManager.getImageCache().remove(model.url);
            }
        }
        if (AppUtils.isNotEmpty(roomImages)) {
            for (ImageModel model : roomImages) {
                NetworkManager.getImageCache().remove(model.url);
            }
        }
    }

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The pending auto-scroll is removed so the runnable cannot touch a destroyed pager;
		// onResume posts it again.
		mBannerViewPager.removeCallbacks(autoScrollRunnable);
	}

    @Override
    public void onStop() {
        super.onStop();
        mBannerViewPager.removeCallbacks(autoScrollRunnable);
    }

    @Override
	public void onResume() {
		super.onResume();

        scheduleAutoScroll();

        AnalyticsTracker.trackScreenInContext(getActivity(), "Hotel/Detail");
	}

    public final void setIgnoreScrollState(boolean aIgnore) {
        ignoreScrollState = aIgnore;
    }

    private void setDetail(HotelDataObjectManager.HotelDetailObj aDetail) {
        hotelDetail = aDetail;
        // hotelCode becomes empty when the detail or its code is null; reloadHotelDetail sends
        // this value.
        hotelCode = hotelDetail != null ? AppUtils.nullToEmpty(hotelDetail.code) : "";
    }

    public final void setCallback(HotelCityFragment aCallback) {
        callback = aCallback;
    }

    public final void setProgressVisible(boolean visible) {
        mProgressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setLoadingVisible(boolean visible) {
        loadingVisible = visible;
        // Making the stub visible inflates its layout on first use; dismissTask relies on
        // loadingVisible matching this state.
        mViewStub.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    final void openImageViewer() {
        if (hostActivity != null && hotelDetail != null) {
            Intent intent = new Intent();
            intent.setClass(hostActivity, ImageViewerActivity.class);
            // The three lists are built lazily and index-aligned; the position is the current
            // banner page and the offset is the last one reported by the viewer.
            Event.ImageViewerData data = new Event.ImageViewerData(getImageUrls(), getThumbnailUrls(), getCaptions(), hotelDetail);
            data.position = mBannerViewPager.getCurrentItem();
            data.offset = imageOffset;
            // Posted sticky before the activity starts, so the viewer can still receive it when it
            // registers later.
            EventBus.getDefault().postSticky(data);
            hostActivity.startActivity(intent);
        }
    }

    final ArrayList<String> getTabTitles() {
        // The list is recreated on every call, so it is always empty here and always returns the
        // room, details and map labels in that order.
        tabTitles = new ArrayList<>();
        if (tabTitles.isEmpty()) {
            tabTitles.add(roomLabel);
            tabTitles.add(detailLabel);
            tabTitles.add(mapLabel);
        }
        return tabTitles;
    }

    /**
     * Any earlier request is cancelled so only one reload runs. The loading stub is shown, and the
     * result arrives through DetailResultCallback.
     */
    final void reloadHotelDetail() {
        if (detailRequest != null) {
            detailRequest.cancel();
        }
        setLoadingVisible(true);
        detailRequest = new HotelBookingFlow(hostActivity).startHotelDetail(hotelCode, "", checkInDate, checkOutDate, passengers, false, new DetailResultCallback(this));
    }

    /**
     * Pushes the current dates and passengers to the city fragment and refreshes its summary. It
     * then posts the new detail and city list for the child pages and returns to the first tab.
     */
    final void notifyDetailRefreshed() {
        if (callback != null) {
            callback.setDates(checkInDate, checkOutDate);
            callback.setPassengers(passengers);
            callback.updateSearchSummary();
        }
        EventBus.getDefault().post(new Event.HotelDetailRefresh(hotelDetail, cityList));
        mViewPager.setCurrentItem(0);
    }

}
