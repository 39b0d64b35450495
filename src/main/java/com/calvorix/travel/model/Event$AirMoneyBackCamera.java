package com.calvorix.travel.model;

public class Event$AirMoneyBackCamera{
        public int cellPosition;

        /**
         * cellPosition is stored exactly as given, with no range check here.
         */
        public Event$AirMoneyBackCamera(int cellPosition){
            this.cellPosition = cellPosition;
        }

    }
