/*
 * Receives either a response object or a request error.
 */
package com.calvorix.travel;

import com.calvorix.travel.model.Event;

public interface RequestCallback {
    void onSuccess(Object eventObj);
    void onError(Event.RequestError eventObj);
}
