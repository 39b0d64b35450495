package com.calvorix.travel.model;

import com.calvorix.travel.api.DataObjectManager$Item;

public class Event$CountryExtSelection {
        public DataObjectManager$Item item;

        /**
         * The item is stored as a reference, so the sender's changes stay visible.
         */
        public Event$CountryExtSelection(DataObjectManager$Item item) {
            this.item = item;
        }
    }
