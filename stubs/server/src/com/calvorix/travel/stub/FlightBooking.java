// Part of the server stand-in (StubServer): the flight payment and booking. An offer number is
// taken per session at the session's last pricing; the update offer books the session's latest
// offer for the passengers and contact sent, at the fare plus insurance, SIM and Airport Express
// less the coupon, and names a payment page on this server whose success, failure and cancel links
// (the pages the app's BrowserWebViewClient watches) mark the offer paid, failed or cancelled. The
// authorisation, booking status and end-of-booking calls answer from that state. Bookings (offer
// number, contact email, priced trip) are kept in memory for a later look-up; the encrypted email
// is the URL-safe Base64 of the email, which that look-up (the My-bookings history page of an offer,
// <...>/mybooking?offer=&section=Flight&email=) decodes.
package com.calvorix.travel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FlightBooking {

    static final String PAID = "PAID";
    // the payment service's result pages and the offer state each leaves
    static final String[] RESULTS = {"success", "failure", "cancel"};
    static final String[] STATES = {PAID, "FAILED", "CANCELLED"};

    private final JsonObject data;
    private final FlightSearch flights;
    private final StubServer server;
    private final Gson gson = new Gson();
    // offer number -> offer
    private final Map<String, Offer> offers = new ConcurrentHashMap<String, Offer>();
    // session id -> its latest offer number
    private final Map<String, String> latest = new ConcurrentHashMap<String, String>();
    // offer number -> booking: OFFER_NUM, EMAIL, POS, CURRENCY, AMOUNT, PAYMENT_METHOD, STATUS, PASSENGER, TRIP
    private final Map<String, JsonObject> bookings = new ConcurrentHashMap<String, JsonObject>();
    private final AtomicInteger nextOffer = new AtomicInteger(1);

    /** An offer of a session: NEW, PENDING once booked for payment, then PAID, FAILED or CANCELLED. */
    static final class Offer {
        final String number;
        final String session;
        final JsonObject pricing;
        volatile String state = "NEW";
        volatile boolean newFlow;
        // booking status checks since the payment
        final AtomicInteger checks = new AtomicInteger();

        Offer(String number, String session, JsonObject pricing) {
            this.number = number;
            this.session = session;
            this.pricing = pricing;
        }
    }

    FlightBooking(JsonObject data, FlightSearch flights, StubServer server) {
        this.data = data;
        this.flights = flights;
        this.server = server;
    }

    // GetOfferNumObj: a new offer of the session at its last pricing
    JsonObject offerNum(Map<String, String> p) {
        String id = flights.session(p);
        JsonObject pricing = flights.pricing(id);
        if (pricing == null) throw new StubServer.Failure(400, "Err777", "Session " + id + " has no priced fare");
        Offer offer = new Offer("F" + nextOffer.getAndIncrement(), id, pricing);
        offers.put(offer.number, offer);
        latest.put(id, offer.number);
        JsonObject o = new JsonObject();
        o.addProperty("OFFER_NUM", offer.number);
        return o;
    }

    // UpdateOfferDetailObj: the session's latest offer booked for PASSENGER and CUSTOMER at the
    // priced fare's TOTAL, plus the POS's insurance (INSURANCE Y) for the passengers searched for,
    // the SIM and the Airport Express tickets, less the POS's coupon (IS_APPLY_COUPON Y), all in the
    // fare's currency; its payment page on this server, the new flow for the data file's
    // paymentNewFlow points of sale. STATUS false with ERROR_MSG when the passengers are not as
    // many as searched for or the contact has no email.
    JsonObject updateOffer(Map<String, String> p, String pos, String host) {
        String id = flights.session(p);
        String number = latest.get(id);
        if (number == null) throw new StubServer.Failure(400, "Err004", "Session " + id + " has no offer number");
        Offer offer = offers.get(number);
        Map<String, String> search = flights.request(id);
        int[] pax = {FlightSearch.count(search, "NUM_TICKETS_ADT"), FlightSearch.count(search, "NUM_TICKETS_CHD"), FlightSearch.count(search, "NUM_TICKETS_INF")};
        int travellers = pax[0] + pax[1] + pax[2];
        JsonArray passengers = p.get("PASSENGER") == null ? new JsonArray() : gson.fromJson(p.get("PASSENGER"), JsonArray.class);
        JsonObject customer = p.get("CUSTOMER") == null ? new JsonObject() : gson.fromJson(p.get("CUSTOMER"), JsonObject.class);
        String email = customer.has("EMAIL_ADDRESS") ? customer.get("EMAIL_ADDRESS").getAsString().trim() : "";
        JsonObject o = new JsonObject();
        o.addProperty("SESS_ID", id);
        o.addProperty("OFFER_NUM", number);
        String error = passengers.size() != travellers ? "The booking is for " + travellers + " passengers, " + passengers.size() + " were given"
                : email.isEmpty() ? "The contact has no email address" : null;
        if (error != null) {
            o.addProperty("STATUS", false);
            o.addProperty("ERROR_MSG", error);
            return o;
        }
        String currency = offer.pricing.get("OFFER_CURRENCY_CODE").getAsString();
        float amount = offer.pricing.getAsJsonArray("FARES").get(0).getAsJsonObject().getAsJsonObject("SEGINFOS").get("TOTAL").getAsFloat();
        JsonObject insurance = data.getAsJsonObject("insurance").getAsJsonObject(pos);
        if ("Y".equals(p.get("INSURANCE")) && insurance != null) {
            amount += insurance.get("ADT_COST").getAsFloat() * pax[0] + insurance.get("CHILD_COST").getAsFloat() * pax[1]
                    + insurance.get("INFANT_COST").getAsFloat() * pax[2];
        }
        if (p.get("SIM") != null) {
            JsonObject sim = gson.fromJson(p.get("SIM"), JsonObject.class);
            amount += price(data.getAsJsonArray("sims"), sim.get("TICKET_ID").getAsString(), currency) * sim.get("QUANTITY").getAsInt();
        }
        if (p.get("AEL") != null) {
            JsonArray tickets = data.getAsJsonObject("ael").getAsJsonArray(pos);
            for (JsonElement e : gson.fromJson(p.get("AEL"), JsonArray.class)) amount += price(tickets, e.getAsString(), currency);
        }
        JsonObject coupon = data.getAsJsonObject("coupons").getAsJsonObject(pos);
        if ("Y".equals(p.get("IS_APPLY_COUPON")) && coupon != null) {
            Map<String, String> q = new HashMap<String, String>();
            q.put("COUPON_NUM", coupon.get("COUPON").getAsString());
            q.put("POS", pos);
            amount -= server.coupon(q).get("COUPON_DISCOUNT_AMT").getAsFloat();
        }
        offer.state = "PENDING";
        offer.checks.set(0);
        offer.newFlow = StubServer.listed(data.getAsJsonArray("paymentNewFlow"), pos);
        JsonObject booking = new JsonObject();
        booking.addProperty("OFFER_NUM", number);
        booking.addProperty("EMAIL", email);
        booking.addProperty("POS", pos);
        booking.addProperty("CURRENCY", currency);
        booking.addProperty("AMOUNT", amount);
        booking.addProperty("PAYMENT_METHOD", StubServer.value(p, "PAYMENT_METHOD", ""));
        booking.addProperty("STATUS", offer.state);
        booking.add("PASSENGER", passengers);
        booking.add("TRIP", trip(offer.pricing));
        bookings.put(number, booking);
        String page = host + "/web/payment?OFFER_NUM=" + number;
        o.addProperty("STATUS", true);
        o.addProperty("PAYMENT_URL", page);
        o.addProperty("NEW_PAYMENT_URL", page);
        o.addProperty("TRANS_REF", "TR" + number);
        o.addProperty("TIMESTAMP", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
        o.addProperty("IS_NEW_FLOW", offer.newFlow ? "Y" : "N");
        return o;
    }

    // the price in the currency of the offer with that TICKET_ID ("prices": {currency: [price, ...]})
    private static float price(JsonArray list, String ticket, String currency) {
        for (JsonElement e : list == null ? new JsonArray() : list) {
            JsonObject offer = e.getAsJsonObject();
            JsonArray prices = offer.getAsJsonObject("prices").getAsJsonArray(currency);
            if (offer.get("TICKET_ID").getAsString().equals(ticket) && prices != null) return prices.get(0).getAsFloat();
        }
        throw new StubServer.Failure(400, "Err000", "No ticket " + ticket + " priced in " + currency);
    }

    // the priced trip: "<flight> <from> <ddMMyy HHmm> - <to> <ddMMyy HHmm>" per flight
    private static JsonArray trip(JsonObject pricing) {
        JsonArray trip = new JsonArray();
        for (JsonElement f : pricing.getAsJsonArray("FLIGHTS")) {
            for (JsonElement i : f.getAsJsonObject().getAsJsonArray("FLIGHT_INFO")) {
                JsonObject l = i.getAsJsonObject().getAsJsonObject("LEG_INFO");
                trip.add(l.get("CARRIER").getAsString() + l.get("FLIGHT_NUM").getAsString()
                        + " " + l.get("DEP_AIR_PORT_CODE").getAsString() + " " + l.get("DEP_DATE").getAsString() + " " + l.get("DEP_TIME").getAsString()
                        + " - " + l.get("ARR_AIR_PORT_CODE").getAsString() + " " + l.get("ARR_DATE").getAsString() + " " + l.get("ARR_TIME").getAsString());
            }
        }
        return trip;
    }

    // /web/payment?OFFER_NUM=: the offer's amount and the payment service's success, failure and
    // cancel links; /web/webpage/enet_<result>.aspx?OFFER_NUM=: marks the offer paid, failed or
    // cancelled; <...>/mybooking?offer=&section=Flight&email=: the booking's history page (state,
    // amount, trip, passengers) for its contact email; null for any other /web/ page
    String page(String path, Map<String, String> p, String host) {
        if (path.endsWith("/mybooking") && "Flight".equals(p.get("section"))) {
            String number = StubServer.required(p, "offer");
            JsonObject booking = bookings.get(number);
            if (booking == null || !sameEmail(booking.get("EMAIL").getAsString(), StubServer.value(p, "email", ""))) {
                throw new StubServer.Failure(404, "Err004", "No flight booking " + number + " for this email");
            }
            StringBuilder html = new StringBuilder("<html><body><h1>Flight booking " + number + "</h1><p>" + booking.get("STATUS").getAsString()
                    + ": " + amount(booking) + " by " + booking.get("PAYMENT_METHOD").getAsString() + "</p>");
            for (JsonElement e : booking.getAsJsonArray("TRIP")) html.append("<p>").append(e.getAsString()).append("</p>");
            for (JsonElement e : booking.getAsJsonArray("PASSENGER")) {
                JsonObject pax = e.getAsJsonObject();
                html.append("<p>").append(text(pax, "GIVEN_NAME")).append(" ").append(text(pax, "FAMILY_NAME")).append("</p>");
            }
            return html.append("</body></html>").toString();
        }
        if (path.equals("/web/payment")) {
            Offer offer = offer(p);
            JsonObject booking = bookings.get(offer.number);
            if (booking == null) throw new StubServer.Failure(400, "Err004", "Offer " + offer.number + " has no payment pending");
            StringBuilder html = new StringBuilder("<html><body><h1>Payment</h1><p>Booking " + offer.number + ": " + amount(booking)
                    + " by " + booking.get("PAYMENT_METHOD").getAsString() + "</p>");
            for (String result : RESULTS) {
                html.append("<p><a href=\"").append(host).append("/web/webpage/enet_").append(result).append(".aspx?OFFER_NUM=")
                        .append(offer.number).append("\">").append(result).append("</a></p>");
            }
            return html.append("</body></html>").toString();
        }
        for (int i = 0; i < RESULTS.length; i++) {
            if (!path.equals("/web/webpage/enet_" + RESULTS[i] + ".aspx")) continue;
            Offer offer = offer(p);
            offer.state = STATES[i];
            offer.checks.set(0);
            JsonObject booking = bookings.get(offer.number);
            if (booking != null) booking.addProperty("STATUS", offer.state);
            return "<html><body><h1>Payment " + RESULTS[i] + "</h1><p>Booking " + offer.number + ": " + offer.state + "</p></body></html>";
        }
        return null;
    }

    // ENetAuthObj for an offer's payment: STATUS true with MESSAGE once it is paid, else false with
    // ERROR_MSG; IS_NEW_FLOW as the update offer answered
    JsonObject enetAuth(Map<String, String> p) {
        Offer offer = sessionOffer(p);
        boolean paid = PAID.equals(offer.state);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", paid);
        if (paid) o.addProperty("MESSAGE", confirmed(offer));
        else o.addProperty("ERROR_MSG", unpaid(offer));
        o.addProperty("IS_NEW_FLOW", offer.newFlow ? "Y" : "N");
        return o;
    }

    // IsCompleteBookTicketObj: a paid offer's booking is complete from the second check after the payment
    JsonObject bookingStatus(Map<String, String> p) {
        Offer offer = sessionOffer(p);
        JsonObject o = new JsonObject();
        o.addProperty("BOOKING_STATUS", PAID.equals(offer.state) && offer.checks.incrementAndGet() > 1);
        return o;
    }

    // DoEndBookTicketObj: ACCEPTED for a paid offer, else REJECTED with the reason PAYMENT_<state>
    JsonObject endBookTicket(Map<String, String> p) {
        Offer offer = sessionOffer(p);
        boolean paid = PAID.equals(offer.state);
        JsonObject status = new JsonObject();
        status.addProperty("STATUS_CODE", paid ? "ACCEPTED" : "REJECTED");
        status.addProperty("REASON_CODE", paid ? "" : "PAYMENT_" + offer.state);
        JsonObject o = new JsonObject();
        o.addProperty("SESS_ID", offer.session);
        o.addProperty("OFFER_NUM", offer.number);
        o.addProperty("MESSAGE", paid ? confirmed(offer) : unpaid(offer));
        o.add("OFFER_STATUS", status);
        return o;
    }

    private String confirmed(Offer offer) {
        return "Your booking " + offer.number + " is confirmed; " + amount(bookings.get(offer.number)) + " was paid.";
    }

    private static String unpaid(Offer offer) {
        if (offer.state.equals("FAILED")) return "The payment for booking " + offer.number + " failed.";
        if (offer.state.equals("CANCELLED")) return "The payment for booking " + offer.number + " was cancelled.";
        return "No payment has been received for booking " + offer.number + ".";
    }

    private static String amount(JsonObject booking) {
        return booking.get("CURRENCY").getAsString() + " " + String.format(Locale.US, "%,.2f", booking.get("AMOUNT").getAsFloat());
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    // the history page's email, the encrypted email (else, when the app could not get that, the
    // plain one), is the booking's
    static boolean sameEmail(String email, String given) {
        String decoded;
        try {
            decoded = new String(Base64.getUrlDecoder().decode(given.trim()), "UTF-8");
        } catch (IllegalArgumentException | UnsupportedEncodingException e) {
            decoded = given;
        }
        return email.equalsIgnoreCase(decoded.trim()) || email.equalsIgnoreCase(given.trim());
    }

    // EncryptedEmailObj: the URL-safe Base64 of EMAIL
    JsonObject encryptedEmail(Map<String, String> p) {
        String email = StubServer.required(p, "EMAIL").trim();
        JsonObject o = new JsonObject();
        try {
            o.addProperty("ENCRYPTED_EMAIL", Base64.getUrlEncoder().encodeToString(email.getBytes("UTF-8")));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return o;
    }

    // AffiliateTrackingObject: the affiliate's tracking page on this server for the booking
    JsonObject affiliateTracking(Map<String, String> p, String host) {
        JsonObject o = new JsonObject();
        o.addProperty("URL", host + "/web/affiliate/tracking?AFFILIATE_ID=" + encode(StubServer.required(p, "AFFILIATE_ID"))
                + "&OFFER_NUM=" + encode(StubServer.required(p, "OFFER_NUM")) + "&PRODUCT=" + encode(StubServer.value(p, "PRODUCT", "")));
        return o;
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private Offer offer(Map<String, String> p) {
        String number = StubServer.required(p, "OFFER_NUM");
        Offer offer = offers.get(number);
        if (offer == null) throw new StubServer.Failure(400, "Err004", "Unknown offer " + number);
        return offer;
    }

    // the OFFER_NUM of the session SESS_ID
    private Offer sessionOffer(Map<String, String> p) {
        String id = flights.session(p);
        Offer offer = offer(p);
        if (!offer.session.equals(id)) throw new StubServer.Failure(400, "Err004", "Offer " + offer.number + " is not of session " + id);
        return offer;
    }
}
