package com.calvorix.travel.model;

public class Event$BannerDisplay {
        public int width;
        public int height;

        /**
         * Width and height are stored as given, with no range check.
         */
        public Event$BannerDisplay(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
