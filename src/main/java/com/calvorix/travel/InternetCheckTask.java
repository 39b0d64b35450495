/*
 * Checks connectivity off the main thread by requesting a fixed URL and writes the outcome to
 * AppConfig.internetAvailable. The constructor clears the flag, so it reads false until
 * onPostExecute stores the result on the main thread. Only a 200 response counts as connected; any
 * exception gives false.
 */
package com.calvorix.travel;

import android.os.AsyncTask;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;

public final class InternetCheckTask extends AsyncTask {

	public InternetCheckTask() {
		AppConfig.internetAvailable = false;
	}

	@Override
	protected final Object doInBackground(Object[] unusedParams) {
		return checkInternet();
	}

	@Override
	protected final void onPostExecute(Object result) {
		AppConfig.internetAvailable = (Boolean) result;
	}

	private static Boolean checkInternet() {
		boolean isInternetConnected = false;
		// Make connection and timeouts
		HttpURLConnection urlConnection = null;
		try {
			URL url = new URL("http://www.google.com");
			urlConnection = (HttpURLConnection) url.openConnection();
			// 1500 ms to connect and 1500 ms to wait for each read.
			urlConnection.setConnectTimeout(1500);
			urlConnection.setReadTimeout(1500);
			urlConnection.setRequestProperty("User-Agent", "Test");
			urlConnection.setRequestProperty("Connection", "close");
			urlConnection.connect();
			// getResponseCode waits for the response headers, so the read timeout applies to this
			// call.
			isInternetConnected = (urlConnection.getResponseCode() == 200);
		} catch (SocketTimeoutException e) {
			isInternetConnected = false;
		} catch (IOException e) {
			isInternetConnected = false;
		} catch (Exception e) {
			isInternetConnected = false;
		} finally {
			// urlConnection is null only if building the URL or opening the connection failed, and
			// then there is nothing to close.
			if (urlConnection != null) {
				try {
					urlConnection.getInputStream().close();
				} catch (IOException e) {
					e.printStackTrace();
				}
				urlConnection.disconnect();
			}
		}
		return isInternetConnected;
	}

}
