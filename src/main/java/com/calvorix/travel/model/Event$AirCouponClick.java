package com.calvorix.travel.model;

public class Event$AirCouponClick {
        public int cellPosition;

        /**
         * cellPosition is stored exactly as given, with no range check here.
         */
        public Event$AirCouponClick(int cellPosition) {
            this.cellPosition = cellPosition;
        }
    }
