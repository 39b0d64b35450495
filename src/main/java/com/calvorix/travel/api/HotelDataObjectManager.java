/*
 * Gson-mapped data classes for the hotel flow, plus plain holders that the client builds for room
 * lists, facility lists and checkout. Response types extend BaseObj for the top-level STATUS
 * string and nest their payload in a ResultObj under the RESULT key, so callers read
 * response.result.field. HotelCheckOutBundle gathers dates, passengers, the chosen room, hotel
 * detail, pricing and payment results into one Serializable object. Several types override equals
 * on a single key field, so contains, indexOf and remove on lists of them match by that field
 * alone.
 */
package com.calvorix.travel.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.calvorix.travel.model.CheckOutItem;
import com.calvorix.travel.model.CheckOutValidateItem;
import com.calvorix.travel.model.ExpanItem;
import com.calvorix.travel.model.Item;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds no state of its own; it only groups the static nested classes below.
 */
public class HotelDataObjectManager {
    /**
     * Base of the response wrappers. STATUS is kept as a raw string, and this class does not
     * interpret it.
     */
    public static class BaseObj implements Serializable {
        /**
         * Java serialization checks this value when reading objects back, so changing it makes
         * previously serialized instances unreadable. The same applies to every serialVersionUID
         * below.
         */
        private static final long serialVersionUID = 637801414674330417L;
        @SerializedName("STATUS")
        public String status;
    }

    /**
     * One facility entry inside a HOTEL_FACILITIES or ROOM_FACILITIES category.
     */
    public static class HotelApiFacility implements Serializable {
        @SerializedName("FACILITY_ID")
        public String facilityId;

        @SerializedName("DESCRIPTION")
        public String description;

        public boolean isMore = false;
    }

    public static class HotelApiRoomDescription implements Serializable {
        @SerializedName("DESCRIPTION")
        public String description;

        @SerializedName("VALUE")
        public String value;
    }

    /**
     * Carries the booking state between checkout steps as one object. The constructor fills the
     * dates, passengers, room and detail. paymentResults, checkPricingObj and natAndCountryObject
     * stay null until a caller assigns them. Java serialization of this bundle succeeds only if
     * every non-null field's class is Serializable as well.
     */
    public static class HotelCheckOutBundle implements Serializable {
        public String checkInDate;
        public String checkoutDate;
        public ArrayList<HotelPassengerObj> passengerList;
        public HotelRoomObj roomObj;
        public HotelDetailObj detailObj;
        public DataObjectManager.PaymentResult paymentResults;
        public HotelCheckPricingObj checkPricingObj;
        public DataObjectManager.NatAndCountryObject natAndCountryObject;

        /**
         * Stores the passed references as they are, without copying. Later changes to
         * passengerList by the caller are visible through this bundle.
         */
        public HotelCheckOutBundle(String checkInDate, String checkoutDate,
                                   ArrayList<HotelPassengerObj> passengerList, HotelRoomObj roomObj,
                                   HotelDetailObj detailObj) {

            this.checkInDate = checkInDate;
            this.checkoutDate = checkoutDate;
            this.passengerList = passengerList;
            this.roomObj = roomObj;
            this.detailObj = detailObj;
        }
    }

    /**
     * Full detail for one hotel. It inherits code, name, ratings, currency and coordinates from
     * BaseHotelObj and adds the images, room options (ROOMS), per-room info (ROOM_INFO) and
     * facility categories. Any of the lists is null when its key is absent from the JSON.
     */
    public static class HotelDetailObj extends BaseHotelObj implements Serializable {
        private static final long serialVersionUID = 4145931162885288756L;

        @SerializedName("ZONE_CODE")
        public String zoneCode;
        /**
         * A primitive boolean, so a missing HAS_WIFI key reads as false rather than as unknown.
         */
        @SerializedName("HAS_WIFI")
        public boolean hasWifi;
        @SerializedName("CITY_ID")
        public String cityId;
        @SerializedName("FACTILITY_ICON_VER")
        public String facilityIconVersion;
        @SerializedName("DESCRIPTION")
        public String description;
        @SerializedName("CHECKIN_TIME")
        public String checkInTime;
        @SerializedName("CHECKOUT_TIME")
        public String checkOutTime;
        @SerializedName("IMAGES")
        public ArrayList<HotelImage> images;
        @SerializedName("ROOMS")
        public ArrayList<HotelRoomObj> roomList;
        @SerializedName("ROOM_INFO")
        public ArrayList<HotelRoomInfo> roomInfos;
        @SerializedName("HOTEL_FACILITIES")
        public ArrayList<HotelCategoryFacility> facilities;
    }

    /**
     * Detail response whose payload path is RESULT.HOTEL_DETAIL. Either result or hotelDetail can
     * be null if the server omits a level, so both need checking before use.
     */
    public static class HotelDetailResultObj extends BaseObj {
        private static final long serialVersionUID = -2371424178999895179L;

        @SerializedName("RESULT")
        public ResultObj result;

        public static class ResultObj implements Serializable {
            @SerializedName("HOTEL_DETAIL")
            public HotelDetailObj hotelDetail;
        }
    }

    /**
     * Booking-rules response. Unlike hotel detail, FACILITIES here is a flat list of strings, not
     * HotelCategoryFacility objects.
     */
    public static class HotelBookingRulesObj extends BaseObj {

        private static final long serialVersionUID = 7132176931769069107L;

        @SerializedName("RESULT")
        public ResultObj result;

        public static class ResultObj implements Serializable {
            @SerializedName("DESCRIPTION")
            public String description;

            @SerializedName("FACILITIES")
            public ArrayList<String> featureList;

            @SerializedName("CANCELLATIONPOLICY")
            public String cancellationPolicy;
        }
    }

    /**
     * A named group of facilities. It is used both for hotel-level facilities in HotelDetailObj
     * and for room-level ones in HotelRoomInfo.
     */
    public static class HotelCategoryFacility implements Serializable {
        @SerializedName("FACILITIES_CAT_TYPE")
        public String category;
        @SerializedName("FACILITIES_CAT_TYPE_ID")
        public String categoryId;
        @SerializedName("FACILITIES")
        public ArrayList<HotelApiFacility> hotelApiFacilities;

        public boolean isMore = false;
    }

    /**
     * Client-built facility entry. The constructor stores its first argument as imageName and its
     * second as text. moreFacilities stays null unless a caller sets it.
     */
    public static class HotelFacility implements Serializable {
        public String imageName;
        public String text;
        public ArrayList<HotelFacility> moreFacilities;

        public HotelFacility(String type, String desc) {
            this.imageName = type;
            this.text = desc;
        }
    }

    /**
     * One supplement or rule line for a room. expandTextHeight, collapseTextHeight and isEllised
     * start at 0 and false and hold measured text state. The one-argument constructor leaves image
     * null.
     */
    public static class HotelRoomSuppItem implements Serializable {
        public String text;
        public String image;

        public int expandTextHeight = 0;
        public int collapseTextHeight = 0;
        public boolean isEllised = false;

        public HotelRoomSuppItem(String text) {
            this.text = text;
        }

        public HotelRoomSuppItem(String text, String image) {
            this.text = text;
            this.image = image;
        }
    }

    /**
     * Calls the parent constructor with empty strings, so both text and image are "" rather than
     * null. It carries no fields of its own and is told apart only by its type.
     */
    public static class HotelRoomSuppMore extends HotelRoomSuppItem {
        public HotelRoomSuppMore() {
            super("", "");
        }
    }

    /**
     * Adds no fields. It differs from HotelRoomSuppItem only by its type, and its image stays
     * null.
     */
    public static class HotelRoomRulesItem extends HotelRoomSuppItem {

        public HotelRoomRulesItem(String text) {
            super(text);
        }
    }

    /**
     * Fields shared by HotelDetailObj and HotelCityObj. Ratings and coordinates arrive as strings,
     * so any numeric use needs parsing and must cope with null or non-numeric values.
     */
    public static class BaseHotelObj implements Serializable {
        @SerializedName("CODE")
        public String code;
        @SerializedName("NAME")
        public String name;
        @SerializedName("LOCATION")
        public String location;
        @SerializedName("STAR_RATE")
        public String starRate;
        @SerializedName("TRIPADVISOR_RATE")
        public String tripAdvisorRate;
        @SerializedName("CURRENCY")
        public String currency;
        /**
         * Primitive boolean, so it is false when the key is missing.
         */
        @SerializedName("RECOMMENDED")
        public boolean recommended;
        @SerializedName("LATITUDE")
        public String latitude;
        @SerializedName("LONGITUDE")
        public String longitude;
        @SerializedName("NO_TRIPADVISOR_CM")
        public String noTripAdvisorCM;
        @SerializedName("TRIPADVISOR_CM")
        public String tripAdvisorCM;
        @SerializedName("TRIPADVISOR_LOCATIONID")
        public String tripAdvisorLocationID;
        @SerializedName("TRIPADVISOR_RATE_DESC")
        public String tripAdvisorDescription;
    }

    public static class HotelImage implements Serializable {
        @SerializedName("FILE_NAME")
        public String image;
        @SerializedName("THUMBNAIL_FILE_NAME")
        public String thumbnail;
        @SerializedName("CAPTION")
        public String caption;
    }

    /**
     * Per-room descriptive data: name, main image, facility categories, image list and description
     * rows.
     */
    public static class HotelRoomInfo implements Serializable {
        @SerializedName("ROOM_ID")
        public String roomId;
        @SerializedName("MAIN_IMG")
        public String mainImage;
        @SerializedName("NAME")
        public String name;
        @SerializedName("ROOM_FACILITIES")
        public ArrayList<HotelCategoryFacility> roomFacilities;
        @SerializedName("IMAGES")
        public ArrayList<HotelRoomImage> images;
        @SerializedName("ROOM_DESCRIPTION")
        public ArrayList<HotelApiRoomDescription> roomDescriptions;

        /**
         * Neither flag is annotated, so both keep their defaults unless set in code or present in
         * the JSON under their Java names.
         */
        public boolean mainImageError;
        public boolean isManualCreated = false;

        /**
         * Compares only name, so roomId, images and flags play no part. Two infos named "Double"
         * with different ROOM_ID values count as equal. The receiver's name must be non-null, or
         * this throws NullPointerException.
         */
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof HotelRoomInfo)) {
                return false;
            }

            return name.equals(((HotelRoomInfo) o).name);
        }
    }

    public static class HotelRoomImage implements Serializable {
        @SerializedName("FILE_NAME")
        public String image;
    }

    /**
     * One bookable room option. Prices are floats taken directly from the JSON. priceList holds
     * per-date prices, and supplementList and hotelOfferList share the RoomOfferSupplementObj
     * shape. Every field from ids onward has no annotation and keeps its default unless code sets
     * it.
     */
    public static class HotelRoomObj implements Serializable {
        private static final long serialVersionUID = -8745989721553525694L;

        @SerializedName("OPTION_ID")
        public String optionId;
        @SerializedName("NOT_CANCELLATION")
        public boolean notCancellation;
        @SerializedName("AVG_PRICE_TAX")
        public float avgTax;
        @SerializedName("AVG_PRICE_DISCOUNTED")
        public float avgPriceDiscounted;
        @SerializedName("PRICE_TAX")
        public float priceTax;
        @SerializedName("OPTION")
        public String option;

        @SerializedName("DESCRIPTION_ARRAY")
        public ArrayList<String> descriptionList;

        @SerializedName("PRICES")
        public ArrayList<PriceAvgObj> priceList;
        @SerializedName("SUPPLEMENT")
        public ArrayList<RoomOfferSupplementObj> supplementList;

        @SerializedName("DESCRIPTION")
        public String description;
        @SerializedName("PRICE_DISCOUNTED")
        public float priceDiscounted;
        @SerializedName("HOTEL_OFFER")
        public ArrayList<RoomOfferSupplementObj> hotelOfferList;

        @SerializedName("RATE_PLAN_CODE")
        public String ratePlanCode;
        @SerializedName("PROMOTIONS")
        public ArrayList<String> promotions;
        /**
         * Filled from ROOM_ID_ARRAY. The ids field below is a separate list with no annotation, so
         * the two are not linked.
         */
        @SerializedName("ROOM_ID_ARRAY")
        public ArrayList<RoomID> roomIds;

        @SerializedName("AVG_PRICE_ORIGINAL")
        public float avgPriceOriginal;
        @SerializedName("PRICE_ORIGINAL")
        public float priceOriginal;

        public ArrayList<RoomID> ids;

        public boolean isGrouped = false;
        public boolean isRecommend = false;

        public ArrayList<HotelRoomSuppItem> suppItems;

        public boolean isExpand = false;
        /**
         * Starts at 0, like any unset int field.
         */
        public int expanPos;
        public boolean hasMoreItems = false;

        public boolean isAddFooter = false;

        public boolean isMoreClick = false;

        public int moreRecyclerViewHeight = 0;
    }

    /**
     * A price for a single DATE string. The date is kept as text, and this class does not parse
     * it.
     */
    public static class PriceAvgObj implements Serializable {
        private static final long serialVersionUID = 7563806897745992535L;
        @SerializedName("DATE")
        public String date;
        @SerializedName("PRICE")
        public float price;
    }

    /**
     * Room identifier with a separate displayName. equals looks only at displayName.
     */
    public static class RoomID implements Serializable {
        @SerializedName("ID")
        public String id;

        @SerializedName("NAME")
        public String name;

        public String displayName;


        /**
         * Sets both name and displayName to the same value. Code that later changes name alone
         * does not change equality.
         */
        public RoomID(String id, String name) {
            this.id = id;
            this.displayName = name;
            this.name = name;
        }

        /**
         * Rejects early when either displayName is empty or null. An instance whose displayName
         * was never set is therefore unequal to everything, including itself. With equal
         * displayNames, ids are ignored: RoomID("1","Twin") equals RoomID("2","Twin").
         */
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof RoomID)) {
                return false;
            }

            if(TextUtils.isEmpty(displayName)) {
                return false;
            }

            if(TextUtils.isEmpty(((RoomID) o).displayName)) {
                return false;
            }

            return displayName.equals(((RoomID) o).displayName);
        }
    }

    /**
     * Name and description pair, used for both the SUPPLEMENT and HOTEL_OFFER lists of
     * HotelRoomObj.
     */
    public static class RoomOfferSupplementObj implements Serializable {
        private static final long serialVersionUID = -6115016508883901027L;
        @SerializedName("NAME")
        public String name;

        @SerializedName("DESCRIPTION")
        public String description;
    }

    /**
     * Checkout row for a room's price. price is already a string, so any formatting happens before
     * construction. The constructor stores title as name and desc as guest.
     */
    public static class HotelRoomPrice extends CheckOutItem {
        public String name;
        public String price;
        public String guest;

        public HotelRoomPrice(String title, String price, String desc) {
            name = title;
            this.price = price;
            guest = desc;
        }
    }

    /**
     * A searchable location that is either a hotel or a zone. zoneType has no annotation and is
     * filled only by code or a matching Java-named key.
     */
    public static class HotelLocationObj implements Serializable {
        @SerializedName("CODE")
        public String code;

        @SerializedName("NAME")
        public String name;

        @SerializedName("TYPE")
        public String type;

        public String zoneType;

        public HotelLocationObj(String code, String type, String name) {
            this.code = code;
            this.type = type;
            this.name = name;
        }

        /**
         * Equality uses code alone, so the same code with a different type or name still matches.
         * code must be non-null on the receiver.
         */
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof HotelLocationObj)) {
                return false;
            }

            return code.equals(((HotelLocationObj) o).code);
        }
    }

    /**
     * Hotel entry from a city-level search, with prices and an image on top of the BaseHotelObj
     * fields. order is not mapped from the JSON and starts at 0.
     */
    public static class HotelCityObj extends BaseHotelObj implements Serializable {
        private static final long serialVersionUID = 6930461913783978329L;
        @SerializedName("TYPE")
        public String type;

        @SerializedName("OPTION")
        public String option;
        @SerializedName("IMAGE")
        public String image;
        @SerializedName("PRICE_DISCOUNTED")
        public float priceDiscounted;
        @SerializedName("PRICE_TAX")
        public float priceTax;
        @SerializedName("PRICE_ORIGINAL")
        public float priceOriginal;
        @SerializedName("DESTINATIONZONE")
        public String destinationZone;

        public int order;

        /**
         * Matches on the code inherited from BaseHotelObj and ignores prices and order. The
         * receiver's code must be non-null.
         */
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof HotelCityObj)) {
                return false;
            }

            return code.equals(((HotelCityObj) o).code);
        }
    }

    /**
     * The payload carries two separate lists of the same type: HOTEL for hotels and ZONE for
     * zones. Nothing in the objects themselves records which list they came from.
     */
    public static class HotelPopularCityObj extends BaseObj {
        private static final long serialVersionUID = 7019034615666413891L;

        @SerializedName("RESULT")
        public ResultObj result;

        public static class ResultObj implements Serializable {
            @SerializedName("HOTEL")
            public ArrayList<HotelLocationObj> hotelList;

            @SerializedName("ZONE")
            public ArrayList<HotelLocationObj> zoneList;
        }
    }

    /**
     * City search response with the list at RESULT.HOTELS.
     */
    public static class HotelCityListObj extends BaseObj {
        private static final long serialVersionUID = -9023534669599439479L;
        @SerializedName("RESULT")
        public ResultObj result;

        public static class ResultObj implements Serializable {
            @SerializedName("HOTELS")
            public ArrayList<HotelCityObj> hotelList;
        }
    }

    /**
     * Search configuration response, read through result.content.
     */
    public static class HotelConfigureObj extends BaseObj {
        private static final long serialVersionUID = -1159888251878269505L;
        @SerializedName("RESULT")
        public ResultObj result;

        public static class ResultObj implements Serializable {
            @SerializedName("CONTENT")
            public ContentObj content;

            public static class ContentObj implements Serializable {
                @SerializedName("SEARCHED_NAME")
                public String searchedName;
                @SerializedName("POS")
                public String pos;
                /**
                 * MAX_DURATION arrives as a string, and this class does not convert it to a
                 * number.
                 */
                @SerializedName("MAX_DURATION")
                public String maxDuration;
                @SerializedName("ALLOW_TO_SEARCH")
                public boolean isAllowToSearch;
                @SerializedName("PASSENGER")
                public ArrayList<HotelPassengerObj> passengerList;
                /**
                 * Despite the field names, these map the DEFAULT_CHK_IN_DATE and
                 * DEFAULT_CHK_OUT_DATE keys.
                 */
                @SerializedName("DEFAULT_CHK_IN_DATE")
                public String checkInTime;
                @SerializedName("DEFAULT_CHK_OUT_DATE")
                public String checkOutTime;
                @SerializedName("ROOM")
                public int room;
            }
        }
    }

    /**
     * Plain wrapper with no annotations, so Gson would use the key passengerList.
     */
    public static class HotelPassengerListObj implements Serializable {
        public ArrayList<HotelPassengerObj> passengerList;
    }

    /**
     * Adult and child counts, with a list of child ages. Nothing here ties CHILD to
     * childAgeList.size(). Code that adds or removes a ChildAgeObj must also change CHILD for the
     * two to agree.
     */
    public static class HotelPassengerObj implements Serializable {
        @SerializedName("ADULT")
        public int ADULT;

        @SerializedName("CHILD")
        public int CHILD;

        @SerializedName("CHILDAGE")
        public ArrayList<ChildAgeObj> childAgeList;

        /**
         * Starts with zero children and an empty, non-null age list, so callers can add to
         * childAgeList directly.
         */
        public HotelPassengerObj(int adult) {
            this.ADULT = adult;
            this.CHILD = 0;
            this.childAgeList = new ArrayList<>();
        }

        public static class ChildAgeObj implements Serializable {
            @SerializedName("AGE")
            public int AGE;

            public ChildAgeObj(int age) {
                AGE = age;
            }
        }
    }

    /**
     * Save-booking response. The outer STATUS from BaseObj is a string, while RESULT.STATUS inside
     * ResultBooking is a separate boolean, and the two need not agree.
     */
    public static class HotelSaveBookingObj extends BaseObj {

        private static final long serialVersionUID = 8563112218920600023L;

        @SerializedName("RESULT")
        public ResultBooking resultBooking;

        public static class ResultBooking implements Serializable {
            /**
             * Shares its value with HotelBookingObj.ResultBooking. This causes no clash, because
             * serialization checks the UID per class.
             */
            private static final long serialVersionUID = -1352923116884452943L;
            @SerializedName("STATUS")
            public boolean status;

            @SerializedName("OFFERNUM")
            public String offerNum;
        }
    }

    /**
     * Same shape as HotelSaveBookingObj but without an offer number.
     */
    public static class HotelBookingObj extends BaseObj {

        private static final long serialVersionUID = -6157421445518187640L;

        @SerializedName("RESULT")
        public ResultBooking resultBooking;

        public static class ResultBooking implements Serializable {
            private static final long serialVersionUID = -1352923116884452943L;
            @SerializedName("STATUS")
            public boolean status;
        }
    }

    /**
     * Payment response that does not extend BaseObj and declares its own STATUS string. It returns
     * two URL fields, PAYMENT_URL and NEW_PAYMENT_URL, and the caller decides which to use.
     */
    public static class HotelProcessPaymentObj implements Serializable {

        private static final long serialVersionUID = 7173353008842995512L;

        @SerializedName("PAYMENT_URL")
        public String paymentURL;

        @SerializedName("NEW_PAYMENT_URL")
        public String newPaymenURL;

        @SerializedName("TIMESTAMP")
        public String timesStamp;

        @SerializedName("TRAN_STATUS")
        public String tranStatus;

        @SerializedName("TRANS_REF")
        public String transRef;

        @SerializedName("STATUS")
        public String status;
    }

    /**
     * STATUS is a Boolean wrapper, so it is null when the key is missing. Unboxing it straight
     * into a boolean then throws NullPointerException.
     */
    public static class HotelCheckENetAuthStatusObj implements Serializable {
        private static final long serialVersionUID = 5165804860697884462L;
        @SerializedName("STATUS")
        public Boolean STATUS;

        @SerializedName("ERROR_MSG")
        public String ERROR_MSG;
    }

    /**
     * Booking status check. status is also a nullable Boolean, while the codes and offer
     * identifiers stay as strings.
     */
    public static class HotelCheckBookStatusObj implements Serializable {

        private static final long serialVersionUID = 6819397030152493746L;

        @SerializedName("STATUS")
        public Boolean status;

        @SerializedName("STATUS_CODE")
        public String statusCode;

        @SerializedName("OFFER_ID")
        public String offerID;

        @SerializedName("OFFER_NUM")
        public String offerNum;

        @SerializedName("REASON_CODE")
        public String reasonCode;
    }

    /**
     * Price re-check response. The payload at RESULT holds numeric prices as floats and
     * display-ready strings side by side. It also carries cancellation texts, both plain and
     * coupon variants, as well as the booking code.
     */
    public static class HotelCheckPricingObj extends BaseObj implements Serializable {

        private static final long serialVersionUID = -1586207430505473072L;

        @SerializedName("RESULT")
        public ResultPricing resultPricing;

        public static class ResultPricing implements Serializable {
            private static final long serialVersionUID = -5599064749179420936L;

            @SerializedName("BOOKINGCODE")
            public String bookingCode;

            @SerializedName("PAY_CURRENCY")
            public String payCurrency;

            @SerializedName("DISPLPAY_CURRENCY")
            public String displayCurrency;

            @SerializedName("PRICE_TAX")
            public float priceTax;

            @SerializedName("PRICE_DISCOUNTED")
            public float priceDiscounted;

            @SerializedName("PRICE_ORIGINAL")
            public float priceOriginal;

            @SerializedName("AVG_PRICE_TAX")
            public float avgTax;

            @SerializedName("AVG_PRICE_ORIGINAL")
            public float avgPriceOriginal;

            @SerializedName("AVG_PRICE_DISCOUNTED")
            public float avgPriceDiscounted;

            @SerializedName("CITY_TAX")
            public String cityTax;

            @SerializedName("CITY_TAX_CURRENCY")
            public String cityTaxCurrency;

            @SerializedName("CANCELLATIONPOLICY")
            public String cancellationPolicy;

            @SerializedName("CANCELLATIONPOLICY_POPUP")
            public String cancellationPolicyPopUp;

            @SerializedName("COUPON_CANCELLATIONPOLICY")
            public String couponCancellationPolicy;

            @SerializedName("COUPON_CANCELLATIONPOLICY_POPUP")
            public String couponCancellationPolicyPopUp;

            /**
             * A string, not a boolean, so any check must compare text rather than test truth.
             */
            @SerializedName("IS_SHOW_COUPONUSED_POPUP")
            public String isShowCouponUsedPopUp;

            /**
             * Both warning flags are primitive booleans and read false when the keys are absent.
             */
            @SerializedName("WARNPRICECHANGED")
            public boolean isPriceChanged;

            @SerializedName("WARNCHECKNOTPOSSIBLE")
            public boolean isNotCheckable;

            @SerializedName("IMAGE")
            public String image;

            @SerializedName("PRICES")
            public ArrayList<PriceAvgObj> priceList;

            /**
             * Preformatted price strings for display and for payment, kept as two independent
             * lists.
             */
            @SerializedName("DISPLAY_ROOM_PRICES")
            public ArrayList<String> displayRoomPrices;

            @SerializedName("PAY_ROOM_PRICES")
            public ArrayList<String> payRoomPrices;

            @SerializedName("DISPLAY_PRICE_TAX")
            public String displayPriceTax;

            @SerializedName("DISPLAY_PRICE_DISCOUNTED")
            public String displayPriceDiscounted;

            @SerializedName("IMPORTANT_NOTES")
            public String importantNotes;

        }
    }

    /**
     * Client-assembled booking form. It has no annotations, and every field starts null until the
     * checkout code fills it.
     */
    public static class HotelBookingFormObj implements Serializable {

        private static final long serialVersionUID = -7269604796626117820L;

        public String bookingCode;
        public ArrayList<HotelGuestInfoObj> guestList;
        public HotelContactInfoObj hotelContactInfoObj;
        public String code;
        public DataObjectManager.CouponObject couponObject;
        public String affiliateID;
        public String clickID;
        public String special;
        public String paymentMethod;
        public String moneyBack;
        public String unsubscribeFLag;

        public String lookBackAffiliateID;
        public String lookBackBannerID;
        public String lookBackPreAffiliateID;
        public String lookBackPreBannerID;
        public String externalAffiliateID;

        public ArrayList<HotelPassengerObj> passengerList;

    }

    /**
     * Checkout row for one payment method. The constructor sets only version and paymentMethod.
     * index starts at 0 and isActivated starts false.
     */
    public static class CheckoutMethod extends CheckOutItem {
        public int index;
        public DataObjectManager.PaymentResult.Result paymentMethod;
        public String version;
        public boolean isActivated = false;

        public CheckoutMethod(String v, DataObjectManager.PaymentResult.Result method) {
            version = v;
            paymentMethod = method;
        }
    }

    /**
     * No constructor, so couponObject, code and creditCard are all null until set.
     */
    public static class CheckOutCoupon extends CheckOutItem {
        public DataObjectManager.CouponObject couponObject;
        public String code;
        public String creditCard;
    }

    /**
     * Both acceptance flags start false and must be set explicitly.
     */
    public static class CheckOutTnc extends CheckOutItem {
        public boolean isAccepTnC = false;
        public boolean isAccepEmail  = false;
    }

    /**
     * Holds a reference to the contact object rather than a copy, so edits made through this row
     * change the same HotelContactInfoObj. selectedCountryItem starts null.
     */
    public static class CheckOutContact extends CheckOutValidateItem {
        public HotelContactInfoObj contact;
        public DataObjectManager.Item selectedCountryItem;

        public CheckOutContact(HotelContactInfoObj hotelContactInfoObj) {
            contact = hotelContactInfoObj;
        }
    }

    /**
     * Checkout row for one room's guest. The constructor overwrites index's default of -1.
     */
    public static class CheckOutRoom extends CheckOutValidateItem {
        public HotelGuestInfoObj guestInfoObj;
        public int index = -1;
        public String displayName;

        public CheckOutRoom(int index, String displayName, HotelGuestInfoObj info) {
            this.index = index;
            this.guestInfoObj = info;
            this.displayName = displayName;
        }
    }

    /**
     * Both constructors leave moneyBack non-null when given a non-null value. The no-argument one
     * passes "". isCameraUpdate starts false.
     */
    public static class CheckOutMoneyBack extends CheckOutValidateItem {
        public String moneyBack;
        public boolean isCameraUpdate;

        public CheckOutMoneyBack() {
            this("");
        }

        public CheckOutMoneyBack(String moneyBack) {
            this.moneyBack = moneyBack;
        }
    }

    /**
     * Adds nothing to CheckOutItem and is recognised only by its type.
     */
    public static class CheckOutInfo extends CheckOutItem {
    }

    /**
     * Name and title fields shared by contact and guest records. The title sent to the API is
     * derived from titleSpinnerIndex rather than from the title string.
     */
    public static abstract class BaseHotelPersonInfoObj implements Serializable {

        private static final long serialVersionUID = -5861304160100864350L;

        public String firstName;
        public String lastName;
        public String title;
        public int titleSpinnerIndex = 0;

        /**
         * Any index of 0 or below gives "MR", and any positive index gives "MS". For example, 0
         * gives MR while 1 and 3 both give MS.
         */
        public String getTitleApiValue() {
            return titleSpinnerIndex < 0 || titleSpinnerIndex == 0 ?
                    "MR" : "MS";
        }

        /**
         * Uses a different mapping from getTitleApiValue: 1 gives MR, 2 gives MS and 3 gives MRS.
         * Every other value, including 0 and negatives, falls back to MR. Index 1 therefore yields
         * MR here but MS in getTitleApiValue.
         */
        public String getOldTitleApiValue() {
            switch (titleSpinnerIndex) {
                case 1:
                    return "MR";
                case 2:
                    return "MS";
                case 3:
                    return "MRS";
                default:
                    return "MR";
            }
        }

    }

    /**
     * Contact person details. The phone number is split into a country part and a local part.
     * selectContactIndex starts at -1.
     */
    public static class HotelContactInfoObj extends BaseHotelPersonInfoObj
            implements Serializable {

        private static final long serialVersionUID = 9222136292452490609L;

        public String email;
        public String phoneNoCountryNumber;
        public String phoneNoNumber;
        public String countryCode;
        public int selectContactIndex = -1;
    }

    /**
     * One guest's details. guestNo starts at 0, guestIndex at 1 and the deprecated index at -1.
     * All strings start null.
     */
    public static class HotelGuestInfoObj extends BaseHotelPersonInfoObj
            implements Serializable {

        private static final long serialVersionUID = 5321550577688077716L;

        public int guestNo = 0;
        public int age;
        public String roomName;
        public String guestName;
        public int guestIndex = 1;
        public String roomType;

        public int id;

        @Deprecated
        public int index = -1;

    }

    /**
     * Adds nothing to HotelFacility and differs only by its type.
     */
    public static class HotelTitleFacility extends HotelFacility {
        public HotelTitleFacility(String imageName, String text) {
            super(imageName, text);
        }
    }

    /**
     * Wraps a facility list as an Item. The list is stored by reference, without copying.
     */
    public static class HotelListFacility extends Item {
        public ArrayList<HotelFacility> facilities;

        public HotelListFacility(ArrayList<HotelFacility> facilities) {
            this.facilities = facilities;
        }
    }

    /**
     * Base of the room list entries. type holds one of the ITEM or EMPTY codes. Every subclass in
     * this file passes ITEM, so EMPTY arises only when this class is constructed directly. The two
     * codes are static but not final.
     */
    public static class HotelNewRoomItem implements Serializable {

        public static int ITEM = 1;
        public static int EMPTY = 0;
        public int type;

        public HotelNewRoomItem(int type) {
            this.type = type;
        }
    }

    /**
     * Facility entry as an ExpanItem, holding an image name and text set at construction.
     */
    public static class HotelNewFacility extends ExpanItem {
        public String imageName;
        public String text;

        public HotelNewFacility(String imageName, String text) {
            this.imageName = imageName;
            this.text = text;
        }
    }

    /**
     * Holds a list of further facilities as one ExpanItem. The list is stored by reference.
     */
    public static class HotelFacilityMore extends ExpanItem {
        public ArrayList<HotelFacility> facilities;

        public HotelFacilityMore(ArrayList<HotelFacility> facilities) {
            this.facilities = facilities;
        }
    }

    /**
     * Adds nothing to HotelNewFacility and differs only by its type.
     */
    public static class HotelNewTitleFacility extends HotelNewFacility {
        public HotelNewTitleFacility(String imageName, String text) {
            super(imageName, text);
        }
    }

    /**
     * Room list entry that carries a HotelRoomInfoWrapper, with type set to ITEM.
     */
    public static class HotelNewRoomDescription extends HotelNewRoomItem {
        public HotelRoomInfoWrapper roomInfoWrapper;

        public HotelNewRoomDescription(HotelRoomInfoWrapper roomInfoWrapper) {
            super(ITEM);
            this.roomInfoWrapper = roomInfoWrapper;
        }
    }

    /**
     * Passes a list of HotelNewRoomObj into the wildcard moreItems. Reading it back through the
     * parent gives HotelNewRoomItem, so a cast is needed to reach roomObj.
     */
    public static class HotelMoreRoomObj extends HotelNewRoomMoreItem {


        public HotelMoreRoomObj(ArrayList<HotelNewRoomObj> moreItems) {
            super(moreItems);
        }
    }

    /**
     * Groups several room list entries behind one entry, with isExpand starting false. Because
     * moreItems is typed with a wildcard, nothing but null can be added through this field.
     */
    public static class HotelNewRoomMoreItem extends HotelNewRoomItem {

        public ArrayList<? extends HotelNewRoomItem> moreItems;
        public boolean isExpand = false;

        public HotelNewRoomMoreItem(ArrayList<? extends HotelNewRoomItem> moreItems) {
            super(ITEM);
            this.moreItems = moreItems;
        }
    }

    /**
     * Groups HotelNewRoomDescription entries in the same way as HotelMoreRoomObj does for room
     * options.
     */
    public static class HotelNewRoomDescriptionMore extends HotelNewRoomMoreItem {
        public HotelNewRoomDescriptionMore(ArrayList<HotelNewRoomDescription> descriptionList) {
            super(descriptionList);
        }
    }

    /**
     * Room list entry for one HotelRoomObj. All flags start false and are set by code that places
     * the entry within a group.
     */
    public static class HotelNewRoomObj extends HotelNewRoomItem {

        public HotelRoomObj roomObj;
        public boolean hasMoreRoom = false;
        public boolean isFirstMoreItem = false;
        public boolean isLastMoreItem = false;
        public boolean hasMoreDescrp = false;

        public HotelNewRoomObj(HotelRoomObj roomObj) {
            super(ITEM);
            this.roomObj = roomObj;
        }
    }

    /**
     * Pairs a HotelRoomInfo with an optional name and a count. number starts at 1, and the
     * one-argument constructor leaves name null.
     */
    public static class HotelRoomInfoWrapper implements Serializable {
        public HotelRoomInfo roomInfo;
        public String name;
        public int number = 1;

        public HotelRoomInfoWrapper(HotelRoomInfo roomInfo) {
            this.roomInfo = roomInfo;
        }

        public HotelRoomInfoWrapper(String name, HotelRoomInfo roomInfo) {
            this.name = name;
            this.roomInfo = roomInfo;
        }

        /**
         * Delegates to HotelRoomInfo.equals, so two wrappers match when their room infos share a
         * name. If either roomInfo is null the result is false, even when comparing a wrapper with
         * itself.
         */
        @Override
        public boolean equals(Object o) {
            if(!(o instanceof HotelRoomInfoWrapper)) {
                return false;
            }

            if(roomInfo != null && ((HotelRoomInfoWrapper) o).roomInfo != null) {
                return roomInfo.equals(((HotelRoomInfoWrapper) o).roomInfo);
            } else {
                return false;
            }
        }
    }

    /**
     * Filter option keyed by text. number starts at 1 unless passed in.
     */
    public static class HotelFilterObject implements Serializable {
        public String text;
        public int number = 1;

        public HotelFilterObject(String text) {
            this.text = text;
        }

        public HotelFilterObject(String text, int number) {
            this.text = text;
            this.number = number;
        }

        /**
         * hashCode and equals both use text only, so they agree and the objects work as HashSet or
         * HashMap keys. ("Wifi", 1) and ("Wifi", 3) collapse to a single set entry. text must be
         * non-null on both sides.
         */
        @Override
        public int hashCode() {
            return text.hashCode();
        }

        @Override
        public boolean equals(Object o) {
            if(o instanceof HotelFilterObject) {
                return ((HotelFilterObject) o).text.equals(text);
            }

            return false;
        }
    }

}
