package com.calvorix.travel.api;

import java.util.ArrayList;

/**
 * Adds the add-on products to the base Ecommerce: AELs, insurance and SIM.
 */
public class DataObjectManager$AirEcommerce extends DataObjectManager$Ecommerce {
    public ArrayList<DataObjectManager$ProductEcommerce> aels;
    public DataObjectManager$ProductEcommerce insurance;
    public DataObjectManager$ProductEcommerce sim;
}
