/*
 * Int constants for the trip steps. OUTBOUND and SELECT_FLIGHT share DEPART's value and INBOUND
 * shares RETURN's, so either name compares equal against the same step.
 */
package com.android.customview;

/**
 * The steps that AirTripHeader.highlightStep paints. The outbound list and the multi-stop flight
 * choice are the depart step; the inbound list is the return step.
 */
public final class AirTripStep {
    public static final int DEPART = 1;
    public static final int RETURN = 2;
    public static final int CHECKOUT = 3;

    public static final int OUTBOUND = DEPART;
    public static final int INBOUND = RETURN;
    public static final int SELECT_FLIGHT = DEPART;

    private AirTripStep() {
    }
}
