package com.calvorix.travel.api;

import com.calvorix.travel.model.CheckOutEnableItem;

public class CheckoutSim extends CheckOutEnableItem
{
    public SimResponse simResponse;
    public Sim sim;
    public SimAddr addr;
    /**
     * Starts at -1, which sets it apart from any real count, zero included.
     */
    public int quantity = -1;

    public CheckoutSim(SimResponse simResponse) {
        this.simResponse = simResponse;
    }

}
