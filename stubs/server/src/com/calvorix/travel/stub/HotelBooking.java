// Part of the server stand-in (StubServer): the hotel detail and booking. The detail of a hotel of
// the data file's "hotelSearch" section (its "details" entry: address, description, facilities and
// room types) for the requested stay, with the room types that hold the guests of every room,
// priced as the hotel list prices the hotel (the first room type is the list's price); a room's
// booking rules; the check pricing of a room, which gives a booking code for that stay (at the
// room's "checkoutFactor" when it has one, with the price-change warning); the saved booking (an
// offer "H<n>" kept in memory with the contact email and guests), its payment page on this server
// whose success, failure and cancel links (FlightBooking's /web/webpage/enet_*.aspx pages, here for
// hotel offers) mark the offer paid, failed or cancelled; the payment authorisation, the booking
// of a paid offer and its status (pending at the first check after the booking, accepted after); the
// My-bookings history page of an offer (<...>/mybooking?offer=&section=Hotel&email=).
package com.calvorix.travel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class HotelBooking {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;
    private static final String BOOKED = "BOOKED";
    // the fields of the hotel list's entry that the detail repeats
    private static final String[] LISTED = {"CODE", "NAME", "STAR_RATE", "TRIPADVISOR_RATE", "TRIPADVISOR_RATE_DESC", "TRIPADVISOR_LOCATIONID",
            "NO_TRIPADVISOR_CM", "TRIPADVISOR_CM", "RECOMMENDED", "LATITUDE", "LONGITUDE", "CURRENCY"};

    private final JsonObject data;
    private final JsonObject hotels;
    private final HotelSearch search;
    private final StubServer server;
    private final Gson gson = new Gson();
    // booking code -> the priced stay
    private final Map<String, Quote> quotes = new ConcurrentHashMap<String, Quote>();
    // offer number -> saved booking
    private final Map<String, Offer> offers = new ConcurrentHashMap<String, Offer>();
    private final AtomicInteger nextQuote = new AtomicInteger(1);
    private final AtomicInteger nextOffer = new AtomicInteger(1);

    /** The stay asked for: hotel, dates, rooms (PASSENGER) and language. */
    static final class Stay {
        JsonObject hotel;
        String checkIn;
        String checkOut;
        long checkInTime;
        int nights;
        JsonArray rooms;
        String lang;
    }

    /** A check pricing answer: the stay, the room priced and the amount. */
    static final class Quote {
        final Stay stay;
        final JsonObject room;
        final float amount;

        Quote(Stay stay, JsonObject room, float amount) {
            this.stay = stay;
            this.room = room;
            this.amount = amount;
        }
    }

    /** A saved booking: NEW, PENDING once its payment page is given, PAID, FAILED or CANCELLED, then BOOKED. */
    static final class Offer {
        final String number;
        final Quote quote;
        final String email;
        final JsonArray guests;
        final String paymentMethod;
        final float amount;
        volatile String state = "NEW";
        // booking status checks since the booking
        final AtomicInteger checks = new AtomicInteger();

        Offer(String number, Quote quote, String email, JsonArray guests, String paymentMethod, float amount) {
            this.number = number;
            this.quote = quote;
            this.email = email;
            this.guests = guests;
            this.paymentMethod = paymentMethod;
            this.amount = amount;
        }
    }

    HotelBooking(JsonObject data, HotelSearch search, StubServer server) {
        this.data = data;
        this.hotels = data.getAsJsonObject("hotelSearch");
        this.search = search;
        this.server = server;
    }

    // HotelDetailResultObj: RESULT.HOTEL_DETAIL (HotelDetailObj) of the hotel CODE for CHECKIN to
    // CHECKOUT and the rooms of PASSENGER: its list entry's fields, LOCATION "address, zone, city",
    // ZONE_CODE and CITY_ID (the hotel list's code of the city), facilities by category, images on
    // this server, ROOMS (HotelRoomObj, one per room type that holds the guests of every room) and
    // ROOM_INFO (HotelRoomInfo per room type); an unknown hotel: Err004
    JsonObject detail(Map<String, String> p, String host) {
        Stay stay = stay(p);
        JsonObject hotel = stay.hotel;
        String code = hotel.get("CODE").getAsString();
        JsonObject details = details(hotel);
        // the hotel's entry of the list of its zone for the same stay
        Map<String, String> q = new HashMap<String, String>(p);
        q.put("CODE", search.zone(hotel).get("CODE").getAsString());
        JsonObject listed = null;
        for (JsonElement e : search.cityList(q, host).getAsJsonObject("RESULT").getAsJsonArray("HOTELS")) {
            if (e.getAsJsonObject().get("CODE").getAsString().equals(code)) listed = e.getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        for (String key : LISTED) o.add(key, listed.get(key));
        JsonObject zone = search.zone(hotel);
        o.addProperty("LOCATION", details.get("address").getAsString() + ", " + search.zoneName(zone, stay.lang));
        o.addProperty("ZONE_CODE", zone.get("CODE").getAsString());
        o.addProperty("CITY_ID", search.city(zone.get("city").getAsString()).get("CITY_ID").getAsString());
        boolean wifi = false;
        for (JsonElement e : details.getAsJsonArray("facilities")) wifi |= e.equals(hotels.get("wifiFacility"));
        o.addProperty("HAS_WIFI", wifi);
        o.addProperty("FACTILITY_ICON_VER", hotels.get("facilityIconVersion").getAsString());
        o.addProperty("DESCRIPTION", details.get("description").getAsString());
        o.addProperty("CHECKIN_TIME", hotels.get("checkInTime").getAsString());
        o.addProperty("CHECKOUT_TIME", hotels.get("checkOutTime").getAsString());
        String images = host + "/web/img/hotel/" + code.toLowerCase() + "/";
        JsonArray imageList = new JsonArray();
        JsonArray captions = hotels.getAsJsonArray("imageCaptions");
        for (int i = 0; i < captions.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("FILE_NAME", images + (i + 1) + ".jpg");
            image.addProperty("THUMBNAIL_FILE_NAME", images + (i + 1) + "_t.jpg");
            image.addProperty("CAPTION", captions.get(i).getAsString());
            imageList.add(image);
        }
        o.add("IMAGES", imageList);
        o.add("HOTEL_FACILITIES", facilities(details.getAsJsonArray("facilities")));
        JsonArray rooms = new JsonArray();
        JsonArray infos = new JsonArray();
        for (JsonElement e : details.getAsJsonArray("rooms")) {
            JsonObject room = e.getAsJsonObject();
            if (!fits(stay, room)) continue;
            rooms.add(room(stay, room));
            JsonObject info = new JsonObject();
            String roomImages = images + room.get("ID").getAsString().toLowerCase();
            info.addProperty("ROOM_ID", roomId(hotel, room));
            info.addProperty("NAME", room.get("NAME").getAsString());
            info.addProperty("MAIN_IMG", roomImages + "-1.jpg");
            JsonArray roomImageList = new JsonArray();
            for (int i = 1; i <= 2; i++) {
                JsonObject image = new JsonObject();
                image.addProperty("FILE_NAME", roomImages + "-" + i + ".jpg");
                roomImageList.add(image);
            }
            info.add("IMAGES", roomImageList);
            JsonArray descriptions = new JsonArray();
            descriptions.add(keyValue("Room size", room.get("size").getAsString() + " m\u00b2"));
            descriptions.add(keyValue("Beds", room.get("bed").getAsString()));
            descriptions.add(keyValue("Maximum occupancy", room.get("max").getAsString() + (room.get("max").getAsInt() > 1 ? " guests" : " guest")));
            descriptions.add(keyValue("Board", option(room, stay.lang)));
            info.add("ROOM_DESCRIPTION", descriptions);
            info.add("ROOM_FACILITIES", facilities(room.getAsJsonArray("facilities")));
            infos.add(info);
        }
        o.add("ROOMS", rooms);
        o.add("ROOM_INFO", infos);
        JsonObject result = new JsonObject();
        result.add("HOTEL_DETAIL", o);
        return success(result);
    }

    // HotelBookingRulesObj: RESULT.DESCRIPTION (the room's rules), FACILITIES (its facility names)
    // and CANCELLATIONPOLICY of the room RATE_PLAN_CODE of hotel CODE for the stay
    JsonObject bookingRules(Map<String, String> p) {
        Stay stay = stay(p);
        JsonObject room = room(stay, p);
        JsonArray names = new JsonArray();
        for (JsonElement category : facilities(room.getAsJsonArray("facilities"))) {
            for (JsonElement f : category.getAsJsonObject().getAsJsonArray("FACILITIES")) names.add(f.getAsJsonObject().get("DESCRIPTION"));
        }
        JsonObject result = new JsonObject();
        result.addProperty("DESCRIPTION", room.get("rules").getAsString());
        result.add("FACILITIES", names);
        result.addProperty("CANCELLATIONPOLICY", cancellation(stay, room));
        return success(result);
    }

    // HotelCheckPricingObj: RESULT (ResultPricing) for the room RATE_PLAN_CODE of hotel CODE and the
    // stay: a new BOOKINGCODE for the saved booking, the prices in the hotel currency (also as the
    // display prices: the request names no display currency), per room (PAY_ROOM_PRICES), the
    // cancellation policy and the rules; a room whose price changes at checkout ("checkoutFactor")
    // is priced at it with WARNPRICECHANGED true
    JsonObject pricing(Map<String, String> p) {
        Stay stay = stay(p);
        JsonObject room = room(stay, p);
        if (!fits(stay, room)) {
            throw new StubServer.Failure(400, "Err000", room.get("NAME").getAsString() + " holds at most " + room.get("max").getAsString() + " guests a room");
        }
        boolean changed = room.has("checkoutFactor");
        JsonObject price = price(stay, room, changed ? room.get("checkoutFactor").getAsFloat() : 1);
        String bookingCode = "B" + nextQuote.getAndIncrement();
        quotes.put(bookingCode, new Quote(stay, room, price.get("PRICE_DISCOUNTED").getAsFloat()));
        String currency = hotels.get("currency").getAsString();
        String policy = cancellation(stay, room);
        JsonObject result = new JsonObject();
        result.addProperty("BOOKINGCODE", bookingCode);
        result.addProperty("PAY_CURRENCY", currency);
        result.addProperty("DISPLPAY_CURRENCY", currency);
        for (Map.Entry<String, JsonElement> e : price.entrySet()) {
            if (!e.getKey().equals("ROOM_PRICES")) result.add(e.getKey(), e.getValue());
        }
        result.addProperty("DISPLAY_PRICE_DISCOUNTED", price.get("PRICE_DISCOUNTED").getAsString());
        result.addProperty("DISPLAY_PRICE_TAX", price.get("PRICE_TAX").getAsString());
        result.add("PAY_ROOM_PRICES", price.get("ROOM_PRICES"));
        result.add("DISPLAY_ROOM_PRICES", price.get("ROOM_PRICES"));
        result.addProperty("CANCELLATIONPOLICY", policy);
        result.addProperty("CANCELLATIONPOLICY_POPUP", policy);
        result.addProperty("WARNPRICECHANGED", changed);
        result.addProperty("WARNCHECKNOTPOSSIBLE", false);
        result.addProperty("IMPORTANT_NOTES", room.get("rules").getAsString());
        return success(result);
    }

    // HotelSaveBookingObj: a new offer "H<n>" for the priced BOOKINGCODE of hotel CODE, CHECKIN and
    // CHECKOUT (else Err004), one ROOMS guest a room, the CONTACTINFO email, at the priced amount less
    // the COUPON (checked as /api/coupon checks it) in the hotel currency; RESULT.STATUS false when
    // the guests are not one a room or the contact has no email
    JsonObject saveBooking(Map<String, String> p) {
        String bookingCode = StubServer.required(p, "BOOKINGCODE");
        Quote quote = quotes.get(bookingCode);
        if (quote == null || !quote.stay.hotel.get("CODE").getAsString().equals(p.get("CODE"))
                || !quote.stay.checkIn.equals(p.get("CHECKIN")) || !quote.stay.checkOut.equals(p.get("CHECKOUT"))) {
            throw new StubServer.Failure(400, "Err004", "No pricing " + bookingCode + " for hotel " + p.get("CODE") + " from " + p.get("CHECKIN") + " to " + p.get("CHECKOUT"));
        }
        JsonArray guests = p.get("ROOMS") == null ? new JsonArray() : gson.fromJson(p.get("ROOMS"), JsonArray.class);
        JsonObject contact = p.get("CONTACTINFO") == null ? new JsonObject() : gson.fromJson(p.get("CONTACTINFO"), JsonObject.class);
        String email = contact.has("EMAIL") && !contact.get("EMAIL").isJsonNull() ? contact.get("EMAIL").getAsString().trim() : "";
        JsonObject result = new JsonObject();
        if (guests.size() != quote.stay.rooms.size() || email.isEmpty()) {
            result.addProperty("STATUS", false);
            JsonObject o = new JsonObject();
            o.addProperty("STATUS", "fail");
            o.add("RESULT", result);
            return o;
        }
        float amount = quote.amount;
        if (p.get("COUPON") != null) {
            String code = gson.fromJson(p.get("COUPON"), JsonObject.class).get("COUPON_NUM").getAsString();
            Map<String, String> q = new HashMap<String, String>();
            q.put("COUPON_NUM", code);
            q.put("POS", StubServer.value(p, "POS", ""));
            server.coupon(q);
            JsonObject rates = data.getAsJsonObject("exchangeRates");
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("coupons").entrySet()) {
                JsonObject coupon = e.getValue().getAsJsonObject();
                if (!coupon.get("COUPON").getAsString().equalsIgnoreCase(code.trim()) || !e.getKey().equalsIgnoreCase(q.get("POS"))) continue;
                amount -= Math.round(coupon.get("discount").getAsFloat() * rates.get(coupon.get("discountCurrency").getAsString()).getAsFloat()
                        / rates.get(hotels.get("currency").getAsString()).getAsFloat());
            }
        }
        Offer offer = new Offer("H" + nextOffer.getAndIncrement(), quote, email, guests, StubServer.value(p, "SELECTED_PAYMENT_METHOD", ""), amount);
        offers.put(offer.number, offer);
        result.addProperty("STATUS", true);
        result.addProperty("OFFERNUM", offer.number);
        return success(result);
    }

    // HotelProcessPaymentObj: the payment page of the offer OFFER_NUM on this server; a paid offer: Err000
    JsonObject processPayment(Map<String, String> p, String host) {
        Offer offer = offer(p);
        if (offer.state.equals(FlightBooking.PAID) || offer.state.equals(BOOKED)) {
            throw new StubServer.Failure(400, "Err000", "Booking " + offer.number + " is already paid");
        }
        offer.state = "PENDING";
        String page = host + "/web/hotelpayment?OFFER_NUM=" + offer.number;
        JsonObject o = new JsonObject();
        o.addProperty("PAYMENT_URL", page);
        o.addProperty("NEW_PAYMENT_URL", page);
        o.addProperty("TIMESTAMP", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        o.addProperty("TRAN_STATUS", offer.state);
        o.addProperty("TRANS_REF", "TR" + offer.number);
        o.addProperty("STATUS", "success");
        return o;
    }

    // /web/hotelpayment?OFFER_NUM=: the offer's hotel, stay and amount and the payment service's
    // success, failure and cancel links; /web/webpage/enet_<result>.aspx?OFFER_NUM= of a hotel
    // offer: marks it paid, failed or cancelled; <...>/mybooking?offer=&section=Hotel&email=: the
    // offer's history page (state, hotel, room, stay, amount, guests) for its contact email (the
    // encrypted email, see FlightBooking.sameEmail); null for any other page or offer
    String page(String path, Map<String, String> p, String host) {
        if (path.endsWith("/mybooking") && "Hotel".equals(p.get("section"))) {
            String number = StubServer.required(p, "offer");
            Offer offer = offers.get(number);
            if (offer == null || !FlightBooking.sameEmail(offer.email, StubServer.value(p, "email", ""))) {
                throw new StubServer.Failure(404, "Err004", "No hotel booking " + number + " for this email");
            }
            Stay stay = offer.quote.stay;
            StringBuilder html = new StringBuilder("<html><body><h1>Hotel booking " + number + "</h1><p>" + offer.state + ": "
                    + StubServer.name(stay.hotel, stay.lang) + ", " + offer.quote.room.get("NAME").getAsString() + ", " + stay.checkIn + " to "
                    + stay.checkOut + ", " + amount(offer) + " by " + offer.paymentMethod + "</p>");
            for (JsonElement e : offer.guests) {
                JsonObject guest = e.getAsJsonObject();
                html.append("<p>").append(FlightBooking.text(guest, "NAME")).append(" ").append(FlightBooking.text(guest, "SURNAME")).append("</p>");
            }
            return html.append("</body></html>").toString();
        }
        if (path.equals("/web/hotelpayment")) {
            Offer offer = offer(p);
            Stay stay = offer.quote.stay;
            StringBuilder html = new StringBuilder("<html><body><h1>Payment</h1><p>Booking " + offer.number + ": "
                    + StubServer.name(stay.hotel, "EN-US") + ", " + offer.quote.room.get("NAME").getAsString() + ", " + stay.checkIn + " to " + stay.checkOut
                    + ", " + amount(offer) + " by " + offer.paymentMethod + "</p>");
            for (String result : FlightBooking.RESULTS) {
                html.append("<p><a href=\"").append(host).append("/web/webpage/enet_").append(result).append(".aspx?OFFER_NUM=")
                        .append(offer.number).append("\">").append(result).append("</a></p>");
            }
            return html.append("</body></html>").toString();
        }
        Offer offer = p.get("OFFER_NUM") == null ? null : offers.get(p.get("OFFER_NUM"));
        for (int i = 0; offer != null && i < FlightBooking.RESULTS.length; i++) {
            if (!path.equals("/web/webpage/enet_" + FlightBooking.RESULTS[i] + ".aspx")) continue;
            offer.state = FlightBooking.STATES[i];
            return "<html><body><h1>Payment " + FlightBooking.RESULTS[i] + "</h1><p>Booking " + offer.number + ": " + offer.state + "</p></body></html>";
        }
        return null;
    }

    // HotelCheckENetAuthStatusObj: STATUS true once the offer OFFER_NUM is paid, else false with ERROR_MSG
    JsonObject enetAuthStatus(Map<String, String> p) {
        Offer offer = offer(p);
        boolean paid = offer.state.equals(FlightBooking.PAID) || offer.state.equals(BOOKED);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", paid);
        if (!paid) o.addProperty("ERROR_MSG", unpaid(offer));
        return o;
    }

    // HotelBookingObj: books the paid offer OFFER_NUM (RESULT.STATUS true), else RESULT.STATUS false
    JsonObject booking(Map<String, String> p) {
        Offer offer = offer(p);
        boolean paid = offer.state.equals(FlightBooking.PAID) || offer.state.equals(BOOKED);
        if (offer.state.equals(FlightBooking.PAID)) {
            offer.state = BOOKED;
            offer.checks.set(0);
        }
        JsonObject result = new JsonObject();
        result.addProperty("STATUS", paid);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", paid ? "success" : "fail");
        o.add("RESULT", result);
        return o;
    }

    // HotelCheckBookStatusObj of the offer OFFER_NUM: booked, STATUS false (STATUS_CODE PENDING) at the
    // first check and true with STATUS_CODE ACCEPTED after; failed or cancelled payment: STATUS true,
    // REJECTED, REASON_CODE PAYMENT_<state>; not paid or not booked yet: STATUS false, PENDING
    JsonObject bookingStatus(Map<String, String> p) {
        Offer offer = offer(p);
        boolean rejected = offer.state.equals("FAILED") || offer.state.equals("CANCELLED");
        boolean accepted = offer.state.equals(BOOKED) && offer.checks.incrementAndGet() > 1;
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", accepted || rejected);
        o.addProperty("STATUS_CODE", accepted ? "ACCEPTED" : rejected ? "REJECTED" : "PENDING");
        o.addProperty("OFFER_ID", offer.quote.stay.hotel.get("CODE").getAsString() + "-" + offer.number.substring(1));
        o.addProperty("OFFER_NUM", offer.number);
        o.addProperty("REASON_CODE", rejected ? "PAYMENT_" + offer.state : "");
        return o;
    }

    /** CODE, CHECKIN, CHECKOUT (at least a night apart), PASSENGER (an adult a room at least), LANG. */
    private Stay stay(Map<String, String> p) {
        String code = StubServer.required(p, "CODE");
        Stay stay = new Stay();
        for (JsonElement e : hotels.getAsJsonArray("hotels")) {
            if (e.getAsJsonObject().get("CODE").getAsString().equalsIgnoreCase(code)) stay.hotel = e.getAsJsonObject();
        }
        if (stay.hotel == null) throw new StubServer.Failure(404, "Err004", "No hotel " + code);
        stay.checkIn = StubServer.required(p, "CHECKIN");
        stay.checkOut = StubServer.required(p, "CHECKOUT");
        stay.checkInTime = FlightSearch.date(stay.checkIn).getTime();
        stay.nights = (int) Math.round((FlightSearch.date(stay.checkOut).getTime() - stay.checkInTime) / (double) DAY_MS);
        if (stay.nights < 1) throw new StubServer.Failure(400, "Err000", "Check-out must be after check-in");
        stay.rooms = gson.fromJson(StubServer.required(p, "PASSENGER"), JsonArray.class);
        if (stay.rooms.size() == 0) throw new StubServer.Failure(400, "Err000", "At least one room");
        for (JsonElement e : stay.rooms) {
            if (e.getAsJsonObject().get("ADULT").getAsInt() < 1) throw new StubServer.Failure(400, "Err000", "At least one adult per room");
        }
        stay.lang = StubServer.value(p, "LANG", "EN-US").replace('_', '-').toUpperCase();
        return stay;
    }

    private JsonObject details(JsonObject hotel) {
        return hotels.getAsJsonObject("details").getAsJsonObject(hotel.get("CODE").getAsString());
    }

    // the room type of the hotel whose rate plan is RATE_PLAN_CODE, else Err004
    private JsonObject room(Stay stay, Map<String, String> p) {
        String ratePlan = StubServer.required(p, "RATE_PLAN_CODE");
        for (JsonElement e : details(stay.hotel).getAsJsonArray("rooms")) {
            if (ratePlan(stay.hotel, e.getAsJsonObject()).equals(ratePlan)) return e.getAsJsonObject();
        }
        throw new StubServer.Failure(404, "Err004", "No rate plan " + ratePlan + " at hotel " + stay.hotel.get("CODE").getAsString());
    }

    // the room type holds the adults and children of every room asked for
    private static boolean fits(Stay stay, JsonObject room) {
        for (JsonElement e : stay.rooms) {
            JsonObject guests = e.getAsJsonObject();
            int children = guests.has("CHILD") ? guests.get("CHILD").getAsInt() : 0;
            if (guests.get("ADULT").getAsInt() + children > room.get("max").getAsInt()) return false;
        }
        return true;
    }

    private static String roomId(JsonObject hotel, JsonObject room) {
        return hotel.get("CODE").getAsString() + "-" + room.get("ID").getAsString();
    }

    private static String ratePlan(JsonObject hotel, JsonObject room) {
        return roomId(hotel, room) + "-" + room.get("option").getAsString();
    }

    private String option(JsonObject room, String lang) {
        JsonObject option = hotels.getAsJsonObject("options").getAsJsonObject(room.get("option").getAsString());
        return (option.has(lang) ? option.get(lang) : option.get("EN-US")).getAsString();
    }

    // HotelRoomObj: the room type for every room of the stay, its option, price and promotions
    private JsonObject room(Stay stay, JsonObject room) {
        String name = room.get("NAME").getAsString();
        JsonObject o = new JsonObject();
        o.addProperty("RATE_PLAN_CODE", ratePlan(stay.hotel, room));
        o.addProperty("OPTION_ID", room.get("option").getAsString());
        o.addProperty("OPTION", option(room, stay.lang));
        o.addProperty("NOT_CANCELLATION", room.get("cancelDays").getAsInt() == 0);
        o.addProperty("DESCRIPTION", (stay.rooms.size() > 1 ? stay.rooms.size() + " x " : "") + name);
        JsonArray names = new JsonArray();
        JsonArray ids = new JsonArray();
        for (int i = 0; i < stay.rooms.size(); i++) {
            names.add(name);
            JsonObject id = new JsonObject();
            id.addProperty("ID", roomId(stay.hotel, room));
            id.addProperty("NAME", name);
            ids.add(id);
        }
        o.add("DESCRIPTION_ARRAY", names);
        o.add("ROOM_ID_ARRAY", ids);
        JsonObject price = price(stay, room, 1);
        price.remove("ROOM_PRICES");
        for (Map.Entry<String, JsonElement> e : price.entrySet()) o.add(e.getKey(), e.getValue());
        JsonArray promotions = new JsonArray();
        float discount = stay.hotel.get("discount").getAsFloat();
        if (discount > 0) promotions.add("Save " + Math.round(discount) + "% on this stay");
        if (room.get("cancelDays").getAsInt() > 0) promotions.add("Free cancellation until " + deadline(stay, room));
        o.add("PROMOTIONS", promotions);
        return o;
    }

    // The stay's prices for the room type at factor over its nightly price: each room as the hotel
    // list prices a room (a share per extra adult), PRICE_ORIGINAL, PRICE_DISCOUNTED, PRICE_TAX for
    // the stay and rooms, AVG_PRICE_* per room and night, PRICES per night (a room's average),
    // ROOM_PRICES per room
    private JsonObject price(Stay stay, JsonObject room, float factor) {
        JsonObject hotel = stay.hotel;
        float nightly = hotel.get("nightly").getAsFloat() * room.get("factor").getAsFloat() * factor;
        float original = 0;
        float discounted = 0;
        JsonArray roomPrices = new JsonArray();
        for (JsonElement e : stay.rooms) {
            int adults = e.getAsJsonObject().get("ADULT").getAsInt();
            float roomFactor = 1 + hotels.get("extraAdultShare").getAsFloat() * Math.max(0, adults - hotels.get("adultsPerRoom").getAsInt());
            float roomOriginal = Math.round(stay.nights * roomFactor * nightly);
            float roomDiscounted = Math.round(roomOriginal * (100 - hotel.get("discount").getAsFloat()) / 100);
            original += roomOriginal;
            discounted += roomDiscounted;
            roomPrices.add(String.valueOf(roomDiscounted));
        }
        float tax = Math.round(discounted * hotel.get("taxRate").getAsFloat());
        int roomNights = stay.nights * stay.rooms.size();
        JsonArray nights = new JsonArray();
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        for (int i = 0; i < stay.nights; i++) {
            JsonObject night = new JsonObject();
            night.addProperty("DATE", format.format(new Date(stay.checkInTime + i * DAY_MS + DAY_MS / 2)));
            night.addProperty("PRICE", cents(discounted / roomNights));
            nights.add(night);
        }
        JsonObject o = new JsonObject();
        o.addProperty("PRICE_ORIGINAL", original);
        o.addProperty("PRICE_DISCOUNTED", discounted);
        o.addProperty("PRICE_TAX", tax);
        o.addProperty("AVG_PRICE_ORIGINAL", cents(original / roomNights));
        o.addProperty("AVG_PRICE_DISCOUNTED", cents(discounted / roomNights));
        o.addProperty("AVG_PRICE_TAX", cents(tax / roomNights));
        o.add("PRICES", nights);
        o.add("ROOM_PRICES", roomPrices);
        return o;
    }

    private static float cents(float amount) {
        return Math.round(amount * 100) / 100f;
    }

    // the last day of free cancellation: cancelDays before check-in
    private static String deadline(Stay stay, JsonObject room) {
        long day = stay.checkInTime - room.get("cancelDays").getAsInt() * DAY_MS + DAY_MS / 2;
        return new SimpleDateFormat("dd MMM yyyy", Locale.US).format(new Date(day));
    }

    private static String cancellation(Stay stay, JsonObject room) {
        if (room.get("cancelDays").getAsInt() == 0) {
            return "<b>Non-refundable.</b> The full amount is charged for a cancellation, a change or a no-show.";
        }
        return "<b>Free cancellation until " + deadline(stay, room) + "</b> (" + room.get("cancelDays").getAsString()
                + " days before check-in). Later cancellations and no-shows are charged the first night.";
    }

    // HotelCategoryFacility list: the data file's categories with the facilities of ids, in its order
    private JsonArray facilities(JsonArray ids) {
        JsonArray categories = new JsonArray();
        for (JsonElement e : hotels.getAsJsonArray("facilityCategories")) {
            JsonObject category = e.getAsJsonObject();
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonElement> item : category.getAsJsonObject("items").entrySet()) {
                if (!ids.contains(new JsonPrimitive(item.getKey()))) continue;
                JsonObject facility = new JsonObject();
                facility.addProperty("FACILITY_ID", item.getKey());
                facility.add("DESCRIPTION", item.getValue());
                list.add(facility);
            }
            if (list.size() == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("FACILITIES_CAT_TYPE", category.get("NAME").getAsString());
            o.addProperty("FACILITIES_CAT_TYPE_ID", category.get("ID").getAsString());
            o.add("FACILITIES", list);
            categories.add(o);
        }
        return categories;
    }

    // HotelApiRoomDescription
    private static JsonObject keyValue(String description, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("DESCRIPTION", description);
        o.addProperty("VALUE", value);
        return o;
    }

    private static JsonObject success(JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "success");
        o.add("RESULT", result);
        return o;
    }

    private static String unpaid(Offer offer) {
        if (offer.state.equals("FAILED")) return "The payment for booking " + offer.number + " failed.";
        if (offer.state.equals("CANCELLED")) return "The payment for booking " + offer.number + " was cancelled.";
        return "No payment has been received for booking " + offer.number + ".";
    }

    private String amount(Offer offer) {
        return hotels.get("currency").getAsString() + " " + String.format(Locale.US, "%,.2f", offer.amount);
    }

    private Offer offer(Map<String, String> p) {
        String number = StubServer.required(p, "OFFER_NUM");
        Offer offer = offers.get(number);
        if (offer == null) throw new StubServer.Failure(400, "Err004", "Unknown offer " + number);
        return offer;
    }
}
