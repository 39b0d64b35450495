/*
 * Description "more" row holding KeyValueItem entries, which the MoreItem constructor stores.
 */
package com.calvorix.travel.adatper.hotel;

import com.calvorix.travel.model.MoreItem;

import java.util.ArrayList;

public final class MoreDescriptionItem extends MoreItem {

    public MoreDescriptionItem(ArrayList<KeyValueItem> items) {
        super(items);
    }
}
