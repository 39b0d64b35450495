/*
 * Volley string request for GET and DELETE calls of an ApiRequest; it sends no body and takes its
 * headers from buildHeaders with the caller's method.
 */
package com.calvorix.travel.base;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

final class GetStringRequest extends StringRequest
{
	private ApiRequest request;
	private int method;

	GetStringRequest(ApiRequest apiRequest, int requestMethod, String url, Response.Listener<String> successBlock, Response.ErrorListener errorBlock, int method)
	{
		super(requestMethod, url, successBlock, errorBlock);
		request = apiRequest;
		this.method = method;
	}

	@Override
	public final Map<String, String> getHeaders()
	{
		return request.buildHeaders(method);
	}
}
