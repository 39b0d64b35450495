/*
 * Holds card payment details as strings plus a numeric type ID, serializable as one object.
 */
package com.calvorix.travel.api;

import java.io.Serializable;

public class CreditCardObj implements Serializable
{
    public String cardNo;
    public String cvv;
    public String expiryDate;
    public String cardType;
    public String givenName;
    public String familyName;
    public int typeID;
}
