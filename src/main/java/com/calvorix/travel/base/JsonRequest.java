/*
 * JSON-object request built by setJsonRequest. Volley gets the method actually sent, which may be
 * POST in place of PATCH, while buildHeaders gets the caller's method so it can add the override
 * header.
 */
package com.calvorix.travel.base;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.Map;

import org.json.JSONObject;

final class JsonRequest extends JsonObjectRequest
{
	private ApiRequest request;
	private int method;

	JsonRequest(ApiRequest apiRequest, int requestMethod, String url, JSONObject jsonRequest, Response.Listener<JSONObject> successBlock, Response.ErrorListener errorBlock, int method)
	{
		super(requestMethod, url, jsonRequest, successBlock, errorBlock);
		request = apiRequest;
		this.method = method;
	}

	@Override
	public final Map<String, String> getHeaders()
	{
		return request.buildHeaders(method);
	}
}
