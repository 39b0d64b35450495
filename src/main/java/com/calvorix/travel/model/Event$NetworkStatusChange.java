package com.calvorix.travel.model;

public class Event$NetworkStatusChange {
        public boolean isConnected;

        /**
         * The connectivity flag is stored as given.
         */
        public Event$NetworkStatusChange(boolean isConnected) {
            this.isConnected = isConnected;
        }
    }
