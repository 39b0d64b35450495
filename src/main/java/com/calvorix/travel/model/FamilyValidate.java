/*
 * Validation result that passes msg to CheckOutValidate and then sets type to TYPE_FAMILY.
 */
package com.calvorix.travel.model;

public class FamilyValidate extends CheckOutValidate {
    public FamilyValidate(String msg){
        super(msg);
        type = "TYPE_FAMILY";
    }
}
