package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;

/**
 * The dates are plain strings. The passenger list is shared by reference with the sender, not
 * copied.
 */
public class Event$HotelRoomHeaderRefresh {
        public HotelDataObjectManager.HotelDetailObj detail;
        public String checkInDate;
        public String checkOutDate;
        public ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList;

        // the detail argument is stored
        public Event$HotelRoomHeaderRefresh(HotelDataObjectManager.HotelDetailObj detail, String checkInDate, String checkOutDate, ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList) {
            this.detail = detail;
            this.checkInDate = checkInDate;
            this.checkOutDate = checkOutDate;
            this.passengerList = passengerList;
        }
    }
