/*
 * Bottom-sheet dialog that summarises a hotel stay's dates and rooms and lets the user change
 * them. onActivityCreated starts the sheet hidden, fills the summary from depDate, retDate and
 * passengers, and posts a ResetPagerRunnable 200 ms later. The date and room rows open
 * CalendarFragment or HotelPassengerFragment with listeners that receive the choice. Tapping
 * search shows the view stub and collapses the sheet. A HotelDetailRefresh event hides the stub
 * and runs a ValueAnimator through DimAnimatorListener. The fragment stays registered on EventBus
 * from onCreate until onDestroy.
 */
package com.calvorix.travel.fragment.hotel;

import android.animation.ValueAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.api.HotelDataObjectManager.HotelConfigureObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.fragment.BaseDialogFragment;
import com.calvorix.travel.fragment.CalendarFragment;
import com.calvorix.travel.model.Event;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Deprecated
public class HotelDetailSearchFragment extends BaseDialogFragment {

    @BindView(R.id.background) View mBackground;
    @BindView(R.id.nestedScrollView) NestedScrollView mNestedScrollView;
    @BindView(R.id.tvDate) TextView mTvDate;
    @BindView(R.id.tvRoomInfo) TextView mTvRoomInfo;
    @BindView(R.id.viewStub) ViewStub mViewStub;

    private BaseFragmentActivity activity;
    BottomSheetBehavior bottomSheet;
    boolean searched = false;
    ArrayList<HotelPassengerObj> passengers;
    /**
     * Read by updateSummary during onActivityCreated and passed on to the calendar picker.
     */
    String depDate, retDate;
    /**
     * Set once an animation starts; while it is true, animateHide starts no further animator.
     */
    boolean animating;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hotel_detail_search, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.activity = (BaseFragmentActivity)getActivity();

        // The sheet is hideable and starts hidden; SheetCallback receives its state changes.
        bottomSheet = BottomSheetBehavior.from(mNestedScrollView);
        bottomSheet.setHideable(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheet.setBottomSheetCallback(new SheetCallback(this));

        updateSummary();
        // The runnable runs 200 ms after the view is ready, on the view's message queue.
        getView().postDelayed(new ResetPagerRunnable(this), 200);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Key events on the dialog go to DialogKeyListener.
        dialog.setOnKeyListener(new DialogKeyListener(this));
        return dialog;
    }

    void updateSummary() {
        String dep = AppUtils.toShortYearDate(depDate);
        String ret = AppUtils.toShortYearDate(retDate);
        int nights = AppUtils.daysBetweenDates(depDate, retDate);
        // The localized format string takes the two short dates and the night count as its three
        // arguments.
        String text = String.format(LanguageHelper.getLocalizedString("hotel_city_date_info", getActivity()), dep, ret, nights);
        mTvDate.setText(text);

        // passengers
        String passengerSummary = AppUtils.buildRoomSummary(passengers);
        mTvRoomInfo.setText(passengerSummary);
    }

    @OnClick(R.id.background)
    public void onBackGroundClick(View v) {
        // Tapping the background collapses the sheet rather than hiding it.
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.loSearch)
    public void onSearchClick(View v) {
        searched = true;
        setStubVisible(true);
        bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void setStubVisible(boolean visible) {
        mViewStub.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void animateHide() {
        // The stub is hidden on every call, even when an animation is already running.
        setStubVisible(false);
        if (animating) {
            return;
        }
        animating = true;
        ValueAnimator animator = new ValueAnimator();
        // Counts from 200 down to 0 over 500 ms; each value goes to DimAnimatorListener.
        animator = ValueAnimator.ofInt(200, 0);
        animator.setDuration(500);
        animator.addUpdateListener(new DimAnimatorListener(this));
        animator.start();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event.HotelDetailRefresh event) {
        animateHide();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a repeated onCreate from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.loDate)
    public void onDateClick(View view) {
        if (activity != null) {
            Bundle args = new Bundle();
            // Current dates go to the calendar under the keys it reads.
            args.putString("DEP_DATE", depDate);
            args.putString("RET_DATE", retDate);
            args.putString("PUBLIC_HOLIDAY", AppUtils.getPublicHoliday());
            args.putString("SELECT_TYPE", "HOTEL");
            HotelConfigureObj config = AppPrefs.getHotelConfig(activity);
            // ORG_DATE and MAX_DURATION are only added when the stored hotel config has content,
            // and null values are passed as empty strings.
            if (config != null
                    && config.result != null
                    && config.result.content != null) {
                args.putString("ORG_DATE", AppUtils.nullToEmpty(config.result.content.checkInTime));
                args.putString("MAX_DURATION", AppUtils.nullToEmpty(config.result.content.maxDuration));
            }
            CalendarFragment fragment = CalendarFragment.newInstance(args);
            fragment.setListener(new SearchSelectListener(this));
            fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getName());
        }
    }

    @OnClick(R.id.loPassenger)
    public void onRoomInfoClick(View view) {
        if (activity != null) {
            // The picker starts from the current passengers, and PassengerSelectListener receives
            // the result.
            HotelPassengerFragment fragment = HotelPassengerFragment.newInstance(passengers);
            fragment.setListener(new PassengerSelectListener(this));
            fragment.show(activity.getSupportFragmentManager(), fragment.getClass().getName());
        }
    }
}
