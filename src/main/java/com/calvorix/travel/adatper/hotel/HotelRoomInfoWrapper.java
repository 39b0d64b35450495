/*
 * Fieldless serializable class in which every instance equals every other, with one shared
 * class-based hash code to match.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.api.HotelDataObjectManager;

import java.io.Serializable;

public final class HotelRoomInfoWrapper implements Serializable {

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof HotelRoomInfoWrapper;
    }

    @Override
    public final int hashCode() {
        return HotelRoomInfoWrapper.class.hashCode();
    }
}
