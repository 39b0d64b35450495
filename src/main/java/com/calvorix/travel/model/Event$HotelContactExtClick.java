package com.calvorix.travel.model;

/**
 * Carries no fields, so only its type tells receivers what happened.
 */
public class Event$HotelContactExtClick {

    }
