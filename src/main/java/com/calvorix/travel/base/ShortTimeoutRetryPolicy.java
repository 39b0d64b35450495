/*
 * Retry policy that keeps the given timeout but forces zero retries and a 1.0 multiplier, so the
 * first timeout goes straight to the error listener.
 */
package com.calvorix.travel.base;

import com.android.volley.DefaultRetryPolicy;

final class ShortTimeoutRetryPolicy extends DefaultRetryPolicy
{
	private ApiRequest request;

    ShortTimeoutRetryPolicy(ApiRequest request, int initialTimeoutMs, int maxNumRetries, float backoffMultiplier)
    {
		super(initialTimeoutMs, 0, 1.0F);
    	this.request = request;
	}

    @Override
	protected final boolean hasAttemptRemaining()
    {
    	return false;
    }
}
