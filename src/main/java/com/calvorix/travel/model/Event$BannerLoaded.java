package com.calvorix.travel.model;

public class Event$BannerLoaded {
        public int position;

        /**
         * The position is stored exactly as given, with no range check.
         */
        public Event$BannerLoaded(int position) {
            this.position = position;
        }
    }
