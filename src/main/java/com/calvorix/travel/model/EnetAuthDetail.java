package com.calvorix.travel.model;

import java.io.Serializable;

/**
 * The ENETSQRYAUTH_RESPONSE part of a booking record; no field of it is read.
 */
public class EnetAuthDetail implements Serializable {
}
