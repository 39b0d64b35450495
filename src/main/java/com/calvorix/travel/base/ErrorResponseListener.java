/*
 * Handles each failed Volley call of an ApiRequest. Without a response body, it builds a
 * RequestError for the URL and status code, starts an InternetCheckTask and passes the error to
 * the request after 4 s through ErrorRunnable, but only while the request still has a context.
 * With a body, it reads the server's error fields. The API-limit code is tracked and restarts the
 * request with a cleared token. Any other code becomes a server RequestError delivered after the
 * same delay.
 */
package com.calvorix.travel.base;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.InternetCheckTask;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event;

import java.util.HashMap;

final class ErrorResponseListener implements Response.ErrorListener
{
	private ApiRequest request;

	ErrorResponseListener(ApiRequest request)
	{
		this.request = request;
	}

	@Override
	public final void onErrorResponse(VolleyError error)
	{
		request.setProgressVisibility(View.INVISIBLE);

		// 0 means no HTTP response at all, as with a timeout or no connection.
		int statusCode = error.networkResponse != null ? error.networkResponse.statusCode : 0;
		if (error.networkResponse == null || error.networkResponse.data == null)
		{
			// A cancelled request has its context nulled, so nothing is reported for it.
			if (request.context != null)
			{
				Event.RequestError err = new Event.RequestError(request.url);
				err.statusCode = statusCode;
				err.request = request;
				err.volleyError = error;

				new InternetCheckTask().execute();

				// ErrorRunnable drops the error if the request is cancelled within the 4 s delay.
				new Handler().postDelayed(
					new ErrorRunnable(request, err), 4000
				);
			}
		}
		else
		{
			String responseBody = new String(error.networkResponse.data);
			AppUtils.logAppName("Error Message=" + responseBody);

			String errorCode = AppUtils.getJsonString(responseBody, "ErrorCode");
			String errorMessage = AppUtils.getJsonString(responseBody, "Message");
			String errorTitle = AppUtils.getJsonString(responseBody, "ERROR_TITLE");
			String errorSubtitle = AppUtils.getJsonString(responseBody, "ERROR_SUBTITLE");
			String systemMsg = AppUtils.getJsonString(responseBody, "SYS_MESSAGE");

			// This code never reaches onRequestError: it is tracked, then retried while retryCount
			// is 6 or less. Starting at 1, restarts raise the count to 7 at most, so at most six
			// restarts happen and later limit errors are only tracked.
			if (errorCode.equals(ErrorFragment.errCodeApiLimit))
			{
				String currentPage = !TextUtils.isEmpty(AnalyticsTracker.lastPageName) ? AnalyticsTracker.lastPageName : "Opening";
				String parameters = AppConfig.sendPostParams ? request.joinPostParams() : AppConfig.defaultParamsText;
				HashMap<Integer, String> attrs = new HashMap<Integer, String>();

				attrs.put(1, currentPage);
				attrs.put(2, AppUtils.getLastTwoPathSegments(request.url));

				if (!TextUtils.isEmpty(systemMsg))
				{
					attrs.put(8, systemMsg);
				}

				if (!TextUtils.isEmpty(AppConfig.authParamValue) && request.needsAuthParam())
				{
					attrs.put(3, AppConfig.authParamValue);
				}

				if (!TextUtils.isEmpty(AppConfig.sessionParamValue) && request.needsSessionParam())
				{
					attrs.put(6, AppConfig.sessionParamValue);
				}

				// Key 9 is added only when an HTTP status exists.
				if (statusCode != 0)
				{
					attrs.put(9, statusCode + "");
				}

				// Track the unauthorized response
				AnalyticsTracker.trackContextEventWithParams(
					request.context, "Unauthorized User", request.retryCount + "", parameters, attrs
				);

				if (request.retryCount <= 6)
				{
					request.retryCount++;

					// Clears the stored encrypted UUID that buildHeaders sends as the token; start
					// then re-enqueues only the string request.
					AppUtils.clearEncryptedUuid(AppsApplication.getAppContext());
					request.start();
				}
			}
			else
			{
				Event.RequestError err = new Event.RequestError(
					errorCode, errorMessage, errorTitle, errorSubtitle
				);

				err.isFromServer = true;
				err.url = request.url;
				err.systemMsg = systemMsg;
				err.statusCode = statusCode;
				err.request = request;
				err.volleyError = error;

				new InternetCheckTask().execute();

				new Handler().postDelayed(
					new ErrorRunnable(request, err), 4000
				);
			}
		}
	}
}
