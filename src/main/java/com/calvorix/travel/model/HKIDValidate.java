/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_HKID.
 */
package com.calvorix.travel.model;

public class HKIDValidate extends CheckOutValidate {
    public HKIDValidate(String msg) {

        super(msg);
        type = "TYPE_HKID";
    }
}
