/*
 * Volley string request for POST, PUT and PATCH calls of an ApiRequest: it sends the request's
 * postParams as the body and takes its headers from buildHeaders with the caller's method.
 */
package com.calvorix.travel.base;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class PostStringRequest extends StringRequest
{
	private int method;
	private ApiRequest request;

	PostStringRequest(ApiRequest apiRequest, int requestMethod, String url, Response.Listener<String> successBlock, Response.ErrorListener errorBlock, int method)
	{
		super(requestMethod, url, successBlock, errorBlock);
		request = apiRequest;
		this.method = method;
	}

	@Override
	protected final Map<String, String> getParams()
	{
		// Volley form-encodes this map as the body; a null or empty map sends no body.
		return request.postParams;
	}

	@Override
	public final Map<String, String> getHeaders()
	{
		return request.buildHeaders(method);
	}

	@Override
	protected final Response<String> parseNetworkResponse(NetworkResponse response)
	{
		return super.parseNetworkResponse(response);
	}
}
