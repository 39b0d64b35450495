/*
 * Holds a mutable app-wide country code that starts as "SG".
 */
package com.calvorix.travel;

public final class CountryConfig {

	public static String countryCode = "SG";
}
