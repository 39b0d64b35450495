package com.calvorix.travel.model;

public class Event$DpDeepLink {
        public String url;

        /**
         * The url is stored as given, without parsing or null checking.
         */
        public Event$DpDeepLink(String url) {
            this.url = url;
        }
    }
