// Stand-in for the app's server API (the host behind AppConfig.apiHost, paths /api/...), run on this
// machine only. It answers the start-up calls (version, mobile access, configuration, banner, coupon
// discount, honeymoon link, push token calls, language, affiliate info), the flight search's city
// lists and city search, the deep link's city look-up, the flight search (FlightSearch), exchange
// rates, the flight pricing and the checkout's calls (nationalities, passport rule, insurance, SIM,
// Airport Express, payment methods, coupon apply and cancel), the payment and booking calls
// (FlightBooking), the hotel configuration,
// the hotel search (HotelSearch: popular cities, location search, hotel list) and the hotel detail
// and booking calls (HotelBooking: detail, booking rules, pricing, saved booking, payment page,
// authorisation, booking, booking status; the hotel payment methods are the flight's) with the JSON
// keys that the app's Gson models
// read, each answer computed from the request and from the data file (stubs/server/data.json, or the
// path in -Dstub.data). Push registrations are kept in memory. Errors use the body that
// ErrorResponseListener reads: {"ErrorCode": ..., "Message": ...}.
// Pages under /web/ (honeymoon links, about-us, terms, privacy, FAQ, contact pages) are plain HTML
// naming what was asked for; the banner pages hold an in-app flight search link, an in-app hotel
// search link and an external link; the payment pages and the My-bookings history pages
// (<...>/mybooking?offer=&section=&email=) are FlightBooking's and HotelBooking's.
package com.calvorix.travel.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One HttpHandler, bound to "/" on the loopback address, serves every request. handle merges the
 * query string with the body's form or JSON fields into one map. It offers /web/ paths to
 * HotelBooking, FlightBooking and the banner pages in turn, falling back to a page that echoes the
 * request, and sends every other path through answer's chain of exact path matches. Helpers throw
 * Failure to set the status and ErrorCode; any other RuntimeException becomes 500 Err000, and both
 * are written as {"ErrorCode", "Message"} JSON. The constructor reads the data file once and
 * passes it to FlightSearch, FlightBooking, HotelSearch and HotelBooking. Most calls choose their
 * point of sale through pos(): the request's POS, then the POS of its language, then the default;
 * an unknown POS gets 400. Date fields are today plus a day offset, formatted dd/MM/yyyy, and
 * start must run before getPort.
 */
public class StubServer implements HttpHandler {

    public static final int DEFAULT_PORT = 8089;

    private final JsonObject data;
    private final FlightSearch flights;
    private final FlightBooking booking;
    private final HotelSearch hotels;
    private final HotelBooking hotelBooking;
    private volatile String androidVersion;
    // device uuid -> push token
    private final Map<String, String> pushTokens = new ConcurrentHashMap<String, String>();
    private HttpServer server;

    /** An error answer: HTTP status, ErrorCode and Message. */
    static final class Failure extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    public StubServer() throws IOException {
        this(dataFile());
    }

    public StubServer(File dataFile) throws IOException {
        Reader reader = new InputStreamReader(new FileInputStream(dataFile), "UTF-8");
        try {
            data = new Gson().fromJson(reader, JsonObject.class);
        } finally {
            reader.close();
        }
        androidVersion = System.getProperty("stub.androidVersion", data.get("ANDROID_VERSION").getAsString());
        flights = new FlightSearch(data);
        booking = new FlightBooking(data, flights, this);
        hotels = new HotelSearch(data, this);
        hotelBooking = new HotelBooking(data, hotels, this);
    }

    /** -Dstub.data, else stubs/server/data.json under the working directory, else ./data.json. */
    static File dataFile() {
        String path = System.getProperty("stub.data");
        if (path != null) return new File(path);
        File file = new File("stubs/server/data.json");
        return file.exists() ? file : new File("data.json");
    }

    /** Listens on localhost at the port (0: any free port, see getPort). */
    public StubServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this);
        server.start();
        System.err.println("stub server on http://localhost:" + getPort());
        return this;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
        server = null;
    }

    /** The version that /api/version answers; one above the app's makes the app ask for an update. */
    public void setAndroidVersion(String version) {
        androidVersion = version;
    }

    public String getPushToken(String uuid) {
        return pushTokens.get(uuid);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        // PATCH goes out as POST with this header on old Android versions
        String override = exchange.getRequestHeaders().getFirst("X-HTTP-Method-Override");
        if (override != null) method = override.toUpperCase();
        String path = exchange.getRequestURI().getPath();
        String hostHeader = exchange.getRequestHeaders().getFirst("Host");
        String host = "http://" + (hostHeader != null ? hostHeader : "localhost:" + getPort());
        int status = 200;
        String type = "application/json; charset=UTF-8";
        String body;
        try {
            Map<String, String> params = params(exchange);
            if (path.startsWith("/web/")) {
                type = "text/html; charset=UTF-8";
                body = hotelBooking.page(path, params, host);
                if (body == null) body = booking.page(path, params, host);
                if (body == null) body = bannerPage(path, params, host);
                // a history page of a section without bookings here (Package)
                if (body == null && path.endsWith("/mybooking")) {
                    throw new Failure(404, "Err004", "No " + params.get("section") + " booking " + params.get("offer"));
                }
                if (body == null) body = "<html><body><h1>" + path + "</h1><p>" + params + "</p></body></html>";
            } else {
                body = answer(method, path, params, host).toString();
            }
        } catch (Failure f) {
            status = f.status;
            body = error(f.code, f.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            body = error("Err000", "Stub server error: " + e);
        }
        System.err.println(method + " " + exchange.getRequestURI() + " -> " + status);
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static String error(String code, String message) {
        JsonObject error = new JsonObject();
        error.addProperty("ErrorCode", code);
        error.addProperty("Message", message);
        return error.toString();
    }

    JsonObject answer(String method, String path, Map<String, String> p, String host) {
        if (path.equals("/api/version")) return version();
        if (path.equals("/api/mobileaccess")) return mobileAccess(p);
        if (path.equals("/api/config")) return configuration(p);
        if (path.equals("/api/hotel/config")) return hotelConfiguration(p);
        if (path.equals("/api/hotel/popularcity")) return hotels.popularCities(p);
        if (path.equals("/api/hotel/location")) return hotels.locationSearch(p);
        if (path.equals("/api/hotel/list")) return hotels.cityList(p, host);
        if (path.equals("/api/hotel/detail")) return hotelBooking.detail(p, host);
        if (path.equals("/api/hotel/bookingrules")) return hotelBooking.bookingRules(p);
        if (path.equals("/api/hotel/pricing")) return hotelBooking.pricing(p);
        if (path.equals("/api/hotel/savebooking")) return hotelBooking.saveBooking(p);
        if (path.equals("/api/hotel/processpayment")) return hotelBooking.processPayment(p, host);
        if (path.equals("/api/hotel/enetauth/status")) return hotelBooking.enetAuthStatus(p);
        if (path.equals("/api/hotel/booking")) return hotelBooking.booking(p);
        if (path.equals("/api/hotel/booking/status")) return hotelBooking.bookingStatus(p);
        // the hotel checkout's payment methods: REFERENCE is the pay currency
        if (path.equals("/api/hotel/paymentmethods")) {
            p.put("CURRENCY", value(p, "REFERENCE", "*"));
            return paymentMethods(p, host);
        }
        if (path.equals("/api/banner")) return banner(p, host);
        if (path.equals("/api/coupon/discount")) return couponDiscount(p);
        if (path.equals("/api/honeymoon")) return honeymoon(p, host);
        if (path.equals("/api/language")) return language(p);
        if (path.equals("/api/affiliate/info")) return affiliateInfo(p);
        if (path.startsWith("/api/push/")) return push(method, path.substring("/api/push/".length()).split("/"), p);
        if (path.equals("/api/city/departure") || path.equals("/api/city/arrival")) return topCities(path.substring("/api/city/".length()), p);
        if (path.equals("/api/city/search") || path.equals("/api/city/autocomplete")) return citySearch(p);
        if (path.equals("/api/city/complete")) return cityComplete(p);
        if (path.equals("/api/air/search")) return flights.search(p);
        if (path.equals("/api/air/search/status")) return flights.status(p);
        if (path.equals("/api/air/search/result")) return flights.result(p);
        if (path.equals("/api/exchangerate")) return exchangeRate(p);
        if (path.equals("/api/natandcountry")) return natAndCountry(p);
        if (path.equals("/api/air/pricing")) return pricing(p);
        if (path.equals("/api/air/passport")) return data.getAsJsonObject("passport");
        if (path.equals("/api/air/insurance")) return insurance(p, host);
        if (path.equals("/api/air/sim")) return sim();
        if (path.equals("/api/air/ael")) return ael(p);
        if (path.equals("/api/air/paymentmethods")) return paymentMethods(p, host);
        if (path.equals("/api/coupon")) return coupon(p);
        if (path.equals("/api/enetauth")) return p.containsKey("SESS_ID") || p.containsKey("OFFER_NUM") ? booking.enetAuth(p) : couponCancel();
        if (path.equals("/api/air/offernum")) return booking.offerNum(p);
        if (path.equals("/api/air/updateoffer")) return booking.updateOffer(p, pos(p), host);
        if (path.equals("/api/air/bookticket/status") || path.equals("/api/air/bookticket/complete")) return booking.bookingStatus(p);
        if (path.equals("/api/air/bookticket/end")) return booking.endBookTicket(p);
        if (path.equals("/api/encryptedemail")) return booking.encryptedEmail(p);
        if (path.equals("/api/affiliate/tracking")) return booking.affiliateTracking(p, host);
        throw new Failure(404, "Err000", "Unknown path " + path);
    }

    // ForceUupdateObj
    JsonObject version() {
        JsonObject o = new JsonObject();
        o.addProperty("ANDROID_VERSION", androidVersion);
        return o;
    }

    // ENetAuthObj: the device is let in once it names its id and type
    JsonObject mobileAccess(Map<String, String> p) {
        String id = required(p, "MOBILE_ID");
        String type = required(p, "MOBILE_TYPE");
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", true);
        o.addProperty("MESSAGE", "Access granted to " + type + " device " + id);
        return o;
    }

    // ConfigurationObject for the requested POS (without one: the POS of the language) and language
    JsonObject configuration(Map<String, String> p) {
        String lang = required(p, "LANG").toUpperCase();
        String pos = pos(p);
        JsonObject posData = data.getAsJsonObject("pos").getAsJsonObject(pos);
        JsonObject o = new JsonObject();
        o.addProperty("POS", pos);
        o.addProperty("ALLOW_TO_SEARCH", posData.get("allowToSearch").getAsBoolean());
        o.addProperty("DEP_BY_SPEC_LIST", posData.get("depBySpecList").getAsString());
        o.addProperty("MIN_APP_VERSION_ANDROID", data.get("MIN_APP_VERSION_ANDROID").getAsString());
        JsonObject alerts = data.getAsJsonObject("alertMessage");
        o.addProperty("ALERTMESSAGE", (alerts.has(lang) ? alerts.get(lang) : alerts.get("EN-US")).getAsString());
        // each date key is today plus its offset in days; the POS may override offsets
        Map<String, JsonElement> offsets = new LinkedHashMap<String, JsonElement>();
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("dateOffsets").entrySet()) offsets.put(e.getKey(), e.getValue());
        if (posData.has("dateOffsets")) {
            for (Map.Entry<String, JsonElement> e : posData.getAsJsonObject("dateOffsets").entrySet()) offsets.put(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, JsonElement> e : offsets.entrySet()) o.addProperty(e.getKey(), daysFromToday(e.getValue().getAsInt()));
        o.addProperty("PUBLIC_HOLIDAY", publicHolidays(posData.getAsJsonArray("publicHoliday")));
        return o;
    }

    // HotelConfigureObj: RESULT.CONTENT of the POS, dates from today
    JsonObject hotelConfiguration(Map<String, String> p) {
        String pos = pos(p);
        JsonObject hotel = data.getAsJsonObject("pos").getAsJsonObject(pos).getAsJsonObject("hotel");
        int checkIn = hotel.get("checkInDays").getAsInt();
        JsonObject content = new JsonObject();
        // a point of sale without a default destination sends none
        if (hotel.has("searchedName")) content.addProperty("SEARCHED_NAME", hotel.get("searchedName").getAsString());
        content.addProperty("POS", pos);
        content.addProperty("MAX_DURATION", hotel.get("maxDuration").getAsString());
        content.addProperty("ALLOW_TO_SEARCH", hotel.get("allowToSearch").getAsBoolean());
        content.addProperty("DEFAULT_CHK_IN_DATE", daysFromToday(checkIn));
        content.addProperty("DEFAULT_CHK_OUT_DATE", daysFromToday(checkIn + hotel.get("nights").getAsInt()));
        int rooms = hotel.get("rooms").getAsInt();
        content.addProperty("ROOM", rooms);
        JsonArray passengers = new JsonArray();
        for (int i = 0; i < rooms; i++) {
            JsonObject room = new JsonObject();
            room.addProperty("ADULT", hotel.get("adults").getAsInt());
            room.addProperty("CHILD", 0);
            room.add("CHILDAGE", new JsonArray());
            passengers.add(room);
        }
        content.add("PASSENGER", passengers);
        JsonObject result = new JsonObject();
        result.add("CONTENT", content);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "success");
        o.add("RESULT", result);
        return o;
    }

    // BannerObject: the banners of the POS (else those for every POS "*") and the requested BANNER_ID
    JsonObject banner(Map<String, String> p, String host) {
        String pos = pos(p);
        String lang = value(p, "LANG", "EN-US");
        String id = p.get("BANNER_ID");
        JsonArray exact = new JsonArray();
        JsonArray any = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            if (id != null && !id.equals(b.get("BANNER_ID").getAsString())) continue;
            String bannerPos = b.get("POS").getAsString();
            if (!bannerPos.equals(pos) && !bannerPos.equals("*")) continue;
            JsonObject banner = new JsonObject();
            for (String key : new String[] {"BANNER_IMAGE", "CLICK_URL", "WEBVIEW_URL"}) {
                banner.addProperty(key, fill(b.get(key).getAsString(), host, pos, lang, ""));
            }
            (bannerPos.equals(pos) ? exact : any).add(banner);
        }
        JsonObject o = new JsonObject();
        JsonArray found = exact.size() > 0 ? exact : any;
        // no banner for that page: no BANNER key at all
        if (found.size() > 0) o.add("BANNER", found);
        return o;
    }

    // The banner page at a banner's WEBVIEW_URL (found by its path; the POS the banner's, else the
    // page's pos): an in-app flight search link and hotel search link in the deep-link format that
    // LandingFragmentActivity.handleDataUri reads, and the banner's CLICK_URL as an external link
    // ("ext" + URL, which BannerWebClient opens outside the app); null for any other page
    String bannerPage(String path, Map<String, String> p, String host) {
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            String page = b.get("WEBVIEW_URL").getAsString().replace("{HOST}", "");
            if (!(page.indexOf('?') < 0 ? page : page.substring(0, page.indexOf('?'))).equals(path)) continue;
            Map<String, String> q = new HashMap<String, String>();
            q.put("POS", b.get("POS").getAsString().equals("*") ? value(p, "pos", "") : b.get("POS").getAsString());
            q.put("LANG", value(p, "lang", "EN-US"));
            String pos = pos(q);
            q.put("POS", pos);
            String[][] links = {{flightLink(q), "Flights"}, {hotelLink(q), "Hotels"},
                    {"ext" + fill(b.get("CLICK_URL").getAsString(), host, pos, q.get("LANG"), ""), "More offers"}};
            StringBuilder html = new StringBuilder("<html><body><h1>Banner " + b.get("BANNER_ID").getAsString() + " " + pos + "</h1>");
            for (String[] link : links) {
                html.append("<p><a href=\"").append(link[0].replace("&", "&amp;")).append("\">").append(link[1]).append("</a></p>");
            }
            return html.append("</body></html>").toString();
        }
        return null;
    }

    // A round-trip flight search deep link: the POS's first departure city to its first other
    // arrival city on the POS's default dates for that origin (as /api/config gives them), one adult
    String flightLink(Map<String, String> q) {
        JsonObject top = data.getAsJsonObject("topCities");
        String from = first(top.getAsJsonObject("departure"), q.get("POS"), null);
        String to = first(top.getAsJsonObject("arrival"), q.get("POS"), from);
        JsonObject config = configuration(q);
        String dates = ("," + config.get("DEP_BY_SPEC_LIST").getAsString() + ",").contains("," + from + ",") ? "SPECIFIC_ORIGIN" : "BY_POS";
        return "hutchgoapp://search?product=RA&typeofsearch=T&roundtrip=Y&origcity=" + from + "&citycode=" + to
                + "&departdate=" + config.get("DEFAULT_DEPART_DATE_" + dates).getAsString()
                + "&returndate=" + config.get("DEFAULT_RETURN_DATE_" + dates).getAsString() + "&adt=1";
    }

    // A hotel search deep link: the POS's default destination (its popular city of that name, else
    // its first popular city) by CITY_ID, for the POS's default stay and guests (as /api/hotel/config
    // gives them: room is the adults of each room, comma separated)
    String hotelLink(Map<String, String> q) {
        JsonObject content = hotelConfiguration(q).getAsJsonObject("RESULT").getAsJsonObject("CONTENT");
        JsonObject popular = data.getAsJsonObject("hotelSearch").getAsJsonObject("popular");
        JsonObject city = hotels.city(first(popular, q.get("POS"), null));
        for (JsonElement code : popular.getAsJsonArray(popular.has(q.get("POS")) ? q.get("POS") : "*")) {
            JsonObject c = hotels.city(code.getAsString());
            if (content.has("SEARCHED_NAME") && name(c, "EN-US").equals(content.get("SEARCHED_NAME").getAsString())) city = c;
        }
        StringBuilder rooms = new StringBuilder();
        for (JsonElement e : content.getAsJsonArray("PASSENGER")) {
            rooms.append(rooms.length() == 0 ? "" : ",").append(e.getAsJsonObject().get("ADULT").getAsInt());
        }
        return "hutchgoapp://search?product=RH&searchtype=city&code=" + city.get("CITY_ID").getAsString()
                + "&check_in=" + content.get("DEFAULT_CHK_IN_DATE").getAsString() + "&check_out=" + content.get("DEFAULT_CHK_OUT_DATE").getAsString()
                + "&room=" + rooms;
    }

    // the first code of the POS's list (else of the list for every POS "*") other than not
    static String first(JsonObject lists, String pos, String not) {
        for (JsonElement code : lists.getAsJsonArray(lists.has(pos) ? pos : "*")) {
            if (!code.getAsString().equals(not)) return code.getAsString();
        }
        throw new IllegalStateException("No city for " + pos + " in the data file");
    }

    // CouponDiscount of the requested POS, expiring validDays from now; a POS without one gets none
    JsonObject couponDiscount(Map<String, String> p) {
        String pos = pos(p);
        JsonObject o = new JsonObject();
        o.addProperty("COUPON_POS", pos);
        JsonObject coupon = data.getAsJsonObject("coupons").getAsJsonObject(pos);
        if (coupon == null) return o;
        for (String key : new String[] {"COUPON", "DESCRIPTION", "IS_DEFAULT", "MSG1", "MSG2", "TNC"}) {
            o.addProperty(key, coupon.get(key).getAsString());
        }
        Calendar expiry = Calendar.getInstance();
        expiry.add(Calendar.DAY_OF_MONTH, coupon.get("validDays").getAsInt());
        o.addProperty("EXPIRY_DATE", new SimpleDateFormat("yyyy/MM/dd/HH:mm:ss").format(expiry.getTime()));
        return o;
    }

    // HoneyMoodObject: the POS's page link with the requested language and mobile type
    JsonObject honeymoon(Map<String, String> p, String host) {
        String lang = required(p, "LANG");
        String pos = required(p, "POS").toUpperCase();
        JsonObject pages = data.getAsJsonObject("honeymoon");
        if (!pages.has(pos)) throw new Failure(404, "Err004", "No honeymoon page for " + pos);
        JsonObject o = new JsonObject();
        o.addProperty("URL", fill(pages.get(pos).getAsString(), host, pos, lang, value(p, "MOBILE_TYPE", "")));
        return o;
    }

    // ENetAuthObj for a language change
    JsonObject language(Map<String, String> p) {
        String lang = required(p, "LANG").toUpperCase();
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("languages")) known |= e.getAsString().equals(lang);
        if (!known) throw new Failure(400, "Err000", "Unknown language " + lang);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", true);
        o.addProperty("MESSAGE", "Language set to " + lang);
        return o;
    }

    // AffiliateInfoObject: campaign fields named after the affiliate, or its entry in the data file
    JsonObject affiliateInfo(Map<String, String> p) {
        String id = required(p, "affiliateID");
        JsonObject o = new JsonObject();
        o.addProperty("PRESELECT_INSURANCE", "N");
        o.addProperty("UTM_CAMPAIGN", "affiliate_" + id);
        o.addProperty("UTM_MEDIUM", "affiliate");
        o.addProperty("UTM_SOURCE", id);
        JsonObject known = data.getAsJsonObject("affiliates").getAsJsonObject(id);
        if (known != null) {
            for (Map.Entry<String, JsonElement> e : known.entrySet()) o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    // CityCompleteObject: the top departure or arrival cities of the POS (else those for every POS "*")
    JsonObject topCities(String list, Map<String, String> p) {
        String lang = value(p, "LANG", "EN-US").toUpperCase();
        JsonObject lists = data.getAsJsonObject("topCities").getAsJsonObject(list);
        String pos = pos(p);
        JsonArray cities = new JsonArray();
        for (JsonElement code : lists.getAsJsonArray(lists.has(pos) ? pos : "*")) {
            for (JsonElement e : data.getAsJsonArray("cities")) {
                if (e.getAsJsonObject().get("CITY_CODE").equals(code)) cities.add(place(e.getAsJsonObject(), null, lang));
            }
        }
        return cityResult(cities, new JsonArray());
    }

    // CityCompleteObject: cities and airports whose code or name (in the language or in English)
    // starts with KEYWORD, named in the language
    JsonObject citySearch(Map<String, String> p) {
        String keyword = required(p, "KEYWORD").trim().toUpperCase();
        String lang = value(p, "LANG", "EN-US").toUpperCase();
        JsonArray cities = new JsonArray();
        JsonArray airports = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (matches(city.get("CITY_CODE").getAsString(), city, lang, keyword)) cities.add(place(city, null, lang));
            for (JsonElement a : city.getAsJsonArray("AIRPORTS")) {
                JsonObject airport = a.getAsJsonObject();
                if (matches(airport.get("AIRPORT_CODE").getAsString(), airport, lang, keyword)) airports.add(place(city, airport, lang));
            }
        }
        return cityResult(cities, airports);
    }

    // CityCompleteObject for a deep link's city code (LandingFragmentActivity's CityStepCallback and
    // SearchCityCallback use the first CITY, else the first AIRPORT): the city whose city code or one
    // of whose airport codes is KEYWORD, with its airports, named in LANG; none: empty lists
    JsonObject cityComplete(Map<String, String> p) {
        String code = required(p, "KEYWORD").trim().toUpperCase();
        String lang = value(p, "LANG", "EN-US").toUpperCase();
        JsonArray cities = new JsonArray();
        JsonArray airports = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            boolean found = city.get("CITY_CODE").getAsString().equals(code);
            for (JsonElement a : city.getAsJsonArray("AIRPORTS")) found |= a.getAsJsonObject().get("AIRPORT_CODE").getAsString().equals(code);
            if (!found) continue;
            cities.add(place(city, null, lang));
            for (JsonElement a : city.getAsJsonArray("AIRPORTS")) airports.add(place(city, a.getAsJsonObject(), lang));
        }
        return cityResult(cities, airports);
    }

    static boolean matches(String code, String name, String keyword) {
        return !keyword.isEmpty() && (code.toUpperCase().startsWith(keyword) || name.toUpperCase().startsWith(keyword));
    }

    static boolean matches(String code, JsonObject place, String lang, String keyword) {
        return matches(code, name(place, lang), keyword) || matches(code, name(place, "EN-US"), keyword);
    }

    static String name(JsonObject place, String lang) {
        JsonObject names = place.getAsJsonObject("NAME");
        return (names.has(lang) ? names.get(lang) : names.get("EN-US")).getAsString();
    }

    // CityAirportObject: a city (TYPE C) or one of its airports (TYPE A)
    static JsonObject place(JsonObject city, JsonObject airport, String lang) {
        JsonObject o = new JsonObject();
        o.addProperty("CITY_CODE", city.get("CITY_CODE").getAsString());
        o.addProperty("CITY_ID", city.get("CITY_ID").getAsString());
        o.addProperty("COUNTRY_CODE", city.get("COUNTRY_CODE").getAsString());
        o.addProperty("AIRPORT_CODE", airport == null ? "" : airport.get("AIRPORT_CODE").getAsString());
        o.addProperty("NAME", name(airport == null ? city : airport, lang));
        o.addProperty("TYPE", airport == null ? "C" : "A");
        return o;
    }

    static JsonObject cityResult(JsonArray cities, JsonArray airports) {
        JsonObject result = new JsonObject();
        result.add("CITY", cities);
        result.add("AIRPORT", airports);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", "success");
        o.add("RESULT", result);
        return o;
    }

    // ExchangeRateObj: units of PARAM for one unit of CURRENCY, from the data file's rates
    JsonObject exchangeRate(Map<String, String> p) {
        JsonObject rates = data.getAsJsonObject("exchangeRates");
        String from = required(p, "CURRENCY").toUpperCase();
        String to = required(p, "PARAM").toUpperCase();
        if (!rates.has(from) || !rates.has(to)) throw new Failure(400, "Err000", "No rate for " + from + " to " + to);
        JsonObject o = new JsonObject();
        o.addProperty("EXCHANGE_RATE", rates.get(from).getAsFloat() / rates.get(to).getAsFloat());
        o.addProperty("PLACES_DISPLAY", 0);
        o.addProperty("PLACES_ROUNDUP", 0);
        return o;
    }

    // NatAndCountryObject: the data file's countries named in LANG (the app's saved code "en", "tc"...
    // from the flight checkout, or the locale code "EN_US", "ZH_HK"... from the hotel checkout)
    JsonObject natAndCountry(Map<String, String> p) {
        String lang = value(p, "LANG", "en");
        JsonObject saved = data.getAsJsonObject("savedLanguages");
        lang = saved.has(lang) ? saved.get(lang).getAsString() : lang.replace('_', '-').toUpperCase();
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("countries")) {
            JsonObject country = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("CODE", country.get("CODE").getAsString());
            item.addProperty("NAME", name(country, lang));
            item.addProperty("AREA_CODE", country.get("AREA_CODE").getAsString());
            list.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("NATIONALITY_LIST", list);
        return o;
    }

    // CheckPricingObject / CheckPricingMultiCityObject: the session's search result cut down to the
    // fare SELECTED_SEGMENT (its SLNO) with only the chosen trip (OUTBOUND_LEG_ID and INBOUND_LEG_ID,
    // or MULTI_LEG_ID's TRIP and LEG_ID per multi-city leg) and that trip's flights, at the prices of
    // the result, with the fare's remarks and rules and the data file's pricing notes
    JsonObject pricing(Map<String, String> p) {
        String id = flights.session(p);
        JsonObject o = flights.result(id, value(p, "LANG", "EN_US"));
        String slno = required(p, "SELECTED_SEGMENT");
        // the FLIGHTS trip ids asked for
        List<String> chosen = new ArrayList<String>();
        if (p.get("MULTI_LEG_ID") != null) {
            for (JsonElement e : new Gson().fromJson(p.get("MULTI_LEG_ID"), JsonArray.class)) {
                JsonObject leg = e.getAsJsonObject();
                chosen.add(leg.get("TRIP").getAsString() + "_" + leg.get("LEG_ID").getAsString());
            }
        } else {
            chosen.add("O" + required(p, "OUTBOUND_LEG_ID"));
            chosen.add("I" + value(p, "INBOUND_LEG_ID", ""));
        }
        JsonObject segInfo = null;
        for (JsonElement e : o.getAsJsonArray("FARES")) {
            JsonObject fare = e.getAsJsonObject().getAsJsonObject("SEGINFOS");
            if (fare.get("SLNO").getAsString().equals(slno)) segInfo = fare;
        }
        if (segInfo == null) throw new Failure(400, "Err777", "No fare " + slno + " in this search");
        JsonObject trip = null;
        for (JsonElement e : segInfo.getAsJsonArray("TRIP_INFO")) {
            if (chosen.containsAll(tripIds(e.getAsJsonObject()))) trip = e.getAsJsonObject();
        }
        if (trip == null) throw new Failure(400, "Err777", "Fare " + slno + " has no trip " + chosen);
        List<String> ids = tripIds(trip);
        JsonObject notes = data.getAsJsonObject("pricing");
        JsonArray trips = new JsonArray();
        trips.add(trip);
        segInfo.add("TRIP_INFO", trips);
        JsonObject remarks = new JsonObject();
        remarks.addProperty("REMARKS_TXT", notes.get("fareRemark").getAsString());
        JsonObject remarkInf = new JsonObject();
        remarkInf.add("REMARKS", remarks);
        segInfo.add("REMARK_INF", remarkInf);
        JsonObject fare = new JsonObject();
        fare.add("SEGINFOS", segInfo);
        JsonArray fares = new JsonArray();
        fares.add(fare);
        // the trip's flights, a fare rules component "<bound>-<flight>" for each flight of a bound,
        // and a remark for each carrier flown that has one
        JsonArray tripFlights = new JsonArray();
        JsonArray components = new JsonArray();
        JsonArray remarksOds = new JsonArray();
        List<String> carriers = new ArrayList<String>();
        for (JsonElement e : o.getAsJsonArray("FLIGHTS")) {
            int bound = ids.indexOf(e.getAsJsonObject().get("TRIP_ID").getAsString()) + 1;
            if (bound == 0) continue;
            tripFlights.add(e);
            JsonArray info = e.getAsJsonObject().getAsJsonArray("FLIGHT_INFO");
            for (int i = 0; i < info.size(); i++) {
                JsonArray rules = new JsonArray();
                for (Map.Entry<String, JsonElement> r : notes.getAsJsonObject("fareRules").entrySet()) {
                    JsonObject rule = new JsonObject();
                    rule.addProperty("Category", r.getKey());
                    rule.addProperty("Text", r.getValue().getAsString());
                    rules.add(rule);
                }
                JsonObject component = new JsonObject();
                component.addProperty("Component_No", bound + "-" + (i + 1));
                component.add("Rules", rules);
                components.add(component);
                String carrier = info.get(i).getAsJsonObject().getAsJsonObject("LEG_INFO").get("CARRIER").getAsString();
                if (carriers.contains(carrier) || !notes.getAsJsonObject("carrierRemarks").has(carrier)) continue;
                carriers.add(carrier);
                JsonObject od = new JsonObject();
                od.addProperty("CARRIER_CODE", carrier);
                od.addProperty("MSG_TYPE", "R");
                od.addProperty("REMARKS_TXT", notes.getAsJsonObject("carrierRemarks").get(carrier).getAsString());
                JsonObject ods = new JsonObject();
                ods.add("REMARKS_OD", od);
                remarksOds.add(ods);
            }
        }
        JsonObject fareRules = new JsonObject();
        fareRules.add("FARE_RULES_RESPONSE", components);
        JsonObject response = new JsonObject();
        response.add("FareRules", fareRules);
        JsonObject detail = new JsonObject();
        detail.add("FARE_DETAIL_RESPONSE", response);
        o.add("FARES", fares);
        o.add("FLIGHTS", tripFlights);
        o.add("REMARKS_ODS", remarksOds);
        o.add("FARE_DETAIL", detail);
        o.addProperty("REMARK", notes.get("REMARK").getAsString());
        o.addProperty("PRICE_CHANGE", "N");
        o.addProperty("SCHEDULE_CHANGE", "N");
        o.addProperty("IS_POSTPAID_NOW", "N");
        flights.priced(id, o);
        return o;
    }

    // the FLIGHTS trip ids of a fare's trip: <leg>_<n> for each multi-city leg, else O<n> and I<n>
    static List<String> tripIds(JsonObject tripInfo) {
        List<String> ids = new ArrayList<String>();
        if (tripInfo.has("MULTI_STOP")) {
            JsonArray legs = tripInfo.getAsJsonObject("MULTI_STOP").getAsJsonArray("Trip");
            for (int i = 0; i < legs.size(); i++) ids.add((i + 1) + "_" + legs.get(i).getAsJsonObject().get("TRIP").getAsString());
        }
        if (tripInfo.has("OUTBOUND")) ids.add("O" + tripInfo.getAsJsonObject("OUTBOUND").get("TRIP").getAsString());
        if (tripInfo.has("INBOUND")) ids.add("I" + tripInfo.getAsJsonObject("INBOUND").get("TRIP").getAsString());
        return ids;
    }

    // InsuranceObject: the POS's costs per adult, child and infant, the total for the passengers
    // searched for in the session priced last (the call names no session), as its booking charges;
    // a POS without insurance gets none
    JsonObject insurance(Map<String, String> p, String host) {
        String pos = pos(p);
        JsonObject o = new JsonObject();
        JsonObject costs = data.getAsJsonObject("insurance").getAsJsonObject(pos);
        if (costs == null) return o;
        if (flights.lastPriced == null) throw new Failure(400, "Err004", "No session has been priced");
        Map<String, String> search = flights.request(flights.lastPriced);
        float total = costs.get("ADT_COST").getAsFloat() * FlightSearch.count(search, "NUM_TICKETS_ADT")
                + costs.get("CHILD_COST").getAsFloat() * FlightSearch.count(search, "NUM_TICKETS_CHD")
                + costs.get("INFANT_COST").getAsFloat() * FlightSearch.count(search, "NUM_TICKETS_INF");
        JsonObject insurance = new JsonObject();
        for (String key : new String[] {"ADT_COST", "CHILD_COST", "INFANT_COST"}) insurance.add(key, costs.get(key));
        insurance.addProperty("TOTAL_COST", String.valueOf(total));
        insurance.addProperty("DETAIL_URL", fill(costs.get("DETAIL_URL").getAsString(), host, pos, "", ""));
        o.add("INSURANCE", insurance);
        return o;
    }

    // SimResponse: every SIM offer once per currency it is priced in, and the delivery places
    JsonObject sim() {
        JsonArray sims = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("sims")) {
            JsonObject offer = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> price : offer.getAsJsonObject("prices").entrySet()) {
                JsonObject sim = offer(offer, price);
                sim.add("TICKET_NAME", texts(offer.getAsJsonObject("NAME")));
                for (String key : new String[] {"TICKET_TYPE", "AGENT_ID"}) sim.add(key, offer.get(key));
                sims.add(sim);
            }
        }
        JsonArray places = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("simLocations")) {
            JsonObject place = e.getAsJsonObject();
            JsonObject addr = new JsonObject();
            for (String key : new String[] {"AGENT_DELIVER_ID", "AGENT_ID", "DELIVER_NAME"}) addr.add(key, place.get(key));
            addr.add("ADDR", texts(place.getAsJsonObject("addr")));
            addr.add("BUSINESS_HOUR", texts(place.getAsJsonObject("hours")));
            places.add(addr);
        }
        JsonObject o = new JsonObject();
        o.add("SIM_LIST", wrap("SIM", "DETAIL", sims));
        o.add("SIM_LOCATION_LIST", wrap("DELIVER", "DETAIL", places));
        return o;
    }

    // AELResponse: the POS's Airport Express tickets once per currency, named in LANG; none elsewhere
    JsonObject ael(Map<String, String> p) {
        String pos = pos(p);
        String lang = value(p, "LANG", "EN-US").toUpperCase();
        JsonObject o = new JsonObject();
        JsonArray offers = data.getAsJsonObject("ael").getAsJsonArray(pos);
        if (offers == null) return o;
        JsonArray tickets = new JsonArray();
        for (JsonElement e : offers) {
            JsonObject offer = e.getAsJsonObject();
            for (Map.Entry<String, JsonElement> price : offer.getAsJsonObject("prices").entrySet()) {
                JsonObject ticket = offer(offer, price);
                ticket.addProperty("TICKET_NAME", name(offer, lang));
                for (String key : new String[] {"TICKET_REF_CODE", "TYPE"}) ticket.add(key, offer.get(key));
                tickets.add(ticket);
            }
        }
        o.add("AEL_LIST", wrap("AEL", "TICKET", tickets));
        return o;
    }

    // TICKET_ID and the prices in one currency: "prices": {currency: [price, original price, cost]}
    static JsonObject offer(JsonObject offer, Map.Entry<String, JsonElement> price) {
        JsonArray amounts = price.getValue().getAsJsonArray();
        JsonObject o = new JsonObject();
        o.add("TICKET_ID", offer.get("TICKET_ID"));
        o.addProperty("CURRENCY_CODE", price.getKey());
        o.addProperty("PRICE", amounts.get(0).getAsString());
        o.addProperty("ORIG_PRICE", amounts.get(1).getAsString());
        o.addProperty("COST_PRICE", amounts.get(2).getAsString());
        return o;
    }

    // SimResponse.Text list: {"#text", "@lang"} per language
    static JsonArray texts(JsonObject byLang) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> e : byLang.entrySet()) {
            JsonObject text = new JsonObject();
            text.add("#text", e.getValue());
            text.addProperty("@lang", e.getKey());
            list.add(text);
        }
        return list;
    }

    // {outer: {inner: list}}
    static JsonObject wrap(String outer, String inner, JsonArray list) {
        JsonObject in = new JsonObject();
        in.add(inner, list);
        JsonObject out = new JsonObject();
        out.add(outer, in);
        return out;
    }

    // PaymentResult: the methods for the POS and CURRENCY (empty: any), each with a logo on this server
    JsonObject paymentMethods(Map<String, String> p, String host) {
        String pos = pos(p);
        String currency = value(p, "CURRENCY", "*").toUpperCase();
        JsonObject methods = data.getAsJsonObject("paymentMethods");
        JsonArray result = new JsonArray();
        for (JsonElement e : methods.getAsJsonArray("methods")) {
            JsonObject method = e.getAsJsonObject();
            if (!listed(method.getAsJsonArray("pos"), pos) || !listed(method.getAsJsonArray("currencies"), currency)) continue;
            String value = method.get("PAYMENT_VALUE").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("PAYMENT_VALUE", value);
            item.addProperty("LOGO_URL", host + "/web/img/pay/" + value.toLowerCase() + ".png");
            result.add(item);
        }
        JsonObject o = new JsonObject();
        o.add("VERSION", methods.get("VERSION"));
        o.add("RESULT", result);
        return o;
    }

    static boolean listed(JsonArray list, String value) {
        for (JsonElement e : list) {
            if (e.getAsString().equals("*") || e.getAsString().equals(value) || value.equals("*")) return true;
        }
        return false;
    }

    // CouponObject: a coupon of the data file ("coupons", of the POS when one is sent) by its
    // COUPON_NUM, its discount converted into the fares' currency, once per booking or per ticket
    JsonObject coupon(Map<String, String> p) {
        String code = required(p, "COUPON_NUM").trim();
        String pos = p.get("POS");
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("coupons").entrySet()) {
            JsonObject coupon = e.getValue().getAsJsonObject();
            if (!coupon.get("COUPON").getAsString().equalsIgnoreCase(code) || (pos != null && !pos.equalsIgnoreCase(e.getKey()))) continue;
            JsonObject rates = data.getAsJsonObject("exchangeRates");
            float amount = coupon.get("discount").getAsFloat() * rates.get(coupon.get("discountCurrency").getAsString()).getAsFloat()
                    / rates.get(data.getAsJsonObject("fares").get("currency").getAsString()).getAsFloat();
            JsonObject o = new JsonObject();
            o.addProperty("COUPON_NUM", coupon.get("COUPON").getAsString());
            o.addProperty("COUPON_DISCOUNT_TYPE", "AMOUNT");
            o.addProperty("PER_AIR_TICKET", coupon.get("perAirTicket").getAsString());
            o.addProperty("COUPON_DISCOUNT_VALUE", coupon.get("discount").getAsString());
            o.addProperty("COUPON_DISCOUNT_AMT", String.valueOf(Math.round(amount)));
            return o;
        }
        throw new Failure(400, "Err000", "Coupon " + code + " is not valid");
    }

    // ENetAuthObj for a coupon cancel
    JsonObject couponCancel() {
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", true);
        o.addProperty("MESSAGE", "Coupon cancelled");
        return o;
    }

    // Push: token/<uuid> GET (state), PATCH/PUT (update); register/<uuid>/<token> PUT;
    // unregister/<uuid> POST; debug/<uuid> POST (the token a test push would go to)
    JsonObject push(String method, String[] s, Map<String, String> p) {
        String uuid = s.length > 1 ? s[1] : "";
        if (uuid.isEmpty()) throw new Failure(400, "Err000", "No device id in the path");
        String action = s[0];
        if (action.equals("register") && s.length > 2 && method.equals("PUT")) {
            pushTokens.put(uuid, s[2]);
            return pushState(uuid, "Registered");
        }
        if (action.equals("token") && method.equals("GET")) {
            return pushState(uuid, "Token state");
        }
        if (action.equals("token") && (method.equals("PATCH") || method.equals("PUT"))) {
            String token = null;
            for (Map.Entry<String, String> e : p.entrySet()) {
                if (e.getKey().toUpperCase().contains("TOKEN") && e.getValue() != null && !e.getValue().isEmpty()) token = e.getValue();
            }
            // without a token the one on record stays
            if (token != null) pushTokens.put(uuid, token);
            return pushState(uuid, "Token updated");
        }
        if (action.equals("unregister") && method.equals("POST")) {
            JsonObject o = pushState(uuid, "Unregistered");
            pushTokens.remove(uuid);
            return o;
        }
        if (action.equals("debug") && method.equals("POST")) {
            return pushState(uuid, "Test push sent");
        }
        throw new Failure(404, "Err000", "Unknown push call " + method + " " + action);
    }

    private JsonObject pushState(String uuid, String message) {
        String token = pushTokens.get(uuid);
        if (token == null) throw new Failure(404, "Err004", "No push token registered for " + uuid);
        JsonObject o = new JsonObject();
        o.addProperty("STATUS", true);
        o.addProperty("UUID", uuid);
        o.addProperty("TOKEN", token);
        o.addProperty("MESSAGE", message);
        return o;
    }

    /** The requested POS, else the POS of the requested language, else the default; it must be known. */
    String pos(Map<String, String> p) {
        String pos = p.get("POS");
        if (pos == null || pos.isEmpty()) {
            JsonObject byLang = data.getAsJsonObject("posByLang");
            String lang = value(p, "LANG", "").toUpperCase();
            pos = byLang.has(lang) ? byLang.get(lang).getAsString() : data.get("defaultPos").getAsString();
        }
        pos = pos.toUpperCase();
        if (!data.getAsJsonObject("pos").has(pos)) throw new Failure(400, "Err000", "Unknown point of sale " + pos);
        return pos;
    }

    static String required(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isEmpty()) throw new Failure(400, "Err000", key + " is required");
        return value;
    }

    static String value(Map<String, String> p, String key, String fallback) {
        String value = p.get(key);
        return value == null || value.isEmpty() ? fallback : value;
    }

    static String fill(String template, String host, String pos, String lang, String mobileType) {
        return template.replace("{HOST}", host).replace("{POS}", pos).replace("{LANG}", lang).replace("{MOBILE_TYPE}", mobileType);
    }

    static String daysFromToday(int days) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, days);
        return new SimpleDateFormat("dd/MM/yyyy").format(day.getTime());
    }

    /** "dd/MM" days of this year and next, from today on, as "dd/MM/yyyy;dd/MM/yyyy;..." */
    static String publicHolidays(JsonArray days) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        List<Date> dates = new ArrayList<Date>();
        try {
            for (int y = year; y <= year + 1; y++) {
                for (JsonElement e : days) {
                    Date date = format.parse(e.getAsString() + "/" + y);
                    if (!date.before(format.parse(format.format(today.getTime())))) dates.add(date);
                }
            }
        } catch (java.text.ParseException e) {
            throw new IllegalStateException("Bad publicHoliday entry in the data file: " + e.getMessage());
        }
        Collections.sort(dates);
        StringBuilder text = new StringBuilder();
        for (Date date : dates) text.append(text.length() == 0 ? "" : ";").append(format.format(date));
        return text.toString();
    }

    /** Query parameters and the body's form fields (or a JSON body's top-level fields). */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) bytes.write(buffer, 0, n);
        String body = bytes.toString("UTF-8").trim();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (body.startsWith("{") && (type == null || type.contains("json"))) {
            for (Map.Entry<String, JsonElement> e : new Gson().fromJson(body, JsonObject.class).entrySet()) {
                JsonElement v = e.getValue();
                params.put(e.getKey(), v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString());
            }
        } else {
            decodeForm(body, params);
        }
        return params;
    }

    static void decodeForm(String text, Map<String, String> params) throws IOException {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    /** Arguments: [port] [data file]; or -Dstub.port, -Dstub.data, -Dstub.androidVersion. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        final StubServer stub = args.length > 1 ? new StubServer(new File(args[1])) : new StubServer();
        stub.start(port);
        Runtime.getRuntime().addShutdownHook(new Thread() {
            @Override
            public void run() {
                stub.stop();
            }
        });
    }
}
