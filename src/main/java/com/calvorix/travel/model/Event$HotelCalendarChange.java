package com.calvorix.travel.model;

public class Event$HotelCalendarChange {
        public String checkInDate;
        public String checkOutDate;
        public String code;

        /**
         * Dates are kept as strings exactly as given, and nothing is parsed.
         */
        public Event$HotelCalendarChange(String checkInDate, String checkOutDate, String code) {
            this.checkInDate = checkInDate;
            this.checkOutDate = checkOutDate;
            this.code = code;
        }
    }
