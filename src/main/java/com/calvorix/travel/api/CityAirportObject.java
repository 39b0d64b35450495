package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CityAirportObject implements Serializable
{
    @SerializedName("AIRPORT_CODE")
    public String airportCode;

    @SerializedName("CITY_CODE")
    public String cityCode;

    @SerializedName("CITY_ID")
    public String cityId;

    @SerializedName("COUNTRY_CODE")
    public String countryCode;

    @SerializedName("NAME")
    public String name;

    @SerializedName("TYPE")
    public String type;




    /**
     * Equality rests on cityId alone, so entries sharing a city compare equal.
     */
    @Override
    public boolean equals(Object o) {

        if (!(o instanceof CityAirportObject))
        {
            return false;
        }
        String cityId = ((CityAirportObject) o).cityId;
        // The receiver's cityId must be non-null, or this call throws.
        return this.cityId.equals(cityId);
    }
}
