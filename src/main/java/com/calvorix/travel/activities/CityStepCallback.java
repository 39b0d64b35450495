/*
 * Handles the reply to a city/airport autocomplete lookup for one search step of the landing
 * screen. A null or empty reply and a request error both end in access$4200 and a short toast.
 * Otherwise, for step 0 or 1, the first city match, or the first airport match when no city came
 * back, is handed to the activity by calls chosen by activity.searchStep.
 */
package com.calvorix.travel.activities;

import android.text.TextUtils;
import android.widget.Toast;

import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.api.CityCompleteSearchApi;
import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.model.Event;

final class CityStepCallback extends CityCompleteSearchApi {
    private LandingFragmentActivity activity;
    private int step;

    CityStepCallback(LandingFragmentActivity activity, int step) {
        this.activity = activity;
        this.step = step;
    }

    @Override
    protected final void onResult(Object tag) {
        // super.onResult receives the reply before any null check, so the base class sees null
        // replies too.
        DataObjectManager.CityCompleteObject completeObj = (DataObjectManager.CityCompleteObject) tag;
        super.onResult(completeObj);

        // The null test comes first so the list sizes are read only on a real reply, and both
        // lists empty counts as no result; the toast duration 0 is Toast.LENGTH_SHORT.
        if (completeObj == null || (completeObj.result.cityList.size() <= 0 && completeObj.result.airportList.size() <= 0)) {
            LandingFragmentActivity.access$4200(this.activity);
            Toast.makeText(LandingFragmentActivity.access$5600(this.activity), LanguageHelper.getLocalizedString("airport_error_no_result", LandingFragmentActivity.access$5700(this.activity)), 0).show();
            return;
        }
        // Once a result exists, any step other than 0 or 1 falls through with no action.
        if (this.step == 0 || this.step == 1) {
            // Cities take precedence: airportList is read only when cityList is empty, and only
            // element 0 of either list is used.
            if (completeObj.result.cityList.size() > 0) {
                // searchStep 2 and 1 lead to different calls on the activity; any other searchStep
                // value does nothing.
                if (activity.searchStep == 2) {
                    LandingFragmentActivity.access$2300(activity , 1);
                    LandingFragmentActivity.access$4300(activity , completeObj.result.cityList.get(0));
                    LandingFragmentActivity.access$2800(activity , step, AppPrefs.getConfigToCode(LandingFragmentActivity.access$5400(activity)));
                } else if (activity.searchStep == 1) {
                    LandingFragmentActivity.access$4400(activity , completeObj.result.cityList.get(0));
                    LandingFragmentActivity.access$4500(activity);
                }
            } else if (completeObj.result.airportList.size() > 0) {
                if (activity.searchStep == 2) {
                    LandingFragmentActivity.access$2300(activity , 1);
                    LandingFragmentActivity.access$4300(activity , completeObj.result.airportList.get(0));
                    LandingFragmentActivity.access$2800(activity , step, AppPrefs.getConfigToCode(LandingFragmentActivity.access$5500(activity)));
                } else if (activity.searchStep == 1) {
                    LandingFragmentActivity.access$4400(activity , completeObj.result.airportList.get(0));
                    LandingFragmentActivity.access$4500(activity);
                }
            }
        }
    }

    @Override
    protected final void onRequestError(Event.RequestError requestError) {
        super.onRequestError(requestError);
        LandingFragmentActivity.access$4200(activity);
        // A null or empty server message falls back to the localized network-error text; otherwise
        // the server's own message is shown.
        if (TextUtils.isEmpty(requestError.msg)) {
            Toast.makeText(LandingFragmentActivity.access$5800(activity), LanguageHelper.getLocalizedString("error_network_connection", LandingFragmentActivity.access$5900(activity)), 0).show();
        } else {
            Toast.makeText(LandingFragmentActivity.access$6000(activity), requestError.msg, 0).show();
        }
    }
}
