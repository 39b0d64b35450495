/*
 * Field check result whose type is always TYPE_EMAIL, set in the constructor.
 */
package com.calvorix.travel.model;

public class EmailValidate extends CheckOutValidate {
    public EmailValidate(String msg){
        super(msg);
        type = "TYPE_EMAIL";
    }
}
