/*
 * Wires all fifteen view fields of a RoomOptionPriceHolder from one row view and nulls each of
 * them on unbind. These cover the recommendation badge, divider lines, booking rules, option text,
 * price, tax and purchase button. The lookup runs once per holder, so binding a row later only
 * sets text, visibility and listeners on these stored views.
 */
package com.calvorix.travel.adatper.hotel;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calvorix.travel.R;

public class HotelDetailRoomRevampAdapter$RoomOptionPriceHolder_ViewBinding implements Unbinder {
    private HotelDetailRoomRevampAdapter.RoomOptionPriceHolder target;

    public HotelDetailRoomRevampAdapter$RoomOptionPriceHolder_ViewBinding(HotelDetailRoomRevampAdapter.RoomOptionPriceHolder target,
                                                                          View source) {
        this.target = target;

        // Views that are only shown or hidden (spacers, lines, layouts) are taken as plain View,
        // so their id may point at any widget. Text fields must be TextViews or the lookup throws.
        target.recommendSpace = Utils.
                findRequiredView(source, R.id.recommendSpace, "field 'recommendSpace'");
        target.loRecommend = Utils.findRequiredView(source, R.id.loRecommend,
                "field 'loRecommend'");
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tvRecommend,
                "field 'tvRecommend'", TextView.class);
        target.topline = Utils.findRequiredView(source, R.id.topline,
                "field 'topline'");
        // The field tvBookinRules is filled from the id tvBookingRules, so a lookup failure names
        // the field spelling, not the id.
        target.tvBookinRules = Utils.findRequiredViewAsType(source, R.id.tvBookingRules,
                "field 'tvBookinRules'", TextView.class);
        target.tvBookingDetails = Utils.
                findRequiredViewAsType(source, R.id.tvBookingDetails, "field 'tvBookingDetails'",
                        TextView.class);
        target.tvSupp = Utils.findRequiredViewAsType(source, R.id.tvSupp,
                "field 'tvSupp'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice,
                "field 'tvPrice'", TextView.class);
        target.loTax = Utils.findRequiredView(source, R.id.loTax, "field 'loTax'");
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tvTax, "field 'tvTax'",
                TextView.class);
        target.tvPurchase = Utils.findRequiredViewAsType(source, R.id.tvPurchase,
                "field 'tvPurchase'", TextView.class);
        target.tvPriceTitle = Utils.findRequiredViewAsType(source, R.id.tvPriceTitle,
                "field 'tvPriceTitle'", TextView.class);
        // priceInfo and taxInfo likewise come from the differently named ids loPriceInfo and
        // loTaxInfo.
        target.priceInfo = Utils.findRequiredView(source, R.id.loPriceInfo,
                "field 'priceInfo'");
        target.taxInfo = Utils.findRequiredView(source, R.id.loTaxInfo,
                "field 'taxInfo'");
        target.bottomline = Utils.findRequiredView(source, R.id.bottomline,
                "field 'bottomline'");

    }

    @Override
    public void unbind() {
        HotelDetailRoomRevampAdapter.RoomOptionPriceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind throw at the check above.
        this.target = null;

        // Each of the fifteen fields set in the constructor is released here, so the holder keeps
        // none of the row's views after unbind.
        target.recommendSpace = null;
        target.loRecommend = null;
        target.tvRecommend = null;
        target.topline = null;
        target.tvBookinRules = null;
        target.tvBookingDetails = null;
        target.tvSupp = null;
        target.tvPrice = null;
        target.loTax = null;
        target.tvTax = null;
        target.tvPurchase = null;
        target.tvPriceTitle = null;
        target.priceInfo = null;
        target.taxInfo = null;
        target.bottomline = null;

    }
}
