package com.calvorix.travel.model;

public class Event$JSONFormatError extends Event$RequestError {

        /**
         * Only url is set, so the message, code and title fields stay null.
         */
        public Event$JSONFormatError(String url) {
            super(url);
        }
    }
