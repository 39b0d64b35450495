/*
 * Shows the outcome of a flight booking and offers sharing and calendar actions for it. On
 * activity creation it either sends an end-booking request, or, when the arguments flag the new
 * flow, passes the booking code and message from the arguments straight to handleBookingResult.
 * BookTicketRequest calls back into handleBookingResult or marks the request failed.
 * handleBookingResult fills the status, icon, message and reference views bound in
 * onContentInflated, records analytics, and on acceptance either starts affiliate tracking or
 * posts a coupon-used event. Flight lists built from the shared AppConfig search state feed the
 * SMS, WhatsApp and Facebook share texts and the calendar entries, and onDestroyView cancels the
 * outstanding requests.
 */
package com.calvorix.travel.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvorix.travel.AffiliateInfo;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.AffiliateTrackingApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.DataObjectManager.AffiliateTrackingObject;
import com.calvorix.travel.api.DataObjectManager.AirEcommerce;
import com.calvorix.travel.api.DataObjectManager.DoEndBookTicketObj;
import com.calvorix.travel.api.DataObjectManager.FlightInfo;
import com.calvorix.travel.api.DataObjectManager.PassengerObj;
import com.calvorix.travel.api.EndBookTicketApi;
import com.calvorix.travel.base.BannerFragment;
import com.calvorix.travel.base.BaseFragment2;
import com.calvorix.travel.share.ShareHelper;
import com.calvorix.travel.dialog.CalendarDialog;
import com.calvorix.travel.dialog.ShareDialog2;
import com.calvorix.travel.dialog.ShareListener;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public final class BookingResultFragment extends BannerFragment implements ShareListener {
	
	/**
	 * Compared against the response status in handleBookingResult. Any other code skips both
	 * branches, so only the link setup, status label and reference number are applied.
	 */
	public static String STATUS_ACCEPTED = "ACCEPTED";
	public static String STATUS_REJECTED = "REJECTED";
	
	/**
	 * The arguments later supply USED_COUPON, IS_NEW_FLOW, BOOKING_CODE, BOOKING_MSG, BOOKING_TIME
	 * and FROM_INSURANCE_POP_UP.
	 */
	public static BaseFragment2 newInstance(Bundle inArgs) { 
		BaseFragment2 fragment = new BookingResultFragment();
		fragment.setArguments(inArgs);
		return fragment;
	}
	
	// Views
	private TextView bookingStatusView;
	private TextView thankYouView;
	private TextView referenceNoLabel;
	private TextView referenceNoValue;
	private TextView backButton;
	private ImageView statusImage;
	private TextView messageView;
	
	private View mediaLayout;
	private View calendarLayout;
	private View sharingLayout;
	private TextView sharingText;
	private TextView calendarText;
	private View pendingTask;
	
	/**
	 * Holds the first outbound flight at index 0 and, for round trips, the first inbound flight at
	 * index 1. It stays empty for multi-stop trips, whose legs are kept in multiStopFlights keyed
	 * by leg index.
	 */
	private ArrayList<DataObjectManager.FlightInfo> flightList;
	private SparseArray<ArrayList<DataObjectManager.FlightInfo>> multiStopFlights;
	
	private EndBookTicketApi bookTicketRequest;
	private AffiliateTrackingApi affiliateRequest;
	
	/**
	 * Package-private so BookTicketRequest can set it on failure; when true, onDestroy leaves the
	 * search strings in place.
	 */
	boolean requestFailed = false;
	
	private int tripType;
	private ShareHelper shareHelper;
	/**
	 * Set only when an accepted booking used a coupon; onDestroyView then clears the stored
	 * affiliate info.
	 */
	private boolean couponUsed = false;
	/**
	 * Read from the USED_COUPON argument; it chooses between affiliate tracking and the
	 * coupon-used event.
	 */
	private boolean usedCoupon;
	/**
	 * Makes recordTransaction report the ecommerce transaction at most once per fragment instance.
	 */
	private boolean transactionRecorded = false;
	private boolean facebookSharePending;
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		shareHelper = new ShareHelper(getActivity());
		
		flightList = new ArrayList<>();
		
		// A missing argument bundle counts as no coupon.
		usedCoupon = getArguments() != null && getArguments().getBoolean("USED_COUPON");
		
		// An absent bundle or key means the old flow, which asks the server to end the booking.
		boolean isNewFlow = getArguments() != null && getArguments().containsKey("IS_NEW_FLOW") && getArguments().getBoolean("IS_NEW_FLOW");
		if(!isNewFlow) {
			// Any earlier request is cancelled before it is replaced, so only one end-booking call
			// stays active for this fragment.
			if(bookTicketRequest != null) {
				bookTicketRequest.cancel();
			}
			
			bookTicketRequest = new BookTicketRequest(this);
			bookTicketRequest.setProgressBar(getHostActivity().progressBar);
			// The request gets its response type and endpoint, then the user and booking ids,
			// before start() sends it.
			bookTicketRequest.setRequest(1, DoEndBookTicketObj.class, AppConfig.endBookTicketUrl);
			bookTicketRequest.endBookTicket(getContext(), AppConfig.userId, AppConfig.bookingId);
			bookTicketRequest.start();
		} else {

			// In the new flow no request is sent. Missing arguments become empty strings, and the
			// reason code is always empty.
			String bookingCode = getArguments() != null && getArguments().getString("BOOKING_CODE") != null ? getArguments().getString("BOOKING_CODE") : "";
			String bookingMessage = getArguments() != null && getArguments().getString("BOOKING_MSG") != null ? getArguments().getString("BOOKING_MSG") : "";
			handleBookingResult(bookingCode, "", bookingMessage);
		}
		
		// Trip type drives both the flight lists below and the share and calendar texts: 2 is
		// multi-stop, 0 is a round trip and 1 is one-way.
		tripType = AppPrefs.getConfigTrips(getContext());
		
		// arrange for display of flights (trip type 2 is multi-stop)
		if(tripType == 2 && AppConfig.selectedTrips != null) {
			// One list per selected trip, keyed 0 to n-1, which buildFlightSummary and
			// onWhatsAppSelected walk by index.
			multiStopFlights = new SparseArray<>(AppConfig.selectedTrips.size());
			for( int i = 0; i < AppConfig.selectedTrips.size(); i++ ) {
				ArrayList<DataObjectManager.FlightInfo> multiStopSparseArray = AppConfig.multiStopResult.getMultiStopSparseArray(i, AppConfig.selectedTrips.get(i));
				multiStopFlights.put(i, multiStopSparseArray);
			}
		} else {
			if(AppConfig.searchResult != null) {
				// add the outbound
				ArrayList<DataObjectManager.FlightInfo> outBoundSparseArray = AppConfig.searchResult.getOutBoundSparseArray(AppConfig.selectedOutboundTrip);
            	// Only the first flight of each direction is kept, since the summaries print just
            	// the first flight's carrier, number, date and time.
            	flightList.add(outBoundSparseArray.get(0));
            	// add the inbound (trip type 0 is a round trip)
            	if(tripType == 0) {
            		ArrayList<DataObjectManager.FlightInfo> inBoundSparseArray = AppConfig.searchResult.getInBoundSparseArray(AppConfig.inboundTripId);
            		flightList.add(inBoundSparseArray.get(0));
            	} 
			}
		}
		
		// hide the pending task view
		if(pendingTask != null) {
			pendingTask.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Sets the booking reference as the transaction id on the stored ecommerce data and sends it
	 * to analytics. If there is no transaction, nothing is sent and the flag stays false, so a
	 * later call can try again.
	 */
	private void recordTransaction(String reference) {
		if(transactionRecorded) return;
		AirEcommerce airEcommerce = AppPrefs.getAirEcommerce();
		if(airEcommerce.transaction != null ) {
			
			airEcommerce.transaction.transactionId = reference;
			
			AnalyticsTracker.trackEcommerce(airEcommerce);
			transactionRecorded = true;
		}
	}
	
	/**
	 * Returns the passenger string followed by the flight summary, or an empty string when either
	 * input is null.
	 */
	private String buildPassengerSummary(SparseArray<PassengerObj> passengers, ArrayList<FlightInfo> infos) {
		if(passengers == null || infos == null) return "";
		
		String upper = buildPassengerString(passengers);
		String lower = buildFlightSummary(infos);
				
		return upper + lower;
	}
	
	/**
	 * Joins the given and family names of the passengers at keys 0 to size-1 with commas, then
	 * ends with the count and a semicolon. For example, two passengers give "A B,C D(2pax);". Keys
	 * are read by position, so the map must use contiguous keys from 0. An empty map yields an
	 * empty string.
	 */
	private String buildPassengerString(SparseArray<PassengerObj> passengers) {
		StringBuilder builder = new StringBuilder();
		
		int size = passengers.size();
		for( int i = 0; i < size; i++ ) {
			builder.append(passengers.get(i).givenName);
			builder.append(" ");
			builder.append(passengers.get(i).familyName);
			
			if(i == size-1) {
				// finish off the string
				builder.append("(");
				builder.append(size);
				builder.append("pax)");
				builder.append(";");
			} else {
				builder.append(",");
			}
		}
		
		return builder.toString();
	}
	
	/**
	 * Each segment reads "DEP/ARR:carrier+flightNum/date(time);". Multi-stop trips ignore the
	 * argument and print one segment per multiStopFlights leg from its first flight. Other trips
	 * print the configured from/to codes with flights[0], and round trips add the reverse route
	 * with flights[1], without a trailing semicolon.
	 */
	private String buildFlightSummary(ArrayList<FlightInfo> flights) {
		StringBuilder builder = new StringBuilder();
		
		if(tripType == 2) {

			if(multiStopFlights != null) {
				for(int i = 0; i < multiStopFlights.size(); i++) {
					ArrayList<FlightInfo> list = multiStopFlights.get(i);
					
					// Legs with an empty list or no leg info are skipped without output.
					if(AppUtils.isNotEmpty(list)) {
						if(list.get(0).legInfo != null) {
							builder.append(list.get(0).legInfo.depAirPortCode + "/" + list.get(0).legInfo.arrAirPortCode+":");
			
							builder.append(list.get(0).legInfo.carrier);
							builder.append(list.get(0).legInfo.flightNum);
							builder.append("/");
							builder.append(formatDate(getContext(), list.get(0).legInfo.depDate));
							builder.append("(");
							builder.append(list.get(0).legInfo.depTime);
							builder.append(");");
						}
					}
				}
			}
			
		} else {
		
			builder.append(AppPrefs.getConfigFromCode(getContext()));
			builder.append("/");
			builder.append(AppPrefs.getConfigToCode(getContext()));
			builder.append(":");
			
			// Indexes 0 and 1 depend on flightList having been filled in onActivityCreated for
			// this trip type.
			builder.append(flights.get(0).legInfo.carrier);
			builder.append(flights.get(0).legInfo.flightNum);
			builder.append("/");
			builder.append(formatDate(getContext(), flights.get(0).legInfo.depDate));
			builder.append("(");
			builder.append(flights.get(0).legInfo.depTime);
			builder.append(");");
			
			if(tripType == 0) {
				builder.append(AppPrefs.getConfigToCode(getContext()));
				builder.append("/");
				builder.append(AppPrefs.getConfigFromCode(getContext()));
				builder.append(":");
				
				builder.append(flights.get(1).legInfo.carrier);
				builder.append(flights.get(1).legInfo.flightNum);
				builder.append("/");
				builder.append(formatDate(getContext(), flights.get(1).legInfo.depDate));
				builder.append("(");
				builder.append(flights.get(1).legInfo.depTime);
				builder.append(")");
			}
		}
		
		return builder.toString();
	}

	/**
	 * Parses a ddMMyy string and rebuilds it as day of month, the month name taken from the
	 * months_en array, and a two-digit year. So "050324" becomes "5" + months[2] + "24". If
	 * parsing fails, the exception is only printed and the calendar keeps the current date, so
	 * today's date is returned.
	 */
	@SuppressLint("SimpleDateFormat")
	private static String formatDate(Context context, String dateString) {
		StringBuilder builder = new StringBuilder();
		String[] months = LanguageHelper.getStringArray2("months_en", context);
		SimpleDateFormat dateFormat= new SimpleDateFormat("ddMMyy");
		Calendar cal = Calendar.getInstance();
		
		try {
			cal.setTime(dateFormat.parse(dateString));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Takes the last two digits of the four-digit year, e.g. 2024 gives "24".
		String year = String.valueOf(cal.get(Calendar.YEAR)).substring(2, 4);
		return builder.append(cal.get(Calendar.DAY_OF_MONTH)).append(months[cal.get(Calendar.MONTH)]).append(year).toString();
	}
	
	/**
	 * Called by BookTicketRequest or directly in the new flow. Returns without touching any view
	 * when no booking id is set.
	 */
	void handleBookingResult(String statusCode, String reasonCode, String message) {
		if(TextUtils.isEmpty(AppConfig.bookingId)) return;
		
		statusCode = AppUtils.nullToEmpty(statusCode);
		reasonCode = AppUtils.nullToEmpty(reasonCode);
		message = AppUtils.nullToEmpty(message);
		
		String valActionLabel = "";
		long resultTime = System.currentTimeMillis();
		long startTime = getArguments().getLong("BOOKING_TIME");
		// Whole seconds since BOOKING_TIME. For example, a start of 10,000 ms and a result of
		// 73,500 ms give 63,500 / 1000 = 63; the difference is narrowed to int before dividing.
		int seconds = (int) (resultTime - startTime) / 1000;
		
		// Analytics dimensions keyed by index: 5 for elapsed seconds, 3 for the user id and 6 for
		// the booking id; both tracking events share them.
		HashMap<Integer, String> dimensions = new HashMap<>();
		dimensions.put(5, "" + seconds);
		dimensions.put(3, AppConfig.userId);
		dimensions.put(6, AppConfig.bookingId);
		
		// Rejected: hides the calendar and sharing row, logs the reason code, shows the failure
		// icon and sets the server message unchanged.
		if(statusCode.equals(STATUS_REJECTED)) {
			mediaLayout.setVisibility(View.GONE);
			AnalyticsTracker.trackEvent("Booking Error", "Error", reasonCode, dimensions);
			valActionLabel = "payment_reject";
			// update the icon
			Glide.with(getContext()).load
			(Integer.valueOf(getResources().getIdentifier("flight_booking_fail", "drawable", getActivity().getPackageName()))).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(statusImage);
			messageView.setText(message);
		} else if(statusCode.equals(STATUS_ACCEPTED)) {
			// Accepted: clears the stored promo code, tracks the success page view, shows the
			// success icon and records the purchase under the booking id.
			AppUtils.clearPromoCode();
			// success tracking
			AnalyticsTracker.trackEvent("Booking Success", "Pageview", statusCode, dimensions);
			// set the action label
			valActionLabel = "payment_accept";
			// update the icon
			Glide.with(getContext()).load
			(Integer.valueOf(getResources().getIdentifier("flight_booking_success", "drawable", getActivity().getPackageName()))).transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade()).into(statusImage);
			
			// tracked purchase on analytics
			recordTransaction(AppConfig.bookingId);
			
			// Affiliate tracking runs only for bookings without a coupon. With a coupon,
			// couponUsed makes onDestroyView clear the affiliate info, and the event informs other
			// subscribers.
			if(!usedCoupon) {
				trackAffiliate();
			} else {
				couponUsed = true;
				EventBus.getDefault().post(new Event.SGOverrideCouponUsed());
			}
			
			// append the email notice to the message
			String appendString = "\n\n" + LanguageHelper.getLocalizedString("email_to", getContext()) + " " + AppUtils.getCustomerServiceEmail(getContext());
			messageView.setText(message + appendString);
		}
		
		// set up Linkify
		messageView.setClickable(true);
		messageView.setLinkTextColor(Color.WHITE);
		Linkify.addLinks(messageView, Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);

		// The status label stays on the empty action label unless the status matched one of the
		// two codes.
		bookingStatusView.setText(LanguageHelper.getLocalizedString(valActionLabel, getContext()));
		referenceNoValue.setText(AppConfig.bookingId);
	}
	
	/**
	 * Sends tracking only when an affiliate code is stored, cancelling any earlier request first.
	 * AffiliateTrackingRequest then loads the returned URL in a WebView.
	 */
	private void trackAffiliate() {
		AffiliateInfo affiliate = new AffiliateInfo(getContext());
		if(TextUtils.isEmpty(affiliate.getAffiliateCode())) return;
		
		if(affiliateRequest != null) {
			affiliateRequest.cancel();
		}
		
		affiliateRequest = new AffiliateTrackingRequest(this);
		affiliateRequest.setProgressBar(getHostActivity().progressBar);
		affiliateRequest.setRequest(1, AffiliateTrackingObject.class, AppConfig.affiliateTrackingUrl);
		affiliateRequest.trackAffiliate(getContext(), affiliate, AppConfig.bookingId, "RA");
		affiliateRequest.start();
	}

	@Override
	protected void onHeaderBound() {
		titleView.setText("");
	}

	@Override
	protected void onContentInflated(View layout) {
		// The banner layout is made visible before the superclass handles the inflated content.
		layout.findViewById(R.id.layout_banner).setVisibility(View.VISIBLE);
		
		super.onContentInflated(layout);
		
		bookingStatusView = (TextView)layout.findViewById(R.id.tv_booking_status);
		thankYouView = (TextView)layout.findViewById(R.id.tv_thank_you);
		referenceNoLabel = (TextView)layout.findViewById(R.id.tv_reference_no);
		referenceNoValue = (TextView)layout.findViewById(R.id.tv_reference_no_value);
		backButton = (TextView)layout.findViewById(R.id.tv_back);
		statusImage = (ImageView)layout.findViewById(R.id.img_status);
		
		mediaLayout = layout.findViewById(R.id.layout_media);
		calendarLayout = layout.findViewById(R.id.layout_calendar);
		sharingLayout = layout.findViewById(R.id.layout_sharing);
		calendarText = (TextView)layout.findViewById(R.id.tv_calendar);
		sharingText = (TextView)layout.findViewById(R.id.tv_sharing);
		
		messageView = (TextView)layout.findViewById(R.id.tvMsg);
		
		calendarText.setTypeface(AppsApplication.getBoldTypeface(getContext()));
		sharingText.setTypeface(AppsApplication.getBoldTypeface(getContext()));
		
		// Clicks on the back button, calendar row and sharing row all go to onClick.
		backButton.setOnClickListener(this);
		
		calendarLayout.setOnClickListener(this);
		sharingLayout.setOnClickListener(this);
		
	}

	@Override
	protected void refreshView() {
		// Re-applies localized texts to the static labels; the status label and message are set
		// only in handleBookingResult.
		referenceNoLabel.setText(LanguageHelper.getLocalizedString("payment_ptr", getContext()));
		thankYouView.setText(LanguageHelper.getLocalizedString("hotel_complete_thank_you", getContext()));
		backButton.setText(LanguageHelper.getLocalizedString("payment_home", getContext()));
		calendarText.setText(LanguageHelper.getLocalizedString("payment_calendar", getContext()));
		sharingText.setText(LanguageHelper.getLocalizedString("payment_share", getContext()));
	}
	
	/**
	 * Adds a calendar entry running from the first flight's departure to the last flight's arrival
	 * of the selected outbound option, with the booking id in the notes.
	 */
	public void addOutboundToCalendar() {
		ArrayList<DataObjectManager.FlightInfo> outBoundSparseArray = AppConfig.searchResult.getOutBoundSparseArray(AppConfig.selectedOutboundTrip);
		
		DataObjectManager.FlightInfo start = outBoundSparseArray.get(0);
		DataObjectManager.FlightInfo end = outBoundSparseArray.get(outBoundSparseArray.size()-1);
		
		String title = AppPrefs.getConfigFromCode(getContext()) + " to " + AppPrefs.getConfigToCode(getContext());
		// Date and time are concatenated into one compact string for
		// AppUtils.parseCompactToMillis.
		insertCalendarEvent(start.legInfo.depDate+start.legInfo.depTime, end.legInfo.arrDate+end.legInfo.arrTime, title, end.legInfo.arrCityName, "Offer Num="+AppConfig.bookingId);
	}
	
	/**
	 * Like the outbound entry, but for the selected inbound option with the route title reversed.
	 */
	public void addInboundToCalendar() {
		ArrayList<DataObjectManager.FlightInfo> inBoundSparseArray = AppConfig.searchResult.getInBoundSparseArray(AppConfig.inboundTripId);
		
		DataObjectManager.FlightInfo start = inBoundSparseArray.get(0);
		DataObjectManager.FlightInfo end = inBoundSparseArray.get(inBoundSparseArray.size()-1);
		
		String title = AppPrefs.getConfigToCode(getContext()) + " to " + AppPrefs.getConfigFromCode(getContext());
		insertCalendarEvent(start.legInfo.depDate+start.legInfo.depTime, end.legInfo.arrDate+end.legInfo.arrTime, title, end.legInfo.arrCityName, "Offer Num="+AppConfig.bookingId);
	}
	
	/**
	 * Adds the given multi-stop leg, titled with its first departure and last arrival airport
	 * codes; leg must be a key in multiStopFlights.
	 */
	public void addMultiStopToCalendar(int leg) {
		ArrayList<DataObjectManager.FlightInfo> info = multiStopFlights.get(leg);
		
		DataObjectManager.FlightInfo start = info.get(0);
		DataObjectManager.FlightInfo end = info.get(info.size()-1);
		
		String title = start.legInfo.depAirPortCode + " to " + end.legInfo.arrAirPortCode;
		insertCalendarEvent(start.legInfo.depDate+start.legInfo.depTime, end.legInfo.arrDate+end.legInfo.arrTime, title, end.legInfo.arrCityName, "Offer Num="+AppConfig.bookingId);
	}
	
	/**
	 * Opens a calendar event editor prefilled with the trip times, title, arrival city and notes.
	 * If no app accepts the intent, the exception is swallowed and nothing happens.
	 */
	private void insertCalendarEvent(String start, String end, String title, String location, String notes) {
		
		long startMillis = AppUtils.parseCompactToMillis(start);
		long endMillis = AppUtils.parseCompactToMillis(end);
		
		try {
			Intent intent = new Intent(Intent.ACTION_EDIT);
			intent.setType("vnd.android.cursor.item/event");
			// For event Start Date
			intent.putExtra("beginTime", startMillis);
			// not an all-day event
			intent.putExtra("allDay", false); 
			// For end Date
			intent.putExtra("endTime", endMillis);
			// Event Title
			intent.putExtra("title", title);
			// location
			intent.putExtra("eventLocation", location);
			// notes
			intent.putExtra("description", notes);
			
			startActivity(intent);
		} catch(Exception e) {
			// no app
		}
	}
	
	@Override
	public void onSmsSelected() {
		// Fills the localized SMS template with the contact name, or an empty name when there is
		// no contact info, followed by the flight summary.
		String content = LanguageHelper.getLocalizedString("share_sms_content", getContext());
		String dataSummary = (AppConfig.contactInfo != null ? AppConfig.contactInfo.firstName +" "+AppConfig.contactInfo.lastName : "")+" "+buildFlightSummary(flightList);
		
		String shareContent = String.format(content, dataSummary);
		startActivity(AppUtils.createShareSmsIntent(getContext(), shareContent));
	}

	@Override
	public void onWhatsAppSelected() {
		// Builds a route list, "DEP to ARR," for each multi-stop leg or the configured from/to
		// pair once. It then appends the passenger and flight summary.
		StringBuilder builder = new StringBuilder();
		
		if(tripType == 2) {

			if(multiStopFlights != null) {
				for(int i = 0; i < multiStopFlights.size(); i++) {
					ArrayList<FlightInfo> list = multiStopFlights.get(i);
					
					if(AppUtils.isNotEmpty(list)) {
						
						if(multiStopFlights.get(i).get(0).legInfo != null) {
							
							String depart = multiStopFlights.get(i).get(0).legInfo.depAirPortCode;
							String arrive = multiStopFlights.get(i).get(0).legInfo.arrAirPortCode;
							
							builder.append(depart);
							builder.append(" to ");
							builder.append(arrive);
							builder.append(",");
						}
					}
				}
			}
			
		} else {
			builder.append(AppPrefs.getConfigFromCode(getContext()));
			builder.append(" to ");
			builder.append(AppPrefs.getConfigToCode(getContext()));
			builder.append(",");
		}
		
		// add the flights
		builder.append(" ").append(buildPassengerSummary(AppConfig.passengerMap, flightList));

        String userName = "";
		if(AppConfig.contactInfo != null) {
			userName = AppConfig.contactInfo.firstName + " " + AppConfig.contactInfo.lastName;
		}
		
		String messageFormat = LanguageHelper.getLocalizedString("share_whatsapp_content", getContext());
		
		// The template receives the route and summary text, the contact name and the website URL,
		// in that order.
		String shareContent = String.format(messageFormat, builder.toString(), userName,
				AppUtils.getWebsiteUrl(getContext()));
		
		AppUtils.logAppName("shareContent="+shareContent);
		
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		
		// Limits the send intent to the WhatsApp package.
		sendIntent.setPackage("com.whatsapp");
		
		sendIntent.putExtra(Intent.EXTRA_TEXT, shareContent);
		startActivity(sendIntent);
	}

	@Override
	public void onFacebookSelected() {
		// Shares the store link with a localized header plus the passenger and flight summary. The
		// result returns through onActivityResult to shareHelper.
		facebookSharePending = true;
		String shareText = LanguageHelper.getLocalizedString("share_facebook_header", getContext()) + " " + buildPassengerSummary(AppConfig.passengerMap, flightList);
		shareText += " " + "travelbooking.example";
		shareHelper.share("https://play.google.com/store/apps/details?id=com.calvorix.travel", shareText);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Every result is forwarded so the share started in onFacebookSelected can complete.
		shareHelper.handleActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onStart() {
		super.onStart();
		
		String flow = "";
		// The page name is "FCB", plus "/Insurance" when FROM_INSURANCE_POP_UP is true, plus the
		// tracker's page suffix.
		boolean isReviewFlow = getArguments() != null && getArguments().containsKey("FROM_INSURANCE_POP_UP");
		if(isReviewFlow) {
			flow += getArguments().getBoolean("FROM_INSURANCE_POP_UP") ? "/Insurance" : "";
		}
		
		String analyticsPageName = "FCB" + flow + AnalyticsTracker.getPageSuffix();
		
		AnalyticsTracker.trackFragment(this, analyticsPageName);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		loadBanner("2");
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onDestroyView() {
		// Clears the affiliate info only after an accepted booking that used a coupon. It then
		// cancels the pending end-booking, banner and affiliate requests, whose callbacks write to
		// this fragment's views.
		super.onDestroyView();

        if(getActivity() != null) {
            if (couponUsed) {
                new AffiliateInfo(getActivity()).clear();
            }
        }
		
		if(bookTicketRequest != null) {
			bookTicketRequest.cancel();
		}
		
		if(bannerRequest != null) {
			bannerRequest.cancel();
		}
		
		if(affiliateRequest != null) {
			affiliateRequest.cancel();
			affiliateRequest = null;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Search strings are reset only when the end-booking request did not fail; after a failure
		// they stay as they were.
		if(!requestFailed) {
			// end the search
			AppUtils.resetSearchStrings();
		}
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Back posts the payment browser close event, then returns to LandingFragment. Sharing
		// opens ShareDialog2 with this fragment as its listener. Calendar adds the outbound leg
		// directly for one-way trips and otherwise opens CalendarDialog with the trip type.
		switch(v.getId()) {
		case R.id.tv_back:
			// fire close of the payment browser
			EventBus.getDefault().post(new Event.AirPaymentBrowserPop());
			// go home
			getHostActivity().backToFragment(LandingFragment.class.getName());
			break;
		case R.id.layout_sharing:
			facebookSharePending = false;
			new ShareDialog2(this, getContext()).show();
			break;
		case R.id.layout_calendar:
			// trip type 1 is one-way: only the outbound leg
			if(tripType == 1) {
				addOutboundToCalendar();
			} else {
				new CalendarDialog(this, getContext(), tripType).show();
			}
			break;
		}
	}
	
	@Override
	public boolean dismissTask() {
		// Runs the base handling and then always reports the task as dismissed.
		super.dismissTask();
		return true;
	}

	@Override
	protected int getHeaderLayoutId() {
		return R.layout.header_arrow_text;
	}

	@Override
	protected int getContentLayoutId() {
		return R.layout.fragment_hotel_complete;
	}
	
}
