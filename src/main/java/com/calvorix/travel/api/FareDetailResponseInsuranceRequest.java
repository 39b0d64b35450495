package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Serializing this also serializes the referenced FareDetailResponse.
 */
public class FareDetailResponseInsuranceRequest implements Serializable{
    final FareDetailResponse fareDetailResponse;

    public FareDetailResponseInsuranceRequest(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}
