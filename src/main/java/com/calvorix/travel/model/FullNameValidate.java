/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_FULL_NAME.
 */
package com.calvorix.travel.model;

public class FullNameValidate extends CheckOutValidate {
    public FullNameValidate(String msg){
        super(msg);
        type = "TYPE_FULL_NAME";
    }
}
