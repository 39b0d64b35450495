package com.calvorix.travel.model;

/**
 * Does not extend Event$RequestError, so it carries no error details.
 */
public class Event$CheckPricingError {
    }
