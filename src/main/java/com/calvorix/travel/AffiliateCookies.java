/*
 * Keeps affiliate and tracking codes as strings in the app's private SharedPreferences file, each
 * under the key name held in one of the protected key fields. saveAffiliateData first moves the
 * current hotel, flight and car values into the UTM fields. It then stores the new codes, prepends
 * them to three comma-separated history lists of bounded length, and records a save timestamp. The
 * segment getters read the newest or second newest history entry, depending on whether the current
 * hotel or flight value is empty. getCookieMap gives back every value only while the last save is
 * at most 30 whole days old.
 */
package com.calvorix.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.text.format.DateFormat;

import java.util.Calendar;
import java.util.HashMap;

public class AffiliateCookies {

    //SharedPreferences keys
    protected String campaignCookie = "";
    protected String referralCookie = "";
    protected String sourceCookie = "";
    protected String lastClickCookie = "";
    protected String hotelCookie = "";
    protected String flightCookie = "";
    protected String carCookie = "";
    protected String tourCookie = "";
    protected String utmSource = "";
    protected String utmMedium = "";
    protected String utmCampaign = "";
    protected String affiliateId = "";
    /**
     * Unlike the other keys, this one is written with putLong, and getCookieMap compares the
     * stored long against the current time.
     */
    protected String timestampKey = "";

    /**
     * Used on every read and write to look up the preferences file.
     */
    private Context context;

    public AffiliateCookies(Context ctx) {
        this.context = ctx;
    }

    /**
     * Inside this method the affiliateId parameter shadows the key field of the same name, so
     * affiliateId here is the value; setAffiliateId still writes under the field. The old hotel,
     * flight and car values are read before being overwritten, so the UTM fields receive the
     * previous values, and an empty old value leaves its UTM field as it was.
     */
    public final void saveAffiliateData(String sourceCode, String referralCode, String source, String utmCookie, String affiliateId) {

        String hc = getHotelCookie();
        String fc = getFlightCookie();
        String crc = getCarCookie();

        //move the current hotel, flight and car values to the UTM fields
        if (!TextUtils.isEmpty(hc)) setUtmSource(hc);
        if (!TextUtils.isEmpty(fc)) setUtmMedium(fc);
        if (!TextUtils.isEmpty(crc)) setUtmCampaign(crc);

        // Null or empty codes become "", so the hotel, flight and car fields never store null.
        // utmCookie is not normalized and goes to setTourCookie as given.
        if (TextUtils.isEmpty(sourceCode)) sourceCode = "";
        if (TextUtils.isEmpty(referralCode)) referralCode = "";
        if (TextUtils.isEmpty(source)) source = "";

        setHotelCookie(sourceCode);
        setFlightCookie(referralCode);
        setCarCookie(source);
        setTourCookie(utmCookie);

        //previously stored entries
        String camcImpressions = getCampaignCookie();
        String refcImpressions = getReferralCookie();
        String scImpressions = getSourceCookie();

        String cAry1 = "";

        String rAry1 = "";

        String sAry1 = "";

        //drop the last entry when the list has grown too long
        if (!TextUtils.isEmpty(camcImpressions)) {
            String[] camcAry = camcImpressions.split(",");
            if (camcAry.length >= 11) {
                int lastCamIndex = camcImpressions.lastIndexOf(",");
                if (lastCamIndex != -1) cAry1 = camcImpressions.substring(0, lastCamIndex);
            } else {
                cAry1 = camcImpressions;
            }
        }

        if (!TextUtils.isEmpty(refcImpressions)) {
            String[] refcAry = refcImpressions.split(",");
            if (refcAry.length >= 11) {
                int lastRefIndex = refcImpressions.lastIndexOf(",");
                if (lastRefIndex != -1) rAry1 = refcImpressions.substring(0, lastRefIndex);
            } else {
                rAry1 = refcImpressions;
            }
        }

        if (!TextUtils.isEmpty(scImpressions)) {
            String[] scAry = scImpressions.split(",");
            if (scAry.length >= 11) {
                int lastSIndex = scImpressions.lastIndexOf(",");
                if (lastSIndex != -1) sAry1 = scImpressions.substring(0, lastSIndex);;
            } else {
                sAry1 = scImpressions;
            }
        }

        //prepend the new entry to the previous entries
        if (!TextUtils.isEmpty(sourceCode)) {
            // Campaign entries take the form code$date*time, with the date as yyyy/MM/dd and the
            // time as HH:mm:ss from the device clock. Referral and source entries are bare codes.
            // cAry1 keeps its leading comma, so it separates the new entry from the older ones.
            camcImpressions = sourceCode + "$" +
                    DateFormat.format("yyyy/MM/dd", Calendar.getInstance().getTimeInMillis()).toString() +
                    "*" +
                    DateFormat.format("HH:mm:ss", Calendar.getInstance().getTimeInMillis()).toString()
                    + cAry1;
            camcImpressions = "," + camcImpressions;
            setCampaignCookie(camcImpressions);
        }
        if (!TextUtils.isEmpty(referralCode)) {
            // For example, a new code A on the stored ",B" gives "A,B", and the prefix makes
            // ",A,B", so A becomes index 1 after splitting.
            refcImpressions = referralCode + rAry1;
            refcImpressions = "," + refcImpressions;
            setReferralCookie(refcImpressions);
        }
        if (!TextUtils.isEmpty(utmCookie)) {
            scImpressions = utmCookie + sAry1;
            scImpressions = "," + scImpressions;
            setSourceCookie(scImpressions);
        }

        //record timestamp of this save
        long timeInMiliSec = Calendar.getInstance().getTimeInMillis();
        // Written on every save, even when all codes are empty, which restarts the 30-day window
        // in getCookieMap. commit writes synchronously.
        getPreferences().edit().putLong(timestampKey, timeInMiliSec).commit();

        // An empty id keeps the previously stored affiliate id.
        if (!TextUtils.isEmpty(affiliateId)) setAffiliateId(affiliateId);


    }

    /**
     * A save with a non-empty sourceCode stores it both as the hotel value and as the newest
     * campaign entry. While the hotel value is set, this therefore returns the entry before it.
     * Once clearBookingFields empties the hotel value, it returns the newest entry.
     */
    public final String getCampaignSegment() {
        if (TextUtils.isEmpty(getHotelCookie())) return extractCampaign(getCampaignCookie());
        else {
            return extractSecondCampaign(getCampaignCookie());
        }
    }

    public final String getReferralSegment() {
        // Same rule as getCampaignSegment, pairing the flight value with the referral list.
        if (TextUtils.isEmpty(getFlightCookie())) return extractCampaign(getReferralCookie());
        else {
            return extractSecondCampaign(getReferralCookie());
        }
    }

    /*
        Return the code of the second newest entry
     */
    private static String extractSecondCampaign(String tagCookie) {

        String camCode = "";

        if (TextUtils.isEmpty(tagCookie)) return camCode;
        else {
            // Because of the leading comma, index 1 is the newest entry and index 2 the second
            // newest. For example, ",A$d*t,B" splits into "", "A$d*t" and "B", giving "B". Fewer
            // than three elements gives "".
            String camcAry[] = tagCookie.split(",");
            if (camcAry.length < 3) return camCode;
            else {
                int index2 = 2;

                if (camcAry[index2].contains("$")) {
                    // split takes a regex in which $ is an anchor, so it is escaped. Element 0 is
                    // the code before the date, so a code that contains $ is cut at it.
                    String camcAry2nd[] = camcAry[index2].split("\\$");
                    camCode = camcAry2nd[0];
                } else {
                    camCode = camcAry[index2];
                }

            }
        }
        return camCode;

    }

    /*
        Return the code of the newest entry
     */
    private static String extractCampaign(String tagCookie) {

        String camCode = "";

        if (TextUtils.isEmpty(tagCookie)) return camCode;
        else {
            // For example, ",A$d*t,B" gives "A". A value without the leading comma, such as "A,B",
            // would give "B".
            String camcAry[] = tagCookie.split(",");
            if (camcAry.length < 2) return camCode;
            else {
                int index2 = 1;

                if (camcAry[index2].contains("$")) {
                    String camcAry2nd[] = camcAry[index2].split("\\$");
                    camCode = camcAry2nd[0];
                } else {
                    camCode = camcAry[index2];
                }

            }
        }
        return camCode;

    }

    /**
     * Clears only the four booking fields; the histories, UTM fields, affiliate id and timestamp
     * stay. After this, both segment getters return the newest entry.
     */
    public final void clearBookingFields() {

        setHotelCookie("");
        setFlightCookie("");
        setCarCookie("");
        setTourCookie("");

    }

    //clears cookie to empty data
    public void clearAll() {

        // The timestamp is not cleared, so within 30 days of the last save getCookieMap still
        // returns a map, now of empty strings.
        setCampaignCookie("");
        setReferralCookie("");
        setSourceCookie("");
        setUtmSource("");
        setUtmMedium("");
        setUtmCampaign("");
        setHotelCookie("");
        setFlightCookie("");
        setCarCookie("");
        setTourCookie("");
        setAffiliateId("");

        // Written directly because lastClickCookie has no setter.
        writePreference(lastClickCookie, "");

    }


    //cookie methods

    private void setCampaignCookie(String cookie) {
        writePreference(campaignCookie, cookie);
    }

    public final String getCampaignCookie() {
        return readPreference(campaignCookie);
    }

    private void setReferralCookie(String cookie) {
        writePreference(referralCookie, cookie);
    }

    public final String getReferralCookie() {
        return readPreference(referralCookie);
    }

    private void setSourceCookie(String cookie) {
        writePreference(sourceCookie, cookie);
    }

    public final String getSourceCookie() {
        return readPreference(sourceCookie);
    }

    private void setHotelCookie(String cookie) {
        writePreference(hotelCookie, cookie);
    }

    public final String getHotelCookie() {
        return readPreference(hotelCookie);
    }

    private void setFlightCookie(String cookie) {
        writePreference(flightCookie, cookie);
    }

    public final String getFlightCookie() {
        return readPreference(flightCookie);
    }

    private void setCarCookie(String cookie) {
        writePreference(carCookie, cookie);
    }

    public final String getCarCookie() {
        return readPreference(carCookie);
    }

    private void setTourCookie(String cookie) {
        writePreference(tourCookie, cookie);
    }

    public final String getTourCookie() {
        return readPreference(tourCookie);
    }

    private void setUtmSource(String cookie) {
        writePreference(utmSource, cookie);
    }

    private void setUtmMedium(String cookie) {
        writePreference(utmMedium, cookie);
    }

    private void setUtmCampaign(String cookie) {
        writePreference(utmCampaign, cookie);
    }

    public final String getAffiliateId() {
        return readPreference(affiliateId);
    }

    private void setAffiliateId(String cookie) {
        writePreference(affiliateId, cookie);
    }


    //preferences methods
    private String readPreference(String preferenceKey) {
        // A missing key reads as "".
        return getPreferences().getString(preferenceKey, "");
    }

    private void writePreference(String key, String preference) {
        // Each setter commits on its own, synchronously on the calling thread, so
        // saveAffiliateData performs several disk writes in turn.
        getPreferences().edit().putString(key, preference).commit();
    }

    private SharedPreferences getPreferences() {
        // The file is named after the package and opened in private mode on every access.
        return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    /**
     * If the last saved cookie is more than 30 days old then return null
     * @return HashMap
     */
    public final HashMap<String, String> getCookieMap() {


        //current time for the 30 day check
        long timeInMiliSec = Calendar.getInstance().getTimeInMillis();
        // Days are whole days by integer division. For example, 30 days and 23 hours gives 30,
        // which is not above 30, so the map is returned, while 31 days gives null.
        long numOfDays30 = 30;
        long millsPerDay = 86400000;
        long lastTime = getPreferences().getLong(timestampKey, 0);
        long millDiff = timeInMiliSec - lastTime;

        // Null is returned when the data is outdated or was never saved, because a missing
        // timestamp reads as 0, so callers must check for null.
        HashMap<String, String> cookieMap = null;

        if (lastTime == 0 || (millDiff / millsPerDay) > numOfDays30) {
            //outdated
        } else {

            cookieMap = new HashMap<String, String>();
            cookieMap.put(campaignCookie, getCampaignCookie());
            cookieMap.put(referralCookie, getReferralCookie());
            cookieMap.put(sourceCookie, getSourceCookie());
            cookieMap.put(hotelCookie, getHotelCookie());
            cookieMap.put(flightCookie, getFlightCookie());
            cookieMap.put(carCookie, getCarCookie());
            cookieMap.put(tourCookie, getTourCookie());
            //UTM PARAMS
            cookieMap.put(utmSource, readPreference(utmSource));
            cookieMap.put(utmMedium, readPreference(utmMedium));
            cookieMap.put(utmCampaign, readPreference(utmCampaign));
            cookieMap.put(affiliateId, getAffiliateId());

            // The entry under timestampKey holds the string stored under lastClickCookie, not the
            // saved long timestamp.
            cookieMap.put(timestampKey, readPreference(lastClickCookie));

            AppUtils.logAppName("Affiliate Cookies:" + cookieMap);
        }


        return cookieMap;

    }

}
