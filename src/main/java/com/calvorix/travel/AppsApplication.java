/*
 * Application subclass that, in onCreate, stores the application context statically and then sets
 * up Google Analytics, NetworkManager and Crashlytics in that order. It also lazily builds one
 * shared analytics tracker and three cached Roboto typefaces. attachBaseContext installs MultiDex,
 * and that runs before onCreate.
 */
package com.calvorix.travel;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;
import android.support.multidex.MultiDex;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.calvorix.travel.cache.NetworkManager;

import io.fabric.sdk.android.Fabric;

public class AppsApplication extends Application {

	/**
	 * Null until onCreate runs; getGaTracker depends on it.
	 */
	private static Context appContext;

	public static Context getAppContext() {
		return appContext;
	}

	private static Typeface cachedTypeface;
	private static Typeface regularTypeface;
	private static Typeface boldTypeface;

	//GOOGLE ANALYTICS
	private static Tracker tracker;
	private static GoogleAnalytics analytics;

	public static boolean isDebug=false;

	@Override
	public void onCreate() {
		super.onCreate();

		AppUtils.logAppName("AppsApplication onCreate");

        appContext=getApplicationContext();

		//GOOGLE ANALYTICS (first: NetworkManager.init reports certificate errors through it)
        analytics = GoogleAnalytics.getInstance(this);

        NetworkManager.init(this);

        Fabric.with(this, new Crashlytics());

	}

	//GOOGLE ANALYTICS
	//Gets the default {@link Tracker} for this {@link Application}.
	public static synchronized Tracker getGaTracker() {
		// synchronized so that concurrent first calls create only one tracker. It requires
		// onCreate to have set analytics and appContext, and it reads the tracking id from
		// R.string.ga_trackingId.
		if (tracker == null) {
			tracker = analytics.newTracker(appContext.getResources().getString(R.string.ga_trackingId));
		}
		return tracker;
	}

    public static Typeface getThinTypeface(Context currentContext){
        // Loaded from assets/fonts on first call and reused afterwards; the first caller's context
        // supplies the AssetManager.
        if (cachedTypeface == null) {
            cachedTypeface = Typeface.createFromAsset(currentContext.getAssets(), "fonts/"
                    + "Roboto-Thin.ttf");
        }
        return cachedTypeface;
    }

    public static Typeface getRegularTypeface(Context currentContext) {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(currentContext.getAssets(), "fonts/"
                    + "Roboto-Regular.ttf");
        }
        return regularTypeface;
    }

    public static Typeface getBoldTypeface(Context currentContext){

        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(currentContext.getAssets(), "fonts/"
                    + "Roboto-Bold.ttf");
        }
        return boldTypeface;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load by the time onCreate
        // executes.
        MultiDex.install(this);
    }
}
