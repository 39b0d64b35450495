/*
 * Common base for flight-line rows, holding the FlightLineView that owns them.
 */
package com.calvorix.travel.view;

class FlightLineBase {

    private FlightLineView lineView;

    FlightLineBase(FlightLineView lineView) {
        this.lineView = lineView;
    }

}
