/*
 * Sets the spacing around each checkout list row. Rows from paymentMethodIndex to
 * lastPaymentMethodIndex form one block, with outer spacing only at its top and bottom. Every
 * other row gets side and bottom spacing, plus top spacing on the first row and extra room under
 * the last.
 */
package com.calvorix.travel.fragment.hotel;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.calvorix.travel.AppUtils;

final class CheckoutItemDecoration extends RecyclerView.ItemDecoration {
    private HotelCheckoutRevampFragment owner;

    CheckoutItemDecoration(HotelCheckoutRevampFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        boolean isTop = position == 0;
        boolean isBottom = position == owner.adapter.getItemCount() - 1;
        // Ten dp converted to pixels for the current screen density, used for every side.
        int spacing = (int) AppUtils.dpToPx(owner.getActivity(), 10.0F);

        boolean customSpaced = false;
        // Example with paymentMethodIndex 3 and lastPaymentMethodIndex 6: row 3 gets top spacing
        // only, rows 4 and 5 get nothing above or below, and row 6 gets bottom spacing only. A
        // value of -1 in either index skips the block.
        if(owner.paymentMethodIndex != -1 && owner.lastPaymentMethodIndex != -1) {
            if(position == owner.paymentMethodIndex) {
                outRect.set(spacing, spacing, spacing, 0);
                customSpaced = true;
            }
            if(position > owner.paymentMethodIndex && position < owner.lastPaymentMethodIndex) {
                outRect.set(spacing,0,spacing,0);
                customSpaced = true;
            }else if(position == owner.lastPaymentMethodIndex) {
                outRect.set(spacing,0,spacing,spacing);
                customSpaced = true;
            }
        }
        if(!customSpaced) {
            int topOffset = isTop ? spacing : 0;
            // Example: spacing 30 px and footerLayoutState 120 give the last row a bottom offset
            // of 150 px.
            int bottomOffset = isBottom ? spacing + owner.footerLayoutState : spacing;
            outRect.set(spacing, topOffset, spacing, bottomOffset);
        }
    }
}
