package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Groups currency, transaction, product and coupon; fields bind by their Java names.
 */
public class Ecommerce implements Serializable
{
    public String currencyCode;
    public TransactionEcommerce transaction;
    public ProductEcommerce product;
    public String coupon;
}
