/*
 * Feeds a sticky-header list of flight search results, where trips are grouped under a shared
 * segment fare and each group gets one price header. setData supplies the groups, the search
 * result used to look up each trip's outbound legs, and the fee flag. Every position method walks
 * the groups in order, treating the rows as one flat list made of the groups' trip lists laid end
 * to end. getView fills a trip row from its outbound legs, while getHeaderView shows the group's
 * total fare and attaches a PriceDetailClickListener that opens that group's fare breakdown.
 */
package com.calvorix.travel.adatper;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.base.BaseItemAdapter;
import com.calvorix.travel.base.FlightItemHolder;
import com.calvorix.travel.model.Event;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.calvorix.travel.widget.BaselineShiftSpan;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for flights results
 */

public final class FlightResultAdapter extends BaseItemAdapter implements SectionIndexer, StickyListHeadersAdapter {

    /**
     * Each pair is one section: the shared segment fare as first and its trips as second; null
     * until setData is called.
     */
    private List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> groups;
    /**
     * Looked up in getView to turn a trip's outbound reference into its list of flight legs.
     */
    private DataObjectManager.AirSearchResultObject searchResult;
    /**
     * Package-private so PriceDetailClickListener can reach the fragment manager and localized
     * strings.
     */
    Activity activity;
    private int textColor;
    private LayoutInflater inflater;
    /**
     * Round-trip label when the configured trip type is 0, one-way when 1, and left null for any
     * other value.
     */
    private String tripTypeLabel;

    public FlightResultAdapter(Activity activity, int color) {
        // A null activity leaves activity and inflater null and the color at zero.
        if (activity == null) {
            return;
        }

        this.activity = activity;
        this.textColor = color;
        this.inflater = LayoutInflater.from(activity);

        int trips = AppPrefs.getConfigTrips(activity);
        if (trips == 0) {
            tripTypeLabel = LanguageHelper.getLocalizedString("search_round", activity);
        } else if (trips == 1) {
            tripTypeLabel = LanguageHelper.getLocalizedString("search_oneway", activity);
        }
    }

    /**
     * Keeps the caller's list by reference rather than copying it, and stores the fare flag that
     * getHeaderView passes to calcFareTotal when totalling each group.
     */
    public void setData(List<Pair<DataObjectManager.SegInfoWithoutTrip, ArrayList<DataObjectManager.TripInfo>>> list,
                        DataObjectManager.AirSearchResultObject searchResult, boolean fareFlag) {
        this.groups = list;
        this.searchResult = searchResult;
        this.includeFees = fareFlag;
    }

    @Override
    public int getCount() {
        // Sum of all group sizes, zero before setData; group sizes 3 and 2 give 5 rows.
        int count = 0;
        if (groups != null)
            for (int i = 0; i < groups.size(); i++) {
                count += groups.get(i).second.size();
            }

        return count;
    }

    @Override
    public Object getItem(int position) {
        return getTripAt(position);
    }

    /**
     * Walks the groups keeping the first flat position of the current one in prePosition; with
     * sizes 3 and 2, position 4 is outside group 0 (0 to 2), prePosition becomes 3, and it maps to
     * index 1 of group 1. Positions past the end give null, and groups must already be set.
     */
    public DataObjectManager.TripInfo getTripAt(int position) {
        int prePosition = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (position >= prePosition && position < prePosition + groups.get(i).second.size()) {
                return groups.get(i).second.get(position - prePosition);
            } else {
                prePosition += groups.get(i).second.size();
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new row comes from the base adapter, and its tag is cast to FlightItemHolder below;
        // recycled rows are rebound in place.
        if (convertView == null) {
            convertView = super.getView(position, convertView, parent);
        }

        FlightItemHolder holder = (FlightItemHolder) convertView.getTag();

        holder.departureText.setTextColor(textColor);
        holder.arrivalText.setTextColor(textColor);

        DataObjectManager.TripInfo info = getTripAt(position);

        // Cleared before rebinding so stop views from the row's previous trip do not pile up.
        holder.stopLayout.removeAllViewsInLayout();

        // Only the outbound journey is shown; when it has no legs or its first leg lacks legInfo,
        // nothing below runs and the row keeps the texts of the trip it showed before, apart from
        // the cleared stops and the colors.
        ArrayList<DataObjectManager.FlightInfo> leg = searchResult.getOutBoundSparseArray(info.outbound.trip);
        if (leg != null && leg.size() != 0) {
            if (leg.get(0).legInfo != null) {
                showOperators(holder, leg);

                // notify listeners of the route's city names
                if (position == 0) {
                    // Only row 0 posts, using the first leg's departure city and the last leg's
                    // arrival city, so a route A to B via C is reported as A and B; it posts again
                    // each time row 0 is rebound.
                    String startCity = leg.get(0).legInfo.depCityName;
                    String endCity = leg.get(leg.size() - 1).legInfo.arrCityName;
                    EventBus.getDefault().post(new Event.CityName(startCity, endCity));
                }

                AppUtils.addFlightStops(inflater, holder.stopLayout, leg, textColor);

                holder.noStopText.setText(AppUtils.getStopsText(activity, leg));

                // eft must hold at least four characters; the first two and the next two fill the
                // localized duration pattern, so "0215" gives "02" and "15".
                String durStr1 = info.outbound.eft.substring(0, 2);
                String durStr2 = info.outbound.eft.substring(2, 4);
                // The first leg's carrier code names the logo file.
                String iamgeUrl = String.format("https://www.travel-assets.example/content/img/airline_logo/%s.png", leg.get(0).legInfo.carrier);
                loadImage(holder.carrierImage, iamgeUrl);
                holder.carrierText.setText(info.outbound.carName);
                holder.durationText.setText(String.format(LanguageHelper.getLocalizedString("air_duration", activity), durStr1, durStr2));
                holder.departureText.setText(AppUtils.formatTimeFromDateTime(info.outbound.depTime));

                // Day difference between departure and arrival, shown as a small raised suffix
                // such as "+1 " after the arrival time.
                int days = AppUtils.daysBetweenCompact(info.outbound.depTime, info.outbound.arrTime);
                // days
                String sDays = "+" + days + " ";
                SpannableStringBuilder builder1 = AppUtils.colorText(sDays, LanguageHelper.getColor2("Red", activity));
                builder1.setSpan(new RelativeSizeSpan(0.9f), 0, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder1.setSpan(new BaselineShiftSpan(), 0, builder1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // time
                SpannableStringBuilder builder2 = AppUtils.colorText(AppUtils.formatTimeFromDateTime(info.outbound.arrTime), textColor);
                // The suffix is always built but appended only when arrival falls on a later day.
                if (days > 0) {
                    holder.arrivalText.setText(new SpannableStringBuilder(builder2).append(builder1));
                } else {
                    holder.arrivalText.setText(new SpannableStringBuilder(builder2));
                }

                // Seat count comes from the first leg only; 1 to 4 shows a warning, while 0 or 5
                // and above hide it as INVISIBLE so the row keeps its layout space.
                int seatNum = leg.get(0).legInfo.noOfSeat;
                if (seatNum > 0 && seatNum < 5) {
                    String seatStr1 = String.format(LanguageHelper.getLocalizedString("air_seat_left", activity), seatNum);
                    // English gets the plural string for 2 to 4 seats; other languages always use
                    // the singular pattern with the count.
                    if (seatNum > 1 && LanguageHelper.getSavedLanguage(activity).equals("en")) {
                        seatStr1 = String.format(LanguageHelper.getLocalizedString("air_seats_left", activity), seatNum);
                    }

                    holder.noSeatText.setText(seatStr1);
                    holder.noSeatText.setVisibility(View.VISIBLE);
                } else {
                    holder.noSeatText.setVisibility(View.INVISIBLE);
                }

                setBaggageClick(holder, leg);
            }
        }

        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        FlightHeaderHolder holder;
        // Header rows use the holder pattern: the four views are looked up once, given fonts, and
        // stored as the tag.
        if (convertView == null) {
            holder = new FlightHeaderHolder();
            convertView = inflater.inflate(R.layout.item_header_flight, parent, false);

            holder.valueText = (TextView) convertView.findViewById(R.id.tv_header_adult_value);
            holder.adultText = (TextView) convertView.findViewById(R.id.tv_header_adult);
            holder.detailIcon = (ImageView) convertView.findViewById(R.id.img_price_detail);
            holder.verticalValueText = (TextView) convertView.findViewById(R.id.tv_header_adult_value_vertical);

            holder.valueText.setTypeface(AppsApplication.getBoldTypeface(activity));
            holder.verticalValueText.setTypeface(AppsApplication.getBoldTypeface(activity));
            holder.adultText.setTypeface(AppsApplication.getRegularTypeface(activity));

            convertView.setTag(holder);
        } else {
            holder = (FlightHeaderHolder) convertView.getTag();
        }

        // The header for any row shows the fare of the group that row belongs to.
        int section = getSectionForPosition(position);
        DataObjectManager.SegInfoWithoutTrip segInfo = getSegInfos()[section];
        // passenger price
        holder.adultText.setText(LanguageHelper.getLocalizedString("air_passenger", activity));

        // price
        float totalPrice = AppUtils.calcFareTotal(segInfo, includeFees);
        String textAmount = AppUtils.formatPriceConverted(activity, AppConfig.exchangeRate, totalPrice);

        // Exactly one of the two price views is visible, chosen by isIdrOverThreshold; both get
        // the same text so a later toggle shows the current price.
        boolean sameWidth = isIdrOverThreshold(activity, segInfo);
        holder.verticalValueText.setVisibility(sameWidth ? View.VISIBLE: View.GONE);
        holder.verticalValueText.setText(textAmount);
        holder.valueText.setVisibility(sameWidth ? View.GONE : View.VISIBLE);
        holder.valueText.setText(textAmount);

        // add listener for price detail icon
        holder.detailIcon.setOnClickListener(new PriceDetailClickListener(this, position));

        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Using the section index makes every row of a group share one sticky header.
        return getSectionForPosition(position);
    }

    @Override
    public int getPositionForSection(int section) {
        // Out-of-range sections are clamped, and the result is the sum of earlier group sizes;
        // with sizes 3 and 2, section 5 clamps to 1 and returns 3. With no groups the clamp gives
        // -1, nothing matches and 0 is returned.
        if (section < 0) section = 0;
        if (section >= groups.size()) section = groups.size() - 1;
        int start = 0;
        for (int i = 0; i < groups.size(); i++) {
            if (section == i) {
                return start;
            }
            start += groups.get(i).second.size();
        }
        return 0;
    }

    @Override
    public Object[] getSections() {
        return getSegInfos();
    }

    @Override
    public int getSectionForPosition(int position) {
        // Returns -1 when groups is null, and for a position past the last row returns the total
        // row count, for example 5 for position 7 with sizes 3 and 2.
        int start = -1;
        if (groups != null) {
            start = 0;
            for (int i = 0; i < groups.size(); i++) {
                if (position >= start && position < start + groups.get(i).second.size()) {
                    return i;
                }
                start += groups.get(i).second.size();
            }
        }
        return start;
    }

    /**
     * Builds a fresh array on each call, in group order, so index i matches the section numbers
     * used above.
     */
    public DataObjectManager.SegInfoWithoutTrip[] getSegInfos() {
        DataObjectManager.SegInfoWithoutTrip[] segInfos = new DataObjectManager.SegInfoWithoutTrip[groups.size()];
        for (int i = 0; i < groups.size(); i++) {
            segInfos[i] = groups.get(i).first;
        }

        return segInfos;
    }
}
