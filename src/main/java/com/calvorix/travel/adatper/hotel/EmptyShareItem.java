/*
 * Marker list item that carries no data; ShareClickListener is built with one.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

public final class EmptyShareItem extends Item {

}
