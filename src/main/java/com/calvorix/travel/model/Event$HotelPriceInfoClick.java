package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelRoomObj;

public class Event$HotelPriceInfoClick {
        public HotelDataObjectManager$HotelRoomObj roomObj;

        /**
         * The room object is shared by reference with the sender.
         */
        public Event$HotelPriceInfoClick(HotelDataObjectManager$HotelRoomObj roomObj) {
            this.roomObj = roomObj;
        }
    }
