/*
 * Sends Google Analytics screen views, events and purchase hits through the tracker from
 * AppsApplication.getGaTracker(). Screen names and event categories start with "/" plus the
 * lowercased POS code plus "/". Screen and event hits both get custom dimensions 4 and 10. The
 * public overloads funnel into trackScreenWithParams or trackFullEvent. Screen tracking updates
 * the shared static lastPageName, which trackFullEvent uses as the screen name when an event has
 * no page name, so a screen should be tracked before the events fired on it.
 */
package com.calvorix.travel;

import android.content.Context;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.android.gms.analytics.ecommerce.Product;
import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.google.android.gms.analytics.HitBuilders;
import com.google.gcm.GCMServerUtilities;
import com.calvorix.travel.api.DataObjectManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class AnalyticsTracker {

	/**
	 * Shared by every caller; written here through setLastPageName and read by trackFullEvent as
	 * its fallback screen name.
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

	public static void trackScreen(String pageName, Map<Integer, String> customDimensionMap) {
		setLastPageName(pageName);
		trackScreenWithParams(AppsApplication.getAppContext(), pageName, customDimensionMap);
	}

	public static void trackScreenInContext(Context context, String pageName) {
		trackScreenWithParams(context, pageName, null);
	}

	/**
	 * Null names, empty names and any name containing "Error" (case-sensitive) leave the value
	 * unchanged, so events from an error screen stay attributed to the page before it: "Search"
	 * then "PaymentError" keeps "Search".
	 */
	private static void setLastPageName(String pageName) {
		// Pages whose name contains "Error" keep the previous page name
		if (!TextUtils.isEmpty(pageName) && !pageName.contains("Error")) lastPageName = pageName;
	}

	/**
	 * Returns without sending if context is null. For POS code "SG" and page "Search" the screen
	 * name is "/sg/Search". Every map entry is copied onto the hit before dimensions 10 and 4 are
	 * set, so any caller values under those two keys are overwritten.
	 */
	public static void trackScreenWithParams(Context context, String pageName,
	                                         Map<Integer, String> customDimensionMap) {
		if (context == null) return;
		setLastPageName(pageName);
		String pageFileName;
		StringBuilder pageFullName = new StringBuilder();
		pageFileName = pageName;
		pageFullName.append("/").append(AppPrefs.getPosCode(context).toLowerCase()).append("/");
		com.google.android.gms.analytics.Tracker gaTracker = AppsApplication.getGaTracker();
		gaTracker.setScreenName(pageFullName.append(pageFileName).toString());
		com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder builder = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder();
		// If the map has no key 2, this stays empty and the suffix check below depends on the page
		// name alone.
		String eventDetail = "";
		if (customDimensionMap != null) {
			for (Map.Entry<Integer, String> entryData : customDimensionMap.entrySet()) {
				builder.setCustomDimension(entryData.getKey(), entryData.getValue());
				// Custom dimension 2 carries the event detail
				if (entryData.getKey() == 2) {
					eventDetail = AppUtils.nullToEmpty(entryData.getValue());
				}
			}
		}
		String userUUID = "";
		try {
			userUUID = URLEncoder.encode(GCMServerUtilities.getUUID(context), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			userUUID = "";
		}
		// The ",<encrypted uuid>" suffix is added unless the page is exactly "Opening" or
		// dimension 2 contains "version" or "CreateMobileAccess". For example, page "Search" with
		// no dimension 2 gives "<encoded uuid>,<encrypted uuid>", while "Opening" gives the
		// encoded uuid alone.
		String isNoVersionPage = (!pageName.equals("Opening")
				&& !eventDetail.contains("version")
				&& !eventDetail.contains("CreateMobileAccess")  // Special case for create account
				? "," + AppUtils.getEncryptedUuid(context) : "");
		// Custom dimension 10: user id, 4: POS code
		builder.setCustomDimension(10, userUUID + isNoVersionPage);
		builder.setCustomDimension(4, AppPrefs.getPosCode(context).toLowerCase());
		gaTracker.send(builder.build());
		// A screen name set on the tracker carries over to later hits, so clearing it keeps this
		// page off the next hit sent through the shared tracker.
		gaTracker.setScreenName((String) null);
	}

	public static void trackContextEvent (Context context, String event, String action, String label) {
		trackContextEventWithParams(context, event, action, label, null);
	}
	public static void trackFragmentEvent(Fragment fragment, String event, String action, String label) {
		trackEvent(event, action, label, null);
	}
	/**
	 * Uses the application context and an empty page name, so the screen name falls back to
	 * lastPageName.
	 */
	public static void trackEvent(
			String event, String action, String label,
			Map<Integer, String> customDimensionMap) {
		trackContextEventWithParams(
				AppsApplication.getAppContext(), event, action, label, customDimensionMap);
	}
	public static void trackEventWithLabel(
			String event, String action, String label, String pageName,
			Map<Integer, String> customDimensionMap) {
		trackFullEvent(
				AppsApplication.getAppContext(), event, action, label,
				pageName, customDimensionMap);
	}

	public static void trackContextEventWithParams(
			Context context, String event, String action, String label,
			Map<Integer, String> customDimensionMap) {
		trackFullEvent(context, event, action, label, "", customDimensionMap);
	}

	/**
	 * Returns without sending if context is null. The category is the POS prefix plus the event,
	 * so "SG" and "Book" give "/sg/Book", and a null action or label becomes "". Dimensions 4 and
	 * 10 are set after the caller's map, so they override caller values under those keys.
	 */
	public static void trackFullEvent(
			Context context, String event, String action, String label,
			String pageName, Map<Integer, String> customDimensionMap) {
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

		com.google.android.gms.analytics.Tracker gaTracker = AppsApplication.getGaTracker();
		// When pageName and lastPageName are both empty, no screen name is set, so the hit carries
		// whatever the tracker already holds. Unlike trackScreenWithParams, the name set here is
		// not cleared after sending.
		if (!TextUtils.isEmpty(pageFileName)) {
			gaTracker.setScreenName(pageFullName + pageFileName);
		}
		HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();
		eventBuilder.setCategory(pageFullName + event);
		eventBuilder.setAction(AppUtils.nullToEmpty(action));
		eventBuilder.setLabel(AppUtils.nullToEmpty(label));
		String eventDetail = "";
		if (customDimensionMap != null) {
			for (Map.Entry<Integer, String> entryData : customDimensionMap.entrySet()) {
				eventBuilder.setCustomDimension(entryData.getKey(), entryData.getValue());
				// Custom dimension 2 carries the event detail
				if (entryData.getKey() == 2) {
					eventDetail = AppUtils.nullToEmpty(entryData.getValue());
				}
			}
		}
		// Custom dimension 4: POS code, 10: user id
		eventBuilder.setCustomDimension(4, posCode.toLowerCase());
		String userUUID = "";
		try {
			userUUID = URLEncoder.encode(GCMServerUtilities.getUUID(context), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			userUUID = "";
		}
		// Uses the same suffix rule as trackScreenWithParams, with a null pageName treated as
		// empty. An empty page name does not match "Opening", so events without one get the suffix
		// unless dimension 2 rules it out.
		String isNoVersionPage = (!AppUtils.nullToEmpty(pageName).equals("Opening")
				&& !eventDetail.contains("version")
				&& !eventDetail.contains("CreateMobileAccess")  // Special case for create account
				? "," + AppUtils.getEncryptedUuid(context) : "");
		eventBuilder.setCustomDimension(10, userUUID + isNoVersionPage);

		gaTracker.send(eventBuilder.build());
	}

	public static void trackPageView(String pageName) {
		AppsApplication.getGaTracker().send(((com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder)
				new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(pageName)).build());
	}

	/**
	 * Returns without sending if ecommerce, its product or its transaction is null. The main
	 * product and a "purchase" action (transaction fields plus the coupon when non-empty) go on
	 * one screen-view hit. Screen name "transaction" and the uppercased currency stay set on the
	 * shared tracker after sending.
	 */
	public static void trackEcommerce(DataObjectManager.Ecommerce ecommerce) {
		if (ecommerce == null || ecommerce.product == null || ecommerce.transaction == null) return;
		Product addPoduct = new Product()
				.setId(AppUtils.nullToEmpty(ecommerce.product.id))
				.setName(AppUtils.nullToEmpty(ecommerce.product.name))
				.setCategory(AppUtils.nullToEmpty(ecommerce.product.category))
				.setPrice(ecommerce.product.price)
				.setQuantity(ecommerce.product.quantity);
		ProductAction transactionBuilder = new ProductAction("purchase")
				.setTransactionId(AppUtils.nullToEmpty(ecommerce.transaction.transactionId))
				.setTransactionAffiliation(AppUtils.nullToEmpty(ecommerce.transaction.transactionAffiliate))
				.setTransactionRevenue(ecommerce.transaction.transactionRevenue)
				.setTransactionTax(ecommerce.transaction.transactionTax)
				.setTransactionShipping(ecommerce.transaction.transactionShipping);
		if (!TextUtils.isEmpty(ecommerce.coupon)) {
			transactionBuilder.setTransactionCouponCode(ecommerce.coupon);
		}
		com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder transactionTrack =
				new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().addProduct(addPoduct).setProductAction(transactionBuilder);

		// Air bookings add insurance, then sim, then one product per aels entry, each only when
		// present; other Ecommerce types send only the main product.
		if (ecommerce instanceof DataObjectManager.AirEcommerce) {
			DataObjectManager.AirEcommerce airEcom = (DataObjectManager.AirEcommerce) ecommerce;
			if (airEcom.insurance != null) {
				transactionTrack.addProduct(
						new Product()
								.setId(AppUtils.nullToEmpty(airEcom.insurance.id))
								.setName(AppUtils.nullToEmpty(airEcom.insurance.name))
								.setCategory(AppUtils.nullToEmpty(airEcom.insurance.category))
								.setPrice(airEcom.insurance.price)
								.setQuantity(airEcom.insurance.quantity)
				);
			}
			if (airEcom.sim != null) {
				transactionTrack.addProduct(
						new Product()
								.setId(AppUtils.nullToEmpty(airEcom.sim.id))
								.setName(AppUtils.nullToEmpty(airEcom.sim.name))
								.setCategory(AppUtils.nullToEmpty(airEcom.sim.category))
								.setPrice(airEcom.sim.price)
								.setQuantity(airEcom.sim.quantity)
				);
			}
			if (AppUtils.isNotEmpty(airEcom.aels)) {
				for (DataObjectManager.ProductEcommerce aels : airEcom.aels) {
					transactionTrack.addProduct(
							new Product()
									.setId(AppUtils.nullToEmpty(aels.id))
									.setName(AppUtils.nullToEmpty(aels.name))
									.setCategory(AppUtils.nullToEmpty(aels.category))
									.setPrice(aels.price)
									.setQuantity(aels.quantity)
					);
				}
			}
		}
		com.google.android.gms.analytics.Tracker gaTracker = AppsApplication.getGaTracker();
		gaTracker.setScreenName("transaction");
		if (!TextUtils.isEmpty(ecommerce.currencyCode)) {
			gaTracker.set("&cu", ecommerce.currencyCode.toUpperCase());
		}
		gaTracker.send(transactionTrack.build());
	}

	/**
	 * Direct mode wins over a valid coupon: if both hold, the suffix is "/SkyScanner Direct", and
	 * if neither holds it is empty.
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
