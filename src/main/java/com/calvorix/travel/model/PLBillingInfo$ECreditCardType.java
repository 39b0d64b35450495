package com.calvorix.travel.model;

/**
 * Declaration order matters, because ordinals index the card_type string array.
 */
public enum PLBillingInfo$ECreditCardType {
        eCreditCardType_NoValue,
        eCreditCardType_Master,
        eCreditCardType_Visa
    }
