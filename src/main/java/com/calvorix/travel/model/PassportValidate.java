/*
 * Field check result whose type is always TYPE_PASSPORT, set in the constructor.
 */
package com.calvorix.travel.model;

public class PassportValidate extends CheckOutValidate {
    public PassportValidate(String msg){
        super(msg);
        type = "TYPE_PASSPORT";
    }
}
