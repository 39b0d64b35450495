package com.calvorix.travel.model;

public class Event$InsuranceSelect {
        public boolean isSelect;

        public boolean isFromPopUpInsurance;

        /**
         * isFromPopUpInsurance is left false unless the caller assigns it afterwards.
         */
        public Event$InsuranceSelect(boolean mIsSelect) {
            isSelect = mIsSelect;
        }
    }
