/*
 * Plain holder with public fields and no logic; strings and add-on objects stay null and flags
 * false until the checkout fills them.
 */
package com.calvorix.travel.model;

import com.calvorix.travel.api.DataObjectManager;

/**
 * What the flight checkout hands to the payment step: the session, the add-ons chosen and the
 * payment method (VI unless the user picks another).
 */
public class AirCheckoutBundle {
    public String sessionId;
    public String insuranceValue;
    public String moneyBackNo;
    public boolean isApplyCoupon;
    public String paymentMethod;
    public boolean isAcceptEmail;
    public DataObjectManager.CheckoutSim checkoutSim;
    public DataObjectManager.CheckoutAel checkoutAel;
    public boolean isFromInsuranceConfirmPopUp;
    public boolean isShowPassport;
}
