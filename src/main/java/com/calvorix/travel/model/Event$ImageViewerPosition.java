package com.calvorix.travel.model;

public class Event$ImageViewerPosition {
        public int position;

        /**
         * The position is stored exactly as given, with no range check.
         */
        public Event$ImageViewerPosition(int position) {
            this.position = position;
        }
    }
