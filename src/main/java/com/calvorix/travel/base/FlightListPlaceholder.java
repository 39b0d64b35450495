/*
 * Declares a public class with no fields or methods of its own.
 */
package com.calvorix.travel.base;

public class FlightListPlaceholder {
}
