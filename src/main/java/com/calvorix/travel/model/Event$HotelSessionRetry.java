package com.calvorix.travel.model;

public class Event$HotelSessionRetry {
        public boolean isRetry;

        /**
         * The flag is stored as given.
         */
        public Event$HotelSessionRetry(boolean isRetry) {
            this.isRetry = isRetry;
        }
    }
