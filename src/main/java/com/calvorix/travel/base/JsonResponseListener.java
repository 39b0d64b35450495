/*
 * Adapts a Volley JSONObject success callback to the text path: the response is turned back into a
 * string and passed, together with its request, to StringUtils.deliver.
 */
package com.calvorix.travel.base;

import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Success listener of the JSON requests; parses and delivers as StringUtils does.
 */
final class JsonResponseListener implements Response.Listener<JSONObject>
{
	private ApiRequest request;

	JsonResponseListener(ApiRequest request)
	{
		this.request = request;
	}

	@Override
	public final void onResponse(JSONObject response)
	{
		// A null response is delivered as null, not as the text "null".
		StringUtils.deliver(request, response != null ? response.toString() : null);
	}
}
