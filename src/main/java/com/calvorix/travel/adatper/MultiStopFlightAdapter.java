/*
 * Lists the flights of one leg of a multi-city search, grouped under sticky price headers. The
 * adapter is tied to a bound index when it is constructed. Each trip's multiBoundMap entry for
 * that index supplies the times, carrier name and duration, and the search result's per-bound
 * lookup supplies the legs. Flat positions map onto segment groups by summing trip counts in
 * getTrip and the section methods. Headers show each segment's fare total with a
 * MultiStopPriceClickListener, and getHeaderId keeps one header per segment.
 */
package com.calvorix.travel.adatper;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.base.BaseItemAdapter;
import com.calvorix.travel.base.FlightItemHolder;
import com.calvorix.travel.api.DataObjectManager.AirSearchResultMultiStopObject;
import com.calvorix.travel.api.DataObjectManager.Bound;
import com.calvorix.travel.api.DataObjectManager.FlightInfo;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.api.DataObjectManager.TripInfo;
import com.calvorix.travel.model.Event;
import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import com.calvorix.travel.widget.BaselineShiftSpan;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public final class MultiStopFlightAdapter extends BaseItemAdapter
		implements SectionIndexer, StickyListHeadersAdapter
{
	private LayoutInflater inflater;

	private String searchTypeLabel;

	private List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> groups;

	Activity activity;
	
	private AirSearchResultMultiStopObject searchResult;

	private int textColor;
	/**
	 * Selects which bound of each trip this adapter shows; it is the key for both multiBoundMap
	 * and getMultiStopSparseArray.
	 */
	private int boundIndex;
	
	public MultiStopFlightAdapter(Activity a, int textColor, int boundIndex)
	{
		if(a != null)
		{
			this.activity = a;
			this.textColor = textColor;
			this.boundIndex = boundIndex;

			inflater = LayoutInflater.from(activity);

			int SEARCH_TYPE_RETURN = 0;
			int SEARCH_TYPE_SINGLE = 1;
			int SEARCH_TYPE_MULTISTOP = 2;
			
			// The stored values 0, 1 and 2 map to the round, one-way and multi labels; other
			// values leave the label null.
			int searchType = AppPrefs.getConfigTrips(activity);
			if(searchType == SEARCH_TYPE_RETURN)
			{
				searchTypeLabel = LanguageHelper.getLocalizedString("search_round", activity);
			}
			else if(searchType == SEARCH_TYPE_SINGLE)
			{
				searchTypeLabel = LanguageHelper.getLocalizedString("search_oneway", activity);
			}
			else if(searchType == SEARCH_TYPE_MULTISTOP)
			{
				searchTypeLabel = LanguageHelper.getLocalizedString("search_multi", activity);
			}
		}
	}
	
	/**
	 * Swaps in new groups and a new result, and stores the fee flag in the inherited includeFees
	 * field used by the header totals.
	 */
	public final void setData(List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> data, AirSearchResultMultiStopObject searchResult, boolean isNetData)
	{
		this.groups = data;
		this.searchResult = searchResult;
		this.includeFees = isNetData;
	}

	@Override
	public final int getCount()
	{
		// Zero when groups is null; otherwise the sum of every group's trip count.
		int count = 0;

		if(this.groups != null)
		{
			for(int i=0; i<groups.size(); i++)
			{
				count += groups.get(i).second.size();
			}
		}

		return count;
	}

	@Override
	public final Object getItem(int position)
	{
		return getTrip(position);
	}

	/**
	 * Uses the same offset walk as the section methods: with sizes 2 and 4, position 5 lands in
	 * the second group at index 3. A position past the end returns null.
	 */
	public final TripInfo getTrip(int position)
	{
		int count = 0;

		for(int i=0; i<groups.size(); i++)
		{
			if(position >= count && position < (count + groups.get(i).second.size()))
			{
				int index = position - count;
				return groups.get(i).second.get(index);
			}

			count += groups.get(i).second.size();
		}

		return null;
	}

	/**
	 * Ids equal the flat positions.
	 */
	@Override
	public final long getItemId(int position)
	{
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView == null)
		{
			convertView = super.getView(position, convertView, parent);
		}
		
		FlightItemHolder holder = (FlightItemHolder) convertView.getTag();
		
		holder.departureText.setTextColor(textColor);
		holder.arrivalText.setTextColor(textColor);
		
		TripInfo g = getTrip(position);
		// Cleared first so that every early return below leaves a recycled row without its old
		// stops.
		holder.stopLayout.removeAllViewsInLayout();
		
		// Rows bound before a search result is set keep only their colours.
		if(searchResult == null)
		{
			return convertView;
		}
		
		// Trips with no entry for this bound are left unfilled.
		if(g.multiBoundMap == null || g.multiBoundMap.get(boundIndex) == null)
		{
			return convertView;
		}
		
		Bound mbound = g.multiBoundMap.get(boundIndex);
		// Fetches the legs for this bound's trip key; an empty list or missing leg info stops
		// binding here.
		ArrayList<FlightInfo> flightItems = searchResult.getMultiStopSparseArray(boundIndex, mbound.trip);
		if(flightItems == null || flightItems.size() == 0 || flightItems.get(0).legInfo == null)
		{
			return convertView;
		}
		
		showOperators(holder, flightItems);
		if(position == 0)
		{
			// Posted each time row 0 binds, with the first leg's departure city and the last leg's
			// arrival city.
			EventBus.getDefault().post(new Event.CityName(flightItems.get(0).legInfo.depCityName, flightItems.get(flightItems.size()-1).legInfo.arrCityName));
		}

		// Unlike the inbound list, stops are drawn in the row text colour.
		AppUtils.addFlightStops(inflater, holder.stopLayout, flightItems, textColor);

		String eft = AppUtils.getStopsText(activity, flightItems);
		holder.noStopText.setText(eft);
		
		String ehour, emin;

		// An empty duration or one shorter than four characters gives an empty hour and minute;
		// otherwise "1405" yields "14" and "05".
		if(TextUtils.isEmpty(mbound.eft) || mbound.eft.length() < 4)
		{
			ehour = "";
		}
		else
		{
			ehour = mbound.eft.substring(0, 2);
		}
		
		if(TextUtils.isEmpty(mbound.eft) || mbound.eft.length() < 4)
		{
			emin = "";
		}
		else
		{
			emin = mbound.eft.substring(2, 4);
		}

		String url = String.format("https://www.travelsite.example/content/img/airline_logo/%s.png", new Object[] { flightItems.get(0).legInfo.carrier });
		loadImage(holder.carrierImage, url);
		
		holder.carrierText.setText(mbound.carName);

		String eftStr = String.format(LanguageHelper.getLocalizedString("air_duration", activity), new Object[] { ehour, emin });
		holder.durationText.setText(eftStr);

		String depTime = AppUtils.formatTimeFromDateTime(mbound.depTime);

		holder.departureText.setText(depTime);

		// days between departure and arrival, shown as "+N" after the arrival time
		int domHoure = AppUtils.daysBetweenCompact(mbound.depTime, mbound.arrTime);
		
		String durationStr = "+" + domHoure + " ";

		// Built on every bind but appended only when the day difference is positive.
		int durationColor = LanguageHelper.getColor2("Red", activity);
		SpannableStringBuilder ssb = AppUtils.colorText(durationStr, durationColor);

        {
            // The day marker is drawn at 90% size over its whole length.
            RelativeSizeSpan rss = new RelativeSizeSpan(0.9f);
            ssb.setSpan(rss, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        {
            BaselineShiftSpan rss = new BaselineShiftSpan();
            ssb.setSpan(rss, 0, ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        
		String arrTime = AppUtils.formatTimeFromDateTime(mbound.arrTime);
		SpannableStringBuilder ssb_arrTime = AppUtils.colorText(arrTime, textColor);
		
		// A result of 2 shows the arrival time followed by a red "+2 "; zero shows the time alone.
		if(domHoure > 0)
		{
			holder.arrivalText.setText(new SpannableStringBuilder(ssb_arrTime).append(ssb));
		}
		else 
		{
			holder.arrivalText.setText(new SpannableStringBuilder(ssb_arrTime));
		}
		
		int noSeat = flightItems.get(0).legInfo.noOfSeat;
		
		// Warnings appear for 1 to 4 seats. Otherwise INVISIBLE hides any warning left on a
		// recycled row while keeping its space.
		if(noSeat > 0 && noSeat < 5)
		{
			String seatLeftMsg = String.format(LanguageHelper.getLocalizedString("air_seat_left", activity), new Object[] { Integer.valueOf(noSeat) } );
			
			// English uses a separate plural string for 2 to 4 seats; other languages keep the
			// air_seat_left text.
			if(noSeat > 1 && LanguageHelper.getSavedLanguage(activity).equals("en"))
			{
				seatLeftMsg = String.format(LanguageHelper.getLocalizedString("air_seats_left", activity), new Object[] { Integer.valueOf(noSeat) });
			}
			
			holder.noSeatText.setText(seatLeftMsg);
			holder.noSeatText.setVisibility(View.VISIBLE);
		}
		else
		{
			holder.noSeatText.setVisibility(View.INVISIBLE);
		}
		
		setBaggageClick(holder, flightItems);

		return convertView;
	}

	/**
	 * One section per segment, in group order.
	 */
	@Override
	public final Object[] getSections()
	{
		return getSegments();
	}

	/**
	 * Clamps the section into range and returns its first flat position. With sizes 2 and 4,
	 * section 1 or any larger value gives 2. Requires groups to be set.
	 */
	@Override
	public final int getPositionForSection(int section)
	{
		if(section < 0)
		{
			section = 0;
		}
		if(section >= groups.size())
		{
			section = groups.size() - 1;
		}
	
		int c = 0;
		for(int i = 0; i < groups.size(); i++)
		{
			if(section == i)
			{ 
				return c;
			}
			c += groups.get(i).second.size();
		}

		return 0;
	}

	/**
	 * Returns the group index holding the position. A position at or past the total returns the
	 * total, and null groups return -1.
	 */
	@Override
	public final int getSectionForPosition(int position)
	{
		int c = 0;
		
		if(groups != null)
		{
			for(int i = 0; i < groups.size(); i++)
			{
				if(position >= c && position < (c + groups.get(i).second.size()))
				{
					return i;
				}
	
				c += groups.get(i).second.size();
			}
		}
		else
		{
			c = -1;
		}

		return c;
	}

	/**
	 * Inflates and styles the header once, then rebinds it through the cached
	 * MultiStopHeaderHolder.
	 */
	@Override
	public final View getHeaderView(final int position, final View convertView, ViewGroup parent)
	{
		View v = convertView;
		MultiStopHeaderHolder holder;
		
		if(v == null)
		{
			holder = new MultiStopHeaderHolder(this);
			
			v = inflater.inflate(R.layout.item_header_flight, parent, false);
			holder.adultValue = (TextView) v.findViewById(R.id.tv_header_adult_value);
			holder.adultLabel = (TextView) v.findViewById(R.id.tv_header_adult);
			holder.detailIcon = (ImageView) v.findViewById(R.id.img_price_detail);
			
			holder.adultValue.setTypeface(AppsApplication.getBoldTypeface(activity));
			holder.adultLabel.setTypeface(AppsApplication.getRegularTypeface(activity));
			
			holder.verticalValue = (TextView) v.findViewById(R.id.tv_header_adult_value_vertical);
			holder.verticalValue.setTypeface(AppsApplication.getBoldTypeface(activity));
			
			v.setTag(holder);
		}
		else
		{
			holder = (MultiStopHeaderHolder) v.getTag();
		}

		SegInfoWithoutTrip segment = getSegments()[getSectionForPosition(position)];
		
		// A null segment returns the view unbound, so a recycled header keeps its previous text
		// and listener.
		if(segment == null)
		{
			return v;
		}
		
		holder.adultLabel.setText(LanguageHelper.getLocalizedString("air_passenger", activity));
		
		float detail = AppUtils.calcFareTotal(segment, includeFees);
		
		String adultTotalNum = AppUtils.formatPriceConverted(activity, AppConfig.exchangeRate, detail);
		
		// Unlike the inbound list, the vertical layout is chosen by the inherited
		// isIdrOverThreshold check on the segment, not by text length.
		boolean isLargeAmount = isIdrOverThreshold(activity, segment);
		
		// Both views get the same text, and only their visibility decides which one shows.
		holder.verticalValue.setVisibility(isLargeAmount ? View.VISIBLE : View.GONE);
		holder.verticalValue.setText(adultTotalNum);
		holder.adultValue.setVisibility(isLargeAmount ? View.GONE : View.VISIBLE);
		holder.adultValue.setText(adultTotalNum);
		
		// Captures this row's position; the segment is looked up again when the icon is clicked.
		holder.detailIcon.setOnClickListener(new MultiStopPriceClickListener(this, position));

		return v;
	}

	/**
	 * One header id per group keeps one sticky header per segment.
	 */
	@Override
	public final long getHeaderId(int position)
	{
		return getSectionForPosition(position);
	}
	
	/**
	 * Builds a fresh array of the groups' segments on every call.
	 */
	public final SegInfoWithoutTrip[] getSegments()
	{
		SegInfoWithoutTrip[] segments = new SegInfoWithoutTrip[groups.size()];

		for(int i=0; i<groups.size(); i++)
		{
			segments[i] = groups.get(i).first;
		}

		return segments;
	}
}
