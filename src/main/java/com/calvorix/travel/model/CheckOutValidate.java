/*
 * Stores the message as given, null included, and leaves type null in the base class.
 */
package com.calvorix.travel.model;

/**
 * One field check result: the message shown for the field, empty when the field is valid. type is
 * set by each subclass to the field type it checks.
 */
public class CheckOutValidate {
    public String error;
    public String type;

    public CheckOutValidate(String msg){
        error = msg;
    }
}
