package com.calvorix.travel.model;

import com.calvorix.travel.api.DataObjectManager$Item;

public class Event$CountrySelection {
        public DataObjectManager$Item item;

        /**
         * The item is stored as a reference, so the sender's changes stay visible.
         */
        public Event$CountrySelection(DataObjectManager$Item item) {
            this.item = item;
        }
    }
