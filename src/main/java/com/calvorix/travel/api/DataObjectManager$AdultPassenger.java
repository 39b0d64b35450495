package com.calvorix.travel.api;

/**
 * Passenger whose type is fixed to TYPE_ADULT at construction.
 */
public class DataObjectManager$AdultPassenger extends DataObjectManager$PassengerObj {
    public DataObjectManager$AdultPassenger() {
        super(DataObjectManager$PassengerTypeObj.TYPE_ADULT);
    }
}
