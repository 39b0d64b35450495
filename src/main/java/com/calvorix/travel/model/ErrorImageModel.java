/*
 * Carries the same data as ImageModel; only its class marks the URL as failed.
 */
package com.calvorix.travel.model;

/**
 * An image whose load failed; kept in the list so that a later look-up knows it failed.
 */
public class ErrorImageModel extends ImageModel {
    public ErrorImageModel(String url) {
        super(url);
    }
}
