/*
 * Defines the message types that components pass to each other, with one static nested class for
 * each kind of message. Each class is a plain holder whose public fields are set by its
 * constructor and can still be reassigned afterwards. Classes with no fields signal by their type
 * alone. RequestError is the base for error messages, and JSONFormatError builds on its url-only
 * constructor. Lists and model objects are stored by reference, so the code that posts a message
 * and the code that receives it share the same instances.
 */
package com.calvorix.travel.model;

import com.calvorix.travel.api.DataObjectManager;
import com.calvorix.travel.api.HotelDataObjectManager;
import java.util.ArrayList;
import com.android.volley.VolleyError;
import com.calvorix.travel.base.ApiRequest;

/**
 * Holds the EventBus events as nested classes; they do not extend it.
 */
public class Event {

/**
 * Carries no fields, so a receiver can react only to the message type, as with every other empty
 * class in this file.
 */
public static class AelPriceChange{

    }

public static class AirCouponClick {
        /**
         * Stored exactly as passed; nothing here checks that the position is in range for any
         * list.
         */
        public int cellPosition;

        public AirCouponClick(int cellPosition) {
            this.cellPosition = cellPosition;
        }
    }

public static class AirMoneyBackCamera{
        public int cellPosition;

        public AirMoneyBackCamera(int cellPosition){
            this.cellPosition = cellPosition;
        }

    }

public static class AirPaymentBrowserPop{

    }

public static class AirSessionRetry {

    }

/**
 * Width and height are stored as given; no unit, sign or upper bound is enforced.
 */
public static class BannerDisplay {
        public int width;
        public int height;

        public BannerDisplay(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

/**
 * Does not extend Event.RequestError, so it carries no error details.
 */
public static class CheckPricingError {
    }

public static class CityName {
        public String fromCity;
        public String toCity;

        public CityName(String fromCity, String toCity) {
            this.fromCity = fromCity;
            this.toCity = toCity;
        }
    }

public static class ContactExtClick {
    }

public static class CountryClick {
        public DataObjectManager.PassengerObj passengerObj;
        /**
         * The -1 initializer is always overwritten by the only constructor, so a receiver sees -1
         * only when the sender passed -1 explicitly.
         */
        public int adapterPosition = -1;

        public CountryClick(DataObjectManager.PassengerObj passengerObj, int adapterPosition) {
            this.passengerObj = passengerObj;
            this.adapterPosition = adapterPosition;
        }
    }

public static class CountryExtSelection {
        /**
         * Has the same shape as CountrySelection but is a separate type, so an instanceof check
         * for one never matches the other.
         */
        public DataObjectManager.Item item;

        public CountryExtSelection(DataObjectManager.Item item) {
            this.item = item;
        }
    }

public static class CountrySelection {
        public DataObjectManager.Item item;

        public CountrySelection(DataObjectManager.Item item) {
            this.item = item;
        }
    }

public static class DeepLinkClearBackStack {

    }

public static class FareRules{

    }

public static class FlightInfoClick {

    }

public static class GCMRegisterComplete {

    }

public static class HotelBookingRulesClick{
        public String ratePlanCode;

        public HotelBookingRulesClick(String ratePlanCode) {
            this.ratePlanCode = ratePlanCode;
        }
    }

/**
 * Dates are kept as raw strings and are never parsed here; their format is whatever the sender
 * supplies.
 */
public static class HotelCalendarChange {
        public String checkInDate;
        public String checkOutDate;
        public String code;

        public HotelCalendarChange(String checkInDate, String checkOutDate, String code) {
            this.checkInDate = checkInDate;
            this.checkOutDate = checkOutDate;
            this.code = code;
        }
    }

public static class HotelCancelEdit {
        public String lastCheckInDate;
        public String lastCheckOutDate;
        /**
         * The list is stored by reference, so the sender and the receivers share one list, and
         * changes made after posting are visible to all of them.
         */
        public ArrayList<HotelDataObjectManager.HotelPassengerObj> lastPassengerList;

        public HotelCancelEdit(String lastCheckInDate, String lastCheckOutDate, ArrayList<HotelDataObjectManager.HotelPassengerObj> lastPassengerList) {
            this.lastCheckInDate = lastCheckInDate;
            this.lastCheckOutDate = lastCheckOutDate;
            this.lastPassengerList = lastPassengerList;
        }
    }

public static class HotelContactExtClick {

    }

public static class HotelContactFocus {

    }

/**
 * Bundles the cell position, the coupon object and the money-back number, each stored without
 * validation, so any of them may be null or out of range.
 */
public static class HotelCouponClick {
        public int cellPosition;
        public HotelDataObjectManager.CheckOutCoupon checkOutCoupon;
        public String moneyBackNo;

        public HotelCouponClick(int cellPosition, HotelDataObjectManager.CheckOutCoupon checkOutCoupon, String moneyBackNo) {
            this.cellPosition = cellPosition;
            this.checkOutCoupon = checkOutCoupon;
            this.moneyBackNo = moneyBackNo;
        }
    }

public static class HotelDetailAdvisorClick {
    }

/**
 * Shares the HotelRoomObj payload type with HotelPriceInfoClick; only the class tells a receiver
 * which of the two actions was triggered.
 */
public static class HotelDetailBookNow {
        public HotelDataObjectManager.HotelRoomObj roomObj;

        public HotelDetailBookNow(HotelDataObjectManager.HotelRoomObj roomObj) {
            this.roomObj = roomObj;
        }
    }

public static class HotelDetailInfoClick {
    }

public static class HotelDetailMapClick {
    }

public static class HotelDetailRefresh {
        public HotelDataObjectManager.HotelDetailObj detail;
        /**
         * Both the detail object and the city list are shared by reference rather than copied.
         */
        public ArrayList<HotelDataObjectManager.HotelCityObj> cityList;

        public HotelDetailRefresh(HotelDataObjectManager.HotelDetailObj detail, ArrayList<HotelDataObjectManager.HotelCityObj> cityList) {
            this.detail = detail;
            this.cityList = cityList;
        }
    }

public static class HotelGoDescrp {
        public HotelDataObjectManager.HotelRoomInfo hotelRoomInfo;

        public HotelGoDescrp(HotelDataObjectManager.HotelRoomInfo hotelRoomInfo) {
            this.hotelRoomInfo = hotelRoomInfo;
        }
    }

public static class HotelLocationSelect {
        public HotelDataObjectManager.HotelLocationObj mLocationObj;

        public HotelLocationSelect(HotelDataObjectManager.HotelLocationObj mLocationObj) {
            this.mLocationObj = mLocationObj;
        }
    }

public static class HotelMoneyBackCamera {
        public int cellPosition;

        public HotelMoneyBackCamera(int cellPosition) {
            this.cellPosition = cellPosition;
        }
    }

public static class HotelPassengerChange {
        /**
         * Shared by reference, as in HotelCancelEdit, so edits made to the list after posting
         * reach every holder.
         */
        public ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList;
        public String code;

        public HotelPassengerChange(ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList,
                                    String code) {
            this.passengerList = passengerList;
            this.code = code;
        }
    }

public static class HotelPriceInfoClick {
        public HotelDataObjectManager.HotelRoomObj roomObj;

        public HotelPriceInfoClick(HotelDataObjectManager.HotelRoomObj roomObj) {
            this.roomObj = roomObj;
        }
    }

public static class HotelRoomDescrpLayoutChange {
    }

public static class HotelSessionRetry {
        /**
         * Unlike AirSessionRetry, this message carries a flag, which is stored without
         * interpretation.
         */
        public boolean isRetry;

        public HotelSessionRetry(boolean isRetry) {
            this.isRetry = isRetry;
        }
    }

public static class HotelShare {
        public String roomName;

        public HotelShare(String roomName){
            this.roomName = roomName;
        }
    }

public static class HotelTaxInfoClick {
    }

/**
 * The two constructors fill different subsets of the fields, and neither sets offset, position or
 * title, so these stay 0, 0 and null until they are assigned directly.
 */
public static class ImageViewerData {
        public int offset;
        public ArrayList<String> images;
        public ArrayList<String> thumbnails;
        public ArrayList<String> captions;
        public int position;
        public String title;
        public HotelDataObjectManager.HotelDetailObj hotelDetailObj;

        public ImageViewerData(ArrayList<String> images, ArrayList<String> thumbnails, ArrayList<String> captions, HotelDataObjectManager.HotelDetailObj hotelDetailObj) {
            this.images = images;
            this.thumbnails = thumbnails;
            this.captions = captions;
            this.hotelDetailObj = hotelDetailObj;
        }

        /**
         * Single-list form: thumbnails, captions and hotelDetailObj stay null, so a receiver that
         * reads them gets null.
         */
        public ImageViewerData(ArrayList<String> images) {
            this.images = images;
        }
    }

public static class ImageViewerOffset {
        /**
         * The 0 initializer is always replaced by the value the constructor receives.
         */
        public int offset = 0;

        public ImageViewerOffset(int offset) {
            this.offset = offset;
        }
    }

public static class ImageViewerPosition {
        public int position;

        public ImageViewerPosition(int position) {
            this.position = position;
        }
    }

public static class ImportantNotes {
    }

public static class InsuranceSelect {
        public boolean isSelect;

        /**
         * No constructor sets this field, so it is false unless it is assigned after construction.
         */
        public boolean isFromPopUpInsurance;

        public InsuranceSelect(boolean mIsSelect) {
            isSelect = mIsSelect;
        }
    }

/**
 * Goes through the url-only constructor, so errorCode, msg, title and subTitle are null and
 * statusCode is 0; because it is a RequestError subtype, an instanceof RequestError check also
 * matches it.
 */
public static class JSONFormatError extends Event.RequestError {

        public JSONFormatError(String url) {
            super(url);
        }
    }

public static class LandingRefresh {
    }

public static class LanguageChange {
    }

public static class NetworkStatusChange {
        /**
         * Stores the connectivity flag exactly as the sender reported it.
         */
        public boolean isConnected;

        public NetworkStatusChange(boolean isConnected) {
            this.isConnected = isConnected;
        }
    }

public static class PaxExtClick {
    }

public static class PaymentMethodClick {
        public String method;

        public PaymentMethodClick(String method) {
            this.method = method;
        }
    }

public static class PosChange {
    }

public static class Privacy {
    }

public static class RecentCityClear {
        public DataObjectManager.CityAirportObject airportObject;

        public RecentCityClear(DataObjectManager.CityAirportObject airportObject) {
            this.airportObject = airportObject;
        }
    }

public static class RecentHotelClear {
        public HotelDataObjectManager.HotelLocationObj hotelLocationObj;

        public RecentHotelClear(HotelDataObjectManager.HotelLocationObj hotelLocationObj) {
            this.hotelLocationObj = hotelLocationObj;
        }
    }

/**
 * Its three constructors each fill a different subset of the public fields, and every field left
 * out keeps the Java default (null, 0 or false) until it is assigned directly.
 */
public static class RequestError {
        public String url;
        public int statusCode;
        public String error;
        public ApiRequest request;
        public VolleyError volleyError;
        public String msg;
        public String errorCode;
        public String title;
        public String subTitle;
        public String systemMsg;
        /**
         * No constructor changes this field, so it stays false unless it is assigned after
         * construction.
         */
        public boolean isFromServer = false;

        /**
         * Fills only the four display strings; url, statusCode, error, request, volleyError and
         * systemMsg stay unset.
         */
        public RequestError(String errorCode, String msg, String title, String subTitle){
            this.msg = msg;
            this.errorCode = errorCode;
            this.title = title;
            this.subTitle = subTitle;
        }

        /**
         * Sets only url, so the four display strings stay null, unlike in the no-argument form.
         */
        public RequestError(String url){
            this.url = url;
        }

        public RequestError(){
            // Delegates with empty strings, so errorCode, msg, title and subTitle read as empty
            // rather than null; for example, new RequestError().msg is empty while new
            // RequestError("u").msg is null.
            this("", "", "", "");
        }

    }

public static class ResumeOpeningApiFromError {
    }

public static class SGOverrideCouponUsed{
    }

public static class SimPriceChange {

    }

public static class Tnc {
    }

public static class BannerLoaded {
        public int position;

        public BannerLoaded(int position) {
            this.position = position;
        }
    }

public static class DpDeepLink {
        /**
         * The link is stored as a raw string and is not parsed or checked here.
         */
        public String url;

        public DpDeepLink(String url) {
            this.url = url;
        }
    }

public static class HotelDetailRoomDateClick {
    }

public static class HotelDetailRoomPassengerClick {
    }

public static class HotelRoomHeaderRefresh {
        /**
         * Carries the detail together with the stay dates and the passenger list; the list is
         * shared by reference, as in HotelCancelEdit.
         */
        public HotelDataObjectManager.HotelDetailObj detail;
        public String checkInDate;
        public String checkOutDate;
        public ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList;

        // the detail argument is stored
        public HotelRoomHeaderRefresh(HotelDataObjectManager.HotelDetailObj detail, String checkInDate, String checkOutDate, ArrayList<HotelDataObjectManager.HotelPassengerObj> passengerList) {
            this.detail = detail;
            this.checkInDate = checkInDate;
            this.checkOutDate = checkOutDate;
            this.passengerList = passengerList;
        }
    }
}
