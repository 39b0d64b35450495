/*
 * Gives fragments one pending ApiRequest that is cancelled on stop or on demand, plus a readiness
 * check against the host activity.
 */
package com.calvorix.travel.base;

import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {
    public ApiRequest task;

    /**
     * Cancels and clears the task, and returns false in every case.
     */
    public boolean dismissTask() {
        if (task!=null)
            task.cancel();
        task = null;
        return false;
    }

    /**
     * True only with an attached BaseFragmentActivity showing hotel search and no silently
     * cancelled task, and another host activity type makes the cast throw.
     */
    public boolean checkActivityReady() {
        if (getActivity() == null) return false;
        if (task!=null && task.isCancelledSilently())
            return false;
        if (((BaseFragmentActivity)getActivity()).isHotelSearchingShown())
            return true;

        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (task != null && task.isCancelledSilently())
            checkActivityReady();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (task!=null)
            task.cancel();
    }
}
