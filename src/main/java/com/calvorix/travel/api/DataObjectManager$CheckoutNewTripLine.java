package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

/**
 * Holds no data; only its type tells it apart from other checkout items.
 */
public class DataObjectManager$CheckoutNewTripLine extends CheckOutItem {
}
