/*
 * Retry policy fixed at a 120 s timeout and no retries, whatever is passed in, so the first
 * timeout goes straight to the error listener.
 */
package com.calvorix.travel.base;

import com.android.volley.DefaultRetryPolicy;

final class LongTimeoutRetryPolicy extends DefaultRetryPolicy
{
	private ApiRequest request;

    LongTimeoutRetryPolicy(ApiRequest request, int initialTimeoutMs, int maxNumRetries, float backoffMultiplier)
    {
		super(120000, 0, 1.0F);
    	this.request = request;
	}

    @Override
	protected final boolean hasAttemptRemaining()
    {
    	return false;
    }
}
