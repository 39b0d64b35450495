/*
 * Defines a request callback: onSuccess carries no data, and onError receives the RequestError.
 */
package com.calvorix.travel.fragment;

import com.calvorix.travel.model.Event.RequestError;

public interface RequestListener {
    void onSuccess();

    void onError(RequestError error);
}
