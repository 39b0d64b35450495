/*
 * Empty serializable class; its instances carry no data.
 */
package com.calvorix.travel.adatper.hotel;

import java.io.Serializable;

public final class HotelPayload implements Serializable {
}
