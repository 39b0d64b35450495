package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelRoomInfo;

public class Event$HotelGoDescrp {
        public HotelDataObjectManager$HotelRoomInfo hotelRoomInfo;

        /**
         * The room info is shared by reference with the sender.
         */
        public Event$HotelGoDescrp(HotelDataObjectManager$HotelRoomInfo hotelRoomInfo) {
            this.hotelRoomInfo = hotelRoomInfo;
        }
    }
