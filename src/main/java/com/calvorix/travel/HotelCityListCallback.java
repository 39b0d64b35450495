/*
 * City-list request for the hotel flow. A response whose status is "success" gets its search time
 * since owner.startTime tracked and is passed to the callback's onSuccess; any other response goes
 * to onError with null. On a request error, a no-result code is first reported as an analytics
 * event labelled for the detail or city-list screen, and the event then goes to the callback.
 */
package com.calvorix.travel;

import com.calvorix.travel.api.CityListRequest;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event;

final class HotelCityListCallback extends CityListRequest {

    private HotelBookingFlow owner;
    private RequestCallback callback;

    HotelCityListCallback(HotelBookingFlow owner, RequestCallback callback) {
        super();
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    protected final void onSuccess(Object as) {
        HotelDataObjectManager.HotelCityListObj response = (HotelDataObjectManager.HotelCityListObj) as;
        super.onSuccess(response);

        // A success status reaches the callback's onSuccess. Any other response, or null, reaches onError.
        if (response != null && response.status.equals("success")) {
            // track the search duration
            int duration = (int) (System.currentTimeMillis() - owner.startTime) / 1000;
            // duration is in whole seconds: the cast applies to the millisecond difference, and
            // integer division then truncates, so 2,999 ms reports 2.
            AnalyticsTracker.trackContextEvent(owner.host, "Hotel City Searching Success Duration", "Time", String.valueOf(duration));

            if (callback != null) callback.onSuccess(response);
        } else {
            // null is passed because no request error exists here, so the callback gets no error
            // details.
            if (callback != null) callback.onError(null);
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError event) {
        super.onRequestError(event);

        if (event != null) {
            // nullToEmpty lets equals run even when the event has no code.
            String errCode = AppUtils.nullToEmpty(event.errorCode);
            if (errCode.equals(ErrorFragment.errCodeNoResult)) {

                //track GA Event
                String action = AppUtils.nullToEmpty(event.msg);
                // Uses the inherited context field. The screen label depends on whether the owner
                // currently shows the hotel detail.
                AnalyticsTracker.trackFullEvent(context,  "No Result", action , AppConfig.TRACKING_CATEGORY,
                        owner.isHotelDetailShown() ? "Hotel/Detail" : "Hotel/City Search List",
                        ErrorFragment.buildTrackingParams(event));

            }
        }

        // Reached for every request error, including a null event, which is passed on as null.
        if(callback!=null) callback.onError(event);

    }

}
