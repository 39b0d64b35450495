package com.calvorix.travel.api;

public class ChildPassenger extends PassengerObj
{
    public ChildPassenger()
    {
        // Every instance carries the child passenger type.
        super(PassengerTypeObj.TYPE_CHILD);
    }
}
