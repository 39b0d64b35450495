/*
 * Field check result whose type is always TYPE_DOB, set in the constructor.
 */
package com.calvorix.travel.model;

public class DOBValidate extends CheckOutValidate {
    public DOBValidate(String msg){
        super(msg);
        type = "TYPE_DOB";
    }
}
