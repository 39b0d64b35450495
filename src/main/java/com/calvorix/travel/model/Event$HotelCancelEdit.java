package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelPassengerObj;

import java.util.ArrayList;

/**
 * Holds the previous dates and passenger list. The list is the same reference the sender passed,
 * not a copy.
 */
public class Event$HotelCancelEdit {
        public String lastCheckInDate;
        public String lastCheckOutDate;
        public ArrayList<HotelDataObjectManager$HotelPassengerObj> lastPassengerList;

        public Event$HotelCancelEdit(String lastCheckInDate, String lastCheckOutDate, ArrayList<HotelDataObjectManager$HotelPassengerObj> lastPassengerList) {
            this.lastCheckInDate = lastCheckInDate;
            this.lastCheckOutDate = lastCheckOutDate;
            this.lastPassengerList = lastPassengerList;
        }
    }
