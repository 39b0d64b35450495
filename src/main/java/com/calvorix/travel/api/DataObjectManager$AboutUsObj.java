package com.calvorix.travel.api;

import java.io.Serializable;

/**
 * Menu entry pairing one of the ABOUT_US ids, 0 to 5, with its display name; id is not checked
 * against that range.
 */
public class DataObjectManager$AboutUsObj implements Serializable {
    public static final int ABOUT_US_AFFILIATE = 0;
    public static final int ABOUT_US_HOTEL = 1;
    public static final int ABOUT_US_HUTCHGO = 2;
    public static final int ABOUT_US_JOIN_US = 3;
    public static final int ABOUT_US_PRIVACY = 4;
    public static final int ABOUT_US_TERMS = 5;
    public int id;
    public String name;

    public DataObjectManager$AboutUsObj(int id, String name) {
        this.id = id;
        this.name = name;
    }
}
