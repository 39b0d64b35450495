/*
 * Builds the JSON body that saves a hotel booking from a HotelBookingFormObj. The body holds the
 * stay dates, optional affiliate values, form flags, POS and locale, one ROOMS entry per guest, a
 * contact block and an optional coupon. The contact's passenger id comes from matching the contact
 * against the guest list through ApiParams. A JSONException outside the per-guest loop stops the
 * build before setJsonBody, so no body is set.
 */
package com.calvorix.travel.api;

import android.content.Context;
import android.text.TextUtils;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelBookingFormObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelGuestInfoObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelSaveBookingObj;
import com.calvorix.travel.base.ApiRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SaveBookingApi extends ApiRequest<HotelSaveBookingObj> {
    public SaveBookingApi() {
    }

    public final void saveBooking(Context context, HotelBookingFormObj hotelBookingFormObj, String checkinDate, String checkoutDate, boolean isNoAffiliateID) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("CODE", hotelBookingFormObj.code);
            jsonObject.put("BOOKINGCODE", hotelBookingFormObj.bookingCode);
            jsonObject.put("CHECKIN", AppUtils.formatEnglishDate(context, checkinDate));
            jsonObject.put("CHECKOUT", AppUtils.formatEnglishDate(context, checkoutDate));
            // When isNoAffiliateID is true, no affiliate keys are added; otherwise ApiParams
            // writes them into the same JSON object.
            if (!isNoAffiliateID) {
                ApiParams.addAffiliateParams(context, jsonObject);
            }
            jsonObject.put("UNSUBSCRIBE_FLAG", hotelBookingFormObj.unsubscribeFLag);
            jsonObject.put("MENEYBACKNUMBER", hotelBookingFormObj.moneyBack);
            jsonObject.put("POS", AppPrefs.getPosCode(context));
            jsonObject.put("LANG", LanguageHelper.getLocaleTag(context));
            jsonObject.put("SPECIALS", hotelBookingFormObj.special);
            // A null or empty payment method falls back to "VI", because TextUtils.isEmpty treats
            // both cases alike.
            jsonObject.put("SELECTED_PAYMENT_METHOD", TextUtils.isEmpty(hotelBookingFormObj.paymentMethod) ? "VI" : hotelBookingFormObj.paymentMethod);

            JSONArray roomsArray = new JSONArray();

            // A null guestList throws a NullPointerException here, which the JSONException handler
            // does not catch.
            for (HotelGuestInfoObj hotelGuestInfoObj : hotelBookingFormObj.guestList) {
                JSONObject obj = new JSONObject();
                try {
                    obj.put("TITLE", hotelGuestInfoObj.getTitleApiValue());
                    obj.put("NAME", hotelGuestInfoObj.firstName);
                    obj.put("SURNAME", hotelGuestInfoObj.lastName);
                    // Every guest is sent with AGE fixed to the string "30", whatever the guest
                    // data holds.
                    obj.put("AGE", "30");
                    obj.put("PAX_ID", hotelGuestInfoObj.guestIndex);
                    System.out.println("PAX_ID " + hotelGuestInfoObj.guestIndex);
                    roomsArray.put(obj);
                } catch (JSONException e) {
                    // The exception is dropped, so a guest whose fields fail is left out of ROOMS
                    // and the loop continues.
                    e.getMessage();
                }
            }

            jsonObject.put("ROOMS", roomsArray);

            JSONObject contactinObj = new JSONObject();
            // hotelContactInfoObj must be non-null, because every contact field is read from it
            // without a check.
            contactinObj.put("TITLE", hotelBookingFormObj.hotelContactInfoObj.getTitleApiValue());
            contactinObj.put("NAME", hotelBookingFormObj.hotelContactInfoObj.firstName);
            contactinObj.put("SURNAME", hotelBookingFormObj.hotelContactInfoObj.lastName);
            contactinObj.put("EMAIL", hotelBookingFormObj.hotelContactInfoObj.email);

            // When the contact is not one of the guests, the next passenger id is used
            int findGuestIndex = ApiParams.findGuestIndex(hotelBookingFormObj.guestList, hotelBookingFormObj.hotelContactInfoObj);
            // If the contact matches no guest, findGuestIndex returns -1 and the id becomes the
            // passenger count plus one, e.g. 2 passengers give 3; otherwise the matched index is
            // sent.
            contactinObj.put("CONTACT_PAX_ID", findGuestIndex == -1 ? AppUtils.countGuests(hotelBookingFormObj.passengerList) + 1 : findGuestIndex);
            // The country code and number are joined with a dash, and an empty code defaults to
            // 852, e.g. an empty code and 12345678 give 852-12345678.
            contactinObj.put("CONTACTNUMBER", (TextUtils.isEmpty(hotelBookingFormObj.hotelContactInfoObj.phoneNoCountryNumber) ? "852" : hotelBookingFormObj.hotelContactInfoObj.phoneNoCountryNumber) + "-" + hotelBookingFormObj.hotelContactInfoObj.phoneNoNumber);
            jsonObject.put("CONTACTINFO", contactinObj);

            // The COUPON block is added only when a coupon object is set; otherwise the key is
            // absent from the body.
            if (hotelBookingFormObj.couponObject != null) {
                JSONObject objCoupon = new JSONObject();
                objCoupon.put("COUPON_NUM", hotelBookingFormObj.couponObject.couponNum);
                objCoupon.put("COUPON_DISCOUNT_TYPE", hotelBookingFormObj.couponObject.discountType);
                objCoupon.put("COUPON_DISCOUNT_VALUE", hotelBookingFormObj.couponObject.discountValue);
                objCoupon.put("COUPON_DISCOUNT_AMT", hotelBookingFormObj.couponObject.discountAMT);
                jsonObject.put("COUPON", objCoupon);
            }

            setJsonBody(context, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
