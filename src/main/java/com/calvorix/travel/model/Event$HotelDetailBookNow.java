package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelRoomObj;

public class Event$HotelDetailBookNow {
        public HotelDataObjectManager$HotelRoomObj roomObj;

        /**
         * The room object is shared by reference with the sender.
         */
        public Event$HotelDetailBookNow(HotelDataObjectManager$HotelRoomObj roomObj) {
            this.roomObj = roomObj;
        }
    }
