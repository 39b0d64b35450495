/*
 * Shows the result of a hotel booking and offers follow-up actions. The caller injects the booking
 * outcome and form through the two setters; onActivityCreated then picks a success or failure
 * image and text from the status code, sends analytics, and reports the stored ecommerce record at
 * most once per instance. Views are looked up in onContentInflated and labelled from localized
 * strings in refreshView. Clicks add a calendar event, open a share dialog whose callbacks build
 * SMS, WhatsApp or Facebook messages from a guest summary, or return to the landing fragment.
 */
package com.calvorix.travel.fragment.hotel;

import android.content.Intent;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.calvorix.travel.AffiliateTracker;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseHeaderPage;
import com.calvorix.travel.share.ShareHelper;
import com.calvorix.travel.dialog.ShareDialog2;
import com.calvorix.travel.dialog.ShareListener;
import com.calvorix.travel.fragment.LandingFragment;

import java.util.Date;
import java.util.HashMap;

public final class HotelCompleteFragment extends BaseHeaderPage implements ShareListener {
  /**
   * Booking outcome; while null, onActivityCreated fills no status views and sends no analytics,
   * and the calendar action does nothing.
   */
  private HotelDataObjectManager.HotelCheckBookStatusObj checkBookStatus;
  /**
   * Source of guest and contact names for sharing; while null, SMS and WhatsApp sharing return
   * early.
   */
  private HotelDataObjectManager.HotelBookingFormObj bookingForm;

  private ImageView statusImage;
  private TextView bookingStatusText;
  private TextView referenceNoLabel;
  private TextView referenceNoValue;
  private TextView thankYouText;
  private TextView backText;

  private View mediaLayout;
  private View calendarLayout;
  private View sharingLayout;
  private TextView calendarText;
  private TextView sharingText;

  private ShareHelper fbHelper;
  private boolean facebookShare;
  /**
   * Taken from the USED_COUPON argument; only an accepted booking reports it to AffiliateTracker.
   */
  private boolean couponUsed;

  /**
   * Keeps the ecommerce record from being sent twice if onActivityCreated runs again on this
   * instance.
   */
  private boolean ecomTracked = false;

  @Override
  public final void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // The helper needs the activity, so it is built here; onFacebookSelected and onActivityResult
    // rely on it.
    fbHelper = new ShareHelper(getActivity());
    if (getArguments() != null) {
      couponUsed = getArguments().getBoolean("USED_COUPON");
    }
    // Hidden in every case, although refreshView still sets its text.
    thankYouText.setVisibility(View.GONE);

    if (null != checkBookStatus) {
      // Analytics custom dimensions keyed by index: elapsed booking seconds when BOOKING_TIME was
      // passed, and the offer number.
      HashMap<Integer, String> dimensionMap = new HashMap<>();
      int timeSpent = 0;
      if (getArguments() != null && getArguments().containsKey("BOOKING_TIME")) {
        // The long difference is cast to int and then divided, truncating to whole seconds: 95400
        // ms gives 95.
        timeSpent = (int)(System.currentTimeMillis() - getArguments().getLong("BOOKING_TIME")) / 1000;
        dimensionMap.put(5, timeSpent + "");
      }
      dimensionMap.put(6, checkBookStatus.offerNum);
      // Only ACCEPTED and REJECTED are handled; any other code leaves the image, status text and
      // reference unset and sends no event.
      if (checkBookStatus.statusCode.equals("ACCEPTED")) {
        // The drawable is resolved by name at run time and faded in by Glide.
        Glide.with(getContext()).load(getResources().getIdentifier("hotel_booking_success", "drawable",
                getActivity().getPackageName())).transition(DrawableTransitionOptions.withCrossFade()).into(statusImage);
        bookingStatusText.setText(LanguageHelper.getLocalizedString("hotel_complete_confirmed", getContext()));
        referenceNoValue.setText(checkBookStatus.offerNum);
        showMedia(true);
        AnalyticsTracker.trackEvent("Booking Success", "Pageview", checkBookStatus.statusCode, dimensionMap);
        if (couponUsed && getActivity() != null) {
          (new AffiliateTracker(getActivity())).onCouponUsed();
        }
      } else if (checkBookStatus.statusCode.equals("REJECTED")) {
        Glide.with(getContext()).load(getResources().getIdentifier("hotel_booking_fail", "drawable",
                getActivity().getPackageName())).transition(DrawableTransitionOptions.withCrossFade()).into(statusImage);
        bookingStatusText.setText(LanguageHelper.getLocalizedString("hotel_complete_not_confirmed", getContext()));
        referenceNoValue.setText(checkBookStatus.offerNum);
        showMedia(false);
        // Failure events use the reason code as their label, whereas success events use the status
        // code.
        AnalyticsTracker.trackEvent("Booking Error", "Error", checkBookStatus.reasonCode, dimensionMap);
      }
    }

    // The record saved in AppPrefs takes the offer number as its transaction id before sending; if
    // no record or transaction is stored, the flag stays false, so a later call may still send it.
    if (!ecomTracked && checkBookStatus != null) {
      DataObjectManager.Ecommerce ecom = AppPrefs.getHotelEcommerce();
      if (ecom != null && ecom.transaction != null) {
        ecom.transaction.transactionId = checkBookStatus.offerNum;
        AnalyticsTracker.trackEcommerce(ecom);
        ecomTracked = true;
      }
    }
  }

  /**
   * Calendar and sharing options are visible only for a confirmed booking.
   */
  private void showMedia(boolean isSuccess) {
    if (isSuccess) {
      mediaLayout.setVisibility(View.VISIBLE);
    } else {
      mediaLayout.setVisibility(View.GONE);
    }
  }

  @Override
  protected final int getContentLayoutId() {
    return R.layout.fragment_hotel_complete;
  }

  @Override
  protected final int getHeaderLayoutId() {
    return R.layout.header_arrow_text;
  }

  @Override
  protected final void onHeaderBound() {
    titleView.setText("");
  }

  @Override
  protected final void onContentInflated(View contentView) {
    bookingStatusText = contentView.findViewById(R.id.tv_booking_status);
    thankYouText = contentView.findViewById(R.id.tv_thank_you);
    referenceNoLabel = contentView.findViewById(R.id.tv_reference_no);
    referenceNoValue = contentView.findViewById(R.id.tv_reference_no_value);
    backText = contentView.findViewById(R.id.tv_back);
    statusImage = contentView.findViewById(R.id.img_status);
    mediaLayout = contentView.findViewById(R.id.layout_media);
    calendarLayout = contentView.findViewById(R.id.layout_calendar);
    sharingLayout = contentView.findViewById(R.id.layout_sharing);
    calendarText = contentView.findViewById(R.id.tv_calendar);
    sharingText = contentView.findViewById(R.id.tv_sharing);

    // All three clicks are routed to this fragment's onClick.
    backText.setOnClickListener(this);
    calendarLayout.setOnClickListener(this);
    sharingLayout.setOnClickListener(this);
  }

  @Override
  protected final void refreshView() {
    referenceNoLabel.setText(LanguageHelper.getLocalizedString("hotel_complete_reference", getContext()));
    thankYouText.setText(LanguageHelper.getLocalizedString("hotel_complete_thank_you", getContext()));
    backText.setText(LanguageHelper.getLocalizedString("payment_home", getContext()));
    calendarText.setText(LanguageHelper.getLocalizedString("payment_calendar", getContext()));
    sharingText.setText(LanguageHelper.getLocalizedString("payment_share", getContext()));
  }

  /**
   * Returns an empty string when the form or its guest list is null; otherwise it gives guests,
   * hotel name and stay dates in one line.
   */
  private String buildGuestSummary() {
    String guestInfo = "";
    if (bookingForm != null && bookingForm.guestList != null) {
      StringBuilder guestSb = new StringBuilder();
      int length = bookingForm.guestList.size();
      for (int i = 0; i < length; i++) {
        HotelDataObjectManager.HotelGuestInfoObj info = bookingForm.guestList.get(i);
        guestSb.append(info.firstName);
        guestSb.append(" ");
        guestSb.append(info.lastName);
        // The guest count is written as the room count after the last guest; an empty list skips
        // the loop, so no count appears and the hotel name follows directly.
        if (i == length - 1) {
          guestSb.append("(").append(length).append("rooms)").append(";");
        } else {
          guestSb.append(",");
        }
      }
      // For guests F1 L1 and F2 L2, NAME H, check-in A and check-out B, the result is F1 L1,F2
      // L2(2rooms);H/A-B.
      guestSb.append(getArguments().getString("NAME"));
      guestSb.append("/");
      guestSb.append(AppPrefs.getHoCheckin(getContext()))
              .append("-")
              .append(AppPrefs.getHoCheckOut(getContext()));
      guestInfo = guestSb.toString();
    }
    return guestInfo;
  }

  @Override
  public final void onSmsSelected() {
    if (bookingForm == null) return;
    String contactInfo = "";
    if (bookingForm.hotelContactInfoObj != null) {
      contactInfo = bookingForm.hotelContactInfoObj.firstName + " "
              + bookingForm.hotelContactInfoObj.lastName;
    }
    String guestInfo = buildGuestSummary();
    // Contact name and guest summary are joined with a space into the single argument of the
    // localized template.
    String message = String.format(LanguageHelper.getLocalizedString("hotel_share_sms_content",
            getContext()), contactInfo + " " + guestInfo);
    Intent shareIntent = AppUtils.createShareSmsIntent(getContext(), message);
    startActivity(shareIntent);
  }

  @Override
  public final void onWhatsAppSelected() {
    if (bookingForm == null) return;
    String guestInfo = buildGuestSummary();
    String contactInfo = "";
    // As with SMS, a missing contact object here just leaves the contact name empty.
    if (bookingForm != null && bookingForm.hotelContactInfoObj != null) {
      contactInfo = bookingForm.hotelContactInfoObj.firstName + " " + bookingForm.hotelContactInfoObj.lastName;
    }
    // The template takes three arguments in order: guest summary, contact name and website URL.
    String message = String.format(LanguageHelper.getLocalizedString("hotel_share_whatsapp_content",
            getContext()), guestInfo, contactInfo, AppUtils.getWebsiteUrl(getContext()));
    Intent whatsAppIntent = new Intent(Intent.ACTION_SEND);
    whatsAppIntent.setType("text/plain");
    // Limits the send intent to the WhatsApp package instead of offering a chooser.
    whatsAppIntent.setPackage("com.whatsapp");
    whatsAppIntent.putExtra(Intent.EXTRA_TEXT, message);
    startActivity(whatsAppIntent);
  }

  @Override
  public final void onFacebookSelected() {
    // Marks Facebook as the chosen target; opening the share dialog resets this flag to false.
    facebookShare = true;
    String header = LanguageHelper.getLocalizedString("hotel_share_facebook_header", getContext())
            + " " + buildGuestSummary() + " travelbooking.example";
    fbHelper.share("https://play.google.com/store/apps/details?id=com.calvorix.travel", header);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards every result to the share helper so a Facebook share started from here can finish.
    fbHelper.handleActivityResult(requestCode, resultCode, data);
  }

  @Override
  public final void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public final void onStart() {
    super.onStart();
    AnalyticsTracker.trackFragment(this, "Hotel/Confirmation");
  }

  @Override
  public final void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
  }

  @Override
  public final void onResume() {
    super.onResume();
  }

  @Override
  public final void onDestroyView() {
    super.onDestroyView();
  }

  @Override
  public final void onClick(View view) {
    // The base page receives each click before the cases below.
    super.onClick(view);
    switch (view.getId()) {
      case R.id.layout_calendar:
        // Needs a booking outcome; the event runs from the stored check-in to check-out, is titled
        // with the hotel name and is described with the offer number.
        if (checkBookStatus != null) {
          String summary = getArguments().getString("NAME");
          Date startDate = AppUtils.parseDateOrNow(AppPrefs.getHoCheckin(getContext()));
          Date endDate = AppUtils.parseDateOrNow(AppPrefs.getHoCheckOut(getContext()));
          String location = AppPrefs.getHoLocationName(getContext());
          String description = "Offer Num=" + checkBookStatus.offerNum;
          try {
            Intent calendarIntent = new Intent(Intent.ACTION_EDIT);
            calendarIntent.setType("vnd.android.cursor.item/event");
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startDate.getTime());
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false);
            calendarIntent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endDate.getTime());
            calendarIntent.putExtra(CalendarContract.Events.TITLE, summary);
            calendarIntent.putExtra(CalendarContract.Events.EVENT_LOCATION, location);
            calendarIntent.putExtra(CalendarContract.Events.DESCRIPTION, description);
            startActivity(calendarIntent);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;

      case R.id.layout_sharing:
        facebookShare = false;
        // The dialog reports the chosen channel back through this fragment's ShareListener
        // methods.
        ShareDialog2 share = new ShareDialog2(this, getContext());
        share.show();
        break;

      case R.id.tv_back:
        getHostActivity().backToFragment(LandingFragment.class.getName());
    }
  }

  @Override
  public final void onDestroy() {
    super.onDestroy();
    // Clears the shared search strings once the fragment is destroyed.
    AppUtils.resetSearchStrings();
  }

  /**
   * Must be called before onActivityCreated; a later call does not update the shown result.
   */
  public final void setCheckBookStatus(HotelDataObjectManager.HotelCheckBookStatusObj checkBookStatus) {
    this.checkBookStatus = checkBookStatus;
  }

  /**
   * Read when a share option is chosen, so it may be set any time before that.
   */
  public final void setBookingForm(HotelDataObjectManager.HotelBookingFormObj bookingForm) {
    this.bookingForm = bookingForm;
  }
}
