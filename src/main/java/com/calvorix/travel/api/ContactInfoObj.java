package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContactInfoObj implements Serializable
{
    @SerializedName("CONTACT_TITLE")
    public String title;
    public int titleID = -1;
    @SerializedName("CONTACT_FIRST_NAME")
    public String firstName;
    @SerializedName("CONTACT_LAST_NAME")
    public String lastName;

    public String gender;
    @SerializedName("EMAIL_ADDRESS")
    public String emailAddress;
    /**
     * The address, city, postal code and state start as empty strings, not null, when the JSON
     * omits them.
     */
    @SerializedName("ADDRESS_LINE1")
    public String homeAddress = "";
    @SerializedName("ADDRESS_LINE2")
    public String homeAddress2 = "";

    @SerializedName("PHONE_NUMBER")
    public String phoneNo;
    public String phoneNoCountry;
    public String countryExt;

    @SerializedName("CITY")
    public String city = "";

    @SerializedName("POSTAL_CODE")
    public String postalCode = "";

    @SerializedName("COUNTRY_CODE")
    public String countryCode;
    public int countryID;

    @SerializedName("COUNTRY_NAME")
    public String countryName;

    @SerializedName("STATE")
    public String state = "";

    /**
     * The selection index starts at 0; passengerId, selectPassengerKey and selectPosition start at
     * -1.
     */
    public int selectContactIndex = 0;

    public int passengerId = -1;

    public PassengerObj selectPassenger;

    public boolean isEdited = false;

    public int selectPassengerKey = -1;

    public int selectPosition = -1;
    public boolean isInEditMode = false;
    public boolean isFullNameMode = false;
}
