/*
 * Turns a string response into the request's typed result. onResponse hands the body to deliver,
 * which hides the progress view, logs the body and parses it with the request's Gson. It then
 * reports the retry as succeeded, and only after that does onResult get the value.
 */
package com.calvorix.travel.base;

import android.view.View;

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.calvorix.travel.AppUtils;

/**
 * Success listener of the string requests: the body is parsed into the request's response type
 * and handed to onResult.
 */
final class StringUtils implements Response.Listener<String>
{
	private ApiRequest request;

	StringUtils(ApiRequest request)
	{
		this.request = request;
	}

	@Override
	public final void onResponse(String response)
	{
		deliver(request, response);
	}

	static void deliver(ApiRequest request, String body)
	{
		request.setProgressVisibility(View.INVISIBLE);
		AppUtils.logAppName("Response=" + body);

		// The Gson is made once and kept on the request, so later responses of the same request
		// reuse it.
		if (request.gson == null)
		{
			request.gson = new Gson();
		}

		// An empty body, or one that is not the expected JSON, is delivered as null; the callbacks
		// treat null as no answer.
		Object result;
		try
		{
			result = request.gson.fromJson(body, request.responseType);
		}
		catch (JsonParseException e)
		{
			result = null;
		}

		request.reportRetrySuccess();
		request.onResult(result);
	}
}
