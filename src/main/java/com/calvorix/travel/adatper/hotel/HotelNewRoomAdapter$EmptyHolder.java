package com.calvorix.travel.adatper.hotel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.calvorix.travel.R;

/**
 * Holds the text view of the empty-state cell. ButterKnife binds it in the constructor.
 */
public class HotelNewRoomAdapter$EmptyHolder extends RecyclerView.ViewHolder {
    private HotelNewRoomAdapter adapter;

    @BindView(R.id.tvEmpty)
    TextView tvEmpty;

    public HotelNewRoomAdapter$EmptyHolder(HotelNewRoomAdapter vAdapter, View itemView) {
        super(itemView);

        adapter = vAdapter;

        // Throws if the layout has no tvEmpty view.
        ButterKnife.bind(this, itemView);
    }
}
