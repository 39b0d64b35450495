/*
 * Dialog fragment that breaks a segment's price down for adults, children and infants. setSegInfo
 * supplies the data, onContentInflated looks up three text rows per passenger type, and setupViews
 * fills and shows each group when its passenger count is positive or hides it otherwise. Every
 * amount goes through AppUtils.formatPriceConverted with AppConfig.exchangeRate and is placed into
 * a localized format string.
 */
package com.calvorix.travel.dialog;

import android.view.View;
import android.widget.TextView;

import com.calvorix.travel.AppConfig;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.DataObjectManager.SegInfoWithoutTrip;
import com.calvorix.travel.base.BaseDialogFragment;

public final class PriceDetailFragment extends BaseDialogFragment {
    /**
     * Three rows per passenger type, total, fare and tax, for adults, then children, then infants.
     */
    private TextView adultTotalPrice;
    private TextView adultAirPrice;
    private TextView adultTax;
    private TextView childTotalPrice;
    private TextView childAirPrice;
    private TextView childTax;
    private TextView infantTotalPrice;
    private TextView infantAirPrice;
    private TextView infantTax;
    /**
     * Null until setSegInfo is called; setupViews then leaves every row as inflated.
     */
    private SegInfoWithoutTrip segInfo;


    @Override
    protected final void onContentInflated(View view) {
        // findViewById returns null for an ID absent from dialog_air_price_detail, and the
        // matching setText in setupViews would then throw.
        this.adultTotalPrice = (TextView)view.findViewById(R.id.tv_adult_total_price);
        this.adultAirPrice = (TextView)view.findViewById(R.id.tv_adult_air_price);
        this.adultTax = (TextView)view.findViewById(R.id.tv_adult_tax);
        this.childTotalPrice = (TextView)view.findViewById(R.id.tv_child_total_price);
        this.childAirPrice = (TextView)view.findViewById(R.id.tv_child_air_price);
        this.childTax = (TextView)view.findViewById(R.id.tv_child_tax);
        this.infantTotalPrice = (TextView)view.findViewById(R.id.tv_infant_total_price);
        this.infantAirPrice = (TextView)view.findViewById(R.id.tv_infant_air_price);
        this.infantTax = (TextView)view.findViewById(R.id.tv_infant_tax);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Stores only the reference and redraws nothing; it must be called before setupViews runs,
     * since the fields are read there.
     */
    public final void setSegInfo(SegInfoWithoutTrip segInfo) {
        this.segInfo = segInfo;
    }

    @Override
    protected final void setupViews() {
        // Without data the method returns with every row unchanged.
        if(this.segInfo != null) {
            // A count of zero or below hides all three adult rows with GONE so they take no space;
            // any positive count shows them.
            if(this.segInfo.noOfAdult > 0) {
                // The total is the fare plus taxes, added before formatting in AppConfig.exchangeRate.
                // Example: a fare of 1000 and taxes of 250 show as 1250.
                this.adultTotalPrice.setText(String.format(LanguageHelper.getLocalizedString("air_adult_total_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.adultFare + this.segInfo.adultTaxSurcharges)}));
                // Fare and tax rows share their format strings across passenger types; only the
                // totals use a type-specific string.
                this.adultAirPrice.setText(String.format(LanguageHelper.getLocalizedString("air_flight_price", this.getActivity()), new Object[] {AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.adultFare)}));
                this.adultTax.setText(String.format(LanguageHelper.getLocalizedString("air_tax_price", this.getActivity()), new Object[] {AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.adultTaxSurcharges)}));
                this.adultTotalPrice.setVisibility(View.VISIBLE);
                this.adultAirPrice.setVisibility(View.VISIBLE);
                this.adultTax.setVisibility(View.VISIBLE);
            } else {
                // Hiding runs on every call because an earlier run may have made these rows
                // visible.
                this.adultTotalPrice.setVisibility(View.GONE);
                this.adultAirPrice.setVisibility(View.GONE);
                this.adultTax.setVisibility(View.GONE);
            }

            // Children follow the adult pattern: with noOfChild 2, childFare 300 and
            // childTaxSurcharges 50, the total row receives the converted 350.
            if(this.segInfo.noOfChild > 0) {
                this.childTotalPrice.setText(String.format(LanguageHelper.getLocalizedString("air_child_total_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.childFare + this.segInfo.childTaxSurcharges)}));
                this.childAirPrice.setText(String.format(LanguageHelper.getLocalizedString("air_flight_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.childFare)}));
                this.childTax.setText(String.format(LanguageHelper.getLocalizedString("air_tax_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.childTaxSurcharges)}));
                this.childTotalPrice.setVisibility(View.VISIBLE);
                this.childAirPrice.setVisibility(View.VISIBLE);
                this.childTax.setVisibility(View.VISIBLE);
            } else {
                this.childTotalPrice.setVisibility(View.GONE);
                this.childAirPrice.setVisibility(View.GONE);
                this.childTax.setVisibility(View.GONE);
            }

            // Infant rows use the same rules; with noOfInfant 0 all three infant rows are hidden
            // even when infant fares are set.
            if(this.segInfo.noOfInfant > 0) {
                // Passenger counts decide visibility only; amounts are shown as stored per
                // passenger type, not multiplied by the count.
                this.infantTotalPrice.setText(String.format(LanguageHelper.getLocalizedString("air_infant_total_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.infantFare + this.segInfo.infantTaxSurcharges)}));
                this.infantAirPrice.setText(String.format(LanguageHelper.getLocalizedString("air_flight_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.infantFare)}));
                this.infantTax.setText(String.format(LanguageHelper.getLocalizedString("air_tax_price", this.getActivity()), new Object[]{AppUtils.formatPriceConverted(this.getActivity(), AppConfig.exchangeRate, this.segInfo.infantTaxSurcharges)}));
                this.infantTotalPrice.setVisibility(View.VISIBLE);
                this.infantAirPrice.setVisibility(View.VISIBLE);
                this.infantTax.setVisibility(View.VISIBLE);
            } else {
                this.infantTotalPrice.setVisibility(View.GONE);
                this.infantAirPrice.setVisibility(View.GONE);
                this.infantTax.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.dialog_air_price_detail;
    }
}
