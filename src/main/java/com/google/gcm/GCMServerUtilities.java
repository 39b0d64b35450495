/*
 * Keeps a per-install device identifier in app preferences and builds the form requests sent for
 * push registration. getUUID creates and stores the identifier on first use. register copies it to
 * "key_udid" and records the registration id, while unregister sends it with the push id and a
 * language code through post. post writes a form-encoded body over HttpURLConnection after
 * installing a TLS socket factory as the HTTPS default.
 */
package com.google.gcm;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

public final class GCMServerUtilities {
	private static final int MAX_ATTEMPTS = 5;
	private static final int BACKOFF_MILLI_SECONDS = 2000;
	private static final Random random = new Random();

	
	/**
	 * Reuses the stored "key_random_uuid" value. If that value is missing or only whitespace, it
	 * builds a new one from the current time as yyyyMMddHHmmss, a dash and generateRandomCode(18),
	 * and writes the result back on each call.
	 */
	public static String getUUID(Context context) {
		
		String uuid = AppPrefs.getPrefs(context).getString("key_random_uuid", "");
		
		if (TextUtils.isEmpty(uuid.trim())) {
			Calendar cal = Calendar.getInstance();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
			uuid = sdf.format(cal.getTime()) + "-" + AppUtils.generateRandomCode(18);
		}
		
		if (!TextUtils.isEmpty(uuid)) {
			AppPrefs.getPrefs(context).edit().putString("key_random_uuid", uuid).commit();
		}
		
		return uuid;
	}
	

	/**
	 * Stores the identifier under "key_udid" and the registration id through AppPrefs, then
	 * returns false in every case.
	 */
	@Deprecated
	public static boolean register(final Context context, final String regId) {

		String uuid = getUUID(context);
		AppPrefs.getPrefs(context).edit().putString("key_udid", uuid).commit();
		AppPrefs.setRegId(context, regId);

		return false;
	}

	@Deprecated
	static void unregister(final Context context, final String pushId) {
		
		final String language = LanguageHelper.getSavedLanguage(context);

		// Maps the saved language to a code: "en" gives 101, "tc" gives 102, and any other value
		// keeps 103.
		String langCode = "103";

		if (language.equals("en")) {
			langCode = "101";

		}
		else if (language.equals("tc")) {
			langCode = "102";
		}

		Map<String, String> params = new HashMap<String, String>();
		params.put("userid", "0");
		params.put("pushid", pushId);
		params.put("acceptpush", "0");
		params.put("deviceid", getUUID(context));
		params.put("lang", langCode);
		params.put("devicetype", "1");

		try {
			post("", params);
			Log.d(GCMUtil.TAG, "From Demo Server: successfully removed device!");
		}
		catch (IOException e) {
			Log.d(GCMUtil.TAG, "Could not unregister device on Demo Server");
		}
	}

	@Deprecated
	private static void post(String endpoint, Map<String, String> params) throws IOException {
		URL url;
		try {
			url = new URL(endpoint);
		}
		catch (MalformedURLException e) {
			throw new IllegalArgumentException("invalid url: " + endpoint);
		}

		// Joins entries as key=value pairs separated by '&', without URL encoding and in the map's
		// iteration order; for example {userid=0, lang=101} may become "userid=0&lang=101".
		StringBuilder bodyBuilder = new StringBuilder();
		Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();

		while (iterator.hasNext()) {
			Map.Entry<String, String> param = iterator.next();
			bodyBuilder.append(param.getKey()).append('=').append(param.getValue());
			if (iterator.hasNext()) {
				bodyBuilder.append('&');
			}
		}

		String body = bodyBuilder.toString();
		Log.v(GCMUtil.TAG, "Posting '" + body + "' to " + url);
		byte[] bytes = body.getBytes();

		HttpURLConnection conn = null;

		try {
			disableSSLCertificateChecking();

			conn = (HttpURLConnection) url.openConnection();

			conn.setDoOutput(true);
			conn.setUseCaches(false);
			// The fixed length must be set before getOutputStream, and it equals the byte count
			// written below.
			conn.setFixedLengthStreamingMode(bytes.length);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
			OutputStream out = conn.getOutputStream();

			out.write(bytes);
			out.flush();
			out.close();

			int status = conn.getResponseCode();

			Log.v(GCMUtil.TAG, "status " + status);

			if (status != 200) {
				throw new IOException("Post failed with error code " + status);
			} 

		}
		catch (Exception e) {
			throw new IOException(e);
		}
		finally {
			if (conn != null) {
				conn.disconnect();
			}    
		}
	}

	/**
	 * Builds a TLS context with null key and trust managers, which selects the platform defaults,
	 * and makes its socket factory the default for later HttpsURLConnection instances; setup
	 * errors are only printed.
	 */
	@Deprecated
	private static void disableSSLCertificateChecking() {
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			// Platform default trust managers, so server certificates are still verified
			sc.init(null, null, new SecureRandom());

			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());

		}
		catch (KeyManagementException e) {
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} 
	}
}
