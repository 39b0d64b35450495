/*
 * Shows a filter popup for flight results inside a translucent dialog, with seek bars for price,
 * departure time, arrival time and connection duration, plus checkbox rows for stops, airlines and
 * the direct/connecting type. The constructor builds the dialog shell (outside background, arrow
 * image and content container) and styles it through the chained setters. bindViews then inflates
 * the filter layout and wires its bars and buttons, and setFilterData loads the bounds and the
 * current selection into fields and draws them through updateViews. show2 needs bindViews to have
 * run, puts the content into the container and plays any queued fade-in animators. valueChanged
 * updates the price fields during drags, and applyFilters hands every selection field to the
 * registered callback before closing the dialog.
 */
package com.calvorix.travel.dialog;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.widget.BaselineShiftSpan;

import java.util.ArrayList;
import java.util.List;

import org.florescu.android.rangeseekbar.RangeSeekBar;

/**
 * Implements RangeSeekBar's change listener so the price bar can report to this object directly;
 * the other three bars get their own listener objects in bindViews.
 */
public class FilterPopup implements RangeSeekBar.OnRangeSeekBarChangeListener {
    /**
     * Selected price range in the units the price bar uses; the label converts them through
     * AppConfig.exchangeRate before display.
     */
    protected float priceMin, priceMax;
    /**
     * Selected departure window in milliseconds, shown through AppUtils.formatTimeMillis.
     */
    protected long departMin, departMax;
    protected long arrivalMin, arrivalMax;
    /**
     * Selected connection duration in minutes; the labels split it into hours and minutes, so 135
     * shows as 2 and 15.
     */
    protected int connectMin, connectMax;
    /**
     * Last colour passed to setBackgroundColor, which setArrowDirection reapplies after swapping
     * drawables; it is still 0 when the constructor first calls setArrowDirection.
     */
    private int backgroundColor;

    private TextView titleText;
    private TextView resetButton;
    private TextView confirmButton;
    private TextView typeText;
    private TextView directText;
    private TextView connectionsText;
    private TextView priceRangeText;
    private TextView boundTimeText;
    private TextView connectingTimeText;
    private TextView departureTimeText;
    private TextView arrivalTimeText;
    private TextView stopsText;
    private TextView airlineText;

    private LinearLayout airlineAllLayout;
    private LinearLayout connectionAllLayout;
    private TextView priceMinText;
    private RangeSeekBar<Float> priceSeekBar;
    TextView departureMinText;
    TextView departureMaxText;
    private RangeSeekBar<Long> departureSeekBar;
    TextView arrivalMinText;
    TextView arrivalMaxText;
    private RangeSeekBar<Long> arrivalSeekBar;
    TextView connectingMinText;
    TextView connectingMaxText;
    private RangeSeekBar<Integer> connectingSeekBar;
    private LinearLayout stopLayout;
    private LinearLayout airlineLayout;
    private LinearLayout directLayout;
    private LinearLayout connectionsLayout;
    private ImageView directImage;
    private ImageView connectionsImage;
    private View connectionRow;
    private View connectionBlocker;
    /**
     * Type checkbox states drawn by updateCheckboxes; a reset sets both to true.
     */
    boolean directSelected;
    boolean connectionsSelected;

    /**
     * Names of the checked stop and airline rows; a row is drawn checked when its name is in the
     * list, and after a reset each list holds only the localized "all" label.
     */
    ArrayList<String> selectedStops;
    ArrayList<String> selectedAirlines;
    /**
     * Price bounds without and with tax; includeTax picks which pair the price bar spans and which
     * pair a reset restores.
     */
    private float basePriceMin, basePriceMax, taxPriceMin, taxPriceMax;
    /**
     * Full ranges the time and duration bars span and a reset restores the selections to.
     */
    private long defaultDepartMin, defaultDepartMax, defaultArrivalMin, defaultArrivalMax;
    private int defaultConnectMin, defaultConnectMax;
    private boolean outbound;
    /**
     * When false, a list longer than maxVisibleItems shows only its first maxVisibleItems rows.
     */
    boolean showAllStops;
    boolean showAllAirlines;
    /**
     * Row cap for the stop and airline lists while collapsed; a list needs more than this many
     * entries to get a show all/less row.
     */
    private final int maxVisibleItems = 6;
    ArrayList<DataObjectManager.FilterObject> airlineFilters;
    ArrayList<DataObjectManager.FilterObject> stopFilters;

    /**
     * Receives the full selection from applyFilters; may stay null, in which case applyFilters
     * only closes the dialog.
     */
    FilterChangeCallback listener;

    private boolean includeTax = false;

    boolean outsideTouchable;
    private View.OnTouchListener outsideTouchListener;
    private View anchorView;
    Context context;
    Dialog dialog;
    private RelativeLayout outsideLayout;
    ImageView arrowImage;
    LinearLayout contentLayout;
    private View contentView;
    /**
     * Show and hide animation sets, filled from the matching lists by show2 and dismiss; fadeIn
     * and fadeOut add to the lists.
     */
    private AnimatorSet showAnimator;
    AnimatorSet hideAnimator;
    private List<Animator> showAnimators;
    List<Animator> hideAnimators;
    /**
     * Arrow side code: 0 top, 1 bottom, 2 left, 3 right, matching the triangle drawables picked in
     * setArrowDirection.
     */
    int arrowPosition;
    /**
     * Screen point the arrow is centred on, set by setAnchor; {0, 0} until an anchor is given.
     */
    int[] anchorLocation;
    private View outsideView;


    /**
     * Setup order matters: outsideTouchListener must exist before setOutsideTouchable attaches it,
     * and outsideLayout, arrowImage and contentLayout must be looked up before the chained setters
     * use them.
     */
    public FilterPopup(Context context) {
        outsideTouchListener = new TouchDismissListener(this);
        anchorView = null;
        this.context = context;
        View rootView = ((Activity) context).getLayoutInflater().inflate(R.layout.layout_dialog, null);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutListener(this));
        outsideLayout = (RelativeLayout) rootView.findViewById(R.id.rlOutsideBackground);
        setOutsideTouchable(true);
        arrowImage = (ImageView) rootView.findViewById(R.id.ivTriangle);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.llContent);
        // The dialog theme follows whether the activity window is fullscreen, the same test
        // getScreenHeight and updateContentPosition use to decide on a status bar offset.
        dialog = new Dialog(context, isFullscreen() ? android.R.style.Theme_Translucent_NoTitleBar_Fullscreen : android.R.style.Theme_Translucent_NoTitleBar);
        dialog.setContentView(rootView);
        dialog.setOnDismissListener(new DismissListener(this));
        dialog.setOnShowListener(new ShowListener(this));
        showAnimator = new AnimatorSet();
        hideAnimator = new AnimatorSet();
        showAnimators = new ArrayList();
        hideAnimators = new ArrayList();
        anchorLocation = new int[]{0, 0};
        // setArrowDirection runs before setBackgroundColor because the colour step casts the
        // arrow's background to a LayerDrawable, which the triangle drawable set in
        // setArrowDirection provides.
        setArrowDirection(1).setOutsideTouchable(true).setOutsideColor(0).setBackgroundColor(Color.BLUE).setFullWidth(true);
        outsideView = rootView.findViewById(R.id.loOutSide);
        outsideView.setOnClickListener(new ResetClickListener(this));
    }

    /**
     * Must run before setFilterData, updateViews or show2, since they all use the views found
     * here; show2 throws if contentView is still null. Returns this for chaining.
     */
    public final FilterPopup bindViews() {
        contentView = ((Activity) context).getLayoutInflater().inflate(R.layout.popup_filter, null);
        titleText = (TextView) contentView.findViewById(R.id.tv_filter_title);
        resetButton = (TextView) contentView.findViewById(R.id.tv_reset);
        confirmButton = (TextView) contentView.findViewById(R.id.tv_confirm);
        typeText = (TextView) contentView.findViewById(R.id.tv_type);
        directText = (TextView) contentView.findViewById(R.id.tv_direct);
        connectionsText = (TextView) contentView.findViewById(R.id.tv_connections);
        priceRangeText = (TextView) contentView.findViewById(R.id.tv_price_range);
        boundTimeText = (TextView) contentView.findViewById(R.id.tv_bound_time);
        connectingTimeText = (TextView) contentView.findViewById(R.id.tv_connecting_time);
        departureTimeText = (TextView) contentView.findViewById(R.id.tv_departure_time);
        arrivalTimeText = (TextView) contentView.findViewById(R.id.tv_arrival_time);
        stopsText = (TextView) contentView.findViewById(R.id.tv_stops);
        airlineText = (TextView) contentView.findViewById(R.id.tv_airline);
        airlineAllLayout = (LinearLayout) contentView.findViewById(R.id.layout_airline_all);
        connectionAllLayout = (LinearLayout) contentView.findViewById(R.id.layout_connection_all);
        connectionRow = contentView.findViewById(R.id.loConnection);
        connectionBlocker = contentView.findViewById(R.id.loBlockConnection);
        priceMinText = (TextView) contentView.findViewById(R.id.tv_price_min);
        // Unchecked casts: the bars must be given values of the matching boxed type, and the price
        // handler casts its values to Float.
        priceSeekBar = (RangeSeekBar<Float>) contentView.findViewById(R.id.sb_price_range);
        departureMinText = (TextView) contentView.findViewById(R.id.tv_departure_bound_min);
        departureMaxText = (TextView) contentView.findViewById(R.id.tv_departure_bound_max);
        departureSeekBar = (RangeSeekBar<Long>) contentView.findViewById(R.id.sb_departure_bound_time);
        arrivalMinText = (TextView) contentView.findViewById(R.id.tv_arrival_bound_min);
        arrivalMaxText = (TextView) contentView.findViewById(R.id.tv_arrival_bound_max);
        arrivalSeekBar = (RangeSeekBar<Long>) contentView.findViewById(R.id.sb_arrival_bound_time);
        connectingMinText = (TextView) contentView.findViewById(R.id.tv_connecting_min);
        connectingMaxText = (TextView) contentView.findViewById(R.id.tv_connecting_max);
        connectingSeekBar = (RangeSeekBar<Integer>) contentView.findViewById(R.id.sb_connecting_time);
        stopLayout = (LinearLayout) contentView.findViewById(R.id.layout_stop);
        airlineLayout = (LinearLayout) contentView.findViewById(R.id.layout_airline);
        directLayout = (LinearLayout) contentView.findViewById(R.id.layout_direct);
        connectionsLayout = (LinearLayout) contentView.findViewById(R.id.layout_connections);
        directImage = (ImageView) contentView.findViewById(R.id.img_direct);
        connectionsImage = (ImageView) contentView.findViewById(R.id.img_connections);

        // Every label text is looked up by key through LanguageHelper rather than from string
        // resources.
        resetButton.setText(LanguageHelper.getLocalizedString("reset", context));
        confirmButton.setText(LanguageHelper.getLocalizedString("confirm", context));
        titleText.setText(LanguageHelper.getLocalizedString("air_filter_title", context));
        priceRangeText.setText(LanguageHelper.getLocalizedString("air_filter_price_range", context));
        connectingTimeText.setText(LanguageHelper.getLocalizedString("air_filter_conn_time", context));
        departureTimeText.setText(LanguageHelper.getLocalizedString("air_filter_depart_time", context));
        arrivalTimeText.setText(LanguageHelper.getLocalizedString("air_filter_arrival_time", context));
        stopsText.setText(LanguageHelper.getLocalizedString("air_filter_stop", context));
        airlineText.setText(LanguageHelper.getLocalizedString("air_filter_airline", context));
        typeText.setText(LanguageHelper.getLocalizedString("air_filter_type", context));
        directText.setText(LanguageHelper.getLocalizedString("air_filter_direct", context));
        connectionsText.setText(LanguageHelper.getLocalizedString("air_filter_connection", context));

        // The popup itself handles price bar changes through onRangeSeekBarValuesChanged() below,
        // which forwards to valueChanged.
        priceSeekBar.setOnRangeSeekBarChangeListener(this);
        // Each of these bars gets a separate listener object holding this popup.
        departureSeekBar.setOnRangeSeekBarChangeListener(new DepartureTimeRangeChangeListener(this));
        arrivalSeekBar.setOnRangeSeekBarChangeListener(new TimeRangeChangeListener(this));
        connectingSeekBar.setOnRangeSeekBarChangeListener(new DurationRangeChangeListener(this));

        // The reset, confirm and two type rows each get their own click listener holding this
        // popup.
        resetButton.setOnClickListener(new ExpandClickListener(this));
        confirmButton.setOnClickListener(new ResetFiltersClickListener(this));
        directLayout.setOnClickListener(new FirstToggleClickListener(this));
        connectionsLayout.setOnClickListener(new SecondToggleClickListener(this));
        return this;
    }

    // Shows each time with a red "+n" suffix when it falls n days after the first departure day.
    void setTimeBoundText(TextView minText, TextView maxText, long minTime, long maxTime) {
        // Day offsets are counted from the calendar date of defaultDepartMin, the earliest
        // departure, not from the bar's own range; if that date is day D and maxTime falls on D+1,
        // maxDay is 1 and the max label gets "+1 ".
        int minDay = AppUtils.daysBetweenCompact(AppUtils.formatCompactDateTime(defaultDepartMin), AppUtils.formatCompactDateTime(minTime));
        int maxDay = AppUtils.daysBetweenCompact(AppUtils.formatCompactDateTime(defaultDepartMin), AppUtils.formatCompactDateTime(maxTime));
        SpannableStringBuilder minPrefix = AppUtils.colorText("+" + minDay + " ", LanguageHelper.getColor2("Red", context));
        SpannableStringBuilder maxPrefix = AppUtils.colorText("+" + maxDay + " ", LanguageHelper.getColor2("Red", context));
        // RelativeSizeSpan draws the suffix at 90% of the normal text size; BaselineShiftSpan is
        // applied over the same range.
        minPrefix.setSpan(new RelativeSizeSpan(0.9f), 0, minPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        minPrefix.setSpan(new BaselineShiftSpan(), 0, minPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        maxPrefix.setSpan(new RelativeSizeSpan(0.9f), 0, maxPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        maxPrefix.setSpan(new BaselineShiftSpan(), 0, maxPrefix.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableStringBuilder minSpan = AppUtils.colorText(AppUtils.formatTimeMillis(minTime), LanguageHelper.getColor2("revamp_text", context));
        SpannableStringBuilder maxSpan = AppUtils.colorText(AppUtils.formatTimeMillis(maxTime), LanguageHelper.getColor2("revamp_text", context));
        // Only a positive offset gets the suffix; a time on the first day, or an offset of 0 or
        // less, shows the time alone.
        if (minDay > 0) {
            minText.setText(new SpannableStringBuilder(minSpan).append(minPrefix));
        } else {
            minText.setText(minSpan);
        }

        if (maxDay > 0) {
            maxText.setText(new SpannableStringBuilder(maxSpan).append(maxPrefix));
        } else {
            maxText.setText(maxSpan);
        }
    }

    /**
     * The min/max arguments set each bar's full range and the entered arguments set the selected
     * thumbs. The given lists are kept as references, and updateViews(false) then draws exactly
     * this state, so bindViews must already have run and the selected lists must not be null.
     */
    public final void setFilterData(ArrayList<DataObjectManager.FilterObject> stops, ArrayList<DataObjectManager.FilterObject> airlines,
                              float minBasePrice, float maxBasePrice, float minTaxPrice, float maxTaxPrice,
                              float minEnteredPrice, float maxEnteredPrice,
                              long minDepart, long maxDepart, long enteredDepart, long enteredDepartMax,
                              long minArrival, long maxArrival, long enteredArrival, long enteredArrivalMax,
                              int minConnect, int maxConnect, int enteredConnect, int enteredConnectMax,
                              boolean outbound, boolean showAllStops, boolean showAllAirlines, boolean direct, boolean connections,
                              boolean includeTax, ArrayList<String> selectedStops, ArrayList<String> selectedAirlines) {
        this.includeTax = includeTax;

        directSelected = direct;
        connectionsSelected = connections;
        this.selectedStops = selectedStops;
        this.selectedAirlines = selectedAirlines;
        this.outbound = outbound;
        this.showAllStops = showAllStops;
        this.showAllAirlines = showAllAirlines;
        stopFilters = stops;
        airlineFilters = airlines;
        basePriceMin = minBasePrice;
        basePriceMax = maxBasePrice;
        taxPriceMin = minTaxPrice;
        taxPriceMax = maxTaxPrice;
        priceMin = minEnteredPrice;
        priceMax = maxEnteredPrice;
        defaultDepartMin = minDepart;
        defaultDepartMax = maxDepart;
        departMin = enteredDepart;
        departMax = enteredDepartMax;
        defaultArrivalMin = minArrival;
        defaultArrivalMax = maxArrival;
        arrivalMin = enteredArrival;
        arrivalMax = enteredArrivalMax;
        defaultConnectMin = minConnect;
        defaultConnectMax = maxConnect;
        connectMin = enteredConnect;
        connectMax = enteredConnectMax;


        updateViews(false);

    }

    /**
     * With reset false it redraws the current fields; with reset true it first puts every
     * selection back to its full range and the "all" labels, then redraws.
     */
    final void updateViews(boolean reset) {
        if (reset) {
            if (includeTax) {
                priceMin = taxPriceMin;
                priceMax = taxPriceMax;
            } else {
                priceMin = basePriceMin;
                priceMax = basePriceMax;
            }
            departMin = defaultDepartMin;
            departMax = defaultDepartMax;
            arrivalMin = defaultArrivalMin;
            arrivalMax = defaultArrivalMax;
            connectMin = defaultConnectMin;
            connectMax = defaultConnectMax;
            // New lists are created so the lists given to setFilterData are left unchanged by a
            // reset.
            selectedAirlines = new ArrayList<String>();
            selectedAirlines.add(LanguageHelper.getLocalizedString("air_filter_all_airline", context));
            selectedStops = new ArrayList<String>();
            selectedStops.add(LanguageHelper.getLocalizedString("air_filter_all_stop", context));

            directSelected = true;
            connectionsSelected = true;
        }
        // Checkbox images are redrawn first so a reset's true flags show at once.
        updateCheckboxes();

        // Notifying while dragging makes the bar's listener run on every move, so the price label
        // follows the thumb instead of updating only on release.
        priceSeekBar.setNotifyWhileDragging(true);
        // The range is set before the selected values because the thumbs are placed relative to
        // the current range.
        if (includeTax) {
            priceSeekBar.setRangeValues((float) taxPriceMin, (float) taxPriceMax);
        } else {
            priceSeekBar.setRangeValues((float) basePriceMin, (float) basePriceMax);
        }
        priceSeekBar.setSelectedMinValue((float) priceMin);
        priceSeekBar.setSelectedMaxValue((float) priceMax);

        departureSeekBar.setNotifyWhileDragging(true);
        departureSeekBar.setRangeValues(defaultDepartMin, defaultDepartMax);
        departureSeekBar.setSelectedMinValue(departMin);
        departureSeekBar.setSelectedMaxValue(departMax);

        arrivalSeekBar.setNotifyWhileDragging(true);
        arrivalSeekBar.setRangeValues(defaultArrivalMin, defaultArrivalMax);
        arrivalSeekBar.setSelectedMinValue(arrivalMin);
        arrivalSeekBar.setSelectedMaxValue(arrivalMax);

        connectingSeekBar.setNotifyWhileDragging(true);
        connectingSeekBar.setRangeValues(defaultConnectMin, defaultConnectMax);
        connectingSeekBar.setSelectedMinValue(connectMin);
        connectingSeekBar.setSelectedMaxValue(connectMax);

        if (outbound) {
            boundTimeText.setText(LanguageHelper.getLocalizedString("air_filter_outbound_time", context));
        } else {
            boundTimeText.setText(LanguageHelper.getLocalizedString("air_filter_inbound_time", context));
        }

        // With no exchange rate loaded the price label keeps its previous text.
        if (AppConfig.exchangeRate != null) {
            String pText = (AppUtils.formatPriceConverted(context, AppConfig.exchangeRate, priceMin) + " - " + AppUtils.formatAmountWithPlaces(AppConfig.exchangeRate.placeRoundUp, AppUtils.convertAndRound(AppConfig.exchangeRate, priceMax)));
            priceMinText.setText(pText);
        }


        // Departure labels show plain times; the arrival labels set here are then rewritten by
        // setTimeBoundText with a day suffix, so a 01:30 arrival on the next day reads "01:30"
        // followed by "+1 ".
        departureMinText.setText(AppUtils.formatTimeMillis(departMin));
        departureMaxText.setText(AppUtils.formatTimeMillis(departMax));
        arrivalMinText.setText(AppUtils.formatTimeMillis(arrivalMin));
        arrivalMaxText.setText(AppUtils.formatTimeMillis(arrivalMax));
        setTimeBoundText(arrivalMinText, arrivalMaxText, arrivalMin, arrivalMax);
        // air_duration is formatted with hours then minutes as strings, so 135 minutes passes "2"
        // and "15".
        connectingMinText.setText(String.format(LanguageHelper.getLocalizedString("air_duration", context), String.valueOf(connectMin / 60), String.valueOf(connectMin % 60)));
        connectingMaxText.setText(String.format(LanguageHelper.getLocalizedString("air_duration", context), String.valueOf(connectMax / 60), String.valueOf(connectMax % 60)));
        // Both lists are rebuilt from scratch on every call.
        fillStops(stopLayout);
        fillAirlines(airlineLayout);
        // The show all/less rows are touched only when both lists are present; with 9 airlines the
        // list shows 6 rows plus a toggle, and with exactly 6 the toggle is hidden.
        if (airlineFilters != null && stopFilters != null) {
            if (airlineFilters.size() > maxVisibleItems) {
                addAirlineToggle(airlineAllLayout, airlineLayout);
                airlineAllLayout.setVisibility(View.VISIBLE);
            } else {
                airlineAllLayout.setVisibility(View.GONE);
            }
            if (stopFilters.size() > maxVisibleItems) {
                addStopToggle(connectionAllLayout, stopLayout);
                connectionAllLayout.setVisibility(View.VISIBLE);
            } else {
                connectionAllLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * An unchecked connections box shows connectionBlocker over the connection row and dims the
     * row to 30% opacity; a checked one hides the blocker and restores full opacity.
     */
    final void updateCheckboxes() {
        if (directSelected) {
            directImage.setImageResource(LanguageHelper.getDrawableId("checkbox_checked_blue", context));
        } else {
            directImage.setImageResource(LanguageHelper.getDrawableId("checkbox_without_tick", context));
        }
        if (connectionsSelected) {
            connectionsImage.setImageResource(LanguageHelper.getDrawableId("checkbox_checked_blue", context));
        } else {
            connectionsImage.setImageResource(LanguageHelper.getDrawableId("checkbox_without_tick", context));
        }
        connectionBlocker.setVisibility(connectionsSelected ? View.GONE : View.VISIBLE);
        connectionRow.setAlpha(connectionsSelected ? 1 : 0.3f);
    }

    /**
     * Stores the dragged bounds and rebuilds the price label: the low end through
     * formatPriceConverted, the high end through convertAndRound and formatAmountWithPlaces with
     * the rate's placeRoundUp. It reads AppConfig.exchangeRate without the null check updateViews
     * makes.
     */
    public void valueChanged(Float minValue, Float maxValue) {
        priceMin = minValue;
        priceMax = maxValue;

        String pText = (AppUtils.formatPriceConverted(context, AppConfig.exchangeRate, minValue.floatValue()) + " - " + AppUtils.formatAmountWithPlaces(AppConfig.exchangeRate.placeRoundUp, AppUtils.convertAndRound(AppConfig.exchangeRate, maxValue.floatValue())));
        priceMinText.setText(pText);
    }

    @Override
    public void onRangeSeekBarValuesChanged(RangeSeekBar bar, Object minValue, Object maxValue) {
        // The Float casts hold because the price bar is the only bar given this object as its
        // listener.
        valueChanged((Float) minValue, (Float) maxValue);
    }

    public final void setListener(FilterChangeCallback callback) {
        this.listener = callback;
    }

    /**
     * Replaces whatever container holds with one item_filter_all row whose text and listener
     * depend on showAllStops; both the toggle container and the stop rows layout are handed to
     * that listener.
     */
    void addStopToggle(final LinearLayout container, final LinearLayout secondLayout) {
        container.removeAllViews();
        View reviewView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_filter_all, null);
        TextView deleteButton = (TextView) reviewView.findViewById(R.id.tv_show_all);
        if (showAllStops) {
            deleteButton.setText(LanguageHelper.getLocalizedString("air_filter_show_less", context));
            deleteButton.setOnClickListener(new StopFilterOffListener(this, container, secondLayout));
        } else {
            deleteButton.setText(LanguageHelper.getLocalizedString("air_filter_show_all", context));
            deleteButton.setOnClickListener(new StopFilterOnListener(this, container, secondLayout));
        }
        container.addView(reviewView);
    }

    /**
     * Draws one checkbox row per stop option, up to maxVisibleItems while collapsed; a null list
     * leaves the container empty.
     */
    void fillStops(LinearLayout container) {
        container.removeAllViews();
        if (stopFilters == null) {
            return;
        }
        int size = stopFilters.size();
        if (stopFilters.size() > maxVisibleItems && !showAllStops) {
            size = maxVisibleItems;
        }
        for (int i = 0; i < size; i++) {
            View filterView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_filter_checkbox, null);
            TextView nameText = (TextView) filterView.findViewById(R.id.tv_name);
            TextView priceText = (TextView) filterView.findViewById(R.id.tv_price);
            ImageView checkImage = (ImageView) filterView.findViewById(R.id.img_check);

            nameText.setText(stopFilters.get(i).name);
            // The price column is shown only when the option's base price is non-zero; the amount
            // shown is the tax-included price when includeTax is set.
            if (stopFilters.get(i).price != 0) {
                priceText.setVisibility(View.VISIBLE);
                priceText.setText("$" + AppUtils.formatFloatAmount(includeTax ? stopFilters.get(i).priceIncludedTax : stopFilters.get(i).price));
            }
            // The tag holds the row's index in stopFilters.
            filterView.setTag(i);
            // Rows are matched to the selection by name, so two options with the same name share
            // one checked state.
            if (selectedStops.contains(stopFilters.get(i).name)) {
                checkImage.setImageResource(LanguageHelper.getDrawableId("checkbox_checked_blue", context));
            } else {
                checkImage.setImageResource(LanguageHelper.getDrawableId("checkbox_without_tick", context));
            }
            filterView.setOnClickListener(new StopOptionClickListener(this, container));
            // Rows alternate backgrounds: even indexes get filter_bg and odd ones wrap_grey.
            if (i % 2 == 1) {
                filterView.setBackgroundColor(LanguageHelper.getColor2("wrap_grey", context));
            } else {
                filterView.setBackgroundColor(LanguageHelper.getColor2("filter_bg", context));
            }
            container.addView(filterView);
        }
    }

    /**
     * Same as addStopToggle but driven by showAllAirlines.
     */
    void addAirlineToggle(final LinearLayout container, final LinearLayout secondLayout) {
        container.removeAllViews();
        View reviewView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_filter_all, null);
        TextView deleteButton = (TextView) reviewView.findViewById(R.id.tv_show_all);
        if (showAllAirlines) {
            deleteButton.setText(LanguageHelper.getLocalizedString("air_filter_show_less", context));
            deleteButton.setOnClickListener(new AirlineFilterOffListener(this, container, secondLayout));
        } else {
            deleteButton.setText(LanguageHelper.getLocalizedString("air_filter_show_all", context));
            deleteButton.setOnClickListener(new AirlineFilterOnListener(this, container, secondLayout));
        }
        container.addView(reviewView);
    }

    /**
     * Same row building as fillStops for airlines, without a price column; the tag again holds the
     * row's index in airlineFilters.
     */
    void fillAirlines(LinearLayout container) {
        container.removeAllViews();
        if (airlineFilters == null) {
            return;
        }
        int size = airlineFilters.size();
        if (airlineFilters.size() > maxVisibleItems && !showAllAirlines) {
            size = maxVisibleItems;
        }
        for (int i = 0; i < size; i++) {
            View filterView = ((Activity) context).getLayoutInflater().inflate(R.layout.item_filter_checkbox, null);
            TextView nameText = (TextView) filterView.findViewById(R.id.tv_name);

            ImageView checkImage = (ImageView) filterView.findViewById(R.id.img_check);
            nameText.setText(airlineFilters.get(i).name);
            filterView.setTag(i);
            if (selectedAirlines.contains(airlineFilters.get(i).name)) {
                checkImage.setImageResource(LanguageHelper.getDrawableId("checkbox_checked_blue", context));
            } else {
                checkImage.setImageResource(LanguageHelper.getDrawableId("checkbox_without_tick", context));
            }
            if (i % 2 == 1) {
                filterView.setBackgroundColor(LanguageHelper.getColor2("wrap_grey", context));
            } else {
                filterView.setBackgroundColor(LanguageHelper.getColor2("filter_bg", context));
            }
            filterView.setOnClickListener(new AirlineOptionClickListener(this, container));
            // Each drawn carrier name is passed to AppUtils.logAppName.
            AppUtils.logAppName("Carrier:" + airlineFilters.get(i).name);
            container.addView(filterView);
        }
    }

    /**
     * Turns the anchor view's screen position into the arrow point: top centre for 0, bottom
     * centre for 1, left middle for 2, right middle for 3. A view at (100, 400) sized 200 by 50
     * gives (200, 450) for code 1. A null view keeps the previous anchor, and the view must be
     * laid out for its size and position to be meaningful.
     */
    public final FilterPopup setAnchor(View v) {
        if (v != null) {
            anchorView = v;
            int[] location = new int[2];
            v.getLocationOnScreen(location);
            switch (arrowPosition) {
                case 0:
                    location[0] += (v.getWidth() / 2);
                    break;
                case 1:
                    location[0] += (v.getWidth() / 2);
                    location[1] += v.getHeight();
                    break;
                case 2:
                    location[1] += (v.getHeight() / 2);
                    break;
                case 3:
                    location[0] += v.getWidth();
                    location[1] += (v.getHeight() / 2);
                    break;
                default:
                    break;
            }
            anchorLocation = location;
        }
        return this;
    }

    public final FilterPopup setArrowDirection(int pos) {
        arrowPosition = 1;
        // Maps the arrow code to its triangle drawable: top, bottom, left, right.
        switch (arrowPosition) {
            case 0:
                arrowImage.setBackgroundResource(R.drawable.triangle_top);
                break;
            case 1:
                arrowImage.setBackgroundResource(R.drawable.triangle_bottom);
                break;
            case 2:
                arrowImage.setBackgroundResource(R.drawable.triangle_left);
                break;
            case 3:
                arrowImage.setBackgroundResource(R.drawable.triangle_right);
                break;
            default:
                break;
        }
        // The content background is reset to round_corner_bg, which setBackgroundColor then
        // recolours as a GradientDrawable.
        contentLayout.setBackgroundResource(R.drawable.round_corner_bg);
        // The anchor point depends on arrowPosition, so a stored anchor is recomputed here.
        if (anchorView != null) {
            setAnchor(anchorView);
        }
        // The drawables were just replaced, so the saved colour is applied to them again.
        setBackgroundColor(backgroundColor);
        return this;
    }

    /**
     * Sets the content container to MATCH_PARENT width.
     */
    public final FilterPopup setFullWidth(boolean isFullWidth) {
        ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        contentLayout.setLayoutParams(lp);
        return this;
    }

    /**
     * Attaches outsideTouchListener to the outside background layout and records the flag as true.
     */
    public final FilterPopup setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = true;
        outsideLayout.setOnTouchListener(outsideTouchListener);
        return this;
    }

    public final FilterPopup setOutsideColor(int color) {
        outsideLayout.setBackgroundColor(color);
        return this;
    }

    /**
     * Tints the GradientDrawable nested in the arrow's LayerDrawable (layer shape_id, inside a
     * RotateDrawable), then the content background. A background of any other drawable type fails
     * with a ClassCastException; a missing inner shape only shows a toast.
     */
    public final FilterPopup setBackgroundColor(int color) {
        backgroundColor = color;

        GradientDrawable idDrawable = (GradientDrawable) ((RotateDrawable) ((LayerDrawable) arrowImage.getBackground()).findDrawableByLayerId(R.id.shape_id)).getDrawable();
        if (idDrawable != null) {
            idDrawable.setColor(color);
        } else {
            Toast.makeText(context, "shape is null", Toast.LENGTH_SHORT).show();
        }

        GradientDrawable drawable = (GradientDrawable) contentLayout.getBackground();
        if (drawable != null) {
            drawable.setColor(color);
        }
        return this;
    }


    /**
     * Throws a RuntimeException when bindViews has not set contentView. Any earlier child is
     * removed first so a repeat call does not add content twice, and the queued fade-in animators
     * start only after the dialog is shown.
     */
    public final FilterPopup show2() {
        if (dialog != null) {
            if (contentView == null) {
                throw new RuntimeException("您是否未调用setLayout()或者setLayoutResourceId()方法来设置要显示的内容呢？");
            }
            if (contentLayout.getChildCount() > 0) {
                contentLayout.removeAllViews();
            }
            contentLayout.addView(contentView);
            dialog.show();
            if (showAnimator != null && showAnimators != null && showAnimators.size() > 0) {
                showAnimator.playTogether(showAnimators);
                showAnimator.start();
            }
        }
        return this;
    }


    /**
     * Queues a 500 ms alpha animation for the next show2; values are alpha keyframes such as 0f
     * then 1f.
     */
    public final FilterPopup fadeIn(int duration, float... values) {
        return animateAlpha(true, 500, values);
    }


    /**
     * Queues a 500 ms alpha animation for the next dismiss.
     */
    public final FilterPopup fadeOut(int duration, float... values) {
        return animateAlpha(false, 500, values);
    }


    /**
     * Targets the rlParentForAnimate view inside the outside layout; the animator only joins a
     * list here and plays when show2 or dismiss starts the matching set.
     */
    private FilterPopup animateAlpha(final boolean isFadeIn, int duration, float... values) {
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(outsideLayout.findViewById(R.id.rlParentForAnimate), "alpha", values).setDuration(duration);
        if (isFadeIn) {
            showAnimators.add(alphaAnimator);
        } else {
            hideAnimators.add(alphaAnimator);
        }
        return this;
    }

    final int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * Usable height in pixels, leaving out the status bar unless the activity window is
     * fullscreen.
     */
    final int getScreenHeight() {
        int statusBarHeight = isFullscreen() ? 0 : getStatusBarHeight();
        return context.getResources().getDisplayMetrics().heightPixels - statusBarHeight;
    }


    /**
     * Looks up the platform's status_bar_height dimension; returns 0 when that resource is not
     * found.
     */
    final int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * Bit test of FLAG_FULLSCREEN on the activity window's attribute flags.
     */
    final boolean isFullscreen() {
        return (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * Calls dialog.setCancelable(true).
     */
    public final FilterPopup setCancelable(boolean cancelable) {
        dialog.setCancelable(true);
        return this;
    }

    // Places the arrow at the anchor point and keeps the content box inside the screen.
    void updateContentPosition(int[] location) {
        float statusBarOffset;
        if (isFullscreen()) {
            statusBarOffset = 0.0f;
        } else {
            statusBarOffset = getStatusBarHeight();
        }
        // Centres the arrow on the anchor point; the status bar height is subtracted because the
        // point is in screen coordinates while the dialog content starts below the status bar
        // unless fullscreen.
        arrowImage.setX(location[0] - arrowImage.getWidth() / 2);
        arrowImage.setY(location[1] - arrowImage.getHeight() / 2 - statusBarOffset);
        switch (arrowPosition) {
            case 0:
                contentLayout.setY(location[1] - contentLayout.getHeight() - statusBarOffset - arrowImage.getHeight() / 2);
                break;
            case 1:
                // For a bottom arrow the content starts where the arrow ends: with point y 450,
                // arrow height 20 and status bar 60, the arrow's Y is 380 and the content's Y is
                // 400.
                contentLayout.setY(location[1] - arrowImage.getHeight() / 2 - statusBarOffset + arrowImage.getHeight());
                break;
            case 2:
                contentLayout.setX(location[0] - contentLayout.getWidth() - arrowImage.getWidth() / 2);
                break;
            case 3:
                contentLayout.setX(location[0] + arrowImage.getWidth() / 2);
                break;
            default:
                break;
        }
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        switch (arrowPosition) {
            case 0:
            case 1: {
                // Centres the content on the arrow when half its width fits on both sides;
                // otherwise it pins to the margin on the narrower side. With screen width 1080,
                // arrow centre 200, zero margins and width 1000, half is 500, more than the 200 on
                // the left, so x is 0.
                int arrowCenter = (int) (arrowImage.getX() + arrowImage.getWidth() / 2);
                int width = contentLayout.getWidth();
                int rightOfArrow = getScreenWidth() - arrowCenter;
                int leftSpace = getScreenWidth() - rightOfArrow - params.leftMargin;
                int rightSpace = rightOfArrow - params.rightMargin;
                int halfWidth = width / 2;
                int x = halfWidth <= leftSpace && halfWidth <= rightSpace ? arrowCenter - halfWidth
                        : leftSpace <= rightSpace ? params.leftMargin : getScreenWidth() - (width + params.rightMargin);
                contentLayout.setX(x);
                return;
            }
            case 2:
            case 3: {
                // Same fitting on the vertical axis for side arrows, using getScreenHeight, which
                // excludes the status bar unless fullscreen.
                int arrowCenter = (int) (arrowImage.getY() + arrowImage.getHeight() / 2);
                int height = contentLayout.getHeight();
                int belowArrow = getScreenHeight() - arrowCenter;
                int topSpace = arrowCenter - params.topMargin;
                int bottomSpace = belowArrow - params.bottomMargin;
                int halfHeight = height / 2;
                int y = halfHeight <= topSpace && halfHeight <= bottomSpace ? arrowCenter - halfHeight
                        : topSpace <= bottomSpace ? params.topMargin : getScreenHeight() - (height + params.topMargin);
                contentLayout.setY(y);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hands every current selection to the callback, passing the selected lists as references,
     * then closes the dialog at once without playing the hide animators.
     */
    void applyFilters() {
        if (listener != null) {
            listener.onFilterChanged(priceMin, priceMax, departMin, departMax, arrivalMin, arrivalMax, connectMin, connectMax, showAllStops, showAllAirlines, directSelected, connectionsSelected, selectedStops, selectedAirlines);
        }
        dialog.dismiss();
    }

    /**
     * Does nothing while a hide animation is running. When hide animators are queued it starts
     * them, adds AnimationEndListener and returns without dismissing; dialog.dismiss runs here
     * only when no hide animators are queued.
     */
    void dismiss() {
        if (!hideAnimator.isRunning()) {
            if (hideAnimator != null && hideAnimators != null && hideAnimators.size() > 0) {
                hideAnimator.playTogether(hideAnimators);
                hideAnimator.start();
                hideAnimator.addListener(new AnimationEndListener(this));
                return;
            }
            dialog.dismiss();
        }
    }

}
