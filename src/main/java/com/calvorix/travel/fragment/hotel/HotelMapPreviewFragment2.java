/*
 * Shows a lite-mode Google map inside a card and reports taps on it as a HotelDetailMapClick event
 * on the default EventBus. onCreateView builds the MapView in code, forwards onCreate and then
 * onResume to it right away, detaches any view tagged "MAP" found under the container, and adds
 * the new map to the bound container.
 */
package com.calvorix.travel.fragment.hotel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.calvorix.travel.R;
import com.calvorix.travel.model.Event;

import org.greenrobot.eventbus.EventBus;

public class HotelMapPreviewFragment2 extends Fragment {
    private MapView mapView;
    @BindView(R.id.cardView)
    CardView mCardView;
    @BindView(R.id.mapContainer)
    LinearLayout mContainer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_map_preview, container, false);
        // Must run before mContainer is used below, since binding is what fills that field.
        ButterKnife.bind(this, root);
        GoogleMapOptions options = new GoogleMapOptions().liteMode(true);
        mapView = new MapView(getActivity(), options);
        mapView.onCreate(savedInstanceState);
        // The map is resumed at once, during view creation; no other lifecycle calls are forwarded
        // to it in this class.
        mapView.onResume();
        // Add MapView to ViewGroup
        View currentMap = mContainer.findViewWithTag("MAP");
        if (currentMap != null) {
            ViewGroup map = (ViewGroup) currentMap.getParent();
            map.removeView(currentMap);
        }
        mContainer.addView(mapView);
        // The container takes no clicks itself; the tap is handled by the clickView bound to
        // onCardClick.
        mContainer.setClickable(false);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @OnClick(R.id.clickView)
    public void onCardClick(View view) {
        EventBus.getDefault().post(new Event.HotelDetailMapClick());
    }
}
