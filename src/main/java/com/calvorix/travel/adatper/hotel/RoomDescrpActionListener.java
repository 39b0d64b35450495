/*
 * Callback with no arguments and no result, so the action carries no data to its receiver.
 */
package com.calvorix.travel.adatper.hotel;

/**
 * Single no-argument callback for a user action.
 */
public interface RoomDescrpActionListener {
    void onAction();
}
