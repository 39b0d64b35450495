/*
 * Helpers that fill the bodies of the hotel requests in this package. addAffiliateParams copies
 * the stored affiliate values into a form map or a JSON object. addStay adds the stay dates,
 * rooms, POS and locale to a JSON body. findGuestIndex matches the contact to a guest by name.
 * addStay is package-private, so only request classes in this package can call it.
 */
package com.calvorix.travel.api;

import android.content.Context;

import com.google.gson.Gson;
import com.calvorix.travel.AffiliateTracker;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.HotelDataObjectManager.HotelContactInfoObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelGuestInfoObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Parameters that several hotel requests share.
 */
public class ApiParams {

    /**
     * The stored affiliate values, under the keys AffiliateTrackingAltApi sends them with.
     */
    public static void addAffiliateParams(Context context, Map<String, String> params) {
        // A new tracker is made on every call, so each request reads the values as stored at that
        // moment.
        AffiliateTracker affiliateTracker = new AffiliateTracker(context);
        params.put("ALL_AFFILIATE_ID", affiliateTracker.getAllAffiliateId());
        params.put("ALL_BANNER_ID", affiliateTracker.getAllBannerId());
        params.put("ALL_U_ID", affiliateTracker.getAllUId());
        params.put("AFFILIATE_ID", affiliateTracker.getAffiliateId());
        params.put("BANNER_ID", affiliateTracker.getBannerId());
        params.put("U_ID", affiliateTracker.getUId());
        params.put("SKYSCANNER_REDIRECTID", affiliateTracker.getSkyscannerRedirectId());
    }

    public static void addAffiliateParams(Context context, JSONObject jsonObject) throws JSONException {
        // The values pass through a map first so both overloads send the same keys.
        Map<String, String> params = new HashMap<>();
        addAffiliateParams(context, params);
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // JSONObject.put with a null value removes the key, so null affiliate values are left
            // out of a JSON body, while the map overload keeps them.
            jsonObject.put(entry.getKey(), entry.getValue());
        }
    }

    /**
     * The guestIndex of the guest who has the contact's name, or -1 when the contact is none of
     * the guests.
     */
    public static int findGuestIndex(ArrayList<HotelGuestInfoObj> guestList, HotelContactInfoObj contact) {
        // A missing list or contact counts as no match.
        if (guestList == null || contact == null) {
            return -1;
        }
        for (HotelGuestInfoObj guest : guestList) {
            // Names compare ignoring case, with null read as empty: first name "ANN" matches
            // "ann", and a guest and a contact whose names are both null also match.
            if (AppUtils.nullToEmpty(guest.firstName).equalsIgnoreCase(AppUtils.nullToEmpty(contact.firstName))
                    && AppUtils.nullToEmpty(guest.lastName).equalsIgnoreCase(AppUtils.nullToEmpty(contact.lastName))) {
                // The first match wins, so if two guests share the contact's name, the earlier one
                // in the list is returned.
                return guest.guestIndex;
            }
        }
        return -1;
    }

    /**
     * The stay of the hotel JSON requests: dates as SaveBookingApi sends them, the rooms under the
     * keys of HotelPassengerObj, and the stored POS and locale tag. A null room list is left out.
     */
    static void addStay(Context context, JSONObject jsonObject, String checkIn, String checkOut, ArrayList<HotelPassengerObj> passengerList) throws JSONException {
        jsonObject.put("CHECKIN", AppUtils.formatEnglishDate(context, checkIn));
        jsonObject.put("CHECKOUT", AppUtils.formatEnglishDate(context, checkOut));
        if (passengerList != null) {
            // Gson writes the list as a JSON string and JSONArray parses it back, so the rooms
            // nest as a real array rather than as a quoted string.
            jsonObject.put("PASSENGER", new JSONArray(new Gson().toJson(passengerList)));
        }
        // POS and LANG are read on each call, so a changed point of sale or language shows in the
        // next request.
        jsonObject.put("POS", AppPrefs.getPosCode(context));
        jsonObject.put("LANG", LanguageHelper.getLocaleTag(context));
    }
}
