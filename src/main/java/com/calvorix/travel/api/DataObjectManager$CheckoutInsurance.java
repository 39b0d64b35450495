package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutItem;

/**
 * Starts unselected.
 */
public class DataObjectManager$CheckoutInsurance extends CheckOutItem {
    public boolean isSelectedInsurance = false;
    public DataObjectManager$CheckoutInsurance(DataObjectManager$InsuranceObj insuranceObj_){
        insuranceObj = insuranceObj_;
    }
    public DataObjectManager$InsuranceObj insuranceObj;
}
