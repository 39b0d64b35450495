package com.calvorix.travel.model;

public class Event$HotelShare {
        public String roomName;

        /**
         * The room name is stored as given, and may be null.
         */
        public Event$HotelShare(String roomName){
            this.roomName = roomName;
        }
    }
