package com.calvorix.travel.model;

import java.io.Serializable;

/**
 * Subclasses inherit Serializable, so their non-transient fields must be serializable as well.
 */
public class Item implements Serializable {
    //extend and implement serializable
}
