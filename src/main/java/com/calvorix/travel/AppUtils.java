/*
 * Static helpers for the travel app. They parse and format dates between the dd/MM/yyyy, ddMMyy
 * and ddMMyyHHmm string forms, convert and format prices through an ExchangeRateObj, validate
 * checkout fields and record the results in each item's checkOutValidateMap, style the platform
 * date picker, and build hotel and flight search strings. Many methods read or write the static
 * fields of AppConfig and the stored values in AppPrefs, so their results depend on what earlier
 * screens left there: the search result, the selected trips, the exchange rate and the passenger
 * map. The passenger-age check, the passport-expiry limit and the birth-date picker bounds all
 * start from getTripDate, which uses the last arrival of the chosen itinerary or falls back to a
 * stored date. Localized text comes from LanguageHelper, keyed by the saved language code.
 */
package com.calvorix.travel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Telephony;
import android.support.v4.app.Fragment;
import android.support.v7.a.c;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.gcm.GCMServerUtilities;
import com.calvorix.travel.adatper.FlightResultAdapter;
import com.calvorix.travel.api.DataObjectManager.AdultPassenger;
import com.calvorix.travel.api.DataObjectManager.Bound;
import com.calvorix.travel.api.DataObjectManager.CheckoutAel;
import com.calvorix.travel.api.DataObjectManager.CheckoutAelInput;
import com.calvorix.travel.api.DataObjectManager.CheckoutContact;
import com.calvorix.travel.api.DataObjectManager.CheckoutCoupon;
import com.calvorix.travel.api.DataObjectManager.CheckoutInsurance;
import com.calvorix.travel.api.DataObjectManager.CheckoutPassenger;
import com.calvorix.travel.api.DataObjectManager.CheckoutPriceGroup;
import com.calvorix.travel.api.DataObjectManager.CheckoutSim;
import com.calvorix.travel.api.DataObjectManager.ChildPassenger;
import com.calvorix.travel.api.DataObjectManager.CityAirportObject;
import com.calvorix.travel.api.DataObjectManager.ExchangeRateObj;
import com.calvorix.travel.api.DataObjectManager.Fares.SegInfo.RemarksInf;
import com.calvorix.travel.api.DataObjectManager.FlightInfo;
import com.calvorix.travel.api.DataObjectManager.FlightInfo.LegInfo;
import com.calvorix.travel.api.DataObjectManager.InfantPassenger;
import com.calvorix.travel.api.DataObjectManager.InsuranceObj;
import com.calvorix.travel.api.DataObjectManager.Item;
import com.calvorix.travel.api.DataObjectManager.MultiCityObj;
import com.calvorix.travel.api.DataObjectManager.PassengerObj;
import com.calvorix.travel.api.DataObjectManager.PassportShowObj;
import com.calvorix.travel.api.DataObjectManager.RemarksODS;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.api.DataObjectManager.TripInfo;
import com.calvorix.travel.api.HotelDataObjectManager.CheckOutMoneyBack;
import com.calvorix.travel.api.HotelDataObjectManager.CheckOutRoom;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelDetailObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelGuestInfoObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelLocationObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.dialog.CustomDatePickerDialog;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.CheckOutValidate;
import com.calvorix.travel.model.CheckOutValidateItem;
import com.calvorix.travel.model.DOBValidate;
import com.calvorix.travel.model.EmailValidate;
import com.calvorix.travel.model.Event;
import com.calvorix.travel.model.ExpiryDateValidate;
import com.calvorix.travel.model.FamilyValidate;
import com.calvorix.travel.model.FullNameValidate;
import com.calvorix.travel.model.GenderValidate;
import com.calvorix.travel.model.GivenValidate;
import com.calvorix.travel.model.HKIDValidate;
import com.calvorix.travel.model.MobileValidate;
import com.calvorix.travel.model.MoneyBackValidate;
import com.calvorix.travel.model.NRICValidate;
import com.calvorix.travel.model.PassportValidate;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public final class AppUtils {
    /**
     * Default pattern for most parsers and formatters here. It is a mutable public static, and
     * each method builds a new SimpleDateFormat from it on every call, so changing it changes
     * every method that uses it.
     */
    public static String datePattern = "dd/MM/yyyy";
    public static String privacyKey = "privacy";
    public static String termsKey = "terms";

    public static void logAppName(String str) {
        String appName = AppConfig.appName;
    }

    /**
     * Returns true only when the active network reports State.CONNECTED. A null context, no active
     * network, or any exception from the system service lookup all leave state null, so the result
     * is false.
     */
    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        NetworkInfo.State state = null;
        try {
            // getActiveNetworkInfo returns null when no network is active; the catch below also
            // covers a failing service lookup, and in both cases state stays null.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo != null) {
                state = activeNetworkInfo.getState();
            }
        } catch (Exception unused) {
        }
        return state != null && state == NetworkInfo.State.CONNECTED;
    }

    /**
     * Null and empty strings are rejected before the platform EMAIL_ADDRESS pattern runs.
     * matches() requires the whole string to fit the pattern, so an address with text around it
     * fails.
     */
    public static boolean isValidEmail(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(str).matches();
    }

    /**
     * Fills AppConfig's screen, OS, device, package and version fields in one pass. The context is
     * cast to Activity twice, for the window manager and the package manager. Any exception,
     * including a ClassCastException from a non-Activity context, is caught; fields assigned
     * before the failure keep their new values and the rest keep their earlier ones.
     */
    public static void initConfiguration(Context context) {
        if (context != null) {
            try {
                DisplayMetrics displayMetrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                AppConfig.screenDensityDpi = displayMetrics.densityDpi;
                AppConfig.screenWidth = displayMetrics.widthPixels;
                AppConfig.screenHeight = displayMetrics.heightPixels;
                AppConfig.screenDensity = displayMetrics.density;
                AppConfig.sdkVersion = Build.VERSION.SDK_INT;
                AppConfig.osVersion = Build.VERSION.RELEASE;
                String str = Build.MANUFACTURER;
                String str2 = Build.MODEL;
                // The manufacturer is added to the model name only when the model does not already
                // start with it. For example, maker "Maker" with model "X1" gives "Maker_X1",
                // while model "Maker X1" stays as it is.
                if (!str2.startsWith(str)) {
                    str2 = str + "_" + str2;
                }
                AppConfig.deviceName = str2;
                // The app name comes from the string resource rather than the package label, so
                // other helpers that read AppConfig.appName see the localized resource value.
                AppConfig.appName = context.getResources().getString(R.string.app_name);
                AppConfig.packageName = context.getApplicationContext().getPackageName();
                Activity activity = (Activity) context;
                PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(AppConfig.packageName, 0);
                AppConfig.versionName = packageInfo.versionName;
                AppConfig.versionCode = packageInfo.versionCode;
            } catch (Exception e) {
                String str3 = "initialConfiguration fail!\n" + e.getMessage();
                String appName = AppConfig.appName;
            }
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static boolean isDateAfter(String str, String str2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        try {
            if (simpleDateFormat.parse(str2).compareTo(simpleDateFormat.parse(str)) > 0) {
                return true;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatDisplayDate(Context context, String str) {
        if (TextUtils.isEmpty(str) || context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] stringArray2 = LanguageHelper.getStringArray2("weekdays", context);
        String[] stringArray22 = LanguageHelper.getStringArray2("months", context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        Calendar instance = Calendar.getInstance(getLocale(context));
        try {
            instance.setTime(simpleDateFormat.parse(str));
            sb.append(formatCalendarDate(context, instance, stringArray22, stringArray2));
        } catch (Exception e) {
            sb.append(str);
            e.getMessage();
        }
        return sb.toString();
    }

    /**
     * Takes the trip date from getTripDate, adds six months and then one day in the default time
     * zone, and returns the result in epoch milliseconds. For example, a trip date of day 10 of
     * month 1 gives day 11 of month 7. isDateExpired compares passport expiry dates against this
     * value.
     */
    public static long getMaxBookingMillis() {
        Date tripDate = getTripDate(AppsApplication.getAppContext());
        Calendar instance = Calendar.getInstance();
        instance.setTime(tripDate);
        instance.add(Calendar.MONTH, 6);
        instance.add(Calendar.DAY_OF_MONTH, 1);
        return instance.getTimeInMillis();
    }

    /**
     * Appends "/000000" so the date parses as midnight with the "dd/MM/yyyy/HHmmss" pattern.
     * Returns false only when that midnight is at or after getMaxBookingMillis. Empty, unparsable
     * or earlier dates return true, so validateField shows its expired message for them.
     */
    private static boolean isDateExpired(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        String str2 = str + "/000000";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy/HHmmss");
        try {
            Date parse = simpleDateFormat.parse(str2);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            long timeInMillis = instance.getTimeInMillis();
            long maxBookingMillis = getMaxBookingMillis();
            if (timeInMillis >= maxBookingMillis) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return true;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static int daysBetweenDates(String str, String str2) {
        if (TextUtils.isEmpty(str) || TextUtils.isEmpty(str2)) {
            return 0;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        int i = 0;
        try {
            Date parse = simpleDateFormat.parse(str);
            Date parse2 = simpleDateFormat.parse(str2);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(parse2);
            long timeInMillis = instance2.getTimeInMillis() - instance.getTimeInMillis();
            i = (int) TimeUnit.MILLISECONDS.toDays(timeInMillis);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String addTwoDays(String str, int i) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        try {
            Date parse = simpleDateFormat.parse(str);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            instance.add(Calendar.DAY_OF_YEAR, 2);
            return simpleDateFormat.format(instance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Parses a six-digit ddMMyy string. For tc and sc it renders year, year suffix, zero-padded
     * month, month suffix, day, day suffix, then the short weekday in parentheses. Other languages
     * get dd/MM/yyyy followed by the weekday in parentheses. The two-digit year is resolved by
     * SimpleDateFormat to within 80 years before and 20 years after the current date.
     */
    public static String formatShortDate(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] stringArray2 = LanguageHelper.getStringArray2("weekdays_simplyer", context);
        LanguageHelper.getStringArray2("months", context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyy");
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(simpleDateFormat.parse(str));
            // Calendar months are 0-based, hence +1. A single digit gets a leading zero, so month
            // index 2 becomes "03" and day 7 becomes "07".
            String str3 = "" + (instance.get(Calendar.MONTH) + 1);
            if (!TextUtils.isEmpty(str3) && str3.length() < 2) {
                str3 = "0" + str3;
            }
            String str5 = "" + instance.get(Calendar.DAY_OF_MONTH);
            if (!TextUtils.isEmpty(str5) && str5.length() < 2) {
                str5 = "0" + str5;
            }
            boolean z = LanguageHelper.getSavedLanguage(context).equals("tc") || LanguageHelper.getSavedLanguage(context).equals("sc");
            if (z) {
                sb.append(instance.get(Calendar.YEAR));
                sb.append(context.getString(R.string.year));
                sb.append(str3);
                sb.append(context.getString(R.string.month));
                sb.append(str5);
                sb.append(context.getString(R.string.day));
                sb.append(" (");
                // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 indexes a seven-entry
                // array whose first entry belongs to Sunday.
                sb.append(stringArray2[instance.get(Calendar.DAY_OF_WEEK) - 1]);
                sb.append(")");
            } else {
                sb.append(str5);
                sb.append("/");
                sb.append(str3);
                sb.append("/");
                sb.append(instance.get(Calendar.YEAR));
                sb.append(" (");
                sb.append(stringArray2[instance.get(Calendar.DAY_OF_WEEK) - 1]);
                sb.append(")");
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    /**
     * Parses two ddMMyyHHmm timestamps and splits the gap between them into whole hours and
     * leftover minutes. For example, 09:30 to 12:45 on the same day is 195 minutes, which gives 3
     * hours and 15 minutes. Hours are not wrapped at 24, so a 26-hour span shows 26. An end before
     * the start gives negative parts, and a parse failure returns "".
     */
    public static String formatDuration(String str, String str2) {
        Context appContext = AppsApplication.getAppContext();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmm");
        try {
            Date parse = simpleDateFormat.parse(str);
            Date parse2 = simpleDateFormat.parse(str2);
            if (parse == null || parse2 == null) {
                return "";
            }
            long time = parse2.getTime() - parse.getTime();
            // Total minutes modulo 60 give the minute part, and integer division by 3,600,000
            // gives the hour part, so seconds and leftover milliseconds are dropped.
            Long valueOf = Long.valueOf((time / 60000) % 60);
            Long valueOf2 = Long.valueOf(time / 3600000);
            try {
                return formatHoursMinutes(valueOf2.intValue(), valueOf.intValue());
            } catch (Exception unused) {
                return "";
            }
        } catch (ParseException unused2) {
            return "";
        }
    }

    /**
     * The hour count is always printed, even when it is 0. The minute part is added only when it
     * is above zero, so (2, 0) gives just "2" plus the hour word. The space before the minutes is
     * left out for tc and sc.
     */
    public static String formatHoursMinutes(int i, int i2) {
        Context appContext = AppsApplication.getAppContext();
        boolean z = LanguageHelper.getSavedLanguage(appContext).equals("tc") || LanguageHelper.getSavedLanguage(appContext).equals("sc");
        String str2 = z ? "" : " ";
        String str3 = i2 > 0 ? str2 + i2 + LanguageHelper.getLocalizedString("min", appContext) : "";
        return i + LanguageHelper.getLocalizedString("hour", appContext) + str3;
    }

    /**
     * Same output shape as formatDisplayDate, but the input is ddMMyy and the Calendar uses the
     * default locale. On a parse failure it returns "" instead of echoing the input.
     */
    public static String formatLongDate(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] stringArray2 = LanguageHelper.getStringArray2("weekdays", context);
        String[] stringArray22 = LanguageHelper.getStringArray2("months", context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyy");
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(simpleDateFormat.parse(str));
            sb.append(formatCalendarDate(context, instance, stringArray22, stringArray2));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String toCompactDate(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyyyMMdd");
        try {
            str = simpleDateFormat2.format(simpleDateFormat.parse(str));
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatIsoDate(Context context, String str) {
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        String[] stringArray2 = LanguageHelper.getStringArray2("weekdays", context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(simpleDateFormat.parse(str));
            String str3 = "" + (instance.get(Calendar.MONTH) + 1);
            if (!TextUtils.isEmpty(str3) && str3.length() < 2) {
                str3 = "0" + str3;
            }
            String str5 = "" + instance.get(Calendar.DAY_OF_MONTH);
            if (!TextUtils.isEmpty(str5) && str5.length() < 2) {
                str5 = "0" + str5;
            }
            sb.append(instance.get(Calendar.YEAR));
            sb.append("-");
            sb.append(str3);
            sb.append("-");
            sb.append(str5);
            sb.append(" (");
            sb.append(stringArray2[instance.get(Calendar.DAY_OF_WEEK) - 1]);
            sb.append(")");
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return sb.toString();
        }
    }

    /**
     * Starts with the weekday, then picks an order by saved language. "en" (exact case) gives
     * "Month D, YYYY". "my" gives the same order with that language's month names. Every other
     * language gives year, year suffix, month name, an optional space, day and day suffix. strArr
     * is indexed by the 0-based MONTH and so needs 12 entries; strArr2 is indexed by DAY_OF_WEEK -
     * 1.
     */
    private static String formatCalendarDate(Context context, Calendar calendar, String[] strArr, String[] strArr2) {
        if (context == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(strArr2[calendar.get(Calendar.DAY_OF_WEEK) - 1]);
        sb.append(", ");
        if (LanguageHelper.getSavedLanguage(context).equals("en")) {
            sb.append(strArr[calendar.get(Calendar.MONTH)]);
            sb.append(" ");
            sb.append(calendar.get(Calendar.DAY_OF_MONTH));
            sb.append(", ");
            sb.append(calendar.get(Calendar.YEAR));
        } else {
            // The separator is a space for id and ph and empty for the rest. "my" is also listed,
            // but it takes its own branch below and never uses this value.
            String str = (LanguageHelper.getSavedLanguage(context).equalsIgnoreCase("id") || LanguageHelper.getSavedLanguage(context).equalsIgnoreCase("ph") || LanguageHelper.getSavedLanguage(context).equalsIgnoreCase("my")) ? " " : "";
            if (LanguageHelper.getSavedLanguage(context).equalsIgnoreCase("my")) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(strArr[calendar.get(Calendar.MONTH)]);
                sb2.append(" ");
                sb.append(sb2.toString());
                sb.append(calendar.get(Calendar.DAY_OF_MONTH));
                sb.append(", ");
                sb.append(calendar.get(Calendar.YEAR));
            } else {
                sb.append(calendar.get(Calendar.YEAR));
                sb.append(LanguageHelper.getLocalizedString("search_year", context));
                StringBuilder sb3 = new StringBuilder();
                sb3.append(strArr[calendar.get(Calendar.MONTH)]);
                sb3.append(str);
                sb.append(sb3.toString());
                sb.append(calendar.get(Calendar.DAY_OF_MONTH));
                sb.append(LanguageHelper.getLocalizedString("search_day", context));
            }
        }
        return sb.toString();
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatDateTime(long j) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(j);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm");
        try {
            return simpleDateFormat.format(instance.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatTimeHHmm(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HHmm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
        try {
            return simpleDateFormat2.format(simpleDateFormat.parse(str));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatTimeFromDateTime(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
        try {
            return simpleDateFormat2.format(simpleDateFormat.parse(str));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatTimeMillis(long j) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
        try {
            return simpleDateFormat.format(new Date(j));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the app context's saved language. For tc and sc it returns the unpadded month number,
     * month suffix, day, day suffix, a space and the short weekday. For other languages it returns
     * "Weekday, Month D". Returns "" on any failure.
     */
    public static String formatDayMonthWithWeekday(String str) {
        String str2 = "";
        Context appContext = AppsApplication.getAppContext();
        String[] stringArray2 = LanguageHelper.getStringArray2("weekdays_simply", appContext);
        String[] stringArray22 = LanguageHelper.getStringArray2("months", appContext);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        try {
            Date parse = simpleDateFormat.parse(str);
            Calendar instance = Calendar.getInstance();
            instance.setTime(parse);
            if (LanguageHelper.getSavedLanguage(appContext).equals("tc") || LanguageHelper.getSavedLanguage(appContext).equals("sc")) {
                StringBuilder sb3 = new StringBuilder();
                sb3.append(instance.get(Calendar.MONTH) + 1);
                sb3.append(appContext.getString(R.string.month));
                sb3.append(instance.get(Calendar.DAY_OF_MONTH));
                sb3.append(appContext.getString(R.string.day));
                sb3.append(" ");
                sb3.append(stringArray2[instance.get(Calendar.DAY_OF_WEEK) - 1]);
                str2 = sb3.toString();
            } else {
                StringBuilder sb = new StringBuilder();
                sb.append(stringArray2[instance.get(Calendar.DAY_OF_WEEK) - 1]);
                sb.append(", ");
                StringBuilder sb2 = new StringBuilder();
                sb2.append(stringArray22[instance.get(Calendar.MONTH)]);
                sb2.append(" ");
                sb2.append(instance.get(Calendar.DAY_OF_MONTH));
                sb.append(sb2.toString());
                str2 = sb.toString();
            }
            return str2;
        } catch (Exception unused) {
            return "";
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static long parseCompactToMillis(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmm");
        Date date;
        try {
            date = simpleDateFormat.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return date.getTime();
    }

    /**
     * Builds the time field by field, without SimpleDateFormat. The input must be exactly ten
     * characters. The year is always taken as 20yy, and each part goes through parseIntOrZero, so
     * non-digits become 0. Every field down to the millisecond is set, so nothing is left over
     * from the current time.
     */
    public static long parseCompactDateTimeMillis(String str) {
        if (TextUtils.isEmpty(str) || str.length() != "ddMMyyHHmm".length()) {
            return 0;
        }
        Calendar instance = Calendar.getInstance();
        instance.set(Calendar.DAY_OF_MONTH, parseIntOrZero(str.substring(0, 2)).intValue());
        // The month text is 1-based. "01" becomes index 0, and "00" or non-numeric text gives -1,
        // which is clamped to 0. For example, month part "12" becomes index 11, and year part "30"
        // then gives 2030.
        int intValue = parseIntOrZero(str.substring(2, 4)).intValue() - 1;
        if (intValue <= 0) {
            intValue = 0;
        }
        instance.set(Calendar.MONTH, intValue);
        instance.set(Calendar.YEAR, parseIntOrZero("20" + str.substring(4, 6)).intValue());
        instance.set(Calendar.HOUR_OF_DAY, parseIntOrZero(str.substring(6, 8)).intValue());
        instance.set(Calendar.MINUTE, parseIntOrZero(str.substring(8, 10)).intValue());
        instance.set(Calendar.MILLISECOND, 0);
        instance.set(Calendar.SECOND, 0);
        return instance.getTimeInMillis();
    }

    /**
     * Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the result is dp multiplied by the display
     * density; for example, 15 dp at density 2.0 gives 30 px. A null context returns 0.
     */
    public static float dpToPx(Context context, float f) {
        if (context != null) {
            return TypedValue.applyDimension(1, f, context.getResources().getDisplayMetrics());
        }
        return 0.0f;
    }

    /**
     * The keyboard is hidden through the view's window token, so the view must be non-null and
     * attached. A null context skips the call.
     */
    public static void hideKeyboard(Context context, View view) {
        if (context != null) {
            ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Flag 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK. When no app can handle the VIEW intent, the
     * ActivityNotFoundException is caught and the call does nothing.
     */
    public static void openUri(Context context, Uri uri) {
        if (uri == null) {
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            intent.addFlags(32768);
            context.startActivity(intent);
        } catch (ActivityNotFoundException unused) {
        }
    }

    /**
     * Same as openUri, but parses the string first and also skips a null context or an empty URL.
     */
    public static void openUrl(Context context, String str) {
        if (context != null && !TextUtils.isEmpty(str)) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(str));
                intent.addFlags(32768);
                context.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
            }
        }
    }

    /**
     * Shows a confirm dialog with localized text. OK hands the URL and context to
     * BrowseLinkClickListener. Cancel has a null listener, so it only dismisses the dialog.
     */
    public static void showOpenLinkDialog(Context context, String str) {
        if (context == null) {
            return;
        }
        new android.support.v7.app.AlertDialog.Builder(context).setMessage(LanguageHelper.getLocalizedString("browse_tls", context)).setPositiveButton(LanguageHelper.getLocalizedString("ok", context), new BrowseLinkClickListener(str, context)).setNegativeButton(LanguageHelper.getLocalizedString("cancel", context), null).show();
    }

    /**
     * The arguments are year, 0-based month, day and a separator. Month and day are padded to two
     * digits and the year is not. For example, (2030, 0, 5, "/") gives "05/01/2030".
     */
    public static String joinDateParts(int i, int i2, int i3, String str) {
        int i4 = i2 + 1;
        String valueOf = i4 < 10 ? "0" + i4 : String.valueOf(i4);
        return (i3 < 10 ? "0" + i3 : String.valueOf(i3)) + str + valueOf + str + i;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static Date parseDateOrNow(String str) {
        if (str == null) {
            return new Date();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        try {
            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.getMessage();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    private static Date parseCompactDateWithSeconds(String str) {
        if (str == null) {
            return new Date();
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("000000");
        String sb2 = sb.toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmmss");
        try {
            return simpleDateFormat.parse(sb2);
        } catch (ParseException e) {
            e.getMessage();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static Date parseDateOrNull(String str) {
        if (str == null) {
            return null;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        try {
            return simpleDateFormat.parse(str);
        } catch (ParseException e) {
            e.getMessage();
            return null;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatDate(Date date) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(datePattern).format(date);
    }

    /**
     * Picks the dialog class by API level: CustomDatePickerDialog with the custom theme on N and
     * later, a themed DatePickerDialog on Lollipop and later, and the plain constructor before
     * that. It then tints the spinner dividers, swaps in localized month names, applies the
     * optional bounds, replaces both buttons and shows the dialog. The calendar supplies the
     * initial year, month and day.
     */
    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar, long minDateMillis, long maxDateMillis) {
        DatePickerDialog datePickerDialog;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            datePickerDialog = new CustomDatePickerDialog(context, R.style.CustomDatePickerDialogTheme, onDateSetListener, calendar, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            datePickerDialog = new DatePickerDialog(context, R.style.CustomDatePickerDialogTheme, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        } else {
            datePickerDialog = new DatePickerDialog(context, onDateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        }
        DatePicker datePicker = datePickerDialog.getDatePicker();
        Resources system = Resources.getSystem();
        // The day, month and year spinners are found through the framework's internal ids. If a
        // picker layout lacks them, findViewById returns null, and setDividerColor ignores null.
        int identifier = system.getIdentifier("day", "id", "android");
        int identifier2 = system.getIdentifier("month", "id", "android");
        int identifier3 = system.getIdentifier("year", "id", "android");
        NumberPicker numberPicker = (NumberPicker) datePicker.findViewById(identifier);
        NumberPicker numberPicker2 = (NumberPicker) datePicker.findViewById(identifier2);
        NumberPicker numberPicker3 = (NumberPicker) datePicker.findViewById(identifier3);
        setDividerColor(numberPicker);
        setDividerColor(numberPicker2);
        setDividerColor(numberPicker3);
        setPickerDisplayedValues(datePickerDialog.getDatePicker(), LanguageHelper.getStringArray2("months", context));
        // A bound of 0 means no limit. Setting a minimum also hides the calendar view, leaving
        // only the spinners.
        if (minDateMillis != 0) {
            DatePicker datePicker2 = datePickerDialog.getDatePicker();
            datePicker2.setCalendarViewShown(false);
            datePicker2.setMinDate(minDateMillis);
        }
        if (maxDateMillis != 0) {
            datePickerDialog.getDatePicker().setMaxDate(maxDateMillis);
        }
        // Replacing the positive button routes the chosen date through OkClickListener.
        datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, LanguageHelper.getLocalizedString("cancel", context), new CancelClickListener());
        // OkClickListener receives the dialog and the caller's listener, so the chosen date
        // reaches onDateSetListener through that class.
        datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, LanguageHelper.getLocalizedString("ok", context), new OkClickListener(datePickerDialog, onDateSetListener));
        // DatePickerShowListener gets the context and the dialog, and runs once the dialog is on
        // screen.
        datePickerDialog.setOnShowListener(new DatePickerShowListener(context, datePickerDialog));
        datePickerDialog.setTitle("");
        // Adds 15 dp of horizontal padding around the picker on Lollipop and later only.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int dpToPx = (int) dpToPx(context, 15.0f);
            datePickerDialog.getDatePicker().setPadding(dpToPx, 0, dpToPx, 0);
        }
        datePickerDialog.show();
        // reorderDatePicker does nothing unless the dialog is showing, so it must run after
        // show(); the spinners end up in year, month, day order.
        reorderDatePicker(datePickerDialog, new char[]{'y', 'm', 'd'});
    }

    /**
     * Fills the row with one view per airport code: the first flight's departure code, then a dot
     * and an arrival code for each flight. The final arrival uses the right-aligned layout and
     * middle stops use the centered one. Every view gets weight 1, so they share the width evenly,
     * and i is applied as the text colour. An empty list adds nothing.
     */
    public static void addFlightStops(LayoutInflater layoutInflater, LinearLayout linearLayout, ArrayList<FlightInfo> arrayList, int i) {
        int size = arrayList.size() - 1;
        int i2 = 0;
        for (FlightInfo flightInfo : arrayList) {
            // With a single flight the whole strip is built at once: departure code, a dot, and
            // the arrival code in the right-aligned layout.
            if (size == 0) {
                TextView textView = (TextView) layoutInflater.inflate(R.layout.item_flight_stop, null);
                textView.setText(flightInfo.legInfo.depAirPortCode);
                textView.setTextColor(i);
                textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                linearLayout.addView(textView);
                ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.item_flight_stop_dot, null);
                TextView textView2 = (TextView) layoutInflater.inflate(R.layout.item_flight_stop_right, null);
                textView2.setText(flightInfo.legInfo.arrAirPortCode);
                textView2.setTextColor(i);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                textView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                linearLayout.addView(imageView);
                linearLayout.addView(textView2);
            } else if (i2 == size) {
                ImageView imageView2 = (ImageView) layoutInflater.inflate(R.layout.item_flight_stop_dot, null);
                TextView textView3 = (TextView) layoutInflater.inflate(R.layout.item_flight_stop_right, null);
                textView3.setText(flightInfo.legInfo.arrAirPortCode);
                textView3.setTextColor(i);
                imageView2.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                textView3.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                linearLayout.addView(imageView2);
                linearLayout.addView(textView3);
            } else if (i2 == 0) {
                TextView textView4 = (TextView) layoutInflater.inflate(R.layout.item_flight_stop, null);
                textView4.setText(flightInfo.legInfo.depAirPortCode);
                textView4.setTextColor(i);
                textView4.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                linearLayout.addView(textView4);
                ImageView imageView3 = (ImageView) layoutInflater.inflate(R.layout.item_flight_stop_dot, null);
                TextView textView5 = (TextView) layoutInflater.inflate(R.layout.item_flight_stop_center, null);
                textView5.setText(flightInfo.legInfo.arrAirPortCode);
                textView5.setTextColor(i);
                imageView3.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                textView5.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                linearLayout.addView(imageView3);
                linearLayout.addView(textView5);
                i2++;
            } else {
                ImageView imageView4 = (ImageView) layoutInflater.inflate(R.layout.item_flight_stop_dot, null);
                TextView textView6 = (TextView) layoutInflater.inflate(R.layout.item_flight_stop_center, null);
                textView6.setText(flightInfo.legInfo.arrAirPortCode);
                textView6.setTextColor(i);
                imageView4.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                textView6.setLayoutParams(new LinearLayout.LayoutParams(-2, -2, 1.0f));
                linearLayout.addView(imageView4);
                linearLayout.addView(textView6);
                i2++;
            }
        }
    }

    /**
     * For one flight, shows that flight's noSto count as a stop count, or the non-stop text when
     * it is 0. For several flights, it looks at every flight except the last and counts those with
     * and without technical stops. A count of flights without stops takes priority and is shown as
     * connections. For example, three flights with no stops give the connection text with 2. An
     * empty list falls to the non-stop text.
     */
    public static String getStopsText(Context context, ArrayList<FlightInfo> arrayList) {
        String str;
        int size = arrayList.size() - 1;
        if (size == 0) {
            int i = arrayList.get(0).legInfo.noSto;
            if (i > 0) {
                str = String.format(LanguageHelper.getLocalizedString("air_no_stop", context), new Object[]{Integer.valueOf(i)});
            } else {
                str = LanguageHelper.getLocalizedString("air_non_stop", context);
            }
        } else {
            int i2 = 0;
            int i3 = 0;
            for (int i4 = 0; i4 < size; i4++) {
                FlightInfo flightInfo = arrayList.get(i4);
                if (flightInfo.legInfo.noSto > 0) {
                    i3++;
                } else {
                    i2++;
                }
            }
            if (i2 > 0) {
                str = String.format(LanguageHelper.getLocalizedString("air_no_connection", context), new Object[]{Integer.valueOf(i2)});
            } else if (i3 > 0) {
                str = String.format(LanguageHelper.getLocalizedString("air_no_stop", context), new Object[]{Integer.valueOf(i3)});
            } else {
                str = LanguageHelper.getLocalizedString("air_non_stop", context);
            }
        }
        return str;
    }

    /**
     * Returns "" unless both remark inputs are present and the flight list is non-empty. The
     * output is the general remark line, then one line for each carrier remark whose carrier flies
     * one of the flights, then the post-paid text when z is true.
     */
    public static String buildRemarksText(Context context, RemarksODS[] remarksODSArr, RemarksInf remarksInf, ArrayList<FlightInfo> arrayList, boolean z) {
        if (remarksODSArr == null || remarksInf == null || !isNotEmpty(arrayList)) {
            return "";
        }
        ArrayList<RemarksODS> arrayList3 = new ArrayList<>(Arrays.asList(remarksODSArr));
        HashMap<String, String> hashMap = new HashMap<>();
        HashMap<String, String> hashMap2 = new HashMap<>();
        StringBuilder sb = new StringBuilder();
        // Collect remark texts of type "R" per carrier
        for (RemarksODS remarksODS : arrayList3) {
            // Only msgType "R" is kept. A later remark for the same carrier overwrites an earlier
            // one, so each carrier contributes at most one line.
            if (remarksODS.remarkOD.msgType.equals("R")) {
                hashMap.put(remarksODS.remarkOD.carrierCode, remarksODS.remarkOD.remarkText);
            }
        }
        for (FlightInfo flightInfo : arrayList) {
            String str2 = flightInfo.legInfo.carrier;
            if (hashMap.containsKey(str2)) {
                hashMap2.put(str2, hashMap.get(str2));
            }
        }
        if (remarksInf != null) {
            sb.append(remarksInf.remarks.remark);
            sb.append("\n");
        }
        // The per-carrier lines come out in HashMap iteration order, which does not follow the
        // flight order.
        for (Map.Entry<String, String> value : hashMap2.entrySet()) {
            sb.append(value.getValue());
            sb.append("\n");
        }
        if (z) {
            sb.append(LanguageHelper.getLocalizedString("checkout_postpaid", context));
        }
        return sb.toString();
    }

    /**
     * Digits only. Accepted forms are 11 digits starting with 50, 53, 55, 56 or 57; 13 digits
     * starting with 259; or 15 digits starting with 991. For example, "53123456789" passes and
     * "5312345678" (10 digits) fails. validateField uses this check for the money-back field.
     */
    public static boolean isValidMobileNumber(String str) {
        if (TextUtils.isEmpty(str) || !Pattern.compile("^[0-9]*$").matcher(str).matches()) {
            return false;
        }
        if ((str.length() == 11 && (str.startsWith("53") || str.startsWith("55") || str.startsWith("57") || str.startsWith("50") || str.startsWith("56"))) || ((str.length() == 13 && str.startsWith("259")) || (str.length() == 15 && str.startsWith("991")))) {
            return true;
        }
        return false;
    }

    /**
     * Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text later inserted at either end of the
     * span also takes the colour. A null string throws.
     */
    public static SpannableStringBuilder colorText(String str, int i) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        spannableStringBuilder.setSpan(new ForegroundColorSpan(i), 0, str.length(), 18);
        return spannableStringBuilder;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatCompactDateTime(long j) {
        return new SimpleDateFormat("ddMMyyHHmm").format(new Date(j));
    }

    @SuppressLint({"SimpleDateFormat"})
    public static int daysBetweenDateTimes(String str, String str2) {
        if (TextUtils.isEmpty("newer") || TextUtils.isEmpty(str2)) {
            return 0;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        sb.append("000000");
        String sb2 = sb.toString();
        StringBuilder sb3 = new StringBuilder();
        sb3.append(str2);
        sb3.append("000000");
        String sb4 = sb3.toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmmss");
        try {
            Date parse = simpleDateFormat.parse(sb2);
            Date parse2 = simpleDateFormat.parse(sb4);
            return (int) ((parse.getTime() - parse2.getTime()) / 86400000L);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    @SuppressLint({"SimpleDateFormat"})
    public static int daysBetweenCompact(String str, String str2) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("ddMMyyHHmm");
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("ddMMyy");
        Date date = null;
        Date date2;
        try {
            date = simpleDateFormat2.parse(simpleDateFormat2.format(simpleDateFormat.parse(str2)));
            date2 = simpleDateFormat2.parse(simpleDateFormat2.format(simpleDateFormat.parse(str)));
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
        return (int) ((date.getTime() - date2.getTime()) / 86400000L);
    }

    /**
     * Divides each epoch time by 86,400,000 and subtracts, which counts UTC day boundaries
     * crossed. Local times on the same local day can therefore differ by 1 when a UTC midnight
     * falls between them.
     */
    public static int dayDifference(Date date, Date date2) {
        int laterDays = (int) (date2.getTime() / 86400000L);
        int earlierDays = (int) (date.getTime() / 86400000L);
        return laterDays - earlierDays;
    }

    @SuppressLint({"SimpleDateFormat"})
    public static String formatEnglishDate(Context context, String str) {
        StringBuilder sb = new StringBuilder();
        String[] stringArray2 = LanguageHelper.getStringArray2("months_en", context);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(datePattern);
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(simpleDateFormat.parse(nullToEmpty(str)));
            int i = instance.get(Calendar.DAY_OF_MONTH);
            if (i < 10) {
                sb.append(0);
            }
            sb.append(i);
            sb.append("-");
            sb.append(stringArray2[instance.get(Calendar.MONTH)]);
            sb.append("-");
            sb.append(instance.get(Calendar.YEAR));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sb.toString();
    }

    public static String getCurrencyLabel(Context context) {
        // Looks up the label of the currency stored in AppPrefs through getCurrencyLabelFor.
        return getCurrencyLabelFor(context, AppPrefs.getCurrency(context));
    }

    /**
     * The resource key is "dollar_sign_" plus the lowercased stored currency code; a code such as
     * "USD" reads key "dollar_sign_usd".
     */
    public static String getDollarSign(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("dollar_sign_");
        sb.append(AppPrefs.getCurrency(context).toLowerCase());
        return LanguageHelper.getLocalizedString(sb.toString(), context);
    }

    public static String getCurrencyName(Context context) {
        StringBuilder sb = new StringBuilder();
        sb.append("currency_");
        sb.append(AppPrefs.getCurrency(context).toLowerCase());
        return LanguageHelper.getLocalizedString(sb.toString(), context);
    }

    /**
     * Reads localized key "currency_only_" plus the lowercased code. A null context or empty code
     * gives "".
     */
    public static String getCurrencyLabelFor(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append("currency_only_");
        sb.append(str.toLowerCase());
        return LanguageHelper.getLocalizedString(sb.toString(), context);
    }

    /**
     * Returns the text before the first comma; for example, "A,B,C" gives "A". With no comma it
     * returns "", not the whole string.
     */
    public static String getBeforeComma(String str) {
        if (TextUtils.isEmpty(str) || str.indexOf(",") == -1) {
            return "";
        }
        return str.substring(0, str.indexOf(","));
    }

    /**
     * HK and TW map to tc, CN to sc, and every other code, SG included, to en. Case is ignored,
     * and a null code throws.
     */
    public static String getLanguageForCountry(String str) {
        if (str.equalsIgnoreCase("HK")) {
            return "tc";
        }
        if (!str.equalsIgnoreCase("SG")) {
            return str.equalsIgnoreCase("TW") ? "tc" : str.equalsIgnoreCase("CN") ? "sc" : "en";
        }
        return "en";
    }

    /**
     * Converts amount f with exchangeRate in double precision. With placesDisplay 0 the result is
     * always rounded up (10.01 → 11). Otherwise it is rounded half-up at 10^placeRoundUp, with a
     * factor of at least 10, then formatted to placesDisplay decimals and parsed back to a float.
     * Example: rate 7.8, amount 12.345, placeRoundUp 2, placesDisplay 2 gives 96.291, then ×100 =
     * 9629.1, truncated to 9629, which gives 96.29. A null rate object returns 0.
     */
    public static float convertCurrency(ExchangeRateObj exchangeRateObj, float f) {
        double exchangeRate;
        if (exchangeRateObj == null) {
            return 0.0f;
        }
        double d = ((double) exchangeRateObj.exchangeRate) * ((double) f);
        if (exchangeRateObj.placesDisplay == 0) {
            exchangeRate = Math.ceil(d);
        } else {
            int i2 = 10;
            for (int i3 = 1; i3 < exchangeRateObj.placeRoundUp; i3++) {
                i2 *= 10;
            }
            double d1 = d * ((double) i2);
            double d2 = (double) ((int) d1);
            // Adding 1 before the int cast turns truncation into half-up rounding for positive
            // values; for example, 1234.6 becomes 1235.6 and then 1235.
            exchangeRate = ((float) ((int) (d1 - d2 >= 0.5d ? d1 + 1.0d : d1))) / i2;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("%.");
        sb.append(exchangeRateObj.placesDisplay);
        sb.append("f");
        // Locale.US keeps '.' as the decimal mark, so Float.parseFloat can read the text back. In
        // a locale with a decimal comma the parse would throw.
        return Float.parseFloat(String.format(Locale.US, sb.toString(), new Object[]{Double.valueOf(exchangeRate)}));
    }

    /**
     * Does not convert: f is expected to be already converted, as formatPriceConverted supplies
     * it. The "currency_" string is placed directly before the formatted number with no space, and
     * the number uses placesDisplay decimals unless it is whole.
     */
    public static String formatConvertedPrice(Context context, ExchangeRateObj exchangeRateObj, float f) {
        String str = "";
        if (exchangeRateObj == null) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("currency_");
        sb.append(AppPrefs.getCurrency(context).toLowerCase());
        String localizedString = LanguageHelper.getLocalizedString(sb.toString(), context);
        StringBuilder sb2 = new StringBuilder();
        sb2.append(localizedString);
        sb2.append(formatAmountWithPlaces(exchangeRateObj.placesDisplay, f));
        return sb2.toString();
    }

    /**
     * Converts with convertAndRound, then joins the "currency_only_" label, a space, and the
     * amount formatted to placesDisplay decimals.
     */
    public static String formatPriceWithSymbol(Context context, ExchangeRateObj exchangeRateObj, float f) {
        if (exchangeRateObj == null) {
            return "";
        }
        float convertAndRound = convertAndRound(exchangeRateObj, f);
        StringBuilder sb = new StringBuilder();
        sb.append(getCurrencyLabel(context));
        sb.append(" ");
        sb.append(formatAmountWithPlaces(exchangeRateObj.placesDisplay, convertAndRound));
        return sb.toString();
    }

    /**
     * Converts with convertAndRound, then formats through formatConvertedPrice.
     */
    public static String formatPriceConverted(Context context, ExchangeRateObj exchangeRateObj, float f) {
        if (exchangeRateObj == null) {
            return "";
        }
        return formatConvertedPrice(context, exchangeRateObj, convertAndRound(exchangeRateObj, f));
    }

    /**
     * Single-precision version of convertCurrency. It takes the ceiling when placesDisplay is 0,
     * and otherwise rounds half-up to placeRoundUp decimals through roundToDecimals. Unlike
     * convertCurrency it does not cut the result back to placesDisplay digits afterwards.
     */
    public static float convertAndRound(ExchangeRateObj exchangeRateObj, float f) {
        if (exchangeRateObj == null) {
            return 0.0f;
        }
        float f2 = exchangeRateObj.exchangeRate * f;
        return exchangeRateObj.placesDisplay == 0 ? (float) Math.ceil((double) f2) : roundToDecimals(f2, exchangeRateObj.placeRoundUp);
    }

    /**
     * Average price per passenger. Each type's fare, plus its tax and surcharges when z is true,
     * is multiplied by that type's count; the sum is divided by the total number of passengers.
     * Example: 2 adults at fare 100 and tax 20 plus 1 child at fare 80 and tax 10, with z true:
     * (240 + 90) / 3 = 110. With zero passengers the float division gives NaN.
     */
    public static float calcFareTotal(SegInfoWithoutTrip segInfoWithoutTrip, boolean z) {
        if (segInfoWithoutTrip == null) {
            return 0.0f;
        }
        float f = 0.0f;
        if (segInfoWithoutTrip.noOfAdult > 0) {
            f = 0.0f + (segInfoWithoutTrip.adultFare * segInfoWithoutTrip.noOfAdult);
            if (z) {
                f += segInfoWithoutTrip.adultTaxSurcharges * segInfoWithoutTrip.noOfAdult;
            }
        }
        if (segInfoWithoutTrip.noOfChild > 0) {
            f += segInfoWithoutTrip.childFare * segInfoWithoutTrip.noOfChild;
            if (z) {
                f += segInfoWithoutTrip.childTaxSurcharges * segInfoWithoutTrip.noOfChild;
            }
        }
        if (segInfoWithoutTrip.noOfInfant > 0) {
            f += segInfoWithoutTrip.infantFare * segInfoWithoutTrip.noOfInfant;
            if (z) {
                f += segInfoWithoutTrip.infantTaxSurcharges * segInfoWithoutTrip.noOfInfant;
            }
        }
        return f / (segInfoWithoutTrip.noOfAdult + segInfoWithoutTrip.noOfChild + segInfoWithoutTrip.noOfInfant);
    }

    /**
     * Multi-city (configTrips 2) matches when the POS is HK and the first leg starts at HKG, or
     * when the POS is SG and both the first origin and the last destination are SIN. configTrips 0
     * matches an HK POS departing HKG or an SG POS departing SIN. Every other trip type returns
     * false.
     */
    public static boolean isHkOrSgRoute(Context context) {
        int configTrips = AppPrefs.getConfigTrips(context);
        String posCode = AppPrefs.getPosCode(context);
        boolean z;
        boolean z2;
        if (configTrips == 2) {
            String str;
            if (isNotEmpty(AppConfig.multiCityList)) {
                str = nullToEmpty(AppConfig.multiCityList.get(0).orgCityCode);
            } else {
                str = "";
            }
            String str2;
            if (isNotEmpty(AppConfig.multiCityList)) {
                ArrayList<MultiCityObj> arrayList = AppConfig.multiCityList;
                str2 = nullToEmpty(arrayList.get(arrayList.size() - 1).destCityCode);
            } else {
                str2 = "";
            }
            z = (posCode.equalsIgnoreCase("HK") && str.equalsIgnoreCase("HKG"))
                    || (posCode.equalsIgnoreCase("SG") && str.equalsIgnoreCase("SIN") && str2.equalsIgnoreCase("SIN"));
            z2 = false;
        } else {
            z2 = AppPrefs.getConfigTrips(context) == 0 && ((posCode.equalsIgnoreCase("HK") && AppPrefs.getConfigFromCode(context).equalsIgnoreCase("HKG"))
                    || (posCode.equalsIgnoreCase("SG") && AppPrefs.getConfigFromCode(context).equalsIgnoreCase("SIN")));
            z = false;
        }
        return z || z2;
    }

    /**
     * Parses the JSON text and returns the string value of the key. Malformed JSON or a missing
     * key is caught as JSONException and gives "".
     */
    public static String getJsonString(String str, String str2) {
        try {
            return new JSONObject(str).getString(str2);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stricter than isNetworkConnected: the active network must report both isConnected and
     * isAvailable. Any exception gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false;
        }
        try {
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            if (activeNetworkInfo == null || !activeNetworkInfo.isConnected() || !activeNetworkInfo.isAvailable()) {
                return false;
            }
            return true;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * Maps the app's language codes to Locales. The app codes kr, my and ph become the language
     * tags ko, ms and tl. Matching is case-sensitive, and any unknown code falls back to en-US.
     */
    public static Locale getLocale(Context context) {
        String savedLanguage = LanguageHelper.getSavedLanguage(context);
        if (savedLanguage.equals("en")) {
            return new Locale("en", "us");
        }
        if (savedLanguage.equals("tc")) {
            return new Locale("zh", "tw");
        }
        if (savedLanguage.equals("sc")) {
            return new Locale("zh", "cn");
        }
        if (savedLanguage.equals("kr")) {
            return new Locale("ko", "kr");
        }
        if (savedLanguage.equals("id")) {
            return new Locale("id", "id");
        }
        if (savedLanguage.equals("my")) {
            return new Locale("ms", "my");
        }
        if (savedLanguage.equals("ph")) {
            return new Locale("tl", "ph");
        }
        if (savedLanguage.equals("th")) {
            return new Locale("th", "th");
        }
        return new Locale("en", "us");
    }

    /**
     * Picks the customer-service address resource by POS code, ignoring case. Unknown POS codes
     * fall back to the hk resource.
     */
    public static String getCustomerServiceEmail(Context context) {
        String posCode = AppPrefs.getPosCode(context);
        if (posCode.equalsIgnoreCase("hk")) {
            return context.getString(R.string.email_cs_hk);
        }
        if (posCode.equalsIgnoreCase("sg")) {
            return context.getString(R.string.email_cs_sg);
        }
        if (posCode.equalsIgnoreCase("tw")) {
            return context.getString(R.string.email_cs_tw);
        }
        if (posCode.equalsIgnoreCase("cn")) {
            return context.getString(R.string.email_cs_cn);
        }
        if (posCode.equalsIgnoreCase("th")) {
            return context.getString(R.string.email_cs_th);
        }
        if (posCode.equalsIgnoreCase("my")) {
            return context.getString(R.string.email_cs_my);
        }
        if (posCode.equalsIgnoreCase("id")) {
            return context.getString(R.string.email_cs_id);
        }
        if (posCode.equalsIgnoreCase("kr")) {
            return context.getString(R.string.email_cs_kr);
        }
        if (posCode.equalsIgnoreCase("ph")) {
            return context.getString(R.string.email_cs_ph);
        }
        if (posCode.equalsIgnoreCase("uk")) {
            return context.getString(R.string.email_cs_uk);
        }
        return context.getString(R.string.email_cs_hk);
    }

    /**
     * Builds the error event with the paymentFailError code. The "error_payment_fail_msg" text is
     * passed before the "payment_failure" text, followed by a single space. A null context still
     * produces an event, with empty texts.
     */
    public static Event.RequestError createPaymentFailureEvent(Context context) {
        String localizedString;
        if (context != null) {
            localizedString = LanguageHelper.getLocalizedString("payment_failure", context);
        } else {
            localizedString = "";
        }
        String localizedString2 = context != null ? LanguageHelper.getLocalizedString("error_payment_fail_msg", context) : "";
        return new Event.RequestError(ErrorFragment.paymentFailError, localizedString2, localizedString, " ");
    }

    /**
     * Same as createPaymentFailureEvent, but with the paymentCancelError code and the
     * "payment_cancel" text.
     */
    public static Event.RequestError createPaymentCancelEvent(Context context) {
        String localizedString;
        if (context != null) {
            localizedString = LanguageHelper.getLocalizedString("payment_cancel", context);
        } else {
            localizedString = "";
        }
        String localizedString2 = context != null ? LanguageHelper.getLocalizedString("error_payment_fail_msg", context) : "";
        return new Event.RequestError(ErrorFragment.paymentCancelError, localizedString2, localizedString, " ");
    }

    @SuppressLint({"NewApi"})
    public static Intent createShareSmsIntent(Context context, String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context);
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.TEXT", str);
            if (defaultSmsPackage != null) {
                intent.setPackage(defaultSmsPackage);
            }
            return intent;
        }
        Intent intent2 = new Intent("android.intent.action.VIEW");
        intent2.putExtra("sms_body", str);
        intent2.setType("vnd.android-dir/mms-sms");
        return intent2;
    }

    /**
     * Walks the string in 2000-character chunks; the loop runs length/2000 + 1 times. For example,
     * 4500 characters give [0,2000), [2000,4000) and [4000,4500). A length that is an exact
     * multiple, such as 4000, produces a final empty chunk. A null string throws.
     */
    public static void logLongString(String str) {
        int i = 0;
        while (i <= str.length() / 2000) {
            int i2 = 2000 * i;
            i++;
            int i3 = i * 2000;
            if (i3 > str.length()) {
                i3 = str.length();
            }
            String substring = str.substring(i2, i3);
            String appName = AppConfig.appName;
        }
    }

    /**
     * True only for a non-null list with at least one element.
     */
    public static boolean isNotEmpty(List list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        return true;
    }

    /**
     * The POS codes hk, tw, sg and cn use a localized prefix keyed by the POS code. Other POS
     * codes format the about_us_url_prefix_dynamic resource with the lowercased POS code and the
     * language code, where my, ph and kr become ms, tl and ko. In both cases the localized
     * "about_us_url_" + str page part is appended.
     */
    public static String getAboutUsUrl(Context context, String str) {
        String posCode = AppPrefs.getPosCode(context);
        if (!posCode.equalsIgnoreCase("hk") && !posCode.equalsIgnoreCase("tw") && !posCode.equalsIgnoreCase("sg") && !posCode.equalsIgnoreCase("cn")) {
            StringBuilder sb2 = new StringBuilder();
            Object[] objArr = new Object[2];
            objArr[0] = posCode.toLowerCase();
            String str2;
            if (context == null) {
                str2 = "";
            } else {
                str2 = LanguageHelper.getSavedLanguage(context);
                if (str2.equals("my")) {
                    str2 = "ms";
                } else if (str2.equals("ph")) {
                    str2 = "tl";
                } else if (str2.equals("kr")) {
                    str2 = "ko";
                }
            }
            objArr[1] = str2;
            sb2.append(context.getString(R.string.about_us_url_prefix_dynamic, objArr));
            sb2.append(LanguageHelper.getLocalizedString("about_us_url_" + str, context));
            return sb2.toString();
        }
        return LanguageHelper.getLocalizedString("about_us_url_prefix_" + AppPrefs.getPosCode(context).toLowerCase(), context)
                + LanguageHelper.getLocalizedString("about_us_url_" + str, context);
    }

    /**
     * Only IDR uses the id-ID locale, which groups thousands with '.' and marks decimals with ',';
     * for example, 1234567 prints as "1.234.567". Every other currency uses US separators.
     */
    private static Locale getCurrencyLocale() {
        boolean equals = AppPrefs.getCurrency(AppsApplication.getAppContext()).equals("IDR");
        Locale locale = new Locale("id", "id");
        return equals ? locale : Locale.US;
    }

    /**
     * Float.toString gives the shortest decimal form of f, and the count of digits after its '.'
     * becomes the printed precision. So 12.5 gives "%,.1f", which prints "12.5", while a whole
     * 1234.0 is printed with "%,d" as "1,234". Whole values are cast to int before printing. An
     * IDR code switches to the id-ID separators.
     */
    public static String formatAmount(String str, float f) {
        String f2 = Float.toString(f);
        int indexOf = f2.indexOf(46);
        int length = (f2.length() - indexOf) - 1;
        boolean isWholeNumber = isWholeNumber(f);
        boolean equalsIgnoreCase = str.equalsIgnoreCase("IDR");
        Locale locale = new Locale("id", "id");
        if (!equalsIgnoreCase) {
            locale = Locale.US;
        }
        if (isWholeNumber) {
            return String.format(locale, "%,d", new Object[]{Integer.valueOf((int) f)});
        }
        StringBuilder sb = new StringBuilder();
        sb.append("%,.");
        sb.append(length);
        sb.append("f");
        return String.format(locale, sb.toString(), new Object[]{Float.valueOf(f)});
    }

    /**
     * Groups thousands with the separators of the stored currency's locale; for example, 1500
     * gives "1,500", or "1.500" for IDR.
     */
    public static String formatInteger(int i) {
        return String.format(getCurrencyLocale(), "%,d", new Object[]{Integer.valueOf(i)});
    }

    /**
     * Whole values drop their decimals whatever i says; for example, (2, 100.0) gives "100" and
     * (2, 99.5) gives "99.50". Separators follow getCurrencyLocale.
     */
    public static String formatAmountWithPlaces(int i, float f) {
        if (isWholeNumber(f)) {
            return String.format(getCurrencyLocale(), "%,d", new Object[]{Integer.valueOf((int) f)});
        }
        StringBuilder sb = new StringBuilder();
        sb.append("%,.");
        sb.append(i);
        sb.append("f");
        return String.format(getCurrencyLocale(), sb.toString(), new Object[]{Float.valueOf(f)});
    }

    /**
     * Takes the decimal count from Float.toString, as formatAmount does, but uses the stored
     * currency's locale.
     */
    public static String formatFloatAmount(float f) {
        String f2 = Float.toString(f);
        return formatAmountWithPlaces((f2.length() - f2.indexOf(46)) - 1, f);
    }

    /**
     * True when the saved language code is ph or id, ignoring case.
     */
    public static boolean isPhOrIdRegion(Context context) {
        if (LanguageHelper.getSavedLanguage(context).equalsIgnoreCase("ph")) {
            return true;
        }
        if (LanguageHelper.getSavedLanguage(context).equalsIgnoreCase("id")) {
            return true;
        }
        return false;
    }

    /**
     * Replaces AppConfig.airportList with a new list holding one titled section, labelled with the
     * localized "airport_top" text, that contains the given airports.
     */
    public static void storeAirportList(Context context, ArrayList<CityAirportObject> arrayList) {
        AppConfig.airportList = new ArrayList<>();
        AppConfig.airportList.add(new Pair<>(LanguageHelper.getLocalizedString("airport_top", context), arrayList));
    }

    /**
     * Drops the cached airport, city and exchange-rate data so it is loaded again next time. Until
     * then, readers such as calcCheckoutTotal see a null exchangeRate and return 0.
     */
    public static void clearCachedData() {
        AppConfig.airportList = null;
        AppConfig.cityCache = null;
        AppConfig.airportCache = null;
        AppConfig.exchangeRate = null;
        AppConfig.exchangeRate = null;
    }

    public static void resetSearchStrings() {
        AppConfig.searchCode = "";
        AppConfig.searchName = "";
    }

    // Returns the part of the string starting at the second-to-last "/"
    public static String getLastTwoPathSegments(String str) {
        if (!TextUtils.isEmpty(str) && str.contains("/")) {
            ArrayList<Integer> slashIndexes = new ArrayList<>();
            // indexOf++ runs before the next search, so each search starts just past the slash
            // already found. Without that step the same index would be found forever. Examples of
            // the result: "a/b/c" gives "/b/c", a string with a single slash such as "a/b" is
            // returned whole, and a string with no slash gives "".
            for (int indexOf = str.indexOf("/"); indexOf != -1 && indexOf < str.length(); indexOf++, indexOf = str.indexOf("/", indexOf)) {
                slashIndexes.add(Integer.valueOf(indexOf));
            }
            return str.substring(slashIndexes.size() >= 2 ? slashIndexes.get(slashIndexes.size() - 2).intValue() : 0, str.length());
        }
        return "";
    }

    /**
     * Stores an empty string rather than removing the key, so getEncryptedUuid then returns "".
     */
    public static void clearEncryptedUuid(Context context) {
        if (context == null) {
            return;
        }
        AppPrefs.setEncryptedUuid(context, "");
    }

    /**
     * A missing stored value is read as "" and the value is trimmed; a null context gives "".
     */
    public static String getEncryptedUuid(Context context) {
        if (context == null) {
            return "";
        }
        return nullToEmpty(AppPrefs.getEncryptedUuid(context)).trim();
    }

    /**
     * Puts the UUID into custom dimension 8 for every analytics event sent here. An empty UUID is
     * reported but not stopped. The UUID and a key string go to c's a method, and the result is
     * URL-encoded as UTF-8 and stored. Any exception on this path is sent as an event with its
     * message, and the stored value is left as it was.
     */
    public static void saveEncryptedUuid(Context context) {
        String uuid = GCMServerUtilities.getUUID(context);
        HashMap<Integer, String> dimensions = new HashMap<>();
        dimensions.put(8, uuid);
        if (TextUtils.isEmpty(uuid)) {
            AnalyticsTracker.trackFullEvent(context, "Encryp Error", "Error", "Empty uuid", "Landing", dimensions);
        }
        try {
            String encrypted = new c().a(uuid, "YOUR_ENCRYPTION_KEY");
            String encoded = URLEncoder.encode(encrypted, "UTF-8");
            AppPrefs.setEncryptedUuid(context, encoded);
            // Reports the case where the step before URL encoding produced text but the encoded
            // form came out empty; the empty value has already been stored by then.
            if (!TextUtils.isEmpty(encrypted) && TextUtils.isEmpty(encoded)) {
                AnalyticsTracker.trackFullEvent(context, "Encryp Error", "Error", "Error in UTF-8 Encode", "Landing", dimensions);
            }
        } catch (Exception e) {
            AnalyticsTracker.trackFullEvent(context, "Encryp Error", "Error", e.getMessage(), "Landing", dimensions);
        }
    }

    /**
     * False for IDR, PHP, THB, MYR and KRW, ignoring case, and true for every other stored
     * currency.
     */
    public static boolean isNonSpecialCurrency() {
        String currency = AppPrefs.getCurrency(AppsApplication.getAppContext());
        return !currency.equalsIgnoreCase("IDR") && !currency.equalsIgnoreCase("PHP") && !currency.equalsIgnoreCase("THB")
                && !currency.equalsIgnoreCase("MYR") && !currency.equalsIgnoreCase("KRW");
    }

    /**
     * False for the language codes id, kr, my, ph and th. validateField uses this to swap in
     * per-field messages for those languages.
     */
    public static boolean isNonSpecialLocale() {
        String language = LanguageHelper.getSavedLanguage(AppsApplication.getAppContext());
        return !language.equalsIgnoreCase("id") && !language.equalsIgnoreCase("kr") && !language.equalsIgnoreCase("my")
                && !language.equalsIgnoreCase("ph") && !language.equalsIgnoreCase("th");
    }

    /**
     * Null or empty input gives false, any of the six listed codes gives false ignoring case, and
     * every other string, unknown codes included, gives true. The loop bound 6 must match the
     * array length.
     */
    public static boolean isCoreRegion(String str) {
        String[] excluded = {"TH", "MY", "ID", "KR", "PH", "UK"};
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (str.equalsIgnoreCase(excluded[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same rule and the same six codes as isCoreRegion.
     */
    public static boolean isCoreRegionCode(String str) {
        String[] excluded = {"TH", "MY", "ID", "KR", "PH", "UK"};
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 0; i < 6; i++) {
            if (str.equalsIgnoreCase(excluded[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Each character is drawn uniformly from 26 capital letters and 10 digits using SecureRandom.
     * A length of 0 or less gives "".
     */
    public static String generateRandomCode(int length) {
        char[] chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".toCharArray();
        SecureRandom random = new SecureRandom();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars[random.nextInt(chars.length)]);
        }
        return sb.toString();
    }

    /**
     * For hk, cn and tw and sg the POS code is joined to the base with a '.'; other POS codes go
     * in as a path segment. The language tag and a trailing '/' always follow, which getFaqUrl
     * relies on when it appends its path.
     */
    public static String getWebsiteUrl(Context context) {
        String posCode = AppPrefs.getPosCode(context);
        String string = context.getResources().getString(R.string.website_link);
        if (!posCode.equalsIgnoreCase("hk") && !posCode.equalsIgnoreCase("cn") && !posCode.equalsIgnoreCase("tw")
                && !posCode.equalsIgnoreCase("sg")) {
            return string + "/" + posCode.toLowerCase() + "/" + LanguageHelper.getLanguageTag(context) + "/";
        }
        return string + "." + posCode.toLowerCase() + "/" + LanguageHelper.getLanguageTag(context) + "/";
    }

    /**
     * Flag drawable for a POS code, ignoring case. Any unknown code falls back to the hk flag, and
     * a null code throws.
     */
    public static int getFlagResource(String str) {
        if (str.equalsIgnoreCase("hk")) {
            return R.drawable.flag_hongkong;
        }
        if (str.equalsIgnoreCase("cn")) {
            return R.drawable.flag_china;
        }
        if (str.equalsIgnoreCase("id")) {
            return R.drawable.flag_indonesia;
        }
        if (str.equalsIgnoreCase("kr")) {
            return R.drawable.flag_southkorea;
        }
        if (str.equalsIgnoreCase("my")) {
            return R.drawable.flag_malaysia;
        }
        if (str.equalsIgnoreCase("ph")) {
            return R.drawable.flag_philippines;
        }
        if (str.equalsIgnoreCase("sg")) {
            return R.drawable.flag_singapore;
        }
        if (str.equalsIgnoreCase("tw")) {
            return R.drawable.flag_taiwan;
        }
        if (str.equalsIgnoreCase("th")) {
            return R.drawable.flag_thailand;
        }
        if (str.equalsIgnoreCase("uk")) {
            return R.drawable.flag_unitedkingdom;
        }
        return R.drawable.flag_hongkong;
    }

    /**
     * "country" and "country_type" are parallel arrays. The position of the stored POS code in the
     * first picks the entry in the second. A code that is not found, or a position past the end of
     * the second array, gives "".
     */
    public static String getCountryType(Context context) {
        String[] countries = LanguageHelper.getStringArray2("country", context);
        String[] countryTypes = LanguageHelper.getStringArray2("country_type", context);
        int i = 0;
        while (true) {
            if (i >= countries.length) {
                i = -1;
                break;
            }
            if (AppPrefs.getPosCode(context).equalsIgnoreCase(countries[i])) {
                break;
            }
            i++;
        }
        if (i != -1 && i < countryTypes.length) {
            return countryTypes[i];
        }
        return "";
    }

    /**
     * Empty when no configuration has been loaded into AppConfig, or when it has no publicHoliday
     * value.
     */
    public static String getPublicHoliday() {
        if (AppConfig.configuration != null) {
            return nullToEmpty(AppConfig.configuration.publicHoliday);
        }
        return "";
    }

    /**
     * On N and later it passes flag 0, Html.FROM_HTML_MODE_LEGACY; older releases use the
     * single-argument form. Null is treated as "".
     */
    public static Spanned fromHtml(String str) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(nullToEmpty(str), 0);
        }
        return Html.fromHtml(nullToEmpty(str));
    }

    /**
     * Saves the location code, type and name, which buildHotelSearchKey and buildHotelUrl later
     * read back when no hotel code is given.
     */
    public static void saveHotelLocation(HotelLocationObj hotelLocationObj) {
        AppPrefs.setHoLocationCode(AppsApplication.getAppContext(), hotelLocationObj.code);
        AppPrefs.setHoLocationType(AppsApplication.getAppContext(), hotelLocationObj.type);
        AppPrefs.setHoLocationName(AppsApplication.getAppContext(), hotelLocationObj.name);
    }

    public static void saveHotelPassengers(ArrayList<HotelPassengerObj> arrayList) {
        AppPrefs.setHotelPassengers(AppsApplication.getAppContext(), arrayList);
    }

    public static void saveHotelDates(Context context, String str, String str2) {
        AppPrefs.setHoCheckin(context, str);
        AppPrefs.setHoCheckOut(context, str2);
    }

    /**
     * setBackground exists only from Jelly Bean on; older releases fall back to
     * setBackgroundDrawable.
     */
    public static void setViewBackground(View view, Drawable drawable) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackgroundDrawable(drawable);
            return;
        }
        view.setBackground(drawable);
    }

    /**
     * Height in pixels from the default display's metrics; a null activity gives 0.
     */
    public static int getScreenHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * Width in pixels from the default display's metrics; a null activity gives 0.
     */
    public static int getScreenWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * Index of the first city whose code equals str, ignoring case. Empty input, an empty list or
     * no match gives -1.
     */
    public static int indexOfCity(String str, ArrayList<HotelCityObj> arrayList) {
        if (!TextUtils.isEmpty(str) && isNotEmpty(arrayList)) {
            for (int i = 0; i < arrayList.size(); i++) {
                if (str.equalsIgnoreCase(arrayList.get(i).code)) {
                    return i;
                }
            }
            return -1;
        }
        return -1;
    }

    /**
     * Returns a new list without the detail's own code. Matching here is case-sensitive, unlike
     * getOtherCities. Missing inputs give an empty list, not null.
     */
    public static ArrayList<HotelCityObj> excludeCity(HotelDetailObj hotelDetailObj, ArrayList<HotelCityObj> arrayList) {
        ArrayList<HotelCityObj> result = new ArrayList<>();
        if (isNotEmpty(arrayList) && hotelDetailObj != null && !TextUtils.isEmpty(hotelDetailObj.code)) {
            for (HotelCityObj hotelCityObj : arrayList) {
                if (!nullToEmpty(hotelCityObj.code).equals(hotelDetailObj.code)) {
                    result.add(hotelCityObj);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * Filters the items from RecentCityStore, dropping null entries, entries with empty codes, and
     * the detail's code compared without case. Without a detail code it returns an empty list.
     */
    public static ArrayList<HotelCityObj> getOtherCities(Context context, HotelDetailObj hotelDetailObj) {
        ArrayList<HotelCityObj> result = new ArrayList<>();
        if (hotelDetailObj != null && !TextUtils.isEmpty(hotelDetailObj.code)) {
            for (HotelCityObj hotelCityObj : (ArrayList<HotelCityObj>) RecentCityStore.getInstance(context).getItems()) {
                if (hotelCityObj != null && !TextUtils.isEmpty(hotelCityObj.code) && !hotelCityObj.code.equalsIgnoreCase(hotelDetailObj.code)) {
                    result.add(hotelCityObj);
                }
            }
            return result;
        }
        return result;
    }

    /**
     * new Handler() binds to the calling thread's Looper, so this must be called on a thread that
     * has one, such as the main thread. DelayedRefreshRunnable runs one second later.
     */
    public static void postDelayedRefresh(FlightResultAdapter adapter, Fragment fragment) {
        new Handler().postDelayed(new DelayedRefreshRunnable(adapter, fragment), 1000L);
    }

    /**
     * Converts dd/MM/yyyy to dd/MM/yy; for example, "05/03/2030" gives "05/03/30". Empty or
     * unparsable input gives "".
     */
    public static String toShortYearDate(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            Date date = new SimpleDateFormat("dd/MM/yyyy").parse(str);
            return new SimpleDateFormat("dd/MM/yy").format(date);
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Builds "N room(s) (A adult(s),C child(ren))" from the totals across all rooms, using the
     * plural keys when a count is above one. Example in English: rooms of (2 adults, 1 child) and
     * (1 adult, 0 children) give "2 <rooms> (3 <adults>,1 <child>)". The children part is left out
     * when there are none, and tc or sc drop the spaces before each word.
     */
    public static String buildRoomSummary(ArrayList<HotelPassengerObj> arrayList) {
        if (!isNotEmpty(arrayList)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        int size = arrayList.size();
        boolean isChinese = false;
        int adults = 0;
        int children = 0;
        for (HotelPassengerObj hotelPassengerObj : arrayList) {
            adults += hotelPassengerObj.ADULT;
            children += hotelPassengerObj.CHILD;
        }
        Context appContext = AppsApplication.getAppContext();
        String language = LanguageHelper.getSavedLanguage(appContext);
        if (language.equalsIgnoreCase("sc") || language.equalsIgnoreCase("tc")) {
            isChinese = true;
        }
        sb.append(size);
        sb.append(!isChinese ? " " : "");
        if (size > 1) {
            sb.append(LanguageHelper.getLocalizedString("hotel_city_rooms", appContext));
        } else {
            sb.append(LanguageHelper.getLocalizedString("hotel_city_room", appContext));
        }
        sb.append(" (");
        sb.append(adults);
        sb.append(!isChinese ? " " : "");
        if (adults > 1) {
            sb.append(LanguageHelper.getLocalizedString("hotel_adults", appContext));
        } else {
            sb.append(LanguageHelper.getLocalizedString("hotel_adult", appContext));
        }
        if (children > 0) {
            sb.append(",");
            sb.append(children);
            sb.append(!isChinese ? " " : "");
            if (children > 1) {
                sb.append(LanguageHelper.getLocalizedString("hotel_children", appContext));
            } else if (children == 1) {
                sb.append(LanguageHelper.getLocalizedString("hotel_child", appContext));
            }
        }
        return sb.append(")").toString();
    }

    /**
     * Joins the saved location type, the code part, check-in, check-out and a bracketed room list
     * with commas. Each room is written as ADULT_CHILD, for example "[2_0,1_1]". With no str the
     * saved location code is used. With a str and a saved type of "hotel", str replaces the code.
     * With a str and any other type, the location code is kept and "hotel,<str>" is added after
     * it.
     */
    public static String buildHotelSearchKey(String str, String str2, String str3, ArrayList<HotelPassengerObj> arrayList) {
        Context appContext = AppsApplication.getAppContext();
        StringBuilder sb = new StringBuilder();
        sb.append(AppPrefs.getHoLocationType(appContext) + ",");
        if (TextUtils.isEmpty(str)) {
            sb.append(AppPrefs.getHoLocationCode(appContext) + ",");
        } else if (AppPrefs.getHoLocationType(appContext).equalsIgnoreCase("hotel")) {
            sb.append(str + ",");
        } else {
            sb.append(AppPrefs.getHoLocationCode(appContext) + ",");
            sb.append("hotel," + str + ",");
        }
        StringBuilder sb2 = sb.append(nullToEmpty(str2) + ",").append(nullToEmpty(str3) + ",");
        String rooms = "";
        int i = 0;
        if (arrayList != null) {
            for (HotelPassengerObj hotelPassengerObj : arrayList) {
                rooms = rooms + (i == 0 ? "" : ",") + hotelPassengerObj.ADULT + "_" + hotelPassengerObj.CHILD;
                i++;
            }
        }
        return sb2.append("[" + rooms + "]").toString();
    }

    /**
     * Reads the framework's status_bar_height dimension. If the identifier is not found (0), the
     * result is 0.
     */
    public static int getStatusBarHeight(Context context) {
        int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return identifier > 0 ? context.getResources().getDimensionPixelSize(identifier) : 0;
    }

    /**
     * Null becomes "", which fails to parse and gives 0.0. Double.parseDouble already ignores
     * surrounding whitespace, so no trim is needed.
     */
    public static Double parseDoubleOrZero(String str) {
        try {
            return Double.parseDouble(nullToEmpty(str));
        } catch (Exception unused) {
            return 0.0;
        }
    }

    /**
     * The trim is needed because Integer.parseInt rejects spaces; for example, " 12 " gives 12,
     * while "1.5" or "" gives 0.
     */
    public static Integer parseIntOrZero(String str) {
        try {
            return Integer.parseInt(nullToEmpty(str).trim());
        } catch (Exception unused) {
            return 0;
        }
    }

    /**
     * Null, empty or non-numeric text gives 0; surrounding spaces are removed first.
     */
    public static float parseFloatOrZero(String str) {
        try {
            return Float.parseFloat(nullToEmpty(str).trim());
        } catch (Exception unused) {
            return 0f;
        }
    }

    // Pushes later multi-city departure dates forward when they fall before the edited one
    public static void adjustMultiCityDates(int index) {
        if (isNotEmpty(AppConfig.multiCityList)) {
            int next = index + 1;
            if (next < AppConfig.multiCityList.size()) {
                String departureDate = AppConfig.multiCityList.get(index).departureDate;
                String nextDepartureDate = AppConfig.multiCityList.get(next).departureDate;
                if (!TextUtils.isEmpty(nextDepartureDate) && !nextDepartureDate.equals("-")
                        && !nextDepartureDate.equals(departureDate)) {
                    // Acts only when the edited leg's date is strictly later than the next leg's
                    // date. Every later leg is then overwritten in turn with the previous leg's
                    // date plus two days, even legs that were already later. For example, legs on
                    // days 10, 8 and 20, with leg 0 edited, become days 10, 12 and 14.
                    if (isDateAfter(nextDepartureDate, departureDate)) {
                        for (; next < AppConfig.multiCityList.size(); next++) {
                            AppConfig.multiCityList.get(next).departureDate = addTwoDays(AppConfig.multiCityList.get(next - 1).departureDate, 2);
                        }
                    }
                }
            }
        }
    }

    /**
     * Looks only at the last line's ellipsis count. Before the first layout pass getLayout is
     * null, and the result is false.
     */
    public static boolean isTextEllipsized(TextView textView) {
        Layout layout = textView.getLayout();
        if (layout != null) {
            int lineCount = layout.getLineCount();
            return lineCount > 0 && layout.getEllipsisCount(lineCount - 1) > 0;
        }
        return false;
    }

    /**
     * Wraps a text/plain SEND intent in a chooser titled with the localized "payment_share" text.
     * The inner intent carries FLAG_ACTIVITY_CLEAR_TASK (32768).
     */
    public static void shareText(Context context, String str) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setFlags(32768);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.TEXT", str);
        context.startActivity(Intent.createChooser(intent, LanguageHelper.getLocalizedString("payment_share", context)));
    }

    /**
     * A null context falls back to the application context. The cast requires loading_rectangle to
     * be an animation-list drawable; Context.getDrawable is used only from Lollipop on.
     */
    public static AnimationDrawable getLoadingDrawable(Context context) {
        if (context == null) {
            context = AppsApplication.getAppContext();
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? (AnimationDrawable) context.getDrawable(R.drawable.loading_rectangle)
                : (AnimationDrawable) context.getResources().getDrawable(R.drawable.loading_rectangle);
    }

    /**
     * True only for POS code sg, ignoring case, on releases before Lollipop. A null context or an
     * empty POS code gives false.
     */
    public static boolean isSgLegacyDevice(Context context) {
        if (context == null) {
            return false;
        }
        String posCode = AppPrefs.getPosCode(context);
        if (TextUtils.isEmpty(posCode)) {
            return false;
        }
        return posCode.toLowerCase().equals("sg") && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * 0 sorts by price, 1 by departure, 2 by arrival and 3 by duration, in place. Any other value
     * keeps the current order.
     */
    public static void sortTrips(List<Pair<SegInfoWithoutTrip, ArrayList<TripInfo>>> list, int sortType, int i2, int i3) {
        if (list != null && list.size() >= 0) {
            if (sortType == 0) {
                // sortType matches at most one of the four ifs, so at most one sort runs. i2 and
                // i3 are passed unchanged to whichever comparator is chosen.
                Collections.sort(list, new PriceSortComparator(i2, i3));
            }
            if (sortType == 3) {
                Collections.sort(list, new DurationSortComparator(i2, i3));
            }
            if (sortType == 1) {
                Collections.sort(list, new DepartureSortComparator(i2, i3));
            }
            if (sortType == 2) {
                Collections.sort(list, new ArrivalSortComparator(i2, i3));
            }
        }
    }

    /**
     * Looks for another passenger in AppConfig.passengerMap, skipping the entry whose key equals
     * this passenger's id, with the same name ignoring case. In full-name mode only the family
     * name is compared, and only against passengers also in full-name mode. Otherwise both given
     * and family names must match, among passengers not in full-name mode. Blank names return
     * false, so the empty-field rule reports them rather than the duplicate rule.
     */
    private static boolean isDuplicatePassenger(CheckoutPassenger checkoutPassenger, String str) {
        if (checkoutPassenger == null || checkoutPassenger.passengerObj == null || AppConfig.passengerMap == null) {
            return false;
        }
        String str2 = checkoutPassenger.passengerObj.familyName;
        String str3 = checkoutPassenger.passengerObj.givenName;
        boolean equals = nullToEmpty(str).equals("TYPE_FULL_NAME");
        if (equals && TextUtils.isEmpty(str2)) {
            return false;
        }
        if (!equals && (TextUtils.isEmpty(str2) || TextUtils.isEmpty(str3))) {
            return false;
        }
        for (int i = 0; i < AppConfig.passengerMap.size(); i++) {
            int keyAt = AppConfig.passengerMap.keyAt(i);
            if (keyAt != checkoutPassenger.passengerObj.passengerId) {
                PassengerObj passengerObj = (PassengerObj) AppConfig.passengerMap.get(keyAt);
                if (passengerObj != null) {
                    if (equals) {
                        if (passengerObj.isFullNameMode && str2.equalsIgnoreCase(passengerObj.familyName)) {
                            return true;
                        }
                    } else if (!passengerObj.isFullNameMode && str3.equalsIgnoreCase(passengerObj.givenName) && str2.equalsIgnoreCase(passengerObj.familyName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Compares with every other saved guest, by id, whose first and last names are both set. A
     * match needs both names exactly equal, including case.
     */
    private static boolean isDuplicateGuest(CheckOutRoom checkOutRoom) {
        if (checkOutRoom == null || checkOutRoom.guestInfoObj == null || !isNotEmpty(AppConfig.hotelGuestInfoList)) {
            return false;
        }
        if (TextUtils.isEmpty(checkOutRoom.guestInfoObj.lastName) || TextUtils.isEmpty(checkOutRoom.guestInfoObj.firstName)) {
            return false;
        }
        for (HotelGuestInfoObj hotelGuestInfoObj : AppConfig.hotelGuestInfoList) {
            if (hotelGuestInfoObj.id != checkOutRoom.guestInfoObj.id && !TextUtils.isEmpty(hotelGuestInfoObj.lastName) && !TextUtils.isEmpty(hotelGuestInfoObj.firstName) && checkOutRoom.guestInfoObj.lastName.equals(hotelGuestInfoObj.lastName) && checkOutRoom.guestInfoObj.firstName.equals(hotelGuestInfoObj.firstName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chooses the full-name or the given-and-family duplicate message by field type.
     */
    public static String getDuplicateNameError(String str) {
        Context appContext = AppsApplication.getAppContext();
        return LanguageHelper.getLocalizedString(nullToEmpty(str).equals("TYPE_FULL_NAME") ? "passenger_error_duplicate_fullname" : "passenger_error_duplicate_name", appContext);
    }

    /**
     * Returns the localized error for one field, or "" when the field is valid, and mirrors the
     * result into the item's checkOutValidateMap. str is compared with == against the TYPE_*
     * literals, so callers must pass those same interned literals, not strings built at run time.
     * Empty values get "please input" or "please select" messages, and filled values get format,
     * duplicate, checksum, expiry or age checks.
     */
    public static String validateField(CheckOutValidateItem checkOutValidateItem, String str, String str2) {
        String localizedString = "";
        String str3;
        String str4;
        String str5;
        Context appContext = AppsApplication.getAppContext();
        CheckOutValidate checkOutValidate = null;
        // The joining space between the "please input" text and the field label is used only in
        // English.
        String str6 = LanguageHelper.getSavedLanguage(appContext).equals("en") ? " " : "";
        System.out.println("");
        // Empty value: build the required-field message for the field type.
        if (TextUtils.isEmpty(str2)) {
            if (str == "TYPE_GENDER") {
                localizedString = LanguageHelper.getLocalizedString("validate_please_select", appContext) + str6 + LanguageHelper.getLocalizedString("hotel_checkout_gender", appContext);
                if (!isNonSpecialLocale()) {
                    localizedString = LanguageHelper.getLocalizedString("please_input_validate_gender_id", appContext);
                }
            } else {
                // Maps each text field type to its label key. TYPE_DOB is the final else branch,
                // so any type reaching it that is not listed earlier gets the birth-date label.
                if (str == "TYPE_GIVEN" || str == "TYPE_FAMILY" || str == "TYPE_MOBILE" || str == "TYPE_EMAIL" || str == "TYPE_NRIC" || str == "TYPE_HKID" || str == "TYPE_PASSPORT" || str == "TYPE_EXPIRY_DATE" || str == "TYPE_DOB" || str == "TYPE_FULL_NAME") {
                    if (str == "TYPE_GIVEN") {
                        str5 = "hotel_checkout_given_name";
                    } else if (str == "TYPE_FAMILY") {
                        str5 = "hotel_checkout_family_name";
                    } else if (str == "TYPE_MOBILE") {
                        str5 = "hotel_checkout_contact_number";
                    } else if (str == "TYPE_EMAIL") {
                        str5 = "hotel_checkout_contact_email";
                    } else if (str == "TYPE_NRIC") {
                        str5 = "passenger_nric_fin";
                    } else if (str == "TYPE_HKID") {
                        str5 = "passenger_hkid_title";
                    } else if (str == "TYPE_PASSPORT") {
                        str5 = "air_passenger_passport";
                    } else if (str == "TYPE_EXPIRY_DATE") {
                        str5 = "air_passenger_expiry";
                    } else if (str == "TYPE_FULL_NAME") {
                        str5 = "checkout_full_name";
                    } else {
                        str5 = "air_passenger_dob";
                    }
                    localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString(str5, appContext);
                    // For the languages listed in isNonSpecialLocale, given, family, mobile, email
                    // and birth-date fields use a dedicated message. The remaining types keep the
                    // generic message because the key stays empty.
                    if (!isNonSpecialLocale()) {
                        if (str == "TYPE_GIVEN") {
                            str5 = "please_input_validate_givenname";
                        } else if (str == "TYPE_FAMILY") {
                            str5 = "please_input_validate_familyname";
                        } else if (str == "TYPE_MOBILE") {
                            str5 = "please_input_validate_mobile";
                        } else if (str == "TYPE_EMAIL") {
                            str5 = "please_input_validate_email";
                        } else if (str == "TYPE_DOB") {
                            str5 = "please_input_validate_dob";
                        } else {
                            str5 = "";
                        }
                        if (!TextUtils.isEmpty(str5)) {
                            localizedString = LanguageHelper.getLocalizedString(str5, appContext);
                        }
                    }
                } else if (str == "TYPE_MONEYBACK") {
                    // An empty money-back number is allowed when the item itself is a
                    // CheckOutMoneyBack; any other item gets the required message.
                    if (checkOutValidateItem instanceof CheckOutMoneyBack) {
                        localizedString = "";
                    } else {
                        localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + LanguageHelper.getLocalizedString("moneyback_card_no", appContext);
                    }
                } else {
                    localizedString = "";
                }
            }
        } else if (str == "TYPE_GIVEN" || str == "TYPE_FAMILY" || str == "TYPE_FULL_NAME") {
            // Names need at least two characters after trimming and may contain only ASCII letters
            // and spaces. For example, " A " is too short, and "Anne-Marie" fails the character
            // check.
            if (str2.trim().length() < 2) {
                localizedString = LanguageHelper.getLocalizedString(str == "TYPE_GIVEN" ? "hotel_checkout_given_too_short" : str == "TYPE_FAMILY" ? "hotel_checkout_family_too_short" : "checkout_fullname_too_short", appContext);
            } else {
                if (!str2.matches("^[a-zA-Z ]+$")) {
                    if (str == "TYPE_GIVEN") {
                        str4 = "hotel_checkout_given_name";
                    } else if (str == "TYPE_FAMILY") {
                        str4 = "hotel_checkout_family_name";
                    } else {
                        str4 = "checkout_full_name";
                    }
                    localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString(str4, appContext);
                } else {
                    localizedString = "";
                }
                // The duplicate checks run after the format check and replace its message. A guest
                // duplicate therefore overrides a character error, and the passenger duplicate
                // check, run last, takes priority over both.
                if (checkOutValidateItem != null && (checkOutValidateItem instanceof CheckOutRoom) && isDuplicateGuest((CheckOutRoom) checkOutValidateItem)) {
                    if (str == "TYPE_GIVEN") {
                        str3 = "hotel_checkout_repeat_given_name";
                    } else {
                        str3 = "hotel_checkout_repeat_family_name";
                    }
                    localizedString = LanguageHelper.getLocalizedString(str3, appContext);
                }
                if (checkOutValidateItem != null && (checkOutValidateItem instanceof CheckoutPassenger) && isDuplicatePassenger((CheckoutPassenger) checkOutValidateItem, str)) {
                    localizedString = getDuplicateNameError(str);
                }
            }
        } else if (str == "TYPE_EMAIL") {
            if (!isValidEmail(str2)) {
                localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString("validate_valid", appContext) + str6 + LanguageHelper.getLocalizedString("hotel_checkout_contact_email", appContext);
            }
        } else if (str == "TYPE_MONEYBACK") {
            if (!isValidMobileNumber(str2)) {
                localizedString = LanguageHelper.getLocalizedString("checkout_error_moneyback_invalid", AppsApplication.getAppContext());
            }
        } else {
            if (str == "TYPE_GENDER") {
                // "-1" counts as no gender only for passenger and contact items; "--" is rejected
                // for every item.
                if (str2.equals("-1")) {
                    if (checkOutValidateItem != null && ((checkOutValidateItem instanceof CheckoutPassenger) || (checkOutValidateItem instanceof CheckoutContact))) {
                        localizedString = LanguageHelper.getLocalizedString("validate_please_select", appContext) + str6 + LanguageHelper.getLocalizedString("hotel_checkout_gender", appContext);
                    }
                } else if (str2.equals("--")) {
                    localizedString = LanguageHelper.getLocalizedString("validate_please_select", appContext) + str6 + LanguageHelper.getLocalizedString("hotel_checkout_gender", appContext);
                }
            } else if (str == "TYPE_HKID") {
                // An HKID must be exactly eight characters: seven checked by isValidHKID, and a
                // final check character. For example, "A1234563" passes, and any other length
                // fails at once.
                if (str2.length() != 8 || !isValidHKID(str2.substring(0, str2.length() - 1), str2.substring(str2.length() - 1, str2.length()))) {
                    localizedString = LanguageHelper.getLocalizedString("passenger_error_hkid", appContext);
                }
            } else if (str == "TYPE_PASSPORT") {
                // Passport numbers must be ASCII letters and digits only; spaces and dashes fail.
                if (!Pattern.compile("^[a-zA-Z0-9]+$").matcher(str2).matches()) {
                    localizedString = LanguageHelper.getLocalizedString("passenger_error_passport", appContext);
                }
            } else if (str == "TYPE_EXPIRY_DATE") {
                // Expiry is checked in three steps: length 10, then isValidDateFormat, then
                // isDateExpired against the six-months-and-a-day limit from the trip date.
                if (str2.length() != 10) {
                    localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString("validate_valid", appContext) + str6 + LanguageHelper.getLocalizedString("air_passenger_expiry", appContext);
                } else if (!isValidDateFormat(str2)) {
                    localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString("validate_valid", appContext) + str6 + LanguageHelper.getLocalizedString("air_passenger_expiry", appContext);
                } else if (isDateExpired(str2)) {
                    localizedString = LanguageHelper.getLocalizedString("passenger_error_passport_expired", appContext);
                }
            } else if (str == "TYPE_DOB") {
                boolean z = false;
                if (str2.length() != 10) {
                    localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString("validate_valid", appContext) + str6 + LanguageHelper.getLocalizedString("air_passenger_dob", appContext);
                    if (!isNonSpecialLocale()) {
                        localizedString = LanguageHelper.getLocalizedString("please_input_validate_dob", appContext);
                    }
                } else if (!isValidDateFormat(str2)) {
                    localizedString = LanguageHelper.getLocalizedString("validate_please_input", appContext) + str6 + LanguageHelper.getLocalizedString("validate_valid", appContext) + str6 + LanguageHelper.getLocalizedString("air_passenger_dob", appContext);
                    if (!isNonSpecialLocale()) {
                        localizedString = LanguageHelper.getLocalizedString("please_input_validate_dob", appContext);
                    }
                } else {
                    // The fixed positions read dd, MM and yyyy; the month is made 0-based so it
                    // lines up with Calendar.MONTH below.
                    int d = parseIntOrZero(str2.substring(0, 2)).intValue();
                    int intValue = parseIntOrZero(str2.substring(3, 5)).intValue() - 1;
                    int d2 = parseIntOrZero(str2.substring(6, 10)).intValue();
                    if (checkOutValidateItem != null && checkOutValidateItem instanceof CheckoutPassenger) {
                        CheckoutPassenger checkoutPassenger = (CheckoutPassenger) checkOutValidateItem;
                        if (checkoutPassenger.passengerObj != null) {
                            PassengerObj passengerObj = checkoutPassenger.passengerObj;
                            if (passengerObj != null && !TextUtils.isEmpty(passengerObj.passengerType)) {
                                Date tripDate = getTripDate(AppsApplication.getAppContext());
                                Calendar instance = Calendar.getInstance();
                                instance.setTime(tripDate);
                                int i = instance.get(Calendar.YEAR);
                                int i2 = instance.get(Calendar.MONTH);
                                int i3 = instance.get(Calendar.DAY_OF_MONTH);
                                // Age at the trip date
                                int i4 = i - d2;
                                // The age drops by one when the birthday has not yet come by the
                                // trip date. For example, born day 20 of month 6 and travelling
                                // day 10 of month 6 twelve years later gives 11. Adults need 12 or
                                // more, children 2 to 11, and infants under 2.
                                if (intValue > i2) {
                                    i4--;
                                } else if (intValue == i2 && d > i3) {
                                    i4--;
                                }
                                if (passengerObj instanceof AdultPassenger) {
                                    if (i4 < 12) {
                                        z = true;
                                    }
                                } else if (passengerObj instanceof ChildPassenger) {
                                    if (i4 < 2 || i4 >= 12) {
                                        z = true;
                                    }
                                } else if ((passengerObj instanceof InfantPassenger) && i4 >= 2) {
                                    z = true;
                                }
                            }
                            if (z) {
                                PassengerObj passengerObj2 = checkoutPassenger.passengerObj;
                                localizedString = LanguageHelper.getLocalizedString(passengerObj2 instanceof AdultPassenger ? "passenger_adult_error_age" : passengerObj2 instanceof ChildPassenger ? "passenger_child_error_age" : "passenger_infant_error_age", appContext);
                            }
                        }
                    }
                }
            }
        }
        // Wraps the message in the validator class for the field type. Types without a class here
        // leave the map untouched.
        if (str == "TYPE_GIVEN") {
            checkOutValidate = new GivenValidate(localizedString);
        } else if (str == "TYPE_FAMILY") {
            checkOutValidate = new FamilyValidate(localizedString);
        } else if (str == "TYPE_GENDER") {
            checkOutValidate = new GenderValidate(localizedString);
        } else if (str == "TYPE_EMAIL") {
            checkOutValidate = new EmailValidate(localizedString);
        } else if (str == "TYPE_MOBILE") {
            checkOutValidate = new MobileValidate(localizedString);
        } else if (str == "TYPE_MONEYBACK") {
            checkOutValidate = new MoneyBackValidate(localizedString);
        } else if (str == "TYPE_GENDER") {
            checkOutValidate = new GenderValidate(localizedString);
        } else if (str == "TYPE_HKID") {
            checkOutValidate = new HKIDValidate(localizedString);
        } else if (str == "TYPE_NRIC") {
            checkOutValidate = new NRICValidate(localizedString);
        } else if (str == "TYPE_DOB") {
            checkOutValidate = new DOBValidate(localizedString);
        } else if (str == "TYPE_EXPIRY_DATE") {
            checkOutValidate = new ExpiryDateValidate(localizedString);
        } else if (str == "TYPE_PASSPORT") {
            checkOutValidate = new PassportValidate(localizedString);
        } else if (str == "TYPE_FULL_NAME") {
            checkOutValidate = new FullNameValidate(localizedString);
        }
        if (checkOutValidate != null) {
            // The map is created on first use, so checkOutValidateItem must be non-null whenever
            // the type matched. An error replaces the entry for its type, and a now-valid field
            // removes any old entry.
            if (checkOutValidateItem.checkOutValidateMap == null) {
                checkOutValidateItem.checkOutValidateMap = new HashMap<>();
            }
            if (!TextUtils.isEmpty(checkOutValidate.error)) {
                checkOutValidateItem.checkOutValidateMap.put(checkOutValidate.type, checkOutValidate);
            } else if (checkOutValidateItem.checkOutValidateMap.get(checkOutValidate.type) != null) {
                checkOutValidateItem.checkOutValidateMap.remove(checkOutValidate.type);
            }
        }
        return localizedString;
    }

    /**
     * Which routes need passport details is the server's answer to passportUrl, so nothing stored
     * on the device lets that request be skipped.
     */
    public static boolean canSkipPassport(Context context) {
        return false;
    }

    /**
     * For configTrips 0 and 1 it checks the selected outbound flights, and for 0 also the selected
     * inbound flights. Other trip types check every selected multi-stop leg. The first leg that
     * matches returns true; a null search result returns false.
     */
    public static boolean isInPassportRoute(PassportShowObj passportShowObj) {
        int configTrips = AppPrefs.getConfigTrips(AppsApplication.getAppContext());
        if (configTrips != 0 && configTrips != 1) {
            if (AppConfig.multiStopResult == null || AppConfig.selectedTrips == null) {
                return false;
            }
            for (int i = 0; i < AppConfig.selectedTrips.size(); i++) {
                if (matchesPassportCarrier(AppConfig.multiStopResult.getMultiStopSparseArray(i, ((Integer) AppConfig.selectedTrips.get(i)).intValue()), passportShowObj)) {
                    return true;
                }
            }
        } else {
            if (AppConfig.searchResult == null) {
                return false;
            }
            if (matchesPassportCarrier(AppConfig.searchResult.getOutBoundSparseArray(AppConfig.selectedOutboundTrip), passportShowObj)) {
                return true;
            }
            if (configTrips == 0 && matchesPassportCarrier(AppConfig.searchResult.getInBoundSparseArray(AppConfig.inboundTripId), passportShowObj)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A flight matches when its marketing or operating carrier equals any listed carrier code, or
     * its departure or arrival country equals any listed country code. Comparison ignores case,
     * and blank codes in the lists are skipped.
     */
    private static boolean matchesPassportCarrier(ArrayList<FlightInfo> arrayList, PassportShowObj passportShowObj) {
        if (!isNotEmpty(arrayList) || passportShowObj == null) {
            return false;
        }
        for (FlightInfo flightInfo : arrayList) {
            if (flightInfo != null && flightInfo.legInfo != null) {
                String nullToEmpty = nullToEmpty(flightInfo.legInfo.carrier);
                String nullToEmpty2 = nullToEmpty(flightInfo.legInfo.operatorCarrer);
                String nullToEmpty3 = nullToEmpty(flightInfo.legInfo.depCountryCode);
                String nullToEmpty4 = nullToEmpty(flightInfo.legInfo.arrCountryCode);
                if (isNotEmpty(passportShowObj.carrierCodes)) {
                    for (String code : passportShowObj.carrierCodes) {
                        if (!TextUtils.isEmpty(code) && (nullToEmpty.equalsIgnoreCase(code) || nullToEmpty2.equalsIgnoreCase(code))) {
                            return true;
                        }
                    }
                }
                if (isNotEmpty(passportShowObj.countryCodes)) {
                    for (String code : passportShowObj.countryCodes) {
                        if (!TextUtils.isEmpty(code) && (nullToEmpty3.equalsIgnoreCase(code) || nullToEmpty4.equalsIgnoreCase(code))) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * True when any of the adult, child or infant counts differs from the values stored in
     * AppPrefs; a null context gives false.
     */
    public static boolean hasCountsChanged(int i, int i2, int i3, Context context) {
        if (context == null) {
            return false;
        }
        if (AppPrefs.getConfigAdult(context) != i || AppPrefs.getConfigChild(context) != i2 || AppPrefs.getConfigInfant(context) != i3) {
            return true;
        }
        return false;
    }

    /**
     * Reads the last flight's arrival date through parseCompactDateWithSeconds. An empty list, a
     * missing leg or an empty date gives null, so getTripDate moves on to its stored fallback.
     */
    private static Date getLastArrivalDate(ArrayList<FlightInfo> arrayList) {
        if (isNotEmpty(arrayList) && arrayList.get(arrayList.size() - 1).legInfo != null && !TextUtils.isEmpty(arrayList.get(arrayList.size() - 1).legInfo.arrDate)) {
            return parseCompactDateWithSeconds(arrayList.get(arrayList.size() - 1).legInfo.arrDate);
        }
        return null;
    }

    /**
     * configTrips 0 uses the selected inbound's last arrival, then the stored return date. 1 uses
     * the selected outbound's last arrival, then the stored departure date. 2 uses the last
     * arrival of the final selected leg, then the last multi-city departure date, then now. Any
     * other value, or a null context, gives now. The stored-date fallbacks go through
     * parseDateOrNow and so can return null for a malformed value.
     */
    private static Date getTripDate(Context context) {
        if (context == null) {
            return new Date();
        }
        if (AppPrefs.getConfigTrips(context) == 0) {
            if (AppConfig.searchResult != null) {
                ArrayList<FlightInfo> inBoundSparseArray = AppConfig.searchResult.getInBoundSparseArray(AppConfig.inboundTripId);
                Date lastArrivalDate = getLastArrivalDate(inBoundSparseArray);
                if (lastArrivalDate != null) {
                    return lastArrivalDate;
                }
                return parseDateOrNow(AppPrefs.getConfigReturnDate(context));
            }
            return parseDateOrNow(AppPrefs.getConfigReturnDate(context));
        } else if (AppPrefs.getConfigTrips(context) == 1) {
            if (AppConfig.searchResult != null) {
                ArrayList<FlightInfo> outBoundSparseArray = AppConfig.searchResult.getOutBoundSparseArray(AppConfig.selectedOutboundTrip);
                Date lastArrivalDate2 = getLastArrivalDate(outBoundSparseArray);
                if (lastArrivalDate2 != null) {
                    return lastArrivalDate2;
                }
                return parseDateOrNow(AppPrefs.getConfigDepartDate(context));
            }
            return parseDateOrNow(AppPrefs.getConfigDepartDate(context));
        } else if (AppPrefs.getConfigTrips(context) != 2) {
            return new Date();
        } else {
            if (isNotEmpty(AppConfig.selectedTrips) && AppConfig.multiStopResult != null) {
                int size = AppConfig.selectedTrips.size() - 1;
                ArrayList<FlightInfo> multiStopSparseArray = AppConfig.multiStopResult.getMultiStopSparseArray(size, ((Integer) AppConfig.selectedTrips.get(size)).intValue());
                Date lastArrivalDate3 = getLastArrivalDate(multiStopSparseArray);
                if (lastArrivalDate3 != null) {
                    return lastArrivalDate3;
                }
                if (isNotEmpty(AppConfig.multiCityList)) {
                    ArrayList<MultiCityObj> arrayList = AppConfig.multiCityList;
                    return parseDateOrNow(arrayList.get(arrayList.size() - 1).departureDate);
                }
                return new Date();
            } else if (!isNotEmpty(AppConfig.multiCityList)) {
                return new Date();
            } else {
                ArrayList<MultiCityObj> arrayList2 = AppConfig.multiCityList;
                return parseDateOrNow(arrayList2.get(arrayList2.size() - 1).departureDate);
            }
        }
    }

    /**
     * Earliest allowed birth date for the picker. For a child it is the trip date minus 12 years
     * plus one day; for an infant, minus 2 years plus one day. Adults and unknown types return 0,
     * which showDatePicker treats as no limit.
     */
    public static long getPassengerMinDate(Context context, PassengerObj passengerObj) {
        if (passengerObj == null) {
            return 0;
        }
        if (passengerObj instanceof AdultPassenger) {
            return 0;
        }
        if (passengerObj instanceof ChildPassenger) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(getTripDate(context));
            instance.add(Calendar.YEAR, -12);
            instance.add(Calendar.DAY_OF_MONTH, 1);
            return instance.getTimeInMillis();
        } else if (passengerObj instanceof InfantPassenger) {
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(getTripDate(context));
            instance2.add(Calendar.YEAR, -2);
            instance2.add(Calendar.DAY_OF_MONTH, 1);
            return instance2.getTimeInMillis();
        } else {
            return 0;
        }
    }

    /**
     * Latest allowed birth date. For an adult it is the trip date minus 12 years; for a child,
     * minus 2 years; for an infant, now. With getPassengerMinDate, a 12th birthday on the trip
     * date counts as adult, which matches the age check in validateField.
     */
    public static long getPassengerMaxDate(Context context, PassengerObj passengerObj) {
        if (passengerObj == null) {
            return 0;
        }
        if (passengerObj instanceof AdultPassenger) {
            Calendar instance = Calendar.getInstance();
            instance.setTime(getTripDate(context));
            instance.add(Calendar.YEAR, -12);
            return instance.getTimeInMillis();
        } else if (passengerObj instanceof ChildPassenger) {
            Calendar instance2 = Calendar.getInstance();
            instance2.setTime(getTripDate(context));
            instance2.add(Calendar.YEAR, -2);
            return instance2.getTimeInMillis();
        } else if (passengerObj instanceof InfantPassenger) {
            return Calendar.getInstance().getTimeInMillis();
        }
        return 0;
    }

    // Checks the HKID check digit: letter and digits are weighted, the remainder mod 11 gives the check value
    private static boolean isValidHKID(String str, String str2) {
        String upperCase = str.toUpperCase();
        boolean z = false;
        // The letter's position from 'A' is multiplied by 8 through the shift; for example, 'A'
        // gives 8.
        int sum = ((upperCase.charAt(0) - 'A') + 1) << 3;
        int i = 1;
        try {
            for (; i < str.length(); i++) {
                // The digits get weights falling from 7 to 2. For "A123456": 8 + 1·7 + 2·6 + 3·5 +
                // 4·4 + 5·3 + 6·2 = 85, and 85 mod 11 = 8, so the check value is 3.
                sum += Integer.parseInt(String.valueOf(str.charAt(i))) * (str.length() - i + 1);
            }
            int remainder = sum % 11;
            // The check character is read in base 16, so 'A' stands for 10. A remainder of 0 needs
            // check character "0", and any other remainder needs 11 minus it. A non-digit in the
            // body throws NumberFormatException, which is caught and gives false.
            if (remainder == 0 ? remainder == Integer.parseInt(str2, 16) : 11 - remainder == Integer.parseInt(str2, 16)) {
                z = true;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return z;
    }

    /**
     * Reads day, month and year from the fixed positions 0–1, 3–4 and 6–9; the separator
     * characters are not checked. Leap years follow the Gregorian rule (divisible by 4 but not by
     * 100, or divisible by 400). Days are checked against the month table, and years above 2100
     * fail.
     */
    private static boolean isValidDateFormat(String str) {
        if (TextUtils.isEmpty(str) || str.length() != 10) {
            return false;
        }
        String substring = str.substring(0, 2);
        String substring2 = str.substring(3, 5);
        String substring3 = str.substring(6, 10);
        int d = parseIntOrZero(substring);
        int d2 = parseIntOrZero(substring2);
        int d3 = parseIntOrZero(substring3);
        boolean z = (d3 % 4 == 0 && d3 % 100 != 0) || d3 % 400 == 0;
        int[] iArr = {0, 31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (d2 == 2) {
            if (z && d > 29) {
                return false;
            }
            if (!z && d > 28) {
                return false;
            }
        } else if (d2 <= 0 || d2 > 12 || d <= 0 || d > iArr[d2] || d3 > 2100) {
            return false;
        }
        return true;
    }

    /**
     * Multiplies each per-person cost by the adult, child and infant counts stored in AppPrefs. z
     * true keeps the source amounts. z false converts each unit cost with AppConfig.exchangeRate
     * before multiplying, so rounding applies per unit. Any exception gives 0.
     */
    public static float calcInsuranceTotal(InsuranceObj insuranceObj, boolean z) {
        if (insuranceObj == null) {
            return 0.0f;
        }
        Context appContext = AppsApplication.getAppContext();
        int configAdult;
        int configChild;
        int configInfant;
        float f;
        float f2;
        float f3;
        try {
            configAdult = AppPrefs.getConfigAdult(appContext);
            configChild = AppPrefs.getConfigChild(appContext);
            configInfant = AppPrefs.getConfigInfant(appContext);
            f2 = z ? insuranceObj.adtCost : convertCurrency(AppConfig.exchangeRate, insuranceObj.adtCost);
            f3 = z ? insuranceObj.childCost : convertCurrency(AppConfig.exchangeRate, insuranceObj.childCost);
            f = z ? insuranceObj.infantCost : convertCurrency(AppConfig.exchangeRate, insuranceObj.infantCost);
        } catch (Exception e) {
            return 0.0f;
        }
        return (f2 * configAdult) + (configChild * f3) + (configInfant * f);
    }

    /**
     * Parses the totalCost text, where non-numeric text gives 0. It is returned as is when z is
     * true, or converted with AppConfig.exchangeRate otherwise.
     */
    public static float calcInsuranceCost(InsuranceObj insuranceObj, boolean z) {
        if (insuranceObj == null) {
            return 0.0f;
        }
        try {
            float f = parseFloatOrZero(insuranceObj.totalCost);
            return z ? f : convertCurrency(AppConfig.exchangeRate, f);
        } catch (Exception e) {
            return 0.0f;
        }
    }

    /**
     * Tax and surcharges for each passenger type multiplied by its count, without fares; a null
     * segment gives 0.
     */
    public static float calcTaxTotal(SegInfoWithoutTrip segInfoWithoutTrip) {
        if (segInfoWithoutTrip == null) {
            return 0.0f;
        }
        return segInfoWithoutTrip.adultTaxSurcharges * segInfoWithoutTrip.noOfAdult + segInfoWithoutTrip.childTaxSurcharges * segInfoWithoutTrip.noOfChild + segInfoWithoutTrip.infantTaxSurcharges * segInfoWithoutTrip.noOfInfant;
    }

    /**
     * Label of the stored currency, a space, then the amount with its own decimal count from
     * formatFloatAmount.
     */
    public static String formatPriceWithCurrency(float f) {
        StringBuilder sb = new StringBuilder();
        sb.append(getCurrencyLabel(AppsApplication.getAppContext()));
        sb.append(" ");
        sb.append(formatFloatAmount(f));
        return sb.toString();
    }

    /**
     * Label and number formatting both follow the given currency code rather than the stored one;
     * an empty code gives "".
     */
    public static String formatCurrencyAmount(String str, float f) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(getCurrencyLabelFor(AppsApplication.getAppContext(), str));
        sb.append(" ");
        sb.append(formatAmount(str, f));
        return sb.toString();
    }

    /**
     * Keeps two totals side by side: f in the source currency, starting from segObj.total, and f2
     * in the display currency, built from each fare and tax converted per unit and then multiplied
     * by the count. Selected insurance, SIM price times quantity and each AEL price are added, and
     * the coupon discount is subtracted. For example, rate 0.5 with placesDisplay 0, adult fare
     * 100, tax 11 and 2 adults gives f2 = 50·2 + 6·2 = 112. A missing currency code, exchange rate
     * or segment gives 0.
     */
    public static float calcCheckoutTotal(CheckoutPriceGroup checkoutPriceGroup, boolean z) {
        if (TextUtils.isEmpty(AppConfig.currencyCode) || AppConfig.exchangeRate == null || checkoutPriceGroup == null || checkoutPriceGroup.segObj == null) {
            return 0.0f;
        }
        SegInfoWithoutTrip segInfoWithoutTrip = checkoutPriceGroup.segObj;
        CheckoutInsurance checkoutInsurance = checkoutPriceGroup.checkoutInsurance;
        CheckoutCoupon checkoutCoupon = checkoutPriceGroup.checkoutCoupon;
        CheckoutSim checkoutSim = checkoutPriceGroup.checkoutSim;
        CheckoutAel checkoutAel = checkoutPriceGroup.checkoutAel;
        float f = segInfoWithoutTrip.total;
        float f2 = 0.0f;
        if (segInfoWithoutTrip != null) {
            f2 = (convertCurrency(AppConfig.exchangeRate, segInfoWithoutTrip.adultFare) * segInfoWithoutTrip.noOfAdult) + (convertCurrency(AppConfig.exchangeRate, segInfoWithoutTrip.adultTaxSurcharges) * segInfoWithoutTrip.noOfAdult) + (convertCurrency(AppConfig.exchangeRate, segInfoWithoutTrip.childFare) * segInfoWithoutTrip.noOfChild) + (convertCurrency(AppConfig.exchangeRate, segInfoWithoutTrip.childTaxSurcharges) * segInfoWithoutTrip.noOfChild) + (convertCurrency(AppConfig.exchangeRate, segInfoWithoutTrip.infantFare) * segInfoWithoutTrip.noOfInfant) + (convertCurrency(AppConfig.exchangeRate, segInfoWithoutTrip.infantTaxSurcharges) * segInfoWithoutTrip.noOfInfant);
        }
        if (!(checkoutInsurance == null || checkoutInsurance.insuranceObj == null || !checkoutInsurance.isSelectedInsurance)) {
            float calcInsuranceCost = calcInsuranceCost(checkoutInsurance.insuranceObj, true);
            float calcInsuranceCost2 = calcInsuranceCost(checkoutInsurance.insuranceObj, false);
            f += calcInsuranceCost;
            f2 += calcInsuranceCost2;
        }
        if (!(checkoutCoupon == null || checkoutCoupon.couponObject == null)) {
            float f3 = parseFloatOrZero(checkoutCoupon.couponObject.discountAMT);
            f -= f3;
            f2 -= convertCurrency(AppConfig.exchangeRate, f3);
        }
        if (!(checkoutSim == null || !checkoutSim.isEnable || checkoutSim.sim == null || checkoutSim.quantity <= 0)) {
            float f4 = parseFloatOrZero(checkoutSim.sim.price) * checkoutSim.quantity;
            f += f4;
            f2 += convertCurrency(AppConfig.exchangeRate, f4);
        }
        if (!(checkoutAel == null || !checkoutAel.isEnable || checkoutAel.aelPrice == null || !isNotEmpty(checkoutAel.aelPrice.checkoutAelInputs))) {
            for (CheckoutAelInput checkoutAelInput : checkoutAel.aelPrice.checkoutAelInputs) {
                if (checkoutAelInput.ael != null) {
                    float f5 = parseFloatOrZero(checkoutAelInput.ael.price);
                    f += f5;
                    f2 += convertCurrency(AppConfig.exchangeRate, f5);
                }
            }
        }
        if (z) {
            return f;
        }
        return f2;
    }

    /**
     * The source-currency total is labelled with AppConfig.currencyCode, and the converted total
     * with the stored display currency.
     */
    public static String formatCheckoutTotal(CheckoutPriceGroup checkoutPriceGroup, boolean z) {
        float calcCheckoutTotal = calcCheckoutTotal(checkoutPriceGroup, z);
        if (z) {
            return formatCurrencyAmount(AppConfig.currencyCode, calcCheckoutTotal);
        }
        return formatPriceWithCurrency(calcCheckoutTotal);
    }

    /**
     * Relies on getWebsiteUrl ending in '/' before the FAQ path and query are added.
     */
    public static String getFaqUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append(getWebsiteUrl(AppsApplication.getAppContext()));
        sb.append("faq/flight");
        sb.append("?faq");
        return sb.toString();
    }

    /**
     * The coupon POS saved under "<POS>KEY_COUPON_POS" must equal the current POS code, ignoring
     * case, and a coupon code must be saved. Its "<code>EXPIRYDATE" value must then lie in the
     * future. A missing expiry counts as valid, because isFutureDateTime returns true for empty
     * text.
     */
    public static boolean isCouponValid() {
        String posCode = AppPrefs.getPosCode(AppsApplication.getAppContext());
        Context appContext = AppsApplication.getAppContext();
        boolean equalsIgnoreCase = posCode.equalsIgnoreCase(AppPrefs.getPreference(appContext, nullToEmpty(AppPrefs.getPosCode(appContext)).toUpperCase() + "KEY_COUPON_POS"));
        String couponCode = AppPrefs.getCouponCode();
        if (equalsIgnoreCase && !TextUtils.isEmpty(couponCode)) {
            StringBuilder sb = new StringBuilder();
            sb.append(couponCode);
            sb.append("EXPIRYDATE");
            if (isFutureDateTime(AppPrefs.getPreference(AppsApplication.getAppContext(), sb.toString()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Weight takes priority over pieces. A positive weight prints the weight and unit text as
     * stored, for example "20" and "KG" give "20KG". Otherwise a positive piece count prints the
     * count and the pieces word, with "s" added in English when there is more than one. With
     * neither, the no-baggage text is shown, in its long form when z is true.
     */
    public static String formatBaggage(LegInfo legInfo, boolean z) {
        String str = "";
        if (legInfo == null || legInfo.baggage == null) {
            return str;
        }
        Context appContext = AppsApplication.getAppContext();
        int d = parseIntOrZero(legInfo.baggage.pieces);
        int d2 = parseIntOrZero(legInfo.baggage.weight);
        boolean z2 = false;
        if (LanguageHelper.getSavedLanguage(appContext).equals("en") && d > 1) {
            z2 = true;
        }
        String localizedString = LanguageHelper.getLocalizedString("air_checkout_baggage_pieces", appContext);
        if (z2) {
            StringBuilder sb = new StringBuilder();
            sb.append(localizedString);
            sb.append("s");
            localizedString = sb.toString();
        }
        if (d2 > 0) {
            StringBuilder sb2 = new StringBuilder();
            sb2.append(nullToEmpty(legInfo.baggage.weight));
            sb2.append(nullToEmpty(legInfo.baggage.unit));
            return sb2.toString();
        } else if (d > 0) {
            StringBuilder sb3 = new StringBuilder();
            sb3.append(nullToEmpty(legInfo.baggage.pieces));
            sb3.append(localizedString);
            return sb3.toString();
        } else {
            if (z) {
                str = "air_no_baggage_long";
            } else {
                str = "air_no_baggage";
            }
            return LanguageHelper.getLocalizedString(str, appContext);
        }
    }

    /**
     * Matches only the exact decimal strings "153" to "169"; "0153" or " 153" do not match.
     */
    public static boolean isSpecialCodeRange(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        for (int i = 153; i <= 169; i++) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(i);
            if (str.equals(sb.toString())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the private mSelectionDivider field of NumberPicker through reflection to the header
     * colour. If the field is missing or blocked, a warning is logged and the picker keeps its
     * default divider. A null picker is ignored.
     */
    private static void setDividerColor(NumberPicker numberPicker) {
        if (numberPicker == null) {
            return;
        }
        int childCount = numberPicker.getChildCount();
        for (int i = 0; i < childCount; i++) {
            try {
                Field declaredField = numberPicker.getClass().getDeclaredField("mSelectionDivider");
                declaredField.setAccessible(true);
                declaredField.set(numberPicker, new ColorDrawable(numberPicker.getResources().getColor(R.color.revamp_header_blue)));
                numberPicker.invalidate();
            } catch (Exception e) {
                Log.w("setDividerColor", e);
            }
        }
    }

    // Replaces the picker's month/AM-PM labels through reflection on its internal fields
    private static void setPickerDisplayedValues(Object obj, String[] strArr) {
        try {
            Field[] declaredFields = obj.getClass().getDeclaredFields();
            for (Field field : declaredFields) {
                // Newer DatePicker implementations keep their spinners in a delegate object, so
                // the search moves into mDelegate's fields when that field exists.
                if (field.getName().equals("mDelegate")) {
                    field.setAccessible(true);
                    obj = field.get(obj);
                    declaredFields = obj.getClass().getDeclaredFields();
                    break;
                }
            }
            for (Field field2 : declaredFields) {
                // Label arrays are replaced directly, while spinners get setDisplayedValues.
                // NumberPicker throws if the array is shorter than its range, so a months array
                // needs 12 entries; any failure here is swallowed and the labels stay as they
                // were.
                if (field2.getName().equals("mAmPmStrings") || field2.getName().equals("mShortMonths")) {
                    field2.setAccessible(true);
                    field2.set(obj, strArr);
                } else if (field2.getName().equals("mAmPmSpinner") || field2.getName().equals("mMonthSpinner")) {
                    field2.setAccessible(true);
                    Object obj2 = field2.get(obj);
                    Method declaredMethod = obj2.getClass().getDeclaredMethod("setDisplayedValues", new Class[]{String[].class});
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(obj2, new Object[]{strArr});
                }
            }
            for (Method method : obj.getClass().getDeclaredMethods()) {
                // Calls the first refresh method found so the spinners redraw with the new labels,
                // then stops.
                if (method.getName().equals("updateAmPmControl") || method.getName().equals("updateSpinners")) {
                    method.setAccessible(true);
                    method.invoke(obj, new Object[0]);
                    return;
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Removes the three spinners from the framework's "pickers" container and adds them back in
     * the order given by cArr. A character other than d, m or y stops the loop and leaves the
     * remaining spinners out. If the dialog is not showing or any view is missing, nothing
     * changes.
     */
    private static void reorderDatePicker(DatePickerDialog datePickerDialog, char[] cArr) {
        if (!datePickerDialog.isShowing()) {
            return;
        }
        int identifier = Resources.getSystem().getIdentifier("year", "id", "android");
        int identifier2 = Resources.getSystem().getIdentifier("month", "id", "android");
        int identifier3 = Resources.getSystem().getIdentifier("day", "id", "android");
        int identifier4 = Resources.getSystem().getIdentifier("pickers", "id", "android");
        NumberPicker numberPicker = (NumberPicker) datePickerDialog.findViewById(identifier);
        NumberPicker numberPicker2 = (NumberPicker) datePickerDialog.findViewById(identifier2);
        NumberPicker numberPicker3 = (NumberPicker) datePickerDialog.findViewById(identifier3);
        LinearLayout linearLayout = (LinearLayout) datePickerDialog.findViewById(identifier4);
        if (numberPicker != null && numberPicker2 != null && numberPicker3 != null && linearLayout != null) {
            linearLayout.removeAllViews();
            for (int i = 0; i < 3; i++) {
                char c = cArr[i];
                if (c == 'd') {
                    linearLayout.addView(numberPicker3);
                    setImeOption(numberPicker3, i);
                } else if (c == 'm') {
                    linearLayout.addView(numberPicker2);
                    setImeOption(numberPicker2, i);
                } else if (c == 'y') {
                    linearLayout.addView(numberPicker);
                    setImeOption(numberPicker, i);
                } else {
                    return;
                }
            }
            return;
        }
    }

    private static void setImeOption(NumberPicker numberPicker, int i) {
        int i2;
        // Values 5 and 6 are EditorInfo.IME_ACTION_NEXT and IME_ACTION_DONE, so the keyboard moves
        // through the first two spinners and closes on the third.
        if (i < 2) {
            i2 = 5;
        } else {
            i2 = 6;
        }
        ((TextView) numberPicker.findViewById(Resources.getSystem().getIdentifier("numberpicker_input", "id", "android"))).setImeOptions(i2);
    }

    /**
     * Parses the "yyyy/MM/dd/HH:mm:ss" pattern and is true only when that moment is strictly after
     * now. Empty text gives true and unparsable text gives false.
     */
    public static boolean isFutureDateTime(String str) {
        if (TextUtils.isEmpty(str)) {
            return true;
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss");
        try {
            if (simpleDateFormat.parse(str).compareTo(new Date()) > 0) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    /**
     * With no selected passenger key (-1) and not in edit mode, the result is true. Otherwise the
     * selected passenger must be an AdultPassenger whose passengerId is 0.
     */
    public static boolean isSelectedAdultPassenger() {
        if (AppConfig.contactInfo == null) {
            return false;
        }
        if (AppConfig.contactInfo.selectPassengerKey != -1 || AppConfig.contactInfo.isInEditMode) {
            if (AppConfig.contactInfo.selectPassenger == null || !(AppConfig.contactInfo.selectPassenger instanceof AdultPassenger) || AppConfig.contactInfo.selectPassenger.passengerId != 0) {
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The country's area code is stored both as phoneNoCountry and as countryExt; null item fields
     * become "".
     */
    public static void setCountryInfo(Item item) {
        if (item == null || AppConfig.contactInfo == null) {
            return;
        }
        AppConfig.contactInfo.countryName = nullToEmpty(item.name);
        AppConfig.contactInfo.countryCode = nullToEmpty(item.code);
        AppConfig.contactInfo.phoneNoCountry = nullToEmpty(item.areaCode);
        AppConfig.contactInfo.countryExt = nullToEmpty(item.areaCode);
    }

    /**
     * Also requires an address, unlike calcCheckoutTotal, which prices a SIM without one when the
     * quantity is positive.
     */
    public static boolean isSimEnabled(CheckoutSim checkoutSim) {
        if (checkoutSim == null || !checkoutSim.isEnable || checkoutSim.sim == null || checkoutSim.addr == null) {
            return false;
        }
        return true;
    }

    /**
     * True when at least one AEL input has an ael and is not marked ignore.
     */
    public static boolean hasAelSelection(CheckoutAel checkoutAel) {
        if (checkoutAel != null && checkoutAel.isEnable && checkoutAel.aelPrice != null && isNotEmpty(checkoutAel.aelPrice.checkoutAelInputs)) {
            int i = 0;
            for (CheckoutAelInput checkoutAelInput : checkoutAel.aelPrice.checkoutAelInputs) {
                if (checkoutAelInput.ael != null && !checkoutAelInput.ignore) {
                    i++;
                }
            }
            if (i > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colours shape, gradient and plain colour drawables directly. For a StateListDrawable it
     * moves to the last child of its container state and tries again, repeating for nested lists.
     * Any other drawable type is left unchanged.
     */
    public static void setDrawableColor(Drawable drawable, int i) {
        while (drawable != null) {
            if (drawable instanceof ShapeDrawable) {
                ((ShapeDrawable) drawable).getPaint().setColor(i);
                return;
            } else if (drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(i);
                return;
            } else if (drawable instanceof ColorDrawable) {
                ((ColorDrawable) drawable).setColor(i);
                return;
            } else if (drawable instanceof StateListDrawable) {
                DrawableContainer.DrawableContainerState drawableContainerState = (DrawableContainer.DrawableContainerState) drawable.getConstantState();
                Drawable[] children = drawableContainerState.getChildren();
                int childCount = drawableContainerState.getChildCount() - 1;
                if (children != null && childCount >= 0 && childCount < children.length) {
                    drawable = children[childCount];
                } else {
                    return;
                }
            } else {
                return;
            }
        }
    }

    /**
     * Sum of adults and children over all rooms. An empty or null list gives -1, which callers can
     * tell apart from a real total of 0.
     */
    public static int countGuests(ArrayList<HotelPassengerObj> arrayList) {
        if (!isNotEmpty(arrayList)) {
            return -1;
        }
        int i = 0;
        for (HotelPassengerObj hotelPassengerObj : arrayList) {
            i += hotelPassengerObj.ADULT + hotelPassengerObj.CHILD;
        }
        return i;
    }

    /**
     * Clears the saved hotel guest details only when both lists are non-empty and the second has
     * more rooms than the first.
     */
    public static void resetGuestsIfChanged(ArrayList<HotelPassengerObj> arrayList, ArrayList<HotelPassengerObj> arrayList2) {
        if (isNotEmpty(arrayList) && isNotEmpty(arrayList2) && arrayList2.size() > arrayList.size()) {
            AppConfig.hotelGuestInfoList = null;
            AppConfig.hotelGuestInfoList = null;
        }
    }

    /**
     * Asks Firebase Dynamic Links for a short link pointing to the given URL, with that same URL
     * as the Android and iOS fallback and forced redirect turned off. Success and failure arrive
     * through the two listeners. An empty URL returns at once without calling either listener.
     */
    public static void shortenDynamicLink(String str, com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.dynamiclinks.ShortDynamicLink> cVar, OnFailureListener dVar) {
        if (TextUtils.isEmpty(str)) {
            return;
        }
        Uri parse = Uri.parse(str);
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().createDynamicLink().setLink(parse).setDomainUriPrefix("https://links.example")
                .setAndroidParameters(new com.google.firebase.dynamiclinks.DynamicLink.AndroidParameters.Builder("YOUR_ANDROID_PACKAGE_NAME").setFallbackUrl(parse).build())
                .setIosParameters(new com.google.firebase.dynamiclinks.DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID").setFallbackUrl(parse).build())
                .setNavigationInfoParameters(new com.google.firebase.dynamiclinks.DynamicLink.NavigationInfoParameters.Builder().setForcedRedirectEnabled(false).build()).buildShortDynamicLink().addOnCompleteListener(cVar).addOnFailureListener(dVar);
    }

    /**
     * True for POS code sg, ignoring case, unless the "KEY_OVERRIDE_SG_COUPON" preference is set
     * to true.
     */
    public static boolean isSgCouponRestricted() {
        boolean isSg = AppPrefs.getPosCode(AppsApplication.getAppContext()).equalsIgnoreCase("sg");
        boolean overridden = AppPrefs.getPrefs(AppsApplication.getAppContext()).getBoolean("KEY_OVERRIDE_SG_COUPON", false);
        return isSg && !overridden;
    }

    /**
     * Clears the saved promo code; restorePromoCode copies it back from searchCode.
     */
    public static void clearPromoCode() {
        AppConfig.savedCode = "";
    }

    public static void restorePromoCode() {
        // Copies the current search code into savedCode, so it reflects whatever searchCode holds
        // now, even "" after resetSearchStrings.
        AppConfig.savedCode = AppConfig.searchCode;
    }

    /**
     * Appends query parameters in fixed order: region, check_in, check_out, lang_id, searchtype,
     * code, room. Without a hotel code, the search type and code come from the saved hotel
     * location; otherwise the type is HOTEL. Values are added as given, with no URL encoding.
     */
    public static String buildHotelUrl(Context context, String checkIn, String checkOut, ArrayList<HotelPassengerObj> passengers, String hotelCode) {
        String code = hotelCode;
        StringBuilder sb = new StringBuilder();
        StringBuilder sb2 = new StringBuilder();
        sb2.append("https://www.travel.example/");
        sb2.append("affiliate/r.aspx?product=RH&autodosearch=Y");
        sb.append(sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("&region=");
        sb3.append(AppPrefs.getPosCode(context).toUpperCase());
        sb.append(sb3.toString());
        StringBuilder sb4 = new StringBuilder();
        sb4.append("&check_in=");
        sb4.append(checkIn);
        sb.append(sb4.toString());
        StringBuilder sb5 = new StringBuilder();
        sb5.append("&check_out=");
        sb5.append(checkOut);
        sb.append(sb5.toString());
        StringBuilder sb6 = new StringBuilder();
        sb6.append("&lang_id=");
        sb6.append(LanguageHelper.getLanguageTag(context));
        sb.append(sb6.toString());
        String searchType = "HOTEL";
        if (TextUtils.isEmpty(hotelCode)) {
            searchType = AppPrefs.getHoLocationType(context);
        }
        if (TextUtils.isEmpty(hotelCode)) {
            code = AppPrefs.getHoLocationCode(context);
        }
        StringBuilder sb7 = new StringBuilder();
        sb7.append("&searchtype=");
        sb7.append(searchType);
        sb.append(sb7.toString());
        StringBuilder sb8 = new StringBuilder();
        sb8.append("&code=");
        sb8.append(code);
        sb.append(sb8.toString());
        String rooms = "";
        if (passengers != null) {
            for (int i = 0; i < passengers.size(); i++) {
                HotelPassengerObj hotelPassengerObj = passengers.get(i);
                StringBuilder sb9 = new StringBuilder();
                sb9.append(rooms);
                StringBuilder sb10 = new StringBuilder();
                // Rooms are written as ADULT_CHILD, separated by commas. Child ages follow, the
                // first after '_' and the rest after '-'. For example, rooms of (2 adults,
                // children aged 5 and 8) and (1 adult) give "&room=2_2_5-8,1_0".
                sb10.append(i == 0 ? "&room=" : ",");
                sb10.append(hotelPassengerObj.ADULT);
                sb10.append("_");
                sb10.append(hotelPassengerObj.CHILD);
                sb9.append(sb10.toString());
                rooms = sb9.toString();
                if (hotelPassengerObj.CHILD > 0 && isNotEmpty(hotelPassengerObj.childAgeList)) {
                    int i2 = 0;
                    for (HotelPassengerObj.ChildAgeObj childAgeObj : hotelPassengerObj.childAgeList) {
                        StringBuilder sb11 = new StringBuilder();
                        sb11.append(rooms);
                        StringBuilder sb12 = new StringBuilder();
                        sb12.append(i2 == 0 ? "_" : "-");
                        sb12.append(childAgeObj.AGE);
                        sb11.append(sb12.toString());
                        rooms = sb11.toString();
                        i2++;
                    }
                }
            }
        }
        sb.append(rooms);
        return sb.toString();
    }

    /**
     * boundType 2 returns the multi-bound entry at index, or a new empty Bound when the map or the
     * entry is missing. 0 returns outbound, and any other value returns inbound. A null trip
     * returns a new Bound.
     */
    static Bound getBound(TripInfo tripInfo, int boundType, int index) {
        if (tripInfo == null) {
            return new Bound();
        }
        Bound bound;
        if (boundType == 2) {
            if (tripInfo.multiBoundMap == null || tripInfo.multiBoundMap.get(index) == null) {
                return new Bound();
            }
            bound = tripInfo.multiBoundMap.get(index);
        } else {
            if (boundType == 0) {
                return tripInfo.outbound;
            }
            bound = tripInfo.inbound;
        }
        return bound;
    }

    /**
     * Rounds half-up at 10^i decimals, with a factor of at least 10 even when i ≤ 1. For example,
     * (12.346, 2) gives 1234.6, which rounds to 1235, which gives 12.35. Float precision applies
     * throughout.
     */
    private static float roundToDecimals(float f, int i) {
        int i2 = 10;
        for (int i3 = 1; i3 < i; i3++) {
            i2 *= 10;
        }
        float f2 = (float) i2;
        float f3 = f * f2;
        return ((float) ((int) (f3 - ((float) ((int) f3)) >= 0.5f ? f3 + 1.0f : f3))) / f2;
    }

    public static void init() {
    }

    /**
     * Uses the float remainder by 1: 3.0 gives true and 3.25 gives false. Negative whole numbers
     * also give true, while NaN gives false.
     */
    public static boolean isWholeNumber(float f) {
        float f2 = f % 1.0f;
        if (f2 != 0.0f) {
            return false;
        }
        return true;
    }

    /**
     * Turns null into "" so callers can use string methods without a null check.
     */
    public static String nullToEmpty(String str) {
        if (str != null) {
            return str;
        }
        return "";
    }
}
