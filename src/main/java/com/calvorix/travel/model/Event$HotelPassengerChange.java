package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelPassengerObj;

import java.util.ArrayList;

public class Event$HotelPassengerChange {
        public ArrayList<HotelDataObjectManager$HotelPassengerObj> passengerList;
        public String code;

        /**
         * The passenger list is shared by reference, and the code travels with it unchanged.
         */
        public Event$HotelPassengerChange(ArrayList<HotelDataObjectManager$HotelPassengerObj> passengerList,
                                    String code) {
            this.passengerList = passengerList;
            this.code = code;
        }
    }
