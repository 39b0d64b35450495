package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

/**
 * 开头的header
 */
public class DataObjectManager$CheckoutHeader extends CheckOutItem {

}
