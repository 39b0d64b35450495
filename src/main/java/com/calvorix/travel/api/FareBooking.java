/*
 * Holds one fare booking exchanged as JSON through Gson. The annotated fields map upper-case keys
 * such as PASSENGER, FARES, FLIGHTS and CUSTOMER to the passengers, fares, flights, fare detail,
 * contact, coupon, insurance and remarks. The unannotated fields after them keep working data
 * beside that: the passenger count, a trip status, segment info, and inbound and outbound flight
 * lists with their IDs.
 */
package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;
import com.calvorix.travel.model.EnetAuthDetail;

import java.io.Serializable;
import java.util.ArrayList;
import com.calvorix.travel.api.DataObjectManager.ContactInfoObj;
import com.calvorix.travel.api.DataObjectManager.CouponObject;
import com.calvorix.travel.api.DataObjectManager.*;
import com.calvorix.travel.api.DataObjectManager.BaseAirSearchResultObject.Flights;
import com.calvorix.travel.api.DataObjectManager.CheckPricingObject.FareDetail;

public class FareBooking implements Serializable
{
    @SerializedName("IS_POSTPAID")
    public String isPostPaid;
    /**
     * The JSON key PostPaidNotes lands in isPostPaidNow, so the Java name does not match the key.
     */
    @SerializedName("PostPaidNotes")
    public String isPostPaidNow;

    @SerializedName("NOTES")
    public String note;

    @SerializedName("OFFER_STATE")
    public OfferState offerState;

    @SerializedName("OFFER_STATUS")
    public OfferStatus offerStatus;

    @SerializedName("PASSENGER")
    public PassengerObj[] passengerList;

    @SerializedName("FARES")
    public Fares[] fares;

    @SerializedName("FLIGHTS")
    public Flights[] flights;

    @SerializedName("FARE_DETAIL")
    public FareDetail fareDetail;

    @SerializedName("CUSTOMER")
    public ContactInfoObj contactInfoObj;

    @SerializedName("COUPON")
    public CouponObject couponObject;

    @SerializedName("INSURANCE")
    public InsuranceObj insurance;

    @SerializedName("ENETSQRYAUTH_RESPONSE")
    public EnetAuthDetail enetAuth;

    @SerializedName("REMARKS_ODS")
    public RemarksODS[] remarksODS;


    @SerializedName("REMARK")
    public String remark;

    @SerializedName("MONEYBACK_CARD_NO")
    public String moneyBackCardNo;

    public int noOfPassenger;

    /**
     * Starts at 0, and stays 0 when the JSON has no tripStatus key.
     */
    public int tripStatus = 0;

    public SegInfoWithoutTrip segObj;

    public ArrayList<FlightInfo> inboundFlightList;
    public ArrayList<FlightInfo> outboundFlightList;
    public int inboundID;
    public int outboundID;

    public ArrayList<TripInfo> tripInfoList;



}
