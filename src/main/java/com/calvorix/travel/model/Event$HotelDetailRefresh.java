package com.calvorix.travel.model;

import com.calvorix.travel.api.HotelDataObjectManager$HotelCityObj;
import com.calvorix.travel.api.HotelDataObjectManager$HotelDetailObj;

import java.util.ArrayList;

public class Event$HotelDetailRefresh {
        public HotelDataObjectManager$HotelDetailObj detail;
        public ArrayList<HotelDataObjectManager$HotelCityObj> cityList;

        /**
         * Both detail and cityList are stored by reference. Either one stays null if null is
         * passed.
         */
        public Event$HotelDetailRefresh(HotelDataObjectManager$HotelDetailObj detail, ArrayList<HotelDataObjectManager$HotelCityObj> cityList) {
            this.detail = detail;
            this.cityList = cityList;
        }
    }
