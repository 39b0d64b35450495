/*
 * Ends a push debug request started by DebugTapListener. Either outcome prints a line, clears
 * pushInProgress and resets tapCount, so three new taps can send another request.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.api.PushResultRequest;
import com.calvorix.travel.model.Event;

final class PushDebugCallback extends PushResultRequest {
    private HistoryFragmentFactory fragment;

    PushDebugCallback(HistoryFragmentFactory fragment) {
        this.fragment = fragment;
    }

    @Override protected void onRequestError(Event.RequestError error) {
        System.out.println("onError PushDebug");
        fragment.pushInProgress = false;
        fragment.tapCount = 0;
    }

    @Override protected void onSuccess(Object object) {
        System.out.println("onSuccess PushDebug");
        fragment.pushInProgress = false;
        fragment.tapCount = 0;
    }
}
