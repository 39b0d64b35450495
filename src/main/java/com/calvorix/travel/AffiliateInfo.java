/*
 * Holds five affiliate ids in fields through setAffiliate. save then writes them under this
 * object's key prefix and appends the non-empty ones to running comma lists. Every getter reads
 * back from the preferences and never from the fields, so a value counts only after save. A
 * subclass passes another prefix to keep a separate set of keys in the same store.
 */
package com.calvorix.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * The affiliate of the flight deep link that opened the app, kept in the app's preferences until
 * cleared (at every launch, and after a booking that used a coupon). The ALL_ values list, comma
 * separated, every id saved since the last clear; the single values are the latest.
 */
public class AffiliateInfo {

    private final Context context;
    /**
     * Put before every key, so two objects with different prefixes never overwrite each other's
     * values.
     */
    private final String prefix;

    /**
     * Pending values for the next save; setAffiliate turns null into an empty string, so these are
     * never null.
     */
    private String affiliateId = "";
    private String bannerId = "";
    private String clickId = "";
    private String uId = "";
    private String skyscannerRedirectId = "";

    public AffiliateInfo(Context context) {
        this(context, "key_affiliate_");
    }

    protected AffiliateInfo(Context context, String keyPrefix) {
        this.context = context;
        this.prefix = keyPrefix;
    }

    /**
     * Null values are kept as empty; nothing is stored until save.
     */
    public final void setAffiliate(String affiliateId, String bannerId, String clickId, String uId, String skyscannerRedirectId) {
        this.affiliateId = AppUtils.nullToEmpty(affiliateId);
        this.bannerId = AppUtils.nullToEmpty(bannerId);
        this.clickId = AppUtils.nullToEmpty(clickId);
        this.uId = AppUtils.nullToEmpty(uId);
        this.skyscannerRedirectId = AppUtils.nullToEmpty(skyscannerRedirectId);
    }

    /**
     * Reads the stored lists before appending, so saving the same id twice lists it twice:
     * all_affiliate_id "a" becomes "a,a". click_id and skyscanner_redirectid get no running list.
     * commit writes synchronously.
     */
    public final void save() {
        getPrefs().edit()
                .putString(prefix + "affiliate_id", affiliateId)
                .putString(prefix + "banner_id", bannerId)
                .putString(prefix + "click_id", clickId)
                .putString(prefix + "u_id", uId)
                .putString(prefix + "skyscanner_redirectid", skyscannerRedirectId)
                .putString(prefix + "all_affiliate_id", append(getAllAffiliateId(), affiliateId))
                .putString(prefix + "all_banner_id", append(getAllBannerId(), bannerId))
                .putString(prefix + "all_u_id", append(getAllUId(), uId))
                .commit();
    }

    /**
     * Removes only the eight keys of this prefix. The fields keep their values, so a later save
     * without setAffiliate writes them back.
     */
    public final void clear() {
        SharedPreferences.Editor editor = getPrefs().edit();
        for (String key : new String[]{"affiliate_id", "banner_id", "click_id", "u_id", "skyscanner_redirectid",
                "all_affiliate_id", "all_banner_id", "all_u_id"}) {
            editor.remove(prefix + key);
        }
        editor.commit();
    }

    public final String getAffiliateId() {
        return read("affiliate_id");
    }

    public final String getAffiliateCode() {
        return getAffiliateId();
    }

    public final String getBannerId() {
        return read("banner_id");
    }

    public final String getUId() {
        return read("u_id");
    }

    public final String getSkyscannerRedirectId() {
        return read("skyscanner_redirectid");
    }

    public final String getAllAffiliateId() {
        return read("all_affiliate_id");
    }

    public final String getAllBannerId() {
        return read("all_banner_id");
    }

    public final String getAllUId() {
        return read("all_u_id");
    }

    /**
     * The stored values under the keys the affiliate tracking request sends them with; empty
     * when no affiliate is stored.
     */
    public final HashMap<String, String> getAffiliateParams() {
        HashMap<String, String> params = new HashMap<>();
        // An empty affiliate id yields an empty map even if other keys still hold values.
        if (TextUtils.isEmpty(getAffiliateId())) {
            return params;
        }
        params.put("ALL_AFFILIATE_ID", getAllAffiliateId());
        params.put("ALL_BANNER_ID", getAllBannerId());
        params.put("ALL_U_ID", getAllUId());
        params.put("AFFILIATE_ID", getAffiliateId());
        params.put("BANNER_ID", getBannerId());
        params.put("U_ID", getUId());
        // click_id has no getter of its own, so it is read directly.
        params.put("CLICK_ID", read("click_id"));
        params.put("SKYSCANNER_REDIRECTID", getSkyscannerRedirectId());
        return params;
    }

    /**
     * An empty value leaves the list as it was, and an empty list takes the value without a
     * leading comma. For example, ("", "7") gives "7" and ("7", "9") gives "7,9".
     */
    private static String append(String list, String value) {
        if (TextUtils.isEmpty(value)) {
            return list;
        }
        return TextUtils.isEmpty(list) ? value : list + "," + value;
    }

    /**
     * A missing key reads as an empty string rather than null.
     */
    private String read(String key) {
        return getPrefs().getString(prefix + key, "");
    }

    /**
     * Every instance, whatever its prefix, uses the store AppPrefs returns for the context.
     */
    private SharedPreferences getPrefs() {
        return AppPrefs.getPrefs(context);
    }
}
