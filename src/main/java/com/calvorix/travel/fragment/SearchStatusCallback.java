/*
 * Handles one search-status poll for a SearchingFragment. When the status reports done, it tracks
 * the elapsed search time and requests the results. It requests multi-stop results when the
 * configured trip type is 2, and standard results otherwise. When the search is not done, it
 * schedules another check through postCheckDelayed. A null result does nothing, and errors go to
 * onSearchError.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.api.DataObjectManager.DoSearchStatusObject;
import com.calvorix.travel.api.SearchStatusRequest;
import com.calvorix.travel.model.Event;

final class SearchStatusCallback extends SearchStatusRequest {

    private SearchingFragment fragment;

    SearchStatusCallback(SearchingFragment fragment){
        this.fragment = fragment;
    }

    @Override
    protected final void onSuccess(Object result) {
        DoSearchStatusObject checkPricingStatus = (DoSearchStatusObject) result;
        if(checkPricingStatus != null){
            if(checkPricingStatus.status){
                // The elapsed time is truncated to whole seconds; for example, 12,500 ms since
                // searchStartTime gives 12.
                int searchTime = (int) (System.currentTimeMillis()-fragment.searchStartTime) / 1000;
                AnalyticsTracker.trackFragmentEvent(fragment, "Flight Searching Success Duration", "Time", ""+searchTime);
                // Only trip type 2 uses the multi-stop result request; every other value uses the
                // standard one.
                if(AppPrefs.getConfigTrips(fragment.getContext()) != 2){
                    SearchingFragment.startSearchResultRequest(fragment);
                } else {
                    SearchingFragment.startMultiStopResultRequest(fragment);
                }
            } else {
                // A status that is not done starts no result request. The fragment schedules the
                // next poll instead.
                SearchingFragment.postCheckDelayed(fragment);
            }
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        fragment.onSearchError(requestError);
    }
}
