/*
 * Declares no members, so implementing it adds no methods to a class.
 */
package com.calvorix.travel.base;

public interface BaseMarker {
}
