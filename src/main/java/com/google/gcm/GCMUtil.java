/*
 * Saves the push status string in private preferences named after the app package, under the key
 * "gcm". The sender id and API credentials are kept in static fields shared across the process.
 */
package com.google.gcm;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvorix.travel.AppConfig;

@Deprecated
public final class GCMUtil {

	public static final String TAG = "GCMUtil";
	public static final String KEY_GCM = "gcm";
	public static String API_USER = "";
	public static String API_PASSWORD = "";
	
	public static void setGCMStatus(String status, Context context) {
		SharedPreferences statusPref = context.getSharedPreferences(context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);				
		statusPref.edit().putString(KEY_GCM, status).commit();
	}
	
	public static String getGCMStatus(Context context) {
		// Returns null when no status has been saved yet.
		SharedPreferences statusPref = context.getSharedPreferences( context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE);	
		return statusPref.getString(KEY_GCM,null);
	}
	
	public static void setSenderId(String id) {
		// Writes straight into AppConfig's static sender id.
		AppConfig.senderId = id;
	}

	public static void setApiNamePassword(String name, String password) {
		API_USER = name;
		API_PASSWORD = password;
	}
	
	public static void registerGCM(Context context) {

		
	}
	
	public static void unregisterGCM(Context context) {

	}
}
