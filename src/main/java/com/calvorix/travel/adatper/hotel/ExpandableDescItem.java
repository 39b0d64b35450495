/*
 * Serializable description item whose expand flags come from ExpanItem.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.ExpanItem;

import java.io.Serializable;

public final class ExpandableDescItem extends ExpanItem implements Serializable {
}
