package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelLocationObj;

public class Event$RecentHotelClear {
        public HotelDataObjectManager$HotelLocationObj hotelLocationObj;

        /**
         * Carries the location entry to clear. A null argument is stored unchanged.
         */
        public Event$RecentHotelClear(HotelDataObjectManager$HotelLocationObj hotelLocationObj) {
            this.hotelLocationObj = hotelLocationObj;
        }
    }
