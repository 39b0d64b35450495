package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Serializing this also serializes the referenced FareDetailResponse.
 */
public class FareDetailResponsePricing implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public FareDetailResponsePricing(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}
