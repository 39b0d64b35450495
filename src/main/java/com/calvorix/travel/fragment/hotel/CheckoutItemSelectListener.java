/*
 * Applies a nationality picked from a selection dialog to the checkout fragment's contact info,
 * then redraws the adapter row at position 1.
 */
package com.calvorix.travel.fragment.hotel;

import com.calvorix.travel.api.DataObjectManager.Item;
import com.calvorix.travel.dialog.ItemSelectedCallback;

final class CheckoutItemSelectListener implements ItemSelectedCallback {
    private HotelCheckoutRevampFragment owner;

    CheckoutItemSelectListener(HotelCheckoutRevampFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onItemSelected(Object item) {
        // Without contact info or an adapter the selection is ignored. Otherwise the item is cast
        // to Item and its code goes to applyNationality.
        if(owner.contactInfo != null && owner.adapter != null) {
            Item selected = (Item) item;
            HotelCheckoutRevampFragment.applyNationality(owner, selected.code);
            owner.adapter.notifyItemChanged(1);
        }else{
            return;
        }
    }
}
