package com.calvorix.travel.model;

public class Event$HotelMoneyBackCamera {
        public int cellPosition;

        /**
         * cellPosition is stored exactly as given, with no range check here.
         */
        public Event$HotelMoneyBackCamera(int cellPosition) {
            this.cellPosition = cellPosition;
        }
    }
