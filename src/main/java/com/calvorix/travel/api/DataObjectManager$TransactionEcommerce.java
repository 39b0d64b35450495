package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Revenue, shipping and tax for one transaction; shipping starts at zero.
 */
public class DataObjectManager$TransactionEcommerce implements Serializable {

	public String transactionId;
	public String transactionAffiliate;
	public double transactionRevenue;
	public double transactionShipping = 0;
	public double transactionTax;
}
