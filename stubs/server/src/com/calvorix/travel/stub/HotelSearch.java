// Part of the server stand-in (StubServer): the hotel search. The popular cities of a POS, the
// location search (cities, zones and hotels by keyword) and the hotel list of a city or zone, all
// from the data file's "hotelSearch" section (zones of the "cities" entries, hotels in the zones),
// priced for the requested stay as the app's HotelCityListObj reads them.
package com.calvorix.travel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * Answers the hotel search calls from the data file's "hotelSearch" section: a point of sale's
 * popular cities with their recommended hotels, a keyword search over cities, zones and hotels,
 * and a priced hotel list. Hotels name a zone by code and zones name a city by CITY_CODE. city()
 * and zone() follow these links and throw IllegalStateException when an entry is missing, which
 * StubServer.handle answers as 500. A keyword matches when it starts the whole name or any word
 * after whitespace, ignoring case; an empty keyword matches nothing. cityList charges nights times
 * a room factor times the nightly rate, then applies discount and tax, and lists recommended
 * hotels first; for example, two rooms of 3 adults, with adultsPerRoom 2 and extraAdultShare 0.5,
 * give a factor of 3.
 */
final class HotelSearch {

    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final JsonObject data;
    private final JsonObject hotels;
    private final StubServer server;

    HotelSearch(JsonObject data, StubServer server) {
        this.data = data;
        this.hotels = data.getAsJsonObject("hotelSearch");
        this.server = server;
    }

    // HotelPopularCityObj: the popular cities of the POS (else those for every POS "*") as ZONE,
    // their recommended hotels as HOTEL, named in lang
    JsonObject popularCities(Map<String, String> p) {
        String lang = StubServer.value(p, "lang", "EN-US").toUpperCase();
        String pos = server.pos(p);
        JsonObject lists = hotels.getAsJsonObject("popular");
        JsonArray zones = new JsonArray();
        JsonArray hotelList = new JsonArray();
        for (JsonElement code : lists.getAsJsonArray(lists.has(pos) ? pos : "*")) {
            JsonObject city = city(code.getAsString());
            zones.add(location(city.get("CITY_ID").getAsString(), StubServer.name(city, lang), "city"));
            for (JsonElement e : hotels.getAsJsonArray("hotels")) {
                JsonObject hotel = e.getAsJsonObject();
                if (hotel.get("recommended").getAsBoolean() && zone(hotel).get("city").equals(code)) {
                    hotelList.add(location(hotel.get("CODE").getAsString(), StubServer.name(hotel, lang), "hotel"));
                }
            }
        }
        return locationResult(zones, hotelList);
    }

    // HotelPopularCityObj: the cities with hotels (TYPE city), zones (TYPE zone, "zone, city") and
    // hotels (TYPE hotel) whose name in lang or in English starts with keyword at any word
    JsonObject locationSearch(Map<String, String> p) {
        String keyword = StubServer.value(p, "keyword", "").trim().toUpperCase();
        String lang = StubServer.value(p, "lang", "EN-US").toUpperCase();
        JsonArray zones = new JsonArray();
        JsonArray hotelList = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            boolean hasHotels = false;
            for (JsonElement z : hotels.getAsJsonArray("zones")) hasHotels |= z.getAsJsonObject().get("city").equals(city.get("CITY_CODE"));
            if (hasHotels && matches(city, lang, keyword)) {
                zones.add(location(city.get("CITY_ID").getAsString(), StubServer.name(city, lang), "city"));
            }
        }
        for (JsonElement e : hotels.getAsJsonArray("zones")) {
            JsonObject zone = e.getAsJsonObject();
            if (matches(zone, lang, keyword)) zones.add(location(zone.get("CODE").getAsString(), zoneName(zone, lang), "zone"));
        }
        for (JsonElement e : hotels.getAsJsonArray("hotels")) {
            JsonObject hotel = e.getAsJsonObject();
            if (matches(hotel, lang, keyword)) hotelList.add(location(hotel.get("CODE").getAsString(), StubServer.name(hotel, lang), "hotel"));
        }
        return locationResult(zones, hotelList);
    }

    // HotelCityListObj: the hotels of the city (CODE a CITY_ID) or zone (CODE a zone code), the
    // recommended ones first, each priced for CHECKIN to CHECKOUT and the rooms of PASSENGER; none: Err004
    JsonObject cityList(Map<String, String> p, String host) {
        String code = StubServer.required(p, "CODE");
        String lang = StubServer.value(p, "LANG", "EN-US").replace('_', '-').toUpperCase();
        long checkIn = FlightSearch.date(StubServer.required(p, "CHECKIN")).getTime();
        long checkOut = FlightSearch.date(StubServer.required(p, "CHECKOUT")).getTime();
        long nights = Math.round((checkOut - checkIn) / (double) DAY_MS);
        if (nights < 1) throw new StubServer.Failure(400, "Err000", "Check-out must be after check-in");
        JsonArray rooms = new Gson().fromJson(StubServer.required(p, "PASSENGER"), JsonArray.class);
        if (rooms.size() == 0) throw new StubServer.Failure(400, "Err000", "At least one room");
        // nightly price multiplier over the rooms: one per room, plus a share per extra adult
        float roomFactor = 0;
        for (JsonElement e : rooms) {
            int adults = e.getAsJsonObject().get("ADULT").getAsInt();
            if (adults < 1) throw new StubServer.Failure(400, "Err000", "At least one adult per room");
            roomFactor += 1 + hotels.get("extraAdultShare").getAsFloat() * Math.max(0, adults - hotels.get("adultsPerRoom").getAsInt());
        }
        JsonArray recommended = new JsonArray();
        JsonArray others = new JsonArray();
        for (JsonElement e : hotels.getAsJsonArray("hotels")) {
            JsonObject hotel = e.getAsJsonObject();
            JsonObject zone = zone(hotel);
            JsonObject city = city(zone.get("city").getAsString());
            if (!code.equalsIgnoreCase(zone.get("CODE").getAsString()) && !code.equals(city.get("CITY_ID").getAsString())) continue;
            float original = Math.round(nights * roomFactor * hotel.get("nightly").getAsFloat());
            float discounted = Math.round(original * (100 - hotel.get("discount").getAsFloat()) / 100);
            JsonObject tripAdvisor = hotel.getAsJsonObject("tripAdvisor");
            float rate = tripAdvisor.get("rate").getAsFloat();
            JsonArray words = hotels.getAsJsonArray("tripAdvisorWords");
            JsonObject o = new JsonObject();
            o.addProperty("CODE", hotel.get("CODE").getAsString());
            o.addProperty("TYPE", "hotel");
            o.addProperty("NAME", StubServer.name(hotel, lang));
            o.addProperty("LOCATION", zoneName(zone, lang));
            o.addProperty("DESTINATIONZONE", StubServer.name(zone, lang));
            o.addProperty("STAR_RATE", hotel.get("stars").getAsString());
            o.addProperty("TRIPADVISOR_RATE", tripAdvisor.get("rate").getAsString());
            o.addProperty("TRIPADVISOR_RATE_DESC", words.get(Math.max(0, Math.min(words.size(), Math.round(rate)) - 1)).getAsString());
            o.addProperty("TRIPADVISOR_LOCATIONID", tripAdvisor.get("id").getAsString());
            o.addProperty("NO_TRIPADVISOR_CM", tripAdvisor.get("reviews").getAsString());
            o.addProperty("TRIPADVISOR_CM", host + "/web/tripadvisor/" + tripAdvisor.get("id").getAsString() + "?lang=" + lang);
            o.addProperty("RECOMMENDED", hotel.get("recommended").getAsBoolean());
            o.addProperty("LATITUDE", hotel.get("lat").getAsString());
            o.addProperty("LONGITUDE", hotel.get("lng").getAsString());
            o.addProperty("IMAGE", host + "/web/img/hotel/" + hotel.get("CODE").getAsString().toLowerCase() + ".jpg");
            JsonObject option = hotels.getAsJsonObject("options").getAsJsonObject(hotel.get("option").getAsString());
            o.addProperty("OPTION", (option.has(lang) ? option.get(lang) : option.get("EN-US")).getAsString());
            o.addProperty("CURRENCY", hotels.get("currency").getAsString());
            o.addProperty("PRICE_ORIGINAL", original);
            o.addProperty("PRICE_DISCOUNTED", discounted);
            o.addProperty("PRICE_TAX", (float) Math.round(discounted * hotel.get("taxRate").getAsFloat()));
            (hotel.get("recommended").getAsBoolean() ? recommended : others).add(o);
        }
        recommended.addAll(others);
        if (recommended.size() == 0) {
            throw new StubServer.Failure(404, "Err004", "No hotels found for " + StubServer.value(p, "TYPE", "") + " " + code);
        }
        JsonObject result = new JsonObject();
        result.add("HOTELS", recommended);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "success");
        o.add("RESULT", result);
        return o;
    }

    /** The keyword starts the name (in lang or in English) or one of its words. */
    static boolean matches(JsonObject place, String lang, String keyword) {
        return startsAnyWord(StubServer.name(place, lang), keyword) || startsAnyWord(StubServer.name(place, "EN-US"), keyword);
    }

    static boolean startsAnyWord(String name, String keyword) {
        if (keyword.isEmpty()) return false;
        String upper = name.toUpperCase();
        for (int i = 0; i < upper.length(); i++) {
            if ((i == 0 || Character.isWhitespace(upper.charAt(i - 1))) && upper.startsWith(keyword, i)) return true;
        }
        return false;
    }

    JsonObject city(String cityCode) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("CITY_CODE").getAsString().equals(cityCode)) return e.getAsJsonObject();
        }
        throw new IllegalStateException("No city " + cityCode + " in the data file");
    }

    JsonObject zone(JsonObject hotel) {
        for (JsonElement e : hotels.getAsJsonArray("zones")) {
            if (e.getAsJsonObject().get("CODE").equals(hotel.get("zone"))) return e.getAsJsonObject();
        }
        throw new IllegalStateException("No zone " + hotel.get("zone") + " in the data file");
    }

    // "zone, city" in the language
    String zoneName(JsonObject zone, String lang) {
        return StubServer.name(zone, lang) + ", " + StubServer.name(city(zone.get("city").getAsString()), lang);
    }

    // HotelLocationObj
    static JsonObject location(String code, String name, String type) {
        JsonObject o = new JsonObject();
        o.addProperty("CODE", code);
        o.addProperty("NAME", name);
        o.addProperty("TYPE", type);
        return o;
    }

    static JsonObject locationResult(JsonArray zones, JsonArray hotelList) {
        JsonObject result = new JsonObject();
        result.add("ZONE", zones);
        result.add("HOTEL", hotelList);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "success");
        o.add("RESULT", result);
        return o;
    }
}
