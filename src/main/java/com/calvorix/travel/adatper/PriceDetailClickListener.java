/*
 * Opens a price detail dialog for the fare group of a flight result row. The section is resolved
 * from the stored position at click time, so it reflects the adapter's groups as they are then,
 * and the localized title is passed as the TITLE argument.
 */
package com.calvorix.travel.adatper;

import android.os.Bundle;
import android.view.View;

import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.dialog.PriceDetailFragment;

final class PriceDetailClickListener implements View.OnClickListener {
    private FlightResultAdapter adapter;
    private int position;

    PriceDetailClickListener(FlightResultAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        PriceDetailFragment dialogFragment = new PriceDetailFragment();

        dialogFragment.setSegInfo(adapter.getSegInfos()[adapter.getSectionForPosition(position)]);
        dialogFragment.show(adapter.activity.getFragmentManager(), "AIR_PRICE_DETAIL");

        Bundle bundle = new Bundle();
        bundle.putString("TITLE", LanguageHelper.getLocalizedString("air_detail_price", adapter.activity));
        dialogFragment.setArguments(bundle);
    }
}
