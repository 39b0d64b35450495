package com.calvorix.travel.model;

public class Event$PaymentMethodClick {
        public String method;

        /**
         * The method string is stored as given, and may be null.
         */
        public Event$PaymentMethodClick(String method) {
            this.method = method;
        }
    }
