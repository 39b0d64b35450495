/*
 * Thin ContextWrapper subclass that adds nothing of its own; every call goes to the Context passed
 * to the constructor.
 */
package com.calvorix.travel.base;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * The app's context type: a plain wrapper around a Context, giving its resources and package
 * name (HotelFacilityAdapter looks its facility icons up through it).
 */
public class BaseContext extends ContextWrapper {

    public BaseContext(Context base) {
        super(base);
    }
}
