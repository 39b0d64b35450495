/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_EXPIRY_DATE.
 */
package com.calvorix.travel.model;

public class ExpiryDateValidate extends CheckOutValidate {
    public ExpiryDateValidate(String msg){
        super(msg);
        type = "TYPE_EXPIRY_DATE";
    }
}
