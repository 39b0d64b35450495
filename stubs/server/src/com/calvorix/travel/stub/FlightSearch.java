// Part of the server stand-in (StubServer): the flight search. A search (round trip, one-way or
// multi-city) opens a session; its status is "not ready" at the first poll and ready after; its
// result lists the data file's daily flights ("flights") between the requested cities on the
// requested dates, priced per passenger type and cabin ("fares"), non-stop honoured, grouped into
// fares by price as the app's AirSearchResultObject reads them.
package com.calvorix.travel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

final class FlightSearch {

    private static final String[] PAX = {"ADT", "CHD", "INF"};
    // PAX_TYP as PtcFareData / PassengerTypeObj name them
    private static final String[] PAX_TYP = {"ADT", "CH", "INF"};

    private final JsonObject data;
    private final Map<String, Map<String, String>> sessions = new ConcurrentHashMap<String, Map<String, String>>();
    private final Map<String, Integer> polls = new ConcurrentHashMap<String, Integer>();
    // session id -> its last pricing answer, which the session's offers are booked at
    private final Map<String, JsonObject> pricings = new ConcurrentHashMap<String, JsonObject>();
    private final AtomicInteger nextSession = new AtomicInteger(1);

    FlightSearch(JsonObject data) {
        this.data = data;
    }

    // DoSearchObject: a session for the request, after checking the route, dates and passengers
    JsonObject search(Map<String, String> p) {
        List<String[]> legs = legs(p);
        for (String[] leg : legs) {
            if (leg[0].equals(leg[1])) throw new StubServer.Failure(400, "Err000", "Same departure and arrival city " + leg[0]);
            date(leg[2]);
        }
        if (count(p, "NUM_TICKETS_ADT") < 1) throw new StubServer.Failure(400, "Err000", "At least one adult");
        String id = "S" + nextSession.getAndIncrement();
        sessions.put(id, p);
        polls.put(id, 0);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", true);
        o.addProperty("SESS_ID", id);
        return o;
    }

    // DoSearchStatusObject: not ready at the first poll of a session, ready from the second
    JsonObject status(Map<String, String> p) {
        String id = session(p);
        int n = polls.get(id) + 1;
        polls.put(id, n);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", n > 1);
        o.addProperty("SESS_ID", id);
        return o;
    }

    // AirSearchResultObject / AirSearchResultMultiStopObject of the session
    JsonObject result(Map<String, String> p) {
        return result(session(p), StubServer.value(p, "LANG", "EN_US"));
    }

    // the result of a session (an id that session() let through), named in the language (EN_US or
    // EN-US form); the pricing call cuts it down to the chosen fare
    JsonObject result(String id, String language) {
        Map<String, String> search = sessions.get(id);
        String lang = language.replace('_', '-').toUpperCase();
        List<String[]> legs = legs(search);
        boolean multi = "M".equals(search.get("TRAVEL_TYPE"));
        boolean nonStop = "Y".equals(search.get("NON_STOP"));
        String cabin = StubServer.value(search, "CARBIN", "Y").toUpperCase();
        JsonArray flights = new JsonArray();
        // the trips of each leg: [trip number, itinerary]
        List<List<JsonObject>> trips = new ArrayList<List<JsonObject>>();
        int legId = 1;
        for (int i = 0; i < legs.size(); i++) {
            List<JsonObject> found = new ArrayList<JsonObject>();
            for (JsonElement e : data.getAsJsonArray("flights")) {
                JsonObject itinerary = e.getAsJsonObject();
                JsonArray segments = itinerary.getAsJsonArray("legs");
                if (!city(segments.get(0).getAsJsonArray().get(0).getAsString()).equals(legs.get(i)[0])) continue;
                if (!city(segments.get(segments.size() - 1).getAsJsonArray().get(1).getAsString()).equals(legs.get(i)[1])) continue;
                if (nonStop && segments.size() > 1) continue;
                found.add(itinerary);
                String tripId = multi ? (i + 1) + "_" + found.size() : (i == 0 ? "O" : "I") + found.size();
                JsonObject flight = new JsonObject();
                flight.addProperty("TRIP_ID", tripId);
                flight.add("FLIGHT_INFO", flightInfo(itinerary, date(legs.get(i)[2]), cabin, lang, legId));
                legId += segments.size();
                flights.add(flight);
            }
            trips.add(found);
        }
        // every combination of one trip per leg, grouped into fares by its price
        Map<String, JsonObject> fares = new TreeMap<String, JsonObject>();
        JsonArray fareList = new JsonArray();
        int[] pick = new int[legs.size()];
        boolean any = !trips.isEmpty();
        for (List<JsonObject> t : trips) any &= !t.isEmpty();
        while (any) {
            float[] base = new float[3];
            float[] tax = new float[3];
            JsonObject tripInfo = new JsonObject();
            JsonArray multiStop = new JsonArray();
            for (int i = 0; i < legs.size(); i++) {
                JsonObject itinerary = trips.get(i).get(pick[i]);
                for (int k = 0; k < 3; k++) {
                    base[k] += Math.round(itinerary.get("fare").getAsFloat() * data.getAsJsonObject("fares").getAsJsonObject("cabin").get(cabin).getAsFloat()
                            * data.getAsJsonObject("fares").getAsJsonObject("passenger").get(PAX[k]).getAsFloat());
                    tax[k] += k == 2 ? 0 : itinerary.get("tax").getAsFloat();
                }
                JsonObject bound = bound(itinerary, pick[i] + 1);
                if (multi) multiStop.add(bound);
                else tripInfo.add(i == 0 ? "OUTBOUND" : "INBOUND", bound);
            }
            if (multi) {
                JsonObject stops = new JsonObject();
                stops.add("Trip", multiStop);
                tripInfo.add("MULTI_STOP", stops);
            }
            JsonArray ptc = new JsonArray();
            float total = 0;
            for (int k = 0; k < 3; k++) {
                int n = count(search, "NUM_TICKETS_" + PAX[k]);
                if (n == 0) continue;
                JsonObject fare = new JsonObject();
                fare.addProperty("PAX_TYP", PAX_TYP[k]);
                fare.addProperty("NUM_PAX", n);
                fare.addProperty("PTC_BAS_FAR", base[k]);
                fare.addProperty("TAX", tax[k]);
                fare.addProperty("DISCOUNT_AMT", 0);
                fare.addProperty("MARGIN_AMT_SURCHARGE", 0);
                fare.addProperty("MARGIN_AMT", 0);
                ptc.add(fare);
                total += (base[k] + tax[k]) * n;
            }
            String key = String.format(Locale.US, "%012.2f", total);
            JsonObject segInfo = fares.get(key);
            if (segInfo == null) {
                segInfo = new JsonObject();
                segInfo.addProperty("TOTAL", total);
                segInfo.addProperty("POST_PAID", "N");
                segInfo.add("TRIP_INFO", new JsonArray());
                segInfo.add("PTC_FARE_DATA_LIST", ptc);
                fares.put(key, segInfo);
            }
            segInfo.getAsJsonArray("TRIP_INFO").add(tripInfo);
            // next combination
            int i = legs.size() - 1;
            while (i >= 0 && ++pick[i] == trips.get(i).size()) pick[i--] = 0;
            any = i >= 0;
        }
        int slno = 1;
        for (JsonObject segInfo : fares.values()) {
            segInfo.addProperty("SLNO", slno++);
            JsonObject fare = new JsonObject();
            fare.add("SEGINFOS", segInfo);
            fareList.add(fare);
        }
        JsonObject o = new JsonObject();
        o.add("FARES", fareList);
        o.add("FLIGHTS", flights);
        o.add("REMARKS_ODS", new JsonArray());
        o.addProperty("OFFER_CURRENCY_CODE", data.getAsJsonObject("fares").get("currency").getAsString());
        o.addProperty("IS_DEEP_LINK_VALID", "N");
        return o;
    }

    // FLIGHT_INFO: the itinerary's legs flown on the date, each leaving at its time of day on the
    // day of the previous arrival (the next day when that time has passed)
    private JsonArray flightInfo(JsonObject itinerary, Date date, String cabin, String lang, int legId) {
        JsonArray info = new JsonArray();
        Calendar at = Calendar.getInstance();
        at.setTime(date);
        boolean first = true;
        for (JsonElement e : itinerary.getAsJsonArray("legs")) {
            JsonArray leg = e.getAsJsonArray();
            int hhmm = Integer.parseInt(leg.get(3).getAsString());
            Calendar dep = (Calendar) at.clone();
            dep.set(Calendar.HOUR_OF_DAY, hhmm / 100);
            dep.set(Calendar.MINUTE, hhmm % 100);
            if (!first && dep.before(at)) dep.add(Calendar.DAY_OF_MONTH, 1);
            Calendar arr = (Calendar) dep.clone();
            arr.add(Calendar.MINUTE, leg.get(4).getAsInt());
            JsonObject l = new JsonObject();
            String carrier = leg.get(2).getAsString().replaceAll("[0-9]", "");
            l.addProperty("LEG_ID", String.valueOf(legId++));
            l.addProperty("TYPE", "A");
            l.addProperty("CARRIER", carrier);
            l.addProperty("CARRIER_NAME", airline(carrier));
            l.addProperty("FLIGHT_NUM", leg.get(2).getAsString().replaceAll("[A-Z]", ""));
            l.addProperty("OPERATOR_CARRER", carrier);
            l.addProperty("OPERATOR_NAME", airline(carrier));
            place(l, "DEP", leg.get(0).getAsString(), dep, lang);
            place(l, "ARR", leg.get(1).getAsString(), arr, lang);
            l.addProperty("NO_STO", 0);
            l.addProperty("NO_OF_SEAT", 9);
            l.addProperty("AIR_CRAFT", itinerary.get("aircraft").getAsString());
            l.addProperty("CARIN", cabin);
            JsonObject baggage = new JsonObject();
            baggage.addProperty("PIECES", "1");
            baggage.addProperty("WEIGHT", itinerary.get("baggage").getAsString());
            baggage.addProperty("UNIT", "KG");
            l.add("BAGGAGE", baggage);
            JsonObject key = new JsonObject();
            key.addProperty("FLIGHT_TIME", String.valueOf(leg.get(4).getAsInt()));
            l.add("AIR_PRICE_KEY", key);
            JsonObject flight = new JsonObject();
            flight.add("LEG_INFO", l);
            info.add(flight);
            at = arr;
            first = false;
        }
        return info;
    }

    // Bound: trip number, airline of the first leg, elapsed time HHmm from first departure to last arrival
    private JsonObject bound(JsonObject itinerary, int trip) {
        JsonArray legs = itinerary.getAsJsonArray("legs");
        Date day = new Date(0);
        JsonArray info = flightInfo(itinerary, day, "Y", "EN-US", 1);
        long minutes = (time(info.get(info.size() - 1), "ARR") - time(info.get(0), "DEP")) / 60000L;
        String carrier = legs.get(0).getAsJsonArray().get(2).getAsString().replaceAll("[0-9]", "");
        JsonObject bound = new JsonObject();
        bound.addProperty("TRIP", trip);
        bound.addProperty("CAR_COD", carrier);
        bound.addProperty("CAR_NAME", airline(carrier));
        bound.addProperty("EFT", String.format(Locale.US, "%02d%02d", minutes / 60, minutes % 60));
        return bound;
    }

    private static long time(JsonElement flight, String side) {
        JsonObject leg = flight.getAsJsonObject().getAsJsonObject("LEG_INFO");
        try {
            return new SimpleDateFormat("ddMMyyHHmm", Locale.US).parse(leg.get(side + "_DATE").getAsString() + leg.get(side + "_TIME").getAsString()).getTime();
        } catch (ParseException e) {
            throw new IllegalStateException(e);
        }
    }

    private void place(JsonObject l, String side, String airport, Calendar at, String lang) {
        JsonObject city = cityOf(airport);
        JsonObject ap = null;
        for (JsonElement a : city.getAsJsonArray("AIRPORTS")) {
            if (a.getAsJsonObject().get("AIRPORT_CODE").getAsString().equals(airport)) ap = a.getAsJsonObject();
        }
        l.addProperty(side + "_AIR_PORT_CODE", airport);
        l.addProperty(side + "_AIRPORT_NAME", StubServer.name(ap, lang));
        l.addProperty(side + "_CITY_NAME", StubServer.name(city, lang));
        l.addProperty(side + "_COUNTRY_CODE", city.get("COUNTRY_CODE").getAsString());
        l.addProperty(side + "_COUNTRY_NAME", city.get("COUNTRY_CODE").getAsString());
        l.addProperty(side + "_DATE", new SimpleDateFormat("ddMMyy", Locale.US).format(at.getTime()));
        l.addProperty(side + "_TIME", new SimpleDateFormat("HHmm", Locale.US).format(at.getTime()));
    }

    private JsonObject cityOf(String airport) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            for (JsonElement a : e.getAsJsonObject().getAsJsonArray("AIRPORTS")) {
                if (a.getAsJsonObject().get("AIRPORT_CODE").getAsString().equals(airport)) return e.getAsJsonObject();
            }
        }
        throw new IllegalStateException("Airport " + airport + " is in no city of the data file");
    }

    private String city(String airport) {
        return cityOf(airport).get("CITY_CODE").getAsString();
    }

    private String airline(String code) {
        JsonObject airlines = data.getAsJsonObject("airlines");
        return airlines.has(code) ? airlines.get(code).getAsString() : code;
    }

    // [from city, to city, date] of each leg: the multi-city list, else outbound and (round trip) return
    static List<String[]> legs(Map<String, String> p) {
        List<String[]> legs = new ArrayList<String[]>();
        if ("M".equals(p.get("TRAVEL_TYPE"))) {
            for (JsonElement e : new Gson().fromJson(StubServer.required(p, "MULTI_CITY"), JsonArray.class)) {
                JsonObject leg = e.getAsJsonObject();
                legs.add(new String[] {leg.get("ORIG_CITY_CODE").getAsString(), leg.get("DEST_CITY_CODE").getAsString(), leg.get("OUT_DEPART_DATE_TIME").getAsString()});
            }
        } else {
            String from = StubServer.required(p, "ORG_CITY_CODE");
            String to = StubServer.required(p, "DEST_CITY_CODE");
            legs.add(new String[] {from, to, StubServer.required(p, "OUT_DEPART_DATE_TIME")});
            if ("R".equals(p.get("TRAVEL_TYPE"))) legs.add(new String[] {to, from, StubServer.required(p, "RETURN_DEPART_DATE_TIME")});
        }
        if (legs.isEmpty()) throw new StubServer.Failure(400, "Err000", "No flight legs");
        return legs;
    }

    static Date date(String text) {
        try {
            return new SimpleDateFormat("dd-MMM-yyyy", Locale.US).parse(text);
        } catch (ParseException e) {
            throw new StubServer.Failure(400, "Err000", "Bad date " + text);
        }
    }

    static int count(Map<String, String> p, String key) {
        return Integer.parseInt(StubServer.value(p, key, "0"));
    }

    /** The session priced last: the app's insurance call names none. */
    volatile String lastPriced;

    void priced(String id, JsonObject pricing) {
        pricings.put(id, pricing);
        lastPriced = id;
    }

    /** The session's last pricing answer, null before one. */
    JsonObject pricing(String id) {
        return pricings.get(id);
    }

    /** The search request that opened the session. */
    Map<String, String> request(String id) {
        return sessions.get(id);
    }

    String session(Map<String, String> p) {
        String id = StubServer.required(p, "SESS_ID");
        if (!sessions.containsKey(id)) throw new StubServer.Failure(400, "Err999", "Session " + id + " has expired");
        return id;
    }
}
