package com.calvorix.travel.activities;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.R;

/**
 * Terms row showing plain text. Null text is shown as empty.
 */
class LandingFragmentActivity$CouponAdapter$TncHolder extends BaseCouponHolder {

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    private LandingFragmentActivity$CouponAdapter adapter;

    public LandingFragmentActivity$CouponAdapter$TncHolder(LandingFragmentActivity$CouponAdapter adapter, View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ListItem item) {
        // Null or non-terms items leave the text unchanged.
        if (item != null && item instanceof TncItem) {
            TncItem tncItem = (TncItem) item;
            tvMessage.setText(AppUtils.nullToEmpty(tncItem.text));
        }
    }
}
