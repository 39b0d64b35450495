package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Serializing this also serializes the referenced FareDetailResponse.
 */
public class FareDetailResponseNetFare implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public FareDetailResponseNetFare(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}
