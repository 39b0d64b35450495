/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_MOBILE.
 */
package com.calvorix.travel.model;

public class MobileValidate extends CheckOutValidate {
        public MobileValidate(String msg) {
            super(msg);
            type = "TYPE_MOBILE";
        }
    }
