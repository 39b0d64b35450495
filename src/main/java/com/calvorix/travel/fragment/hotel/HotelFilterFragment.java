/*
 * Builds the hotel filter screen from the city list given by setCities: it derives price, star and
 * TripAdvisor bounds plus counted zone and option lists, then binds the range bars, name field and
 * two FilterListAdapter lists either to the full bounds or to earlier choices from the arguments.
 * The range listeners and FilterItemClickListener write the chosen values back into this
 * fragment's package-visible fields, and the show-all listeners toggle the collapsed lists.
 * Confirm sends those values to the FilterApplyListener and removes the page; Reset rebinds
 * everything to the full bounds with All selected. setCities and, for a non-reset open,
 * setSelectedZones and setSelectedOptions must be called before onActivityCreated, and
 * setFilterApplyListener before Confirm is tapped.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseHeaderPage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;

import org.florescu.android.rangeseekbar.RangeSeekBar;

public final class HotelFilterFragment extends BaseHeaderPage implements View.OnClickListener {

    private TextView filterTitleView, resetView, confirmView;
    private TextView hotelNameLabel, priceRangeLabel, starRatingLabel;
    /**
     * Package-visible so the range change listeners can rewrite these labels.
     */
    TextView priceMinText, starMinText, starMaxText;
    private TextView destinationZoneLabel, optionTitleView;

    TextView tripMinText, tripMaxText;
    private TextView tripAdvisorLabel;
    private EditText hotelNameInput;
    private RangeSeekBar<Float> priceRangeBar, starRatingBar, tripAdvisorRangeBar;
    private View tripAdvisorLayout;
    private RecyclerView zoneRecyclerView;
    private RecyclerView optionRecyclerView;
    TextView zoneShowAllView, optionShowAllView;

    /**
     * Created on the first bind and reused on Reset; the show-all listeners change their showAll
     * flag.
     */
    FilterListAdapter zoneAdapter;
    FilterListAdapter optionAdapter;

    /**
     * Smallest and largest price, star and TripAdvisor values over all cities; they also set the
     * range bars' limits.
     */
    private float minPriceBound, maxPriceBound, minStarBound, maxStarBound, minTripBound, maxTripBound;
    /**
     * Current choices, written by bindFilters and the range change listeners and passed on at
     * Confirm.
     */
    float selectedMinPrice, selectedMaxPrice, selectedMinStar, selectedMaxStar, selectedMinTrip, selectedMaxTrip;
    private String selectedHotelName;

    private ArrayList<HotelDataObjectManager.HotelFilterObject> filterZones, filterOptions;
    /**
     * The adapters hold these same lists, so row taps edit them directly.
     */
    private ArrayList<String> selectedZones, selectedOptions;
    private ArrayList<HotelDataObjectManager.HotelCityObj> cities;
    private FilterApplyListener listener;
    /**
     * Above half this count, that is with four or more entries counting All, the show-all link
     * appears.
     */
    final private int maxCollapsedItems = 6;
    /**
     * Whether each list shows all rows or only the first six; read from the arguments unless
     * opening reset.
     */
    boolean showAllZones = false, showAllOptions = false;
    /**
     * When set, each city's price includes priceTax.
     */
    private boolean taxIncluded = false;

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_hotel_filter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // IS_TAX_INCLUDE picks whether bounds use the discounted price alone or with tax added.
        taxIncluded = getArguments().getBoolean("IS_TAX_INCLUDE");
        setHeaderColor("revamp_header_blue");
        setArrowVisible(false);

        filterZones = new ArrayList<>();
        // The All entry gets Integer.MAX_VALUE as its count so the descending sort keeps it first.
        filterZones.add(new HotelDataObjectManager.HotelFilterObject(LanguageHelper.getLocalizedString("all", getContext()), Integer.MAX_VALUE));

        filterOptions = new ArrayList<>();
        filterOptions.add(new HotelDataObjectManager.HotelFilterObject(LanguageHelper.getLocalizedString("all", getContext()), Integer.MAX_VALUE));

        // bounds start at the int range and are narrowed by the city values
        minPriceBound = Integer.MAX_VALUE;
        maxPriceBound = Integer.MIN_VALUE;
        minStarBound = Integer.MAX_VALUE;
        maxStarBound = Integer.MIN_VALUE;
        minTripBound = Integer.MAX_VALUE;
        maxTripBound = Integer.MIN_VALUE;

        HashSet<String> zones = new HashSet<>();
        // Without a city list nothing below runs, so no bar, label or list is bound.
        if (cities != null) {
            for (HotelDataObjectManager.HotelCityObj city : cities) {
                // Example: discounted 100 and tax 12 give 112 with tax included, else 100.
                float price = taxIncluded ?
                        city.priceDiscounted + city.priceTax : city.priceDiscounted;
                float star = 0;
                // A missing or unparsable star rate counts as 0 and can therefore pull
                // minStarBound down to 0.
                try {
                    float starValue = Float.parseFloat(city.starRate);
                    star = starValue;
                } catch (Exception e) {
                }

                // With an empty, non-null city list no comparison runs and the bars get the int
                // extremes set above as limits.
                if (price < minPriceBound) {
                    minPriceBound = price;
                }
                if (price > maxPriceBound) {
                    maxPriceBound = price;
                }

                if (star < minStarBound) {
                    minStarBound = star;
                }

                if (star > maxStarBound) {
                    maxStarBound = star;
                }

                float tripStar = AppUtils.parseFloatOrZero(city.tripAdvisorRate);
                if (tripStar < minTripBound) {
                    minTripBound = tripStar;
                }
                if (tripStar > maxTripBound) {
                    maxTripBound = tripStar;
                }

                if (!TextUtils.isEmpty(city.destinationZone)) {
                    HotelDataObjectManager.HotelFilterObject filerObject
                            = new HotelDataObjectManager.HotelFilterObject(city.destinationZone);
                    // Entries match through HotelFilterObject's equals; a repeated zone raises the
                    // existing entry's count instead of adding a second entry, and empty zones are
                    // skipped.
                    if (!filterZones.contains(filerObject)) {
                        filterZones.add(filerObject);
                    } else {
                        int index = filterZones.indexOf(filerObject);
                        if (index != -1) {
                            filterZones.get(index).number++;
                        }
                    }
                }

                // Options are counted the same way as zones.
                if (!TextUtils.isEmpty(city.option)) {
                    HotelDataObjectManager.HotelFilterObject filerObject
                            = new HotelDataObjectManager.HotelFilterObject(city.option);
                    if (!filterOptions.contains(filerObject)) {
                        filterOptions.add(filerObject);
                    } else {
                        int index = filterOptions.indexOf(filerObject);
                        if (index != -1) {
                            filterOptions.get(index).number++;
                        }
                    }
                }
            }

            // Sorting after counting puts All first and then the most frequent entries, which
            // matters because only six rows show when collapsed and row 0 is treated as All.
            sortByCount(filterZones);
            sortByCount(filterOptions);
            hotelNameInput.setText("");
            priceRangeBar.setRangeValues(minPriceBound, maxPriceBound);
            starRatingBar.setRangeValues(minStarBound, maxStarBound);

            // Min and max both 0 means every city's rating parsed to 0, so the TripAdvisor section
            // is hidden.
            boolean hideTripAdvisor = (minTripBound == 0.0f) && (maxTripBound == 0.0f);
            tripAdvisorLayout.setVisibility(hideTripAdvisor ? View.GONE : View.VISIBLE);
            tripAdvisorRangeBar.setRangeValues(minTripBound, maxTripBound);

            // Example: All plus three zones gives size 4, above 3, so the link shows.
            boolean showZoneAll = AppUtils.isNotEmpty(filterZones) && filterZones.size() > maxCollapsedItems / 2;
            zoneShowAllView.setVisibility(showZoneAll ? View.VISIBLE : View.GONE);

            boolean showOptionAll = AppUtils.isNotEmpty(filterOptions) && filterOptions.size() > maxCollapsedItems / 2;
            optionShowAllView.setVisibility(showOptionAll ? View.VISIBLE : View.GONE);

            // IS_RESET decides between full bounds and the choices carried in the arguments.
            boolean isReset = getArguments().getBoolean("IS_RESET");
            bindFilters(isReset);
        }
    }

    private void sortByCount(ArrayList<HotelDataObjectManager.HotelFilterObject> stringList) {
        if (!AppUtils.isNotEmpty(stringList)) {
            return;
        }

        Collections.sort(stringList, new FilterCountComparator(this));
    }

    /**
     * Sets the chosen values, pushes them into the bars, labels and lists, and wires the show-all
     * links; it runs at creation and again on Reset, and uses the views found in
     * onContentInflated.
     */
    private void bindFilters(boolean isReset) {
        if (isReset) {
            // Reset selects the full range of every bar and only All in both lists, in fresh lists
            // handed to the adapters below.
            selectedHotelName = "";
            selectedMinPrice = minPriceBound;
            selectedMaxPrice = maxPriceBound;
            selectedMinStar = minStarBound;
            selectedMaxStar = maxStarBound;
            selectedMinTrip = minTripBound;
            selectedMaxTrip = maxTripBound;

            selectedZones = new ArrayList<>();
            selectedZones.add(LanguageHelper.getLocalizedString("all", getContext()));
            selectedOptions = new ArrayList<>();
            selectedOptions.add(LanguageHelper.getLocalizedString("all", getContext()));
        } else {
            // A missing float key reads as 0 from the Bundle. Zones and options are not read here;
            // they come from setSelectedZones and setSelectedOptions.
            selectedHotelName = getArguments().getString("SELECTED_HOTEL_NAME");
            selectedMinPrice = getArguments().getFloat("SELECTED_MIN_PRICE");
            selectedMaxPrice = getArguments().getFloat("SELECTED_MAX_PRICE");
            selectedMinTrip = getArguments().getFloat("SELECTED_TRIP_MIN");
            selectedMaxTrip = getArguments().getFloat("SELECTED_TRIP_MAX");
            selectedMinStar = getArguments().getFloat("SELECTED_MIN_STAR_RATING");
            selectedMaxStar = getArguments().getFloat("SELECTED_MAX_STAR_RATING");
            // Restoring the show-all flags before the adapters are built lets new adapters start
            // expanded or collapsed to match.
            showAllZones = getArguments().getBoolean("SHOW_DEST_ALL");
            showAllOptions = getArguments().getBoolean("SHOW_OPTION_ALL");
        }
        // Notifying while dragging lets the change listeners refresh the labels as a thumb moves,
        // not only on release.
        priceRangeBar.setNotifyWhileDragging(true);
        priceRangeBar.setSelectedMinValue(Float.valueOf(selectedMinPrice));
        priceRangeBar.setSelectedMaxValue(selectedMaxPrice);

        starRatingBar.setNotifyWhileDragging(true);
        starRatingBar.setSelectedMinValue(Float.valueOf(selectedMinStar));
        starRatingBar.setSelectedMaxValue(selectedMaxStar);
        // Example: 99.6 and 250.2 show as the currency followed by 100 - 250.
        priceMinText.setText(AppPrefs.getCurrency(getContext()) + AppUtils.formatInteger(Math.round(selectedMinPrice)) + " - " + AppUtils.formatInteger(Math.round(selectedMaxPrice)));
        starMinText.setText(String.valueOf(selectedMinStar));
        starMaxText.setText(String.valueOf(selectedMaxStar));

        tripAdvisorRangeBar.setNotifyWhileDragging(true);
        tripAdvisorRangeBar.setSelectedMinValue(Float.valueOf(selectedMinTrip));
        tripAdvisorRangeBar.setSelectedMaxValue(selectedMaxTrip);
        // formatPrice drops a trailing .0, so 4.0 shows as 4 and 4.5 as 4.5.
        tripMinText.setText(formatPrice(selectedMinTrip));
        tripMaxText.setText(formatPrice(selectedMaxTrip));

        hotelNameInput.setText(selectedHotelName);

        if (zoneAdapter == null) {
            zoneAdapter = new FilterListAdapter(this, filterZones, showAllZones);
        }
        // From here the adapter edits selectedZones in place.
        zoneAdapter.setSelectedNames(selectedZones);
        // Each bind sets a new layout manager and the adapter, then fully refreshes for the new
        // selection.
        zoneRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        zoneRecyclerView.setAdapter(zoneAdapter);
        zoneAdapter.notifyDataSetChanged();

        if (optionAdapter == null) {
            optionAdapter = new FilterListAdapter(this, filterOptions, showAllOptions);
        }
        optionAdapter.setSelectedNames(selectedOptions);
        optionRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        optionRecyclerView.setAdapter(optionAdapter);
        optionAdapter.notifyDataSetChanged();

        // The link offers the opposite of the current state: show all while collapsed, show less
        // while expanded.
        zoneShowAllView.setText(LanguageHelper.getLocalizedString(!showAllZones ? "air_filter_show_all" : "air_filter_show_less", getContext()));
        zoneShowAllView.setOnClickListener(new ZoneShowAllClickListener(this));

        optionShowAllView.setText(LanguageHelper.getLocalizedString(!showAllOptions ? "air_filter_show_all" : "air_filter_show_less", getContext()));
        optionShowAllView.setOnClickListener(new OptionShowAllClickListener(this));
    }

    public void setFilterApplyListener(FilterApplyListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("hotel_filter_title", getContext()));
    }

    @Override
    protected void onContentInflated(View contentView) {
        filterTitleView = (TextView) contentView.findViewById(R.id.tv_filter_title);
        resetView = (TextView) contentView.findViewById(R.id.tv_reset);
        confirmView = (TextView) contentView.findViewById(R.id.tv_confirm);

        hotelNameLabel = (TextView) contentView.findViewById(R.id.tv_hotel_name);
        priceRangeLabel = (TextView) contentView.findViewById(R.id.tv_price_range);
        priceMinText = (TextView) contentView.findViewById(R.id.tv_price_min);
        starRatingLabel = (TextView) contentView.findViewById(R.id.tv_star_rating);
        starMinText = (TextView) contentView.findViewById(R.id.tv_star_rating_min);
        starMaxText = (TextView) contentView.findViewById(R.id.tv_star_rating_max);
        tripAdvisorLabel = (TextView) contentView.findViewById(R.id.tvTripAdvisor);
        tripMinText = (TextView) contentView.findViewById(R.id.tvTripAdvisorMin);
        tripMaxText = (TextView) contentView.findViewById(R.id.tvTripAdvisorMax);
        tripAdvisorRangeBar = (RangeSeekBar) contentView.findViewById(R.id.sbTripAdvisor);
        tripAdvisorLayout = contentView.findViewById(R.id.loTripAdvisor);

        destinationZoneLabel = (TextView) contentView.findViewById(R.id.tv_destination_zone);
        optionTitleView = (TextView) contentView.findViewById(R.id.tvOptionTitle);

        hotelNameInput = (EditText) contentView.findViewById(R.id.et_hotel_name);
        priceRangeBar = (RangeSeekBar) contentView.findViewById(R.id.sb_price_range);
        starRatingBar = (RangeSeekBar) contentView.findViewById(R.id.sb_star_rating);

        zoneRecyclerView = (RecyclerView) contentView.findViewById(R.id.rvDest);
        // Nested scrolling is off so these lists scroll with the page instead of on their own.
        zoneRecyclerView.setNestedScrollingEnabled(false);
        zoneShowAllView = (TextView) contentView.findViewById(R.id.tvDestShowAll);

        optionRecyclerView = (RecyclerView) contentView.findViewById(R.id.rvOption);
        optionRecyclerView.setNestedScrollingEnabled(false);
        optionShowAllView = (TextView) contentView.findViewById(R.id.tvOptionShowAll);

        // Reset and Confirm route to this fragment's onClick by view id.
        resetView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        priceRangeBar.setOnRangeSeekBarChangeListener(new PriceRangeChangeListener(this));
        starRatingBar.setOnRangeSeekBarChangeListener(new StarRatingChangeListener(this));
        tripAdvisorRangeBar.setOnRangeSeekBarChangeListener(new TripAdvisorRangeChangeListener(this));
    }

    /**
     * Prints whole numbers without a decimal part, e.g. 3.0 as 3 and 3.5 as 3.5; used for the star
     * and TripAdvisor labels.
     */
    static String formatPrice(float price) {
        return AppUtils.isWholeNumber(price) ? "" + (int) price : "" + price;
    }

    @Override
    protected void refreshView() {
        // Sets all static texts from LanguageHelper for the current language.
        filterTitleView.setText(LanguageHelper.getLocalizedString("hotel_filter_title", getContext()));
        resetView.setText(LanguageHelper.getLocalizedString("reset", getContext()));
        confirmView.setText(LanguageHelper.getLocalizedString("confirm", getContext()));

        hotelNameLabel.setText(LanguageHelper.getLocalizedString("hotel_filter_hotel_name", getContext()));

        priceRangeLabel.setText(LanguageHelper.getLocalizedString("hotel_filter_price", getContext()));
        starRatingLabel.setText(LanguageHelper.getLocalizedString("hotel_filter_star_rating", getContext()));
        tripAdvisorLabel.setText(LanguageHelper.getLocalizedString("hotel_sort_trip_advisor", getContext()));
        destinationZoneLabel.setText(LanguageHelper.getLocalizedString("hotel_filter_destination_zone", getContext()));
        optionTitleView.setText(LanguageHelper.getLocalizedString("hotel_filter_option", getContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.trackFragment(this, "Hotel/City Search Filtering");
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        switch (v.getId()) {
            case R.id.tv_reset:
                // Reset rebinds with full bounds and All, leaving the page open.
                bindFilters(true);
                break;
            case R.id.tv_confirm:
                // The hotel name is read only at Confirm, trimmed, rather than tracked while
                // typing.
                selectedHotelName = hotelNameInput.getText().toString().trim();
                AppUtils.hideKeyboard(getContext(), hotelNameInput);
                // Argument order follows FilterApplyListener: name, price, TripAdvisor, then star
                // bounds, then zones and options each with its show-all flag, and the tax setting;
                // listener must already be set.
                listener.onFilterApplied(selectedHotelName, selectedMinPrice, selectedMaxPrice, selectedMinTrip, selectedMaxTrip
                        , selectedMinStar, selectedMaxStar, selectedZones, showAllZones, selectedOptions, showAllOptions,
                        taxIncluded);
                // The page closes only after the listener has received the values.
                getHostActivity().removeFragment(this);
                break;
        }
    }

    /**
     * Needed before onActivityCreated on the non-reset path, since bindFilters then binds this
     * list as given.
     */
    public void setSelectedZones(ArrayList<String> selectedZones) {
        this.selectedZones = selectedZones;
    }

    public void setSelectedOptions(ArrayList<String> selectedOptions) {
        this.selectedOptions = selectedOptions;
    }

    /**
     * Needed before onActivityCreated; all bounds and entry counts come from this list.
     */
    public void setCities(ArrayList<HotelDataObjectManager.HotelCityObj> cities) {
        this.cities = cities;
    }
}
