package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Configuration read from JSON; every date field is kept as a raw string for callers to parse.
 */
public class ConfigurationObject implements Serializable
{
    /**
     * Binds to a primitive, so an absent key leaves it false.
     */
    @SerializedName("ALLOW_TO_SEARCH")
    public boolean isAllowToSearch;

    @SerializedName("ALERTMESSAGE")
    public String alertMessage;

    @SerializedName("DEP_BY_SPEC_LIST")
    public String depatureSpecList;

    @SerializedName("DEFAULT_DEPART_DATE")
    public String departingTime;

    @SerializedName("DEFAULT_DEPART_DATE_MD")
    public String departingTimeMD;


    @SerializedName("DEFAULT_RETURN_DATE")
    public String returnTime;

    @SerializedName("DEFAULT_DEPART_DATE_NONHK")
    public String nonHKDepartingTime;

    @SerializedName("DEFAULT_RETURN_DATE_NONHK")
    public String nonHKReturnTime;

    @SerializedName("POS")
    public String pos;

    @SerializedName("DEFAULT_DEPART_DATE_BY_POS")
    public String defaultDepartDatePOS;

    @SerializedName("DEFAULT_RETURN_DATE_BY_POS")
    public String defaultReturnDatePOS;

    @SerializedName("DEFAULT_DEPART_DATE_MD_BY_POS")
    public String defaultDepartDateMDPOS;

    @SerializedName("DEFAULT_RETURN_DATE_MD_BY_POS")
    public String defaultReturnDateMDPOS;

    /**
     * The minimum Android version comes as a string, not a number.
     */
    @SerializedName("MIN_APP_VERSION_ANDROID")
    public String appVerson;


    @SerializedName("DEFAULT_DEPART_DATE_MD_SPECIFIC_ORIGIN")
    public String defaultDepartDateMDSpecific;

    @SerializedName("DEFAULT_DEPART_DATE_SPECIFIC_ORIGIN")
    public String defaultDepartDateSpecific;

    @SerializedName("DEFAULT_RETURN_DATE_SPECIFIC_ORIGIN")
    public String defaultReturnDateSpecific;


    /**
     * The key is read exactly as spelled, RETRUN included; changing it here would stop this field
     * from binding.
     */
    @SerializedName("DEFAULT_RETRUN_DATE_MD_SPECIFIC_ORIGIN")
    public String defaultReturnDateMDSpecific;


    /**
     * The holiday data stays one unparsed string.
     */
    @SerializedName("PUBLIC_HOLIDAY")
    public String publicHoliday;

    private static final long serialVersionUID = 5598462467173796356L;
}
