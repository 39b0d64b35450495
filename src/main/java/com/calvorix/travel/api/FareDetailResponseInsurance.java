package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Serializing this also serializes the referenced FareDetailResponse.
 */
public class FareDetailResponseInsurance implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public FareDetailResponseInsurance(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}
