package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Serializing this also serializes the referenced FareDetailResponse.
 */
public class FareDetailResponsePaxReference implements Serializable {
    final FareDetailResponse fareDetailResponse;

    public FareDetailResponsePaxReference(FareDetailResponse fareDetailResponse) {
        this.fareDetailResponse = fareDetailResponse;
    }
}
