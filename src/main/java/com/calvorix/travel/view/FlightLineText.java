/*
 * Text row of a flight line: the constructor sets the main text, and subtitle stays null until it
 * is assigned directly.
 */
package com.calvorix.travel.view;

final class FlightLineText extends FlightLineBase {

    public String text;
    public String subtitle;
    private FlightLineView lineView;

    public FlightLineText(FlightLineView lineView, String text) {
        super(lineView);
        this.lineView = lineView;
        this.text = text;
    }

}
