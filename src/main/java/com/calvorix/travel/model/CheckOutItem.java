package com.calvorix.travel.model;

/**
 * Base of every row of the checkout lists; the adapters tell the rows apart by their subclass.
 */
public class CheckOutItem {
}
