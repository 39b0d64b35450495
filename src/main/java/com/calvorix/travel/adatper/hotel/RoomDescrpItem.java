/*
 * Marker list item with no fields of its own, told apart only by its type.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.Item;

public final class RoomDescrpItem extends Item {
}
