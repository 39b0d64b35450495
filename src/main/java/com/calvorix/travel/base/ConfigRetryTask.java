/*
 * Builds a fresh RequestError and passes it to the owning fragment's handleRequestError, which
 * decides whether anything is retried or shown.
 */
package com.calvorix.travel.base;

import com.calvorix.travel.model.Event;

final class ConfigRetryTask implements Runnable {
    private FragmentConfigApi owner;

    ConfigRetryTask(FragmentConfigApi owner) {
        this.owner = owner;
    }
    @Override
    public void run() {
        Event.RequestError error = new Event.RequestError();

        owner.owner.handleRequestError(error);
    }
}
