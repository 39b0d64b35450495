/*
 * Handles the hotel detail request started from HotelCityFragment. On success it opens
 * HotelDetailMainFragment for the returned hotel with the fragment's filtered cities; on failure
 * it reports the error. Both paths hide the loading indicators and may first close the city page.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.RequestCallback;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.fragment.ErrorFragment;
import com.calvorix.travel.model.Event;

final class HotelDetailResultCallback implements RequestCallback {

    private HotelCityFragment f;
    private HotelBookingFlow bookingFlow;

    HotelDetailResultCallback(HotelCityFragment f, HotelBookingFlow bookingFlow) {
        this.f = f;
        this.bookingFlow = bookingFlow;
    }

    @Override
    public void onSuccess(Object obj) {
        bookingFlow.setLoadingVisible(false);
        if (f.needsSearchAgain) {
            System.out.println("getOriginPreferenceData");
            // A pending search refresh runs before the detail page is shown.
            f.loadSearchParams();
        }

        // With directHotelSearch this page closes before the detail page opens.
        if (f.directHotelSearch) {
            f.getBaseActivity().removeFragment(f);
        }

        HotelDataObjectManager.HotelDetailResultObj detailResultObj = (HotelDataObjectManager.HotelDetailResultObj) obj;
        if (detailResultObj != null && detailResultObj.result != null && detailResultObj.result.hotelDetail != null) {
            f.hotelDetailObj = detailResultObj.result.hotelDetail;
            HotelDetailMainFragment fragment = HotelDetailMainFragment.newInstance(f.hotelDetailObj,
                    f.filteredCities);
            fragment.setCallback(f);
            f.getBaseActivity().showFragment(fragment, false);
        } else {
            new Event.JSONFormatError(f.task.url).request = f.task;
            // A response missing result or hotelDetail is reported as a format error carrying the
            // request url.
            f.showRequestError(new Event.JSONFormatError(f.task.url));
        }
    }

    @Override
    public void onError(Event.RequestError error) {
        f.setLoadingVisible(false);
        // Both the fragment's and the booking flow's loading indicators are hidden here, whereas
        // onSuccess hides only the booking flow's.
        bookingFlow.setLoadingVisible(false);
        // The page closes on directHotelSearch or an expired session. With nullToEmpty, a missing
        // error code goes to the error handler without closing the page.
        if (f.directHotelSearch || (error != null && AppUtils.nullToEmpty(error.errorCode).equals(ErrorFragment.errCodeSessionExpired))) {
            f.getBaseActivity().removeFragment(f);
        }

        // The error is shown in every case, after any removal of the page.
        f.showRequestError(error);
    }
}
