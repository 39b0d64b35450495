/*
 * Opens the cabin-baggage dialog for one flight row when its baggage label is tapped, and hands
 * the dialog that row's flight list.
 */
package com.calvorix.travel.base;

import android.view.View;

import com.calvorix.travel.fragment.CarbinBaggageDialog;

import java.util.ArrayList;

final class BaggageClickListener implements View.OnClickListener {
    private BaseItemAdapter owner;
    private ArrayList flightInfos;

    BaggageClickListener(BaseItemAdapter owner, ArrayList flightInfos) {
        this.owner = owner;
        this.flightInfos = flightInfos;
    }

    @Override
    public void onClick(View v) {
        CarbinBaggageDialog.Companion companion = CarbinBaggageDialog.Companion;
        CarbinBaggageDialog dialog = new CarbinBaggageDialog();
        dialog.setFlightInfos(flightInfos);
        // owner.context is the context the adapter last saw in getView. With any host other than a
        // BaseFragmentActivity, the tap does nothing.
        if (owner.context instanceof BaseFragmentActivity) {
            dialog.show(((BaseFragmentActivity) owner.context).getSupportFragmentManager(), dialog.getClass().getName());
        }
    }
}
