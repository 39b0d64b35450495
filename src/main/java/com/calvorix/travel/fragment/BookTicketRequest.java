/*
 * Finishes the ticket booking for BookingResultFragment. A successful response that carries an
 * offer status is passed to handleBookingResult as status, reason and message. A failed request
 * marks the fragment as failed, removes it and shows the error.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.api.DataObjectManager.DoEndBookTicketObj;
import com.calvorix.travel.api.EndBookTicketApi;
import com.calvorix.travel.model.Event;

final class BookTicketRequest extends EndBookTicketApi {

	private BookingResultFragment fragment;
	
	BookTicketRequest(BookingResultFragment inFragment) {
		super();
		
		fragment = inFragment;
	}

	@Override 
	protected void onSuccess(Object inObject) {
		DoEndBookTicketObj obj = (DoEndBookTicketObj) inObject;
		if(obj != null) {
			if(obj.offerStatus != null) {
				String status = obj.offerStatus.statusCode;
				String reason = obj.offerStatus.reasonCode;
				String message = obj.bookingMsg;
				
				fragment.handleBookingResult(status, reason, message);
			}
		}
	}

	@Override
	protected void onRequestError(Event.RequestError error) {
		super.onRequestError(error);
		
		// Keeps the fragment's onDestroy from resetting the search strings.
		fragment.requestFailed = true;
		
		if(error != null) {
			// With no network, the error code is replaced by ErrorFragment.paymentBookingFailError
			// before the error is shown.
			if(!AppUtils.isNetworkAvailable(fragment.getContext())) {
				error.errorCode = ErrorFragment.paymentBookingFailError;
			}
		}
		// remove the fragment
		fragment.getHostActivity().removeFragment(fragment);
		// report the error
		fragment.showRequestError(error);
	}
}
