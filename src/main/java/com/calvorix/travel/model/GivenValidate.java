/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_GIVEN.
 */
package com.calvorix.travel.model;

public class GivenValidate extends CheckOutValidate {
    public GivenValidate(String msg){
        super(msg);
        type = "TYPE_GIVEN";
    }
}
