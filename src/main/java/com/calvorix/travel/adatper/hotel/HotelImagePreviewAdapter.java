/*
 * Displays a row of hotel image thumbnails from a list of URLs, marking at most one as selected.
 * The row count equals the URL list size. Each bind loads its URL through ImageLoader2, passing
 * the separate ImageModel list and a load listener, and attaches a click listener carrying the row
 * position. setSelectedPosition only stores the index, so the list must be refreshed for the
 * highlight to move.
 */
package com.calvorix.travel.adatper.hotel;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvorix.travel.AppUtils;
import com.calvorix.travel.AppsApplication;
import com.calvorix.travel.ImageLoader2;
import com.calvorix.travel.R;
import com.calvorix.travel.model.ImageModel;

import java.util.ArrayList;
import android.widget.ImageView;
import butterknife.BindView;
import butterknife.ButterKnife;

public final class HotelImagePreviewAdapter extends RecyclerView.Adapter {
    private ArrayList<String> imageUrls = new ArrayList<>();
    private ArrayList<ImageModel> images = new ArrayList<>();
    /**
     * -1 means no row is selected.
     */
    int selectedPosition = -1;

    ItemSelectListener listener;

    public HotelImagePreviewAdapter(ArrayList<String> _imageUrls){
        imageUrls = _imageUrls;
    }

    public void setSelectedPosition(int position){
        selectedPosition = position;
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    public void setListener(ItemSelectListener _listener){
        this.listener = _listener;
    }

    public void setImages(ArrayList<ImageModel> images) {
        this.images = images;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cell_hotel_image_preview, parent, false);
        return new HotelImagePreviewAdapter.ViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HotelImagePreviewAdapter.ViewHolder iHolder = (HotelImagePreviewAdapter.ViewHolder) holder;

        String url = null;
        if(AppUtils.isNotEmpty(imageUrls)){
            url = imageUrls.get(position);
        }

        // A null or empty URL leaves the row as it is: no activation change, no image load and no
        // click listener.
        if(TextUtils.isEmpty(url)){
            return;
        }

        Context context = iHolder.itemView.getContext();
        boolean isActivated = false;
        // With selectedPosition 2, only row 2 is activated; every other row, and every row when
        // the value is -1, is deactivated, which matters for recycled views.
        if (selectedPosition != -1) {
            if (selectedPosition == position) {
                isActivated = true;
            }
        }
        iHolder.itemView.setActivated(isActivated);
        iHolder.imageView.setBackgroundColor(Color.TRANSPARENT);
        ImageLoader2.getInstance(AppsApplication.getAppContext()).loadImageWithCallback(iHolder.imageView, url, null, images, new ImagePreviewLoadListener(this, iHolder));

        // The listener captures the position at bind time, along with the adapter and the holder.
        iHolder.itemView.setOnClickListener(new ImagePreviewClickListener(this, position, iHolder));
    }

/**
 * Holds the thumbnail ImageView; ButterKnife.bind fills it from itemView.
 */
static class ViewHolder extends RecyclerView.ViewHolder {

    private HotelImagePreviewAdapter adapter;

    @BindView(R.id.imageView)
    ImageView imageView;

    public ViewHolder(HotelImagePreviewAdapter vAdapter, View itemView) {
        super(itemView);

        adapter = vAdapter;

        ButterKnife.bind(this, itemView);
    }
}
}
