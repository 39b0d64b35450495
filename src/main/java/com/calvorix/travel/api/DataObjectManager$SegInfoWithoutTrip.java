package com.calvorix.travel.api;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Flat fare summary for one segment, with per-passenger-type figures copied out of the PTC fare
 * list.
 */
public class DataObjectManager$SegInfoWithoutTrip implements Serializable {

	public int slno;
	public float baseFare;
	public float baseFareIncludedTax;
	public float tax;
	public float total;
	public float subcharge;
	public boolean postPaid;

	public float adultFare;
	public int noOfAdult;
	public float adultTaxSurcharges;
	public float adultCost;

	public float childFare;
	public int noOfChild;
	public float childTaxSurcharges;

	public float infantFare;
	public int noOfInfant;
	public float infantTaxSurcharges;

	public float infantCost;

	private static final long serialVersionUID = 1L;

	/**
	 * ptcFareData must not be null, since the loop below iterates it directly.
	 */
	public DataObjectManager$SegInfoWithoutTrip(int slno, float fare, float fareIncludeTax, float tax, float subCharge, float total, boolean hasPaid, ArrayList<DataObjectManager$Fares$SegInfo$PtcFareData> ptcFareData) {
		this.slno = slno;
		this.baseFare = fare;
		this.baseFareIncludedTax = fareIncludeTax;
		this.tax = tax;
		this.total = total;
		this.subcharge = subCharge;
		this.postPaid = hasPaid;

		// Types other than ADT, CH and INF are skipped; a repeated type overwrites the earlier
		// one, and an absent type leaves its fields at zero.
		for (DataObjectManager$Fares$SegInfo$PtcFareData ptcData : ptcFareData) {
			if (ptcData.passengerType.equals("ADT")) {
				adultFare = ptcData.baseFare;
				noOfAdult = ptcData.noPeople;
				adultTaxSurcharges = ptcData.tax + ptcData.subCharge;
				// Cost is base fare less margin and discount, e.g. 1000 - 80 - 20 = 920.
				adultCost = ptcData.baseFare - ptcData.marginAmt - ptcData.discountAmt;
			} else if (ptcData.passengerType.equals("CH")) {
				childFare = ptcData.baseFare;
				noOfChild = ptcData.noPeople;
				childTaxSurcharges = ptcData.tax + ptcData.subCharge;
			} else if (ptcData.passengerType.equals("INF")) {
				infantFare = ptcData.baseFare;
				noOfInfant = ptcData.noPeople;
				infantTaxSurcharges = ptcData.tax + ptcData.subCharge;

				infantCost = ptcData.baseFare - ptcData.marginAmt - ptcData.discountAmt;
			}
		}
	}
}
