package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Booking response carrying a message, the offer number, its state and status, and the session id.
 */
public class DoEndBookTicketObj implements Serializable
{
    @SerializedName("MESSAGE")
    public String bookingMsg;


    @SerializedName("OFFER_NUM")
    public String offerNum;


    @SerializedName("OFFER_STATE")
    public OfferState offerState;

    @SerializedName("OFFER_STATUS")
    public OfferStatus offerStatus;

    @SerializedName("SESS_ID")
    public String sessID;
}
