/*
 * Header row of a flight line; it keeps its own reference to the owning FlightLineView because the
 * base class field is private.
 */
package com.calvorix.travel.view;

final class FlightLineHeader extends FlightLineBase {

    private FlightLineView lineView;

    FlightLineHeader(FlightLineView lineView) {
        super(lineView);
        this.lineView = lineView;
    }

}
