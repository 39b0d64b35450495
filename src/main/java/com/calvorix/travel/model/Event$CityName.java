package com.calvorix.travel.model;

public class Event$CityName {
        public String fromCity;
        public String toCity;

        /**
         * Either city string may be null; it is stored unchanged.
         */
        public Event$CityName(String fromCity, String toCity) {
            this.fromCity = fromCity;
            this.toCity = toCity;
        }
    }
