/*
 * Shows hotels as pins on a Google map and lets the user request one hotel's details. A caller
 * builds it with newInstance and the setters, which fill hotels, initialHotel, dates, passengers
 * and display flags. onActivityCreated reads the arguments, picks the map centre and asks for the
 * map, while a delayed MapResumeRunnable starts the MapView. MapReadyCallback places the initial
 * marker and calls addMapMarkers, and the marker and map click listeners share this fragment's
 * fields to track the current hotel and refresh pin icons and the info panel. The select button
 * leads to checkActivityReady, which requests the selected hotel's detail.
 */
package com.calvorix.travel.fragment.hotel;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.calvorix.travel.AnalyticsTracker;
import com.calvorix.travel.AppPrefs;
import com.calvorix.travel.AppUtils;
import com.calvorix.travel.HotelBookingFlow;
import com.calvorix.travel.LanguageHelper;
import com.calvorix.travel.R;
import com.calvorix.travel.api.HotelDataObjectManager.HotelCityObj;
import com.calvorix.travel.api.HotelDataObjectManager.HotelPassengerObj;
import com.calvorix.travel.base.BaseHeaderPage;

import java.util.ArrayList;
import java.util.HashMap;

@SuppressWarnings("NullableProblems")
public final class HotelMapFragment extends BaseHeaderPage {

    /**
     * Set by newInstance; in search mode MapReadyCallback zooms closer and picks a current hotel,
     * otherwise it only centres on the initial marker.
     */
    boolean isSearchMode = false;
    /**
     * Read in onContentInflated, so setBottomHidden only takes effect when called before the
     * content view is inflated.
     */
    private boolean bottomHidden = false;

    /**
     * Dates and passengers for the detail request; when empty, checkActivityReady falls back to
     * the values stored in AppPrefs.
     */
    private String startDate;
    private String endDate;
    private ArrayList<HotelPassengerObj> passengers;

    boolean showSelectedOnly = false;
    boolean showFirstSelected = false;
    /**
     * Hotel shown in the info panel and used by the select button; set only by showHotelInfo.
     */
    HotelCityObj selectedHotel;
    /**
     * Hotel the map opens on: from setSelectedHotel, or replaced in search mode by the hotels
     * entry at defaultPosition.
     */
    HotelCityObj initialHotel;
    /**
     * Hotel of the last clicked marker, or of the initial pin in search mode; null when the
     * clicked position is not in markerHotelMap.
     */
    HotelCityObj currentHotel;
    MapView mapView;
    boolean taxIncluded;
    private TextView selectButton;
    LatLng centerLatLng;
    /**
     * Index into hotels that sets the map centre; ignored when it is not below hotels.size().
     */
    int defaultPosition = 0;
    ArrayList<HotelCityObj> hotels;
    /**
     * Marker last clicked; updateMarkerIcons gives it the "pin" icon and every other stored marker
     * "pin_blue".
     */
    Marker selectedMarker;
    /**
     * Added by MapReadyCallback at centerLatLng before the hotel markers; addMapMarkers reuses it
     * for the hotel at that position when a selection is highlighted.
     */
    Marker initialMarker;
    GoogleMap googleMap;
    LinearLayout hotelInfoLayout;
    TextView hotelNameView;
    TextView hotelLocationView;
    TextView currencyView;
    TextView priceView;
    ImageView hotelImageView;
    /**
     * Camera zoom read on each marker click, so the camera moves to the marker without changing
     * zoom.
     */
    float zoomLevel;
    private View bottomView;
    /**
     * Markers in hotel list order, kept for icon updates; may hold initialMarker.
     */
    ArrayList<Marker> markers = new ArrayList<>();
    private final String normalPinName = "pin";
    private final String selectedPinName = "pin_blue";
    /**
     * Finds the hotel for a clicked marker by its position; two hotels at the same coordinates
     * keep only the later one.
     */
    final HashMap<LatLng, HotelCityObj> markerHotelMap = new HashMap<>();

    /**
     * The bundle becomes the arguments only when non-null; without arguments onActivityCreated
     * stops before setting up the map.
     */
    public static HotelMapFragment newInstance(Bundle b, boolean openedFromSearch) {
        HotelMapFragment fragment = new HotelMapFragment();
        if (b != null) {
            fragment.setArguments(b);
        }

        fragment.isSearchMode = openedFromSearch;
        return fragment;
    }

    public HotelMapFragment() { }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Handler() here binds to the main thread, so the MapView lifecycle calls run there 300 ms
        // later with the saved state.
        Handler h = new Handler();
        h.postDelayed(new MapResumeRunnable(this, savedInstanceState), 300);

        setHeaderColor("revamp_header_blue");
        setArrowVisible(false);

        // Without arguments taxIncluded and defaultPosition keep their values, the map is never
        // requested and no analytics event is sent.
        if (getArguments() == null) {
            return;
        }

        taxIncluded = getArguments().containsKey("IS_TAX_INCLUDED") && getArguments().getBoolean("IS_TAX_INCLUDED");
        defaultPosition = getArguments().containsKey("DEFAULT_POSITION_KEY") ? getArguments().getInt("DEFAULT_POSITION_KEY") : 0;

        // A list takes precedence over a single hotel: with three hotels and DEFAULT_POSITION_KEY
        // 1 the centre is hotels.get(1). Coordinates are parsed from strings, so a missing or
        // malformed value throws. If neither branch applies, no map is requested.
        if (AppUtils.isNotEmpty(hotels) && defaultPosition < hotels.size()) {
            centerLatLng = new LatLng(Double.parseDouble(hotels.get(defaultPosition).latitude), Double.parseDouble(hotels.get(defaultPosition).longitude));
            initMap();
        } else if (initialHotel != null) { // single hotel
            centerLatLng = new LatLng(Double.parseDouble(initialHotel.latitude), Double.parseDouble(initialHotel.longitude));
            initMap();
        }

        AnalyticsTracker.trackFragment(this, "Hotel/Map");
    }

    /**
     * The map arrives asynchronously and MapReadyCallback does the setup, so googleMap stays null
     * until then.
     */
    private void initMap() {
        mapView.getMapAsync(new MapReadyCallback(this));
    }

    @Override
    protected final void onHeaderBound() {
        titleView.setText(LanguageHelper.getLocalizedString("hotel_map", getContext()));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void onContentInflated(View v) {
        mapView = (MapView) v.findViewById(R.id.layout_map);
        hotelInfoLayout = (LinearLayout) v.findViewById(R.id.layout_hotel_info);
        hotelNameView = (TextView) v.findViewById(R.id.tv_hotel_name);
        hotelLocationView = (TextView) v.findViewById(R.id.tv_hotel_location);
        currencyView = (TextView) v.findViewById(R.id.tv_currency);
        priceView = (TextView) v.findViewById(R.id.tv_hotel_price);
        selectButton = (TextView) v.findViewById(R.id.tv_select);
        hotelImageView = (ImageView) v.findViewById(R.id.img_hotel);
        bottomView = v.findViewById(R.id.loBottom);

        bottomView.setVisibility(bottomHidden ? View.GONE : View.VISIBLE);
        selectButton.setOnClickListener(new SelectClickListener(this));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final boolean checkActivityReady() {
        if (super.checkActivityReady()) {
            return false;
        }
        // Cancels a detail request still in flight so a repeated tap does not leave the earlier
        // one running.
        if (task != null) {
            task.cancel();
        }

        if (selectedHotel == null) {
            return true;
        }

        HotelBookingFlow handler;
        HotelDetailCallback callback;

        String hotelCode = AppUtils.nullToEmpty(selectedHotel.code);
        String hotelName = AppUtils.nullToEmpty(selectedHotel.name);
        String startDate = this.startDate;
        String endDate = this.endDate;
        ArrayList<HotelPassengerObj> passengers = this.passengers;

        // Empty fields fall back to the stored check-in, check-out and passengers from AppPrefs;
        // passengers count as empty when AppUtils.isNotEmpty rejects them.
        if (TextUtils.isEmpty(startDate)) {
            startDate = AppPrefs.getHoCheckin(getContext());
        }

        if (TextUtils.isEmpty(endDate)) {
            endDate = AppPrefs.getHoCheckOut(getContext());
        }

        if (!AppUtils.isNotEmpty(passengers)) {
            passengers = AppPrefs.getHotelPassengers(getContext());
        }
        handler = new HotelBookingFlow(baseActivity);
        callback = new HotelDetailCallback(this, startDate, endDate, passengers, handler);
        // The returned task is kept so the next call can cancel it; HotelDetailCallback receives
        // the same dates, passengers and flow as the request.
        task = handler.startHotelDetail(hotelCode, hotelName, startDate, endDate, passengers, true, callback);

        return true;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected final void refreshView() {
        selectButton.setText(LanguageHelper.getLocalizedString("hotel_select", getContext()));
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Removes a SupportMapFragment registered under the map's id, if any; a failure is only
        // logged so view teardown continues.
        try {
            SupportMapFragment fragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.layout_map);
            if (fragment != null) {
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.remove(fragment);
                ft.commit();
            }
        } catch (Exception e) {
            AppUtils.logAppName(e.getMessage());
        }

        // Dropped with the view; a new map reference comes only from a later MapReadyCallback.
        googleMap = null;
    }

    /**
     * Fills the bottom info panel for hotel and makes it the selected one; null hides the panel
     * but keeps the previous selectedHotel. Nothing happens once the fragment has no context.
     */
    void showHotelInfo(HotelCityObj hotel) {
        if (getContext() == null) {
            return;
        }

        if (hotel != null) {
            selectedHotel = hotel;

            hotelNameView.setText(hotel.name);
            hotelLocationView.setText(hotel.location);
            currencyView.setText(AppUtils.getCurrencyLabel(getContext()));
            // With taxIncluded the shown price adds tax: priceDiscounted 100 and priceTax 12
            // display as 112, formatted by AppUtils.
            if (taxIncluded) {
                priceView.setText(AppUtils.formatFloatAmount(hotel.priceDiscounted + hotel.priceTax));
            } else {
                priceView.setText(AppUtils.formatFloatAmount(hotel.priceDiscounted));
            }

            Drawable drawableColor = ContextCompat.getDrawable(getContext(), R.color.light_wrap_grey);
            // Glide shows a grey placeholder while the image loads, cross-fades it in, and shows
            // the logo drawable if loading fails.
            Glide.with(getContext())
                    .load(AppUtils.nullToEmpty(hotel.image))
                    .transition(com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions.withCrossFade())
                    .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(drawableColor)
                            .error(R.drawable.logo_at_bg)
                    )
                    .into(hotelImageView);

            hotelInfoLayout.setVisibility(View.VISIBLE);
        } else {
            hotelInfoLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one marker per hotel whose coordinates, name and location are all non-empty, recording
     * it in markers and markerHotelMap; other hotels are skipped. It needs googleMap and
     * initialMarker, which MapReadyCallback sets before calling it. Click listeners are installed
     * only when the list is non-empty.
     */
    void addMapMarkers() {
        if (AppUtils.isNotEmpty(hotels)) {
            for (final HotelCityObj tempObj : hotels) {
                AppUtils.logAppName("tempObj lat:" + tempObj.latitude);
                AppUtils.logAppName("tempObj long:" + tempObj.longitude);
                AppUtils.logAppName("tempObj name:" + tempObj.name);
                AppUtils.logAppName("tempObj location:" + tempObj.location);

                String hotelLat = tempObj.latitude;
                String hotelLong = tempObj.longitude;

                if (!TextUtils.isEmpty(hotelLat) && !TextUtils.isEmpty(hotelLong)
                        && !TextUtils.isEmpty(tempObj.name) && !TextUtils.isEmpty(tempObj.location)) {
                    LatLng mapLatLng = new LatLng(Double.parseDouble(hotelLat), Double.parseDouble(hotelLong));
                    MarkerOptions markerOptions = new MarkerOptions().position(mapLatLng);
                    String icon;

                    // With a highlighted selection the hotel at the initial marker's position gets
                    // "pin" and all others "pin_blue"; otherwise every hotel gets "pin_blue".
                    if (showSelectedOnly || showFirstSelected) {
                        icon = initialMarker != null && mapLatLng.equals(initialMarker.getPosition()) ? "pin" : "pin_blue";
                    } else {
                        icon = "pin_blue";
                    }

                    markerOptions.icon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(LanguageHelper.getDrawableId(icon, getContext())));

                    // the initial marker is already on the map, so it is reused instead of added again
                    Marker tempMarker = icon.equals(normalPinName) ? initialMarker : googleMap.addMarker(markerOptions);
                    markers.add(tempMarker);
                    markerHotelMap.put(mapLatLng, tempObj);
                }
            }
            googleMap.setOnMarkerClickListener(new MarkerClickListener(this));
            googleMap.setOnMapClickListener(new MapClickListener(this));
        }
    }

    /**
     * Repaints every stored marker, the clicked one with "pin" and the rest with "pin_blue"; does
     * nothing before the first marker click.
     */
    void updateMarkerIcons() {
        if (selectedMarker != null) {
            int id;
            for (Marker tempMarker : markers) {
                id = LanguageHelper.getDrawableId(tempMarker.equals(selectedMarker) ? normalPinName : selectedPinName, getContext());
                tempMarker.setIcon(com.google.android.gms.maps.model.BitmapDescriptorFactory.fromResource(id));
            }
        }
    }

    @Override
    protected final int getHeaderLayoutId() {
        return R.layout.header_arrow_text;
    }

    @Override
    protected final int getContentLayoutId() {
        return R.layout.fragment_hotel_map;
    }

    public final void setStartDate(String date) {
        startDate = date;
    }
    public final void setEndDate(String date) {
        endDate = date;
    }
    public final void setPassengers(ArrayList<HotelPassengerObj> passengers) {
        this.passengers = passengers;
    }
    public final void setBottomHidden(boolean bottomHidden) {
        this.bottomHidden = bottomHidden;
    }
    public final void enableSelectedPin(boolean value) {
        showSelectedOnly = true;
    }
    public final void setShowFirstSelected(boolean showFirstSelected) {
        this.showFirstSelected = true;
    }
    /**
     * Sets initialHotel, the hotel to centre on when no list applies; selectedHotel changes only
     * when the info panel is shown.
     */
    public final void setSelectedHotel(HotelCityObj selectedHotelObj) {
        this.initialHotel = selectedHotelObj;
    }
    /**
     * Must be set before onActivityCreated for the list to drive the map centre.
     */
    public final void setHotelList(ArrayList<HotelCityObj> list) {
        this.hotels = list;
    }

}
