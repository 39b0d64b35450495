/*
 * Carries a location lookup result from JSON: cities under CITY and airports under AIRPORT, each
 * as a list of CityAirportObject.
 */
package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import com.calvorix.travel.api.DataObjectManager.CityAirportObject;

public class ResultObj implements Serializable
{
    @SerializedName("CITY")
    public ArrayList<CityAirportObject> cityList;

    @SerializedName("AIRPORT")
    public ArrayList<CityAirportObject> airportList;
}
