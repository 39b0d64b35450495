package com.calvorix.travel.model;

import com.calvorix.travel.api.DataObjectManager$PassengerObj;

public class Event$CountryClick {
        public DataObjectManager$PassengerObj passengerObj;
        public int adapterPosition = -1;

        /**
         * The -1 initial value is always replaced by the constructor argument.
         */
        public Event$CountryClick(DataObjectManager$PassengerObj passengerObj, int adapterPosition) {
            this.passengerObj = passengerObj;
            this.adapterPosition = adapterPosition;
        }
    }
