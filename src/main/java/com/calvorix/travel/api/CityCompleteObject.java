package com.calvorix.travel.api;

import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper whose RESULT carries the city and airport lists.
 */
public class CityCompleteObject extends BaseObj
{
    private static final long serialVersionUID = -1032478425900523977L;

    @SerializedName("RESULT")
    public ResultObj result;
}
