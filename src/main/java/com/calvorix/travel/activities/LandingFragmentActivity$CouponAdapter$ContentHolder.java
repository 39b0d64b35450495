package com.calvorix.travel.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;

/**
 * Row for one coupon: code, HTML description, two message lines, and a terms header whose arrow
 * shows the expanded state.
 */
class LandingFragmentActivity$CouponAdapter$ContentHolder extends BaseCouponHolder {

    final LandingFragmentActivity$CouponAdapter adapter;
    @BindView(R.id.tvMessage1)
    TextView tvMessage1;
    @BindView(R.id.tvMessage2)
    TextView tvMessage2;
    @BindView(R.id.tvCoupon)
    TextView tvCoupon;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.loTncTitle)
    View loTncTitle;
    @BindView(R.id.tvTncTitle)
    TextView tvTncTitle;
    @BindView(R.id.imgArrow)
    ImageView imgArrow;

    public LandingFragmentActivity$CouponAdapter$ContentHolder(final LandingFragmentActivity$CouponAdapter adapter,View itemView) {
        super(adapter, itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }

    @Override
    public final void bind(ListItem item) {
        // Null or non-coupon items leave the views as they were, so a recycled row keeps its old
        // content.
        if (item != null && item instanceof CouponItem) {
            final CouponItem couponItem = (CouponItem) item;
            final LandingFragmentActivity activity = this.adapter.activity;
            tvMessage1.setText(AppUtils.nullToEmpty(couponItem.couponDate));
            tvMessage2.setText(AppUtils.nullToEmpty(couponItem.couponDetail));
            tvCoupon.setText(AppUtils.nullToEmpty(couponItem.couponCode));
            tvDescription.setText(AppUtils.fromHtmlText(couponItem.couponName));
            tvTncTitle.setText(LanguageHelper.getLocalizedString("checkout_tandc", activity));
            imgArrow.setImageResource(couponItem.expanded ? R.drawable.ic_new_arrow_up : R.drawable.ic_new_arrow_down);
            // The listener gets the item so it can flip expanded; the arrow is set from that flag
            // on the next bind.
            loTncTitle.setOnClickListener(new CouponArrowClickListener(this, couponItem));
        }
    }
}
