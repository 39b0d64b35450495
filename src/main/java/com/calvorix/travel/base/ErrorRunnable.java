/*
 * Runs after ErrorResponseListener's delay and passes the error to onRequestError unless the
 * request was cancelled meanwhile.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.model.Event;

final class ErrorRunnable implements Runnable
{
	private ApiRequest request;
	private Event.RequestError error;

	ErrorRunnable(ApiRequest request, Event.RequestError error)
	{
		this.request = request;
		this.error = error;
	}

	@Override
	public final void run()
	{
		if (!request.cancelled)
		{
			request.onRequestError(error);
		}
	}
}
