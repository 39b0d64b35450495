package com.calvorix.travel.model;

public class Event$ImageViewerOffset {
        public int offset = 0;

        /**
         * The initial 0 is always replaced by the constructor argument.
         */
        public Event$ImageViewerOffset(int offset) {
            this.offset = offset;
        }
    }
