/*
 * Stores the app's chosen language as a short code ("en", "tc", "sc", "id", "th", "my", "ph",
 * "kr") under "key_language" in the preferences file named after the package. It converts that
 * code to the other forms the app uses: language tags, numeric ids, locale codes and locale tags.
 * getSavedLanguage is the read path every converter uses, and when nothing is stored it first runs
 * the one-time locale detection. Resource lookups build names as base name plus "_" plus the saved
 * code, and fall back to the English and plain names.
 */
package com.calvorix.travel;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Locale;

public final class LanguageHelper {

    public static void saveLanguage(String tag, Context context) {
        if (context == null) return;

        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit();
        editor.putString("key_language", tag);
        // commit writes synchronously, so a getSavedLanguage call right after this one sees the
        // new code.
        editor.commit();
    }

    public static String normalizeLanguage(String language) {
        // Matching is case-insensitive; for example "ZH-CN" becomes "sc", "ms" becomes "my" and
        // "EN-US" becomes "en", while any unlisted value gives an empty string.
        final String lang = AppUtils.nullToEmpty(language).toLowerCase();

        if (lang.equals("1") || lang.equals("en") || lang.equals("en-us")) {
            return "en";
        } else if (lang.equals("2") || lang.equals("zh-hk")) {
            return "tc";
        } else if (lang.equals("3") || lang.equals("zh-cn")) {
            return "sc";
        } else if (lang.equals("id")) {
            return "id";
        } else if (lang.equals("th")) {
            return "th";
        } else if (lang.equals("ms")) {
            return "my";
        } else if (lang.equals("tl")) {
            return "ph";
        } else if (lang.equals("ko")) {
            return "kr";
        }
        return "";
    }

    public static String getLanguageTag(Context context) {
        if (context == null) return "zh-hk";
        // This is the reverse of normalizeLanguage's tag mapping, for example "my" gives "ms" and
        // "kr" gives "ko"; any unlisted code gives "zh-hk".
        final String savedLanguage = getSavedLanguage(context);

        if (savedLanguage.equals("tc")) {
            return "zh-hk";
        } else if (savedLanguage.equals("sc")) {
            return "zh-cn";
        } else if (savedLanguage.equals("en")) {
            return "en";
        } else if (savedLanguage.equals("id")) {
            return "id";
        } else if (savedLanguage.equals("th")) {
            return "th";
        } else if (savedLanguage.equals("my")) {
            return "ms";
        } else if (savedLanguage.equals("ph")) {
            return "tl";
        } else if (savedLanguage.equals("kr")) {
            return "ko";
        }
        return "zh-hk";
    }

    // Save the default language into the app preferences on first use
    private static void detectDefaultLanguage(Context context) {
        if (context == null) return;

        // The "key_first_lang" flag defaults to true and is set to false afterwards, so detection
        // runs once. A locale string containing "zh_TW" or "zh_HK" saves "tc", one containing
        // "zh_CN" saves "sc", and anything else, for example "ja_JP", saves "en".
        if (AppPrefs.getPrefs(context).getBoolean("key_first_lang", true)) {
            final Locale locale = Locale.getDefault();
            if (AppUtils.nullToEmpty(locale.toString()).contains("zh_TW") || AppUtils.nullToEmpty(locale.toString()).contains("zh_HK")) {
                saveLanguage("tc", context);
            } else if (locale.toString().contains("zh_CN")) {
                saveLanguage("sc", context);
            } else {
                saveLanguage("en", context);
            }
            AppPrefs.getPrefs(context).edit().putBoolean("key_first_lang", false).commit();
        }
    }

    public static String getSavedLanguage(final Context context) {
        if (context == null) {
            // Upper-case "EN" matches none of the lower-case codes the converters compare, so they
            // take their fallback branch.
            return "EN";
        }
        final SharedPreferences pref = context.getApplicationContext().getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);

        if (TextUtils.isEmpty(pref.getString("key_language", ""))) {
            detectDefaultLanguage(context);
        }
        // "en" comes back only when the key is still absent after detection; a stored empty string
        // is returned as it is.
        return pref.getString("key_language", "en");
    }

    public static String getLanguageId(Context context) {
        final String language = getSavedLanguage(context);
        // Only "en" and "tc" have their own ids. Every other code, "th" or "kr" included, gives
        // "3", which normalizeLanguage reads back as "sc".
        if (language.equals("en")) {
            return "1";
        } else if (language.equals("tc")) {
            return "2";
        } else {
            return "3";
        }
    }

    public static String getLocaleCode(Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }
        // The application context stands in for a null argument; "ZH_HK" is returned only if that
        // is null too, and unlisted codes fall through to "EN_US".
        if (context == null) return "ZH_HK";

        return getSavedLanguage(context).equals("tc") ? "ZH_HK" :
                getSavedLanguage(context).equals("sc") ? "ZH_CN" :
                        getSavedLanguage(context).equals("th") ? "TH" :
                                getSavedLanguage(context).equals("ph") ? "TL" :
                                        getSavedLanguage(context).equals("my") ? "MS" :
                                                getSavedLanguage(context).equals("kr") ? "KO":
                                                        getSavedLanguage(context).equals("id") ? "ID" : "EN_US";
    }

    public static String getLocaleTag(Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }
        if (context == null) return "ZH-HK";

        // Same chain as getLocaleCode but with hyphenated tags; for example "ph" gives "FIL-PH".
        return getSavedLanguage(context).equals("tc") ? "ZH-HK" :
                getSavedLanguage(context).equals("sc") ? "ZH-CN" :
                        getSavedLanguage(context).equals("th") ? "TH-TH" :
                                getSavedLanguage(context).equals("ph") ? "FIL-PH" :
                                        getSavedLanguage(context).equals("my") ? "MS-MY" :
                                                getSavedLanguage(context).equals("kr") ? "KO-KR":
                                                        getSavedLanguage(context).equals("id") ? "ID-ID" : "EN-US";
    }

    public static String getLocalizedString(String stringId, Context context) {
        if (context == null) {
            return "";
        }
        // getIdentifier returns 0 for a missing name, which drives the fallback. With saved code
        // "tc", "hotel_error_price" is looked up first as hotel_error_price_tc, then
        // hotel_error_price_en, then hotel_error_price. If none exists, the id itself is returned
        // as the text.
        int id = context.getResources().getIdentifier(stringId + "_" + getSavedLanguage(context), "string", context.getPackageName());

        if (id == 0) {
            id = context.getResources().getIdentifier(stringId + "_en", "string", context.getPackageName());
        }

        if (id == 0) {
            id = context.getResources().getIdentifier(stringId, "string", context.getPackageName());
        }

        return (id == 0) ? stringId : context.getString(id);
    }

    public static int getColor2(String name, Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }

        return context.getResources().getColor(context.getResources().getIdentifier(name, "color", context.getPackageName()));
    }

    public static String[] getStringArray2(String name, Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }

        // Uses the same three-step fallback as getLocalizedString, but for array resources.
        int id = context.getResources().getIdentifier(name + "_" + getSavedLanguage(context), "array", context.getPackageName());

        if (id == 0) {
            id = context.getResources().getIdentifier(name + "_en", "array", context.getPackageName());
        }

        if (id == 0) {
            id = context.getResources().getIdentifier(name, "array", context.getPackageName());
        }

        return context.getResources().getStringArray(id);
    }

    public static int getDrawableId(String name, Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }

        int id = 0;

        // language-specific drawable first, then the plain one, then the English one
        try {
            id = context.getResources().getIdentifier(name + "_" + getSavedLanguage(context), "drawable", context.getPackageName());

            if (id == 0) {
                id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // An exception in the first two lookups leaves id at 0, so this English lookup still runs;
        // the method returns 0 if all three lookups miss.
        if (id == 0) {
            id = context.getResources().getIdentifier(name + "_en", "drawable", context.getPackageName());
        }

        return id;
    }
}
