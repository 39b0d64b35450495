/*
 * Holds payment card details and derives display and code values from them. The card type enum
 * drives both the localized title, which is looked up by position in the card_type array, and the
 * short network code. The expiry month and year are read from expiryDate through a Calendar in the
 * default time zone.
 */
package com.calvorix.travel.model;

import android.content.Context;

import com.calvorix.travel.LanguageHelper;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;

public class PLBillingInfo implements Serializable {

    //title of the card type from the "card_type" string array
    public String getCreditCardTypeString(Context context){
        String[] credit_card_type_title = LanguageHelper.getStringArray2("card_type", context);
        // The array must list its titles in the same order as the enum; for example,
        // eCreditCardType_Visa has ordinal 2 and reads the third entry.
        return credit_card_type_title[eCreditCardType.ordinal()];
    }

    //card type code: MC for Master, VI for Visa, otherwise null
    public String getCC_TYPE_CODE(){
        if (eCreditCardType == PLBillingInfo.ECreditCardType.eCreditCardType_Master){
            return "MC";
        }else if(eCreditCardType == PLBillingInfo.ECreditCardType.eCreditCardType_Visa){
            return "VI";
        }
        return null;
    }

    public PLBillingInfo.ECreditCardType eCreditCardType;
    public String creditCardNumber;
    public String cvv;
    public Date expiryDate;
    public String firstName;
    public String lastName;


    public int getExpiryMonth() {
        Calendar c = Calendar.getInstance();
        c.setTime(this.expiryDate);
        return c.get(Calendar.MONTH);
    }

    public String getExpriyMonthString() {
        // Calendar months run from 0 to 11, so 1 is added before padding; a March expiry gives 2,
        // which is formatted as "03".
        return String.format("%02d", getExpiryMonth() + 1);
    }


    public int getExpiryYear() {
        Calendar c = Calendar.getInstance();
        c.setTime(this.expiryDate);
        return c.get(Calendar.YEAR);
    }

    public String getExpiryYearString() {
        return String.valueOf(getExpiryYear());
    }


/**
 * The declaration order is significant because ordinal() indexes the card_type array, so
 * reordering these constants changes the titles shown.
 */
public enum ECreditCardType {
        eCreditCardType_NoValue,
        eCreditCardType_Master,
        eCreditCardType_Visa
    }
}
