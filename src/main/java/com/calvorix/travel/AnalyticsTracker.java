package com.calvorix.travel;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.android.gms.analytics.a.a;
import com.google.android.gms.analytics.a.b;
import com.google.android.gms.analytics.c;
import com.google.gcm.GCMServerUtilities;
import com.calvorix.travel.api.DataObjectManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {

	/**
	 * The last screen name that was not an error page. Events without their own page name fall
	 * back to it.
	 */
	public static String lastPageName = "";

	public static void trackUri(Uri uri) {
		if (uri != null) {
			trackPageView(uri.toString());
		}
	}
	public static void trackFragment(Fragment fragment, String pageName) {
		trackScreen(pageName, null);
	}

	public static void trackScreen(String pageName, HashMap<Integer, String> customDimensionMap) {
		setLastPageName(pageName);
		trackScreenWithParams(AppsApplication.getAppContext(), pageName, customDimensionMap);
	}

	public static void trackScreenInContext(Context context, String pageName) {
		trackScreenWithParams(context, pageName, null);
	}

	private static void setLastPageName(String pageName) {
		// Pages whose name contains "Error" keep the previous page name
		if (!TextUtils.isEmpty(pageName) && !pageName.contains("Error")) lastPageName = pageName;
	}

	/**
	 * Does nothing when context is null. The screen path is "/" + lowercased POS code + "/" +
	 * pageName, so "HK" and "Home" give "/hk/Home".
	 */
	public static void trackScreenWithParams(Context context, String pageName,
	                                         HashMap<Integer, String> customDimensionMap) {
		if (context == null) return;
		setLastPageName(pageName);
		String pageFileName;
		StringBuilder pageFullName = new StringBuilder();
		pageFileName = pageName;
		pageFullName.append("/").append(AppPrefs.getPosCode(context).toLowerCase()).append("/");
		com.google.android.gms.analytics.g gaTracker = AppsApplication.getGaTracker();
		gaTracker.a(pageFullName.append(pageFileName).toString());
		com.google.android.gms.analytics.e builder = new com.google.android.gms.analytics.e();
		String eventDetail = "";
		if (customDimensionMap != null) {
			for (Map.Entry<Integer, String> entryData : customDimensionMap.entrySet()) {
				// Every entry is forwarded; key 2 is also read for the version-suffix check below.
				builder.a(entryData.getKey(), entryData.getValue());
				// Custom dimension 2 carries the event detail
				if (entryData.getKey() == 2) {
					eventDetail = AppUtils.nullToEmpty(entryData.getValue());
				}
			}
		}
		String userUUID = "";
		try {
			// The UUID is URL-encoded as UTF-8, with an empty string as the fallback.
			userUUID = URLEncoder.encode(GCMServerUtilities.getUUID(context), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			userUUID = "";
		}
		// Appends "," + the trimmed value to the user id unless the page is "Opening" or the
		// detail contains "version" or "CreateMobileAccess". For example, "abc" and "5.1" give
		// "abc,5.1".
		String isNoVersionPage = (!pageName.equals("Opening")
				&& !eventDetail.contains("version")
				&& !eventDetail.contains("CreateMobileAccess")  // Special case for create account
				? "," + AppUtils.getTrimmedValue(context) : "");
		// Custom dimension 10: user id, 4: POS code
		builder.a(10, userUUID + isNoVersionPage);
		builder.a(4, AppPrefs.getPosCode(context).toLowerCase());
		gaTracker.a(builder.a());
		// Null is passed after the hit is sent, so the path set above applies to this hit only.
		gaTracker.a((String) null);
	}

	public static void trackContextEvent (Context context, String event, String action, String label) {
		trackContextEventWithParams(context, event, action, label, null);
	}
	public static void trackFragmentEvent(Fragment fragment, String event, String action, String label) {
		trackEvent(event, action, label, null);
	}
	public static void trackEvent(
			String event, String action, String label,
			HashMap<Integer, String> customDimensionMap) {
		trackContextEventWithParams(
				AppsApplication.getAppContext(), event, action, label, customDimensionMap);
	}
	public static void trackEventWithLabel(
			String event, String action, String label, String pageName,
			HashMap<Integer, String> customDimensionMap) {
		trackFullEvent(
				AppsApplication.getAppContext(), event, action, label,
				pageName, customDimensionMap);
	}

	public static void trackContextEventWithParams(
			Context context, String event, String action, String label,
			HashMap<Integer, String> customDimensionMap) {
		trackFullEvent(context, event, action, label, "", customDimensionMap);
	}

	/**
	 * Page choice: pageName if non-empty, else lastPageName, else none. A page is passed to the
	 * tracker only when one is found. The category is prefixed with the POS path, like "/hk/" +
	 * event.
	 */
	public static void trackFullEvent(
			Context context, String event, String action, String label,
			String pageName, HashMap<Integer, String> customDimensionMap) {
		if (context == null) return;
		String pageFileName;

		String posCode = AppPrefs.getPosCode(context);

		String pageFullName = "/" + posCode.toLowerCase() + "/";
		if (!TextUtils.isEmpty(pageName)) {
			pageFileName = pageName;
		} else {
			if (!TextUtils.isEmpty(lastPageName)) {
				pageFileName = lastPageName;
			} else {
				pageFileName = "";
			}
		}

		com.google.android.gms.analytics.g gaTracker = AppsApplication.getGaTracker();
		if (!TextUtils.isEmpty(pageFileName)) {
			gaTracker.a(pageFullName + pageFileName);
		}
		c eventBuilder = new c();
		eventBuilder.a(pageFullName + event);
		eventBuilder.b(AppUtils.nullToEmpty(action));
		eventBuilder.c(AppUtils.nullToEmpty(label));
		String eventDetail = "";
		if (customDimensionMap != null) {
			for (Map.Entry<Integer, String> entryData : customDimensionMap.entrySet()) {
				eventBuilder.a(entryData.getKey(), entryData.getValue());
				// Custom dimension 2 carries the event detail
				if (entryData.getKey() == 2) {
					eventDetail = AppUtils.nullToEmpty(entryData.getValue());
				}
			}
		}
		// Custom dimension 4: POS code, 10: user id
		eventBuilder.a(4, posCode.toLowerCase());
		String userUUID = "";
		try {
			userUUID = URLEncoder.encode(GCMServerUtilities.getUUID(context), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			userUUID = "";
		}
		// nullToEmpty lets pageName be null here, since trackEvent-style callers pass "".
		String isNoVersionPage = (!AppUtils.nullToEmpty(pageName).equals("Opening")
				&& !eventDetail.contains("version")
				&& !eventDetail.contains("CreateMobileAccess")  // Special case for create account
				? "," + AppUtils.getTrimmedValue(context) : "");
		eventBuilder.a(10, userUUID + isNoVersionPage);

		gaTracker.a(eventBuilder.a());
	}

	public static void trackPageView(String pageName) {
		AppsApplication.getGaTracker().a(((com.google.android.gms.analytics.e)
				new com.google.android.gms.analytics.e().d(pageName)).a());
	}

	/**
	 * Nothing is sent unless ecommerce, product and transaction are all present. Null text fields
	 * are sent as empty strings.
	 */
	public static void trackEcommerce(DataObjectManager.Ecommerce ecommerce) {
		if (ecommerce == null || ecommerce.product == null || ecommerce.transaction == null) return;
		a addPoduct = new a()
				.a(AppUtils.nullToEmpty(ecommerce.product.id))
				.b(AppUtils.nullToEmpty(ecommerce.product.name))
				.c(AppUtils.nullToEmpty(ecommerce.product.category))
				.a(ecommerce.product.price)
				.a(ecommerce.product.quantity);
		b transactionBuilder = new b("purchase")
				.a(AppUtils.nullToEmpty(ecommerce.transaction.transactionId))
				.b(AppUtils.nullToEmpty(ecommerce.transaction.transactionAffiliate))
				.a(ecommerce.transaction.transactionRevenue)
				.b(ecommerce.transaction.transactionTax)
				.c(ecommerce.transaction.transactionShipping);
		// The coupon is attached only when it is non-empty.
		if (!TextUtils.isEmpty(ecommerce.coupon)) {
			transactionBuilder.c(ecommerce.coupon);
		}
		com.google.android.gms.analytics.e transactionTrack =
				new com.google.android.gms.analytics.e().a(addPoduct).a(transactionBuilder);

		// Air purchases add insurance, SIM and each aels entry as extra products on the same hit.
		if (ecommerce instanceof DataObjectManager.AirEcommerce) {
			DataObjectManager.AirEcommerce airEcom = (DataObjectManager.AirEcommerce) ecommerce;
			if (airEcom.insurance != null) {
				transactionTrack.a(
						new a()
								.a(AppUtils.nullToEmpty(airEcom.insurance.id))
								.b(AppUtils.nullToEmpty(airEcom.insurance.name))
								.c(AppUtils.nullToEmpty(airEcom.insurance.category))
								.a(airEcom.insurance.price)
								.a(airEcom.insurance.quantity)
				);
			}
			if (airEcom.sim != null) {
				transactionTrack.a(
						new a()
								.a(AppUtils.nullToEmpty(airEcom.sim.id))
								.b(AppUtils.nullToEmpty(airEcom.sim.name))
								.c(AppUtils.nullToEmpty(airEcom.sim.category))
								.a(airEcom.sim.price)
								.a(airEcom.sim.quantity)
				);
			}
			if (AppUtils.isNotEmpty(airEcom.aels)) {
				for (DataObjectManager.ProductEcommerce aels : airEcom.aels) {
					transactionTrack.a(
							new a()
									.a(AppUtils.nullToEmpty(aels.id))
									.b(AppUtils.nullToEmpty(aels.name))
									.c(AppUtils.nullToEmpty(aels.category))
									.a(aels.price)
									.a(aels.quantity)
					);
				}
			}
		}
		com.google.android.gms.analytics.g gaTracker = AppsApplication.getGaTracker();
		gaTracker.a("transaction");
		// The currency is uppercased, so "hkd" becomes "HKD", and is set under "&cu" before the
		// hit is sent.
		if (!TextUtils.isEmpty(ecommerce.currencyCode)) {
			gaTracker.a("&cu", ecommerce.currencyCode.toUpperCase());
		}
		gaTracker.a(transactionTrack.a());
	}

	/**
	 * Direct takes precedence over the coupon reopen; the result is empty when neither applies.
	 */
	public static String getPageSuffix() {
		String pageSuffix = "";
		if (AppConfig.skyScannerDirect) {
			pageSuffix = "/SkyScanner Direct";
		} else if (AppUtils.isCouponValid()) {
			pageSuffix = "/SkyScanner Reopen";
		}
		return pageSuffix;
	}
}
