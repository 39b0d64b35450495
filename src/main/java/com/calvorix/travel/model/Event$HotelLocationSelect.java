package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelLocationObj;

public class Event$HotelLocationSelect {
        public HotelDataObjectManager$HotelLocationObj mLocationObj;

        /**
         * The location object is stored as given, and null is kept.
         */
        public Event$HotelLocationSelect(HotelDataObjectManager$HotelLocationObj mLocationObj) {
            this.mLocationObj = mLocationObj;
        }
    }
