package com.calvorix.travel.model;

import com.calvorix.travel.api.DataObjectManager$CityAirportObject;

public class Event$RecentCityClear {
        public DataObjectManager$CityAirportObject airportObject;

        /**
         * The airport entry is stored as given, and may be null.
         */
        public Event$RecentCityClear(DataObjectManager$CityAirportObject airportObject) {
            this.airportObject = airportObject;
        }
    }
