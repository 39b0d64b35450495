package com.calvorix.travel.model;

public class Event$HotelBookingRulesClick{
        public String ratePlanCode;

        /**
         * The rate plan code is stored as given, and may be null.
         */
        public Event$HotelBookingRulesClick(String ratePlanCode) {
            this.ratePlanCode = ratePlanCode;
        }
    }
