/*
 * Lists a hotel's room offers, one row per HotelRoomObj, each with a recommend badge, localized
 * labels, the average discounted price and tax in the current currency, and a nested supplement
 * list. onBindViewHolder builds a new HotelRoomSuppAdapter for each bound room. It also attaches
 * booking, tax-info and price-info listeners that carry this adapter and, where needed, the room.
 * The list is held by reference, and its size is the item count.
 */
package com.calvorix.travel.adatper.hotel;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.base.BaseFragmentActivity;
import com.calvorix.travel.api.HotelDataObjectManager;

import java.util.ArrayList;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.ButterKnife;

public final class HotelRoomItemAdapter extends RecyclerView.Adapter {

    private BaseFragmentActivity context;
    private ArrayList<HotelDataObjectManager.HotelRoomObj> rooms;

    public HotelRoomItemAdapter(ArrayList<HotelDataObjectManager.HotelRoomObj> rooms, BaseFragmentActivity context) {
        this.rooms = rooms;
        this.context = context;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Every holder comes from onCreateViewHolder below, so the cast matches.
        HotelRoomItemAdapter.ViewHolder holder = (HotelRoomItemAdapter.ViewHolder)viewHolder;

        // A position past the end of the list yields no room, and the row stays unbound.
        HotelDataObjectManager.HotelRoomObj room = position < rooms.size() ? rooms.get(position) : null;

        if (room == null) return;

        holder.loRecommend.setVisibility(room.isRecommend ? View.VISIBLE : View.GONE);
        holder.tvRecommend.setText(LanguageHelper.getLocalizedString("recommend_room", this.context));

        String currency = AppUtils.getCurrencyName(this.context);
        String amount = AppUtils.formatFloatAmount(room.avgPriceDiscounted);
        // The currency name is followed directly by the amount, with no separator.
        String price = currency + amount;
        // Tags embed the bound position, e.g. "HotelRoomItem 2" and "HotelRoomItemRecyclerView 2"
        // for the third row, and are rewritten on each rebind.
        holder.itemView.setTag("HotelRoomItem " + position);
        holder.tvPrice.setText(price);
        String tax = LanguageHelper.getLocalizedString("hotel_detail_tax_service", this.context) + ": " + AppUtils.getCurrencyName(this.context) + AppUtils.formatFloatAmount(room.avgTax);
        holder.tvTax.setText(tax);
        // OR-ing the flag keeps the existing paint flags and leaves the text underlined once,
        // however often a recycled holder is rebound.
        holder.tvTax.setPaintFlags(holder.tvTax.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        holder.tvPurchase.setText(LanguageHelper.getLocalizedString("hotel_book_now", this.context));
        holder.tvPurchase.setOnClickListener(new BookNowClickListener(this, room));

        // A fresh supplement adapter is built per bind, with its clickListener set to null.
        HotelRoomSuppAdapter suppAdapter = new HotelRoomSuppAdapter(room, this.context);
        suppAdapter.clickListener = null;
        holder.recyclerView.setTag("HotelRoomItemRecyclerView " + position);
        // Nested scrolling is off so the inner list does not scroll on its own inside the outer
        // one.
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
        holder.recyclerView.setAdapter(suppAdapter);
        holder.tvTax.setOnClickListener(new TaxInfoClickListener(this));
        holder.priceInfo.setOnClickListener(new PriceInfoClickListener(this, room));
    }

    @Override
    public final int getItemCount() {
        return this.rooms.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater
                .from(viewGroup.getContext())
                .inflate(R.layout.cell_hotel_room_item, viewGroup, false);
        return new HotelRoomItemAdapter.ViewHolder(this, view);
    }

public static class ViewHolder extends RecyclerView.ViewHolder{

    @BindView(R.id.loRecommend)
    View loRecommend;
    @BindView(R.id.tvRecommend)
    TextView tvRecommend;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvTax)
    TextView tvTax;
    @BindView(R.id.tvPurchase)
    TextView tvPurchase;
    @BindView(R.id.loPriceInfo)
    View priceInfo;
    @BindView(R.id.loTaxInfo)
    View taxInfo;
    private HotelRoomItemAdapter adapter;

    public ViewHolder(HotelRoomItemAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        ButterKnife.bind(this, itemView);
    }
}
}
