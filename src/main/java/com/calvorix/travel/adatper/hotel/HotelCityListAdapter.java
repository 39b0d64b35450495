/*
 * List adapter for a city's hotel results with two view types: a single empty-message row when
 * empty mode is on, and otherwise one hotel card per item. getCount and getItemViewType both
 * depend on emptyMode, so with it on the list shows exactly one message row whatever items it
 * holds. Each card binds name, stars, prices, image, TripAdvisor rating and address. It also
 * installs click listeners that open a map fragment or report the position to the
 * OnPositionClickListener set by the host.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.base.BaseListAdapter;
import com.calvorix.travel.model.ImageModel;
import com.calvorix.travel.widget.HotelStarView;
import com.calvorix.travel.widget.TripAdvisorView;

import java.util.ArrayList;

public final class HotelCityListAdapter extends BaseListAdapter<HotelDataObjectManager.HotelCityObj> {
    /**
     * Package-visible so HotelCityItemClickListener can read it at click time; it may be null.
     */
    OnPositionClickListener listener;
    private com.bumptech.glide.RequestManager glideManager;
    /**
     * When true, getCount returns 1 and every position maps to the empty-message type 1.
     */
    private boolean emptyMode = false;
    /**
     * Handed to ImageLoader2 on every card's image load.
     */
    private ArrayList<ImageModel> images;
    /**
     * When true, both shown prices include priceTax; see the price binding in getView.
     */
    private boolean showDiscountPrice = false;

    public HotelCityListAdapter(Context context) {
        super(context);
        glideManager = Glide.with(context);
    }

    public final void setEmptyMode(boolean empty) {
        emptyMode = empty;
    }

    public final void setShowDiscountPrice(boolean show) {
        showDiscountPrice = show;
    }

    public final void setImages(ArrayList<ImageModel> images) {
        this.images = images;
    }

    public final int getCount() {
        return emptyMode ? 1 : super.getCount();
    }

    /**
     * Two types give ListView separate recycling pools, so a convertView's tag always holds the
     * holder class of its own branch.
     */
    public final int getViewTypeCount() {
        return 2;
    }

    public final int getItemViewType(int position) {
        return emptyMode ? 1 : 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Each branch inflates its layout only when convertView is null and otherwise reuses the
        // holder stored in the tag.
        if (getItemViewType(position) == 1) {
            EmptyViewHolder holder;
            if (convertView == null) {
                holder = new EmptyViewHolder();
                convertView = inflater.inflate(R.layout.empty_view, parent, false);
                holder.emptyText = (TextView) convertView.findViewById(R.id.tvEmpty);
                convertView.setTag(holder);
            } else {
                holder = (EmptyViewHolder) convertView.getTag();
            }
            int padding = (int) AppUtils.dpToPx(getContext(), 12f);
            AppUtils.dpToPx(getContext(), 20f);
            holder.emptyText.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_hotel_header_background));
            holder.emptyText.setTextColor(ContextCompat.getColor(getContext(), R.color.White));
            holder.emptyText.setPadding(padding, 0, padding, 0);
            holder.emptyText.setText(LanguageHelper.getLocalizedString("hotel_filter_no_result", getContext()));
            // The message row is a third of the screen height, for example 640 when the screen is
            // 1920. The context must be a BaseFragmentActivity, or the cast throws.
            holder.emptyText.getLayoutParams().height = (int) (AppUtils.getScreenHeight((BaseFragmentActivity) getContext()) / 3f);
        } else if (getItemViewType(position) == 0) {
            HotelCityViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_hotel_city, parent, false);
                holder = new HotelCityViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
                holder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
                holder.starView = (HotelStarView) convertView.findViewById(R.id.layout_star);
                holder.tripAdvisorView = (TripAdvisorView) convertView.findViewById(R.id.layout_circle);
                holder.priceOriginalView = (TextView) convertView.findViewById(R.id.tv_price_original);
                holder.currencyView = (TextView) convertView.findViewById(R.id.tv_currency);
                holder.priceDiscountedView = (TextView) convertView.findViewById(R.id.tv_price_discounted);
                holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
                holder.imageView = (ImageView) convertView.findViewById(R.id.img_hotel);
                holder.recommendView = (TextView) convertView.findViewById(R.id.tv_recommend);
                holder.tripAdvisorLogoView = (ImageView) convertView.findViewById(R.id.imgTripAdvisor);
                holder.noTaxView = (TextView) convertView.findViewById(R.id.tvNoTaxCharge);
                holder.addressLayout = convertView.findViewById(R.id.loAddress);
                holder.mapLayout = convertView.findViewById(R.id.imgMap);
                holder.contentLayout = convertView.findViewById(R.id.loContent);
                convertView.setTag(holder);
            } else {
                holder = (HotelCityViewHolder) convertView.getTag();
            }
            int padding = (int) AppUtils.dpToPx(getContext(), 10f);
            // Only the last card gets bottom padding. With 5 items, position 4 gets 10dp below it
            // and the others get 0, so cards are separated by top padding alone.
            int bottomPadding = position == getCount() - 1 ? padding : 0;
            convertView.setPadding(padding, padding, padding, bottomPadding);
            // A null item keeps the padding just set, but its views keep whatever the recycled
            // view last showed.
            if (getItem(position) == null) return convertView;

            // bind views
            if (contextRef != null && contextRef.get() != null)
                holder.noTaxView.setText(LanguageHelper.getLocalizedString("hotel_no_tax_and_charge_per_night", contextRef.get()));
            holder.nameView.setText(getItem(position).name);
            holder.starView.setRating(getItem(position).starRate);
            holder.currencyView.setText(AppUtils.getCurrencyLabel(getContext()));
            // With discount display on, both figures add priceTax: a discounted 80 with tax 12
            // shows 92, and an original 100 shows the currency prefix plus 112. Only the original
            // price carries the AppPrefs currency prefix, while the discounted price is paired
            // with currencyView.
            if (showDiscountPrice) {
                holder.priceDiscountedView.setText(AppUtils.formatFloatAmount(getItem(position).priceDiscounted + getItem(position).priceTax));
                holder.priceOriginalView.setText(AppPrefs.getCurrency(getContext()) + AppUtils.formatFloatAmount(getItem(position).priceOriginal + getItem(position).priceTax));
            } else {
                holder.priceDiscountedView.setText(AppUtils.formatFloatAmount(getItem(position).priceDiscounted));
                holder.priceOriginalView.setText(AppPrefs.getCurrency(getContext()) + AppUtils.formatFloatAmount(getItem(position).priceOriginal));
            }
            // The strike-through is OR-ed into the existing paint flags, so repeated binds of a
            // recycled view keep it without clearing other flags.
            holder.priceOriginalView.setPaintFlags(holder.priceOriginalView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            String imageUrl = !TextUtils.isEmpty(getItem(position).image) ? getItem(position).image : "http://" + AppUtils.nullToEmpty(getItem(position).code);

            ImageLoader2.getInstance(getContext()).loadImage(holder.imageView, imageUrl, null, images);
            // Exact float equality decides whether there is a discount. INVISIBLE rather than GONE
            // keeps the original price's space in the layout either way.
            if (getItem(position).priceOriginal == getItem(position).priceDiscounted) {
                holder.priceOriginalView.setVisibility(View.INVISIBLE);
            } else {
                holder.priceOriginalView.setVisibility(View.VISIBLE);
            }
            holder.recommendView.setText(LanguageHelper.getLocalizedString("hotel_sort_top_pick", getContext()));
            holder.recommendView.setVisibility(getItem(position).recommended ? View.VISIBLE : View.GONE);

            // The rating view, logo and comment are shown together only when a TripAdvisor
            // location ID is present, and are all hidden otherwise.
            if (!TextUtils.isEmpty(getItem(position).tripAdvisorLocationID)) {
                float rate = AppUtils.parseFloatOrZero(getItem(position).tripAdvisorRate);
                holder.tripAdvisorView.setRating(rate);
                // A whole rating prints without decimals (4.0 becomes "4"), and any other rating
                // prints the raw tripAdvisorRate string, for example "4.5".
                String rateString = AppUtils.isWholeNumber(rate) ? String.valueOf((int) rate) : String.valueOf(getItem(position).tripAdvisorRate);
                holder.commentView.setText(String.format(LanguageHelper.getLocalizedString("hotel_tripadvisor_comment", getContext()), rateString, getItem(position).tripAdvisorDescription));
                holder.tripAdvisorView.setVisibility(View.VISIBLE);
                holder.tripAdvisorLogoView.setVisibility(View.VISIBLE);
                holder.commentView.setVisibility(View.VISIBLE);
            } else {
                holder.tripAdvisorView.setVisibility(View.GONE);
                holder.tripAdvisorLogoView.setVisibility(View.GONE);
                holder.commentView.setVisibility(View.GONE);
            }

            holder.addressView.setText(getItem(position).location);
            // New listeners are made on each bind, so a recycled view always reports the position
            // it is bound to now.
            holder.mapLayout.setOnClickListener(new HotelCityMapClickListener(this, position));
            holder.contentLayout.setOnClickListener(new HotelCityItemClickListener(this, position));
        }
        return convertView;
    }

    public final void setOnPositionClickListener(OnPositionClickListener listener) {
        this.listener = listener;
    }
}
