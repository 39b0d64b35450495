/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_GENDER.
 */
package com.calvorix.travel.model;

public class GenderValidate extends CheckOutValidate {
    public GenderValidate(String msg){
        super(msg);
        type = "TYPE_GENDER";
    }
}
