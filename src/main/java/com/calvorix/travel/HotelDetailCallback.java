/*
 * Detail request for the hotel flow. The response goes to the callback first, with the facility
 * icon version then saved under KEY_FACILITY_VER and the search time since owner.startTime
 * tracked. Request errors are passed only to the callback.
 */
package com.calvorix.travel;

import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.api.HotelDetailRequest;
import com.calvorix.travel.model.Event;

final class HotelDetailCallback extends HotelDetailRequest{

    private HotelBookingFlow owner;
    private RequestCallback callback;

    HotelDetailCallback(HotelBookingFlow owner, RequestCallback callback){
        super();

        this.owner=owner;
        this.callback=callback;
    }

    @Override
    protected final void onSuccess(Object as) {
        HotelDataObjectManager.HotelDetailResultObj response = (HotelDataObjectManager.HotelDetailResultObj) as;
        super.onSuccess(response);

        // Runs before the saving and tracking below, even when the response is null.
        if(callback!=null) callback.onSuccess(response);

        //SAVE FACILITY ICON VER
        if(response!=null) {
            if (response.result != null) {
                if (response.result.hotelDetail != null) {
                    String facilityIconVersion = response.result.hotelDetail.facilityIconVersion;
                    // Saved through the application context once result and hotelDetail are both
                    // present; the version string itself may be null.
                    AppPrefs.savePreference(AppsApplication.getAppContext(), "KEY_FACILITY_VER", facilityIconVersion);

                }
            }
        }

        // track the search duration
        int duration = (int) (System.currentTimeMillis() - owner.startTime) / 1000;
        // Whole seconds, as the cast applies to the millisecond difference before the integer
        // division.
        AnalyticsTracker.trackContextEvent(owner.host, "Hotel Detail Searching Success Duration", "Time", String.valueOf(duration));

    }

    @Override
    protected final void onRequestError(Event.RequestError event) {
        super.onRequestError(event);

        // No duration is tracked on the error path.
        if(callback!=null) callback.onError(event);

    }

}
