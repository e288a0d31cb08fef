// Stand-in for the app's backend server (the real server can't be had here): the secondary API's jet rental paths.
package stubs.backend;

import static stubs.backend.BackendServer.CODE_BAD_REQUEST;
import static stubs.backend.BackendServer.error;
import static stubs.backend.BackendServer.ok;
import static stubs.backend.BackendServer.okMessage;

import com.google.gson.JsonObject;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The secondary API's jet rental paths (ServicesApi): GET cities/hints (?name, matched at the start
 * of a city or country name), jets/cls/v2 and jets/producers (the filter choices), jets/with-prices
 * (?city_from_id, city_to_id, cls_ids, producer_ids, min/max_count_passengers, min/max_cabin_height in
 * tenths of a metre, limit, skip), jets/{id}/detail/v2 (?city_from_id, city_to_id, count_passengers; the jet with its specifications),
 * flights/popular (?limit: the most requested routes first) and POST claims/v2 (a booking request of
 * the user with that chat id, stored). Flight time follows the great-circle distance and the jet's
 * speed; the cost is the time at the jet's hourly rate. Returns null for a path it does not serve.
 */
public final class JetModule {

    static final class City {
        final int id;
        final String name;
        final String country;
        final double lat;
        final double lon;

        City(int id, String name, String country, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
        }
    }

    static final class JetType {
        final int id;
        final String name;
        final int cls;
        final int producer;
        final int seats;
        final float cabinHeight;
        final int speedKmh;
        final int rangeKm;
        final double hourlyRate;
        /** The specifications the detail sends, by field name (SPECS). */
        final Map<String, String> specs = new LinkedHashMap<>();

        JetType(int id, String name, int cls, int producer, int seats, float cabinHeight, int speedKmh, int rangeKm, double hourlyRate) {
            this.id = id;
            this.name = name;
            this.cls = cls;
            this.producer = producer;
            this.seats = seats;
            this.cabinHeight = cabinHeight;
            this.speedKmh = speedKmh;
            this.rangeKm = rangeKm;
            this.hourlyRate = hourlyRate;
        }
    }

    /** A booking request as it was sent. */
    public static final class Claim {
        public final String email;
        public final int cityFrom;
        public final int cityTo;
        public final long dateSeconds;
        public final int passengers;
        public final int jetId;
        public final String comment;

        Claim(String email, int cityFrom, int cityTo, long dateSeconds, int passengers, int jetId, String comment) {
            this.email = email;
            this.cityFrom = cityFrom;
            this.cityTo = cityTo;
            this.dateSeconds = dateSeconds;
            this.passengers = passengers;
            this.jetId = jetId;
            this.comment = comment;
        }
    }

    private final ChatModule chat;
    private final Map<Integer, City> cities = new LinkedHashMap<>();
    private final Map<Integer, String> classes = new LinkedHashMap<>();
    private final Map<Integer, String> producers = new LinkedHashMap<>();
    private final Map<Integer, JetType> jets = new LinkedHashMap<>();
    private final List<Claim> claims = new java.util.concurrent.CopyOnWriteArrayList<>();

    JetModule(ChatModule chat) {
        this.chat = chat;
        city("London", "United Kingdom", 51.47, -0.45);
        city("Paris", "France", 49.01, 2.55);
        city("Geneva", "Switzerland", 46.24, 6.11);
        city("Nice", "France", 43.66, 7.22);
        city("Dubai", "United Arab Emirates", 25.25, 55.36);
        city("New York", "United States", 40.64, -73.78);
        city("Moscow", "Russia", 55.97, 37.41);
        classes.put(1, "Light");
        classes.put(2, "Midsize");
        classes.put(3, "Heavy");
        producers.put(1, "Cessna");
        producers.put(2, "Embraer");
        producers.put(3, "Bombardier");
        producers.put(4, "Gulfstream");
        jet("Citation CJ3", 1, 1, 7, 1.45f, 740, 3800, 3200,
            "13 700 m", "6 291 kg", "2", "4.78 m", "1.47 m", "8.8 m³", "15.59 m", "4.62 m", "16.26 m", "Williams International", "2");
        jet("Phenom 300", 1, 2, 8, 1.50f, 830, 3700, 3600,
            "13 700 m", "8 150 kg", "2", "5.23 m", "1.55 m", "9.1 m³", "15.64 m", "5.10 m", "16.20 m", "Pratt & Whitney Canada", "2");
        jet("Citation Latitude", 2, 1, 9, 1.83f, 830, 5000, 4800,
            "13 700 m", "13 971 kg", "2", "6.63 m", "1.96 m", "17.0 m³", "18.97 m", "6.38 m", "22.05 m", "Pratt & Whitney Canada", "2");
        jet("Challenger 350", 2, 3, 10, 1.83f, 850, 5900, 5800,
            "13 716 m", "18 416 kg", "2", "7.68 m", "2.19 m", "24.3 m³", "20.92 m", "6.10 m", "21.00 m", "Honeywell", "2");
        jet("Global 6000", 3, 3, 14, 1.88f, 900, 11100, 9500,
            "15 545 m", "45 132 kg", "3", "13.00 m", "2.49 m", "57.4 m³", "30.30 m", "7.70 m", "28.65 m", "Rolls-Royce", "2");
        jet("G650", 3, 4, 18, 1.96f, 950, 13000, 11000,
            "15 545 m", "45 178 kg", "3", "14.20 m", "2.59 m", "66.1 m³", "30.41 m", "7.72 m", "30.36 m", "Rolls-Royce", "2");
    }

    private void city(String name, String country, double lat, double lon) {
        int id = cities.size() + 1;
        cities.put(id, new City(id, name, country, lat, lon));
    }

    /** The detail's specification fields, in the order the catalogue below gives their values. */
    private static final String[] SPECS = {"max_flight_altitude", "max_takeoff_weight", "crew", "cabin_length", "cabin_width",
        "cabin_volume", "aircraft_length", "aircraft_height", "wingspan", "engine_producer", "engines_count"};

    private void jet(String name, int cls, int producer, int seats, float cabinHeight, int speedKmh, int rangeKm, double hourlyRate, String... specs) {
        int id = jets.size() + 1;
        JetType jet = new JetType(id, name, cls, producer, seats, cabinHeight, speedKmh, rangeKm, hourlyRate);
        for (int i = 0; i < specs.length; i++) jet.specs.put(SPECS[i], specs[i]);
        jets.put(id, jet);
    }

    JsonObject handle(String method, String path, String rawQuery, String contentType, String raw) {
        if (path == null) return null;
        Map<String, List<String>> query = query(rawQuery);
        if ("POST".equals(method) && path.endsWith("/claims/v2")) return claim(contentType, raw);
        if (!"GET".equals(method)) return null;
        try {
            if (path.endsWith("/cities/hints")) return hints(first(query, "name"));
            if (path.endsWith("/jets/cls/v2")) return ok(idNames(classes));
            if (path.endsWith("/jets/producers")) return ok(idNames(producers));
            if (path.endsWith("/flights/popular")) return popular(number(query, "limit", 5));
            if (path.endsWith("/jets/with-prices")) return withPrices(query);
            if (path.matches(".*/jets/\\d+/detail/v2")) {
                String[] parts = path.split("/");
                return detail(Integer.parseInt(parts[parts.length - 3]), query);
            }
        } catch (NumberFormatException e) {
            return error(CODE_BAD_REQUEST, "Not a number: " + e.getMessage());
        }
        return null;
    }

    private JsonObject hints(String name) {
        String text = name == null ? "" : name.trim().toLowerCase(Locale.ROOT);
        List<Map<String, Object>> found = new ArrayList<>();
        for (City city : cities.values()) {
            if (text.isEmpty() || city.name.toLowerCase(Locale.ROOT).startsWith(text)
                || city.country.toLowerCase(Locale.ROOT).startsWith(text)) found.add(city(city));
        }
        return ok(found);
    }

    private JsonObject withPrices(Map<String, List<String>> query) {
        City from = cities.get(number(query, "city_from_id", -1));
        City to = cities.get(number(query, "city_to_id", -1));
        if (from == null || to == null || from == to) return error(CODE_BAD_REQUEST, "Choose two different cities");
        List<String> cls = query.getOrDefault("cls_ids", List.of());
        List<String> producerIds = query.getOrDefault("producer_ids", List.of());
        int minSeats = number(query, "min_count_passengers", 0);
        int maxSeats = number(query, "max_count_passengers", Integer.MAX_VALUE);
        int minCabin = number(query, "min_cabin_height", 0);
        int maxCabin = number(query, "max_cabin_height", Integer.MAX_VALUE);
        int limit = number(query, "limit", 20);
        int skip = number(query, "skip", 0);
        List<Map<String, Object>> found = new ArrayList<>();
        for (JetType jet : jets.values()) {
            int cabinCm = Math.round(jet.cabinHeight * 100);
            if ((!cls.isEmpty() && !cls.contains(String.valueOf(jet.cls)))
                || (!producerIds.isEmpty() && !producerIds.contains(String.valueOf(jet.producer)))
                || jet.seats < minSeats || jet.seats > maxSeats || cabinCm < minCabin * 10L || cabinCm > maxCabin * 10L) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", jet.id);
            item.put("name", jet.name);
            item.put("photo_urls", List.of());
            item.put("count_passengers", jet.seats);
            item.put("time", minutes(jet, from, to));
            item.put("total_cost", cost(jet, from, to));
            item.put("cabin_height", jet.cabinHeight);
            found.add(item);
        }
        return ok(found.subList(Math.min(skip, found.size()), Math.min(skip + Math.max(limit, 0), found.size())));
    }

    private JsonObject detail(int jetId, Map<String, List<String>> query) {
        JetType jet = jets.get(jetId);
        City from = cities.get(number(query, "city_from_id", -1));
        City to = cities.get(number(query, "city_to_id", -1));
        int passengers = number(query, "count_passengers", 1);
        if (jet == null) return error(CODE_BAD_REQUEST, "Unknown jet");
        if (from == null || to == null || from == to) return error(CODE_BAD_REQUEST, "Choose two different cities");
        if (passengers < 1 || passengers > jet.seats) return error(CODE_BAD_REQUEST, "This jet seats " + jet.seats + " passengers");
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", jet.id);
        item.put("name", jet.name);
        item.put("photo_urls", List.of());
        item.put("count_passengers", jet.seats);
        item.put("cls", idName(jet.cls, classes.get(jet.cls)));
        item.put("producer", idName(jet.producer, producers.get(jet.producer)));
        item.put("cabin_height", String.format(Locale.ROOT, "%.2f m", jet.cabinHeight));
        item.put("speed", jet.speedKmh + " km/h");
        item.put("range_of_flight", jet.rangeKm + " km");
        item.putAll(jet.specs);
        item.put("time", minutes(jet, from, to));
        item.put("total_cost", cost(jet, from, to));
        return ok(item);
    }

    private JsonObject popular(int limit) {
        // Routes by the number of booking requests, then in the order first asked; each with the jet asked most on it.
        Map<String, int[]> routes = new LinkedHashMap<>();
        for (Claim claim : claims) {
            int[] route = routes.computeIfAbsent(claim.cityFrom + ">" + claim.cityTo, k -> new int[] {claim.cityFrom, claim.cityTo, 0, claim.jetId});
            route[2]++;
        }
        List<int[]> ordered = new ArrayList<>(routes.values());
        ordered.sort((a, b) -> b[2] - a[2]);
        List<Map<String, Object>> found = new ArrayList<>();
        for (int[] route : ordered) {
            if (found.size() >= limit) break;
            JetType jet = jets.get(route[3]);
            City from = cities.get(route[0]);
            City to = cities.get(route[1]);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", found.size() + 1);
            item.put("jet", idName(jet.id, jet.name));
            item.put("city_from", city(from));
            item.put("city_to", city(to));
            item.put("count_passengers", jet.seats);
            item.put("time", minutes(jet, from, to));
            item.put("total_cost", cost(jet, from, to));
            item.put("photo_urls", List.of());
            found.add(item);
        }
        return ok(found);
    }

    private JsonObject claim(String contentType, String raw) {
        Map<String, String> body;
        try {
            body = BackendServer.parseBody(contentType, raw);
        } catch (RuntimeException e) {
            return error(CODE_BAD_REQUEST, "Body is neither JSON nor form-encoded");
        }
        BackendServer.Account account = chat.account(body.get("user_id"));
        if (account == null) return error(CODE_BAD_REQUEST, "Unknown chat user id");
        try {
            City from = cities.get(Integer.parseInt(body.get("city_id_from")));
            City to = cities.get(Integer.parseInt(body.get("city_id_to")));
            JetType jet = jets.get(Integer.parseInt(body.get("jet_id")));
            int passengers = Integer.parseInt(body.get("count_passengers"));
            long date = Long.parseLong(body.get("date"));
            if (from == null || to == null || from == to) return error(CODE_BAD_REQUEST, "Choose two different cities");
            if (jet == null) return error(CODE_BAD_REQUEST, "Unknown jet");
            if (passengers < 1 || passengers > jet.seats) return error(CODE_BAD_REQUEST, "This jet seats " + jet.seats + " passengers");
            if (date < System.currentTimeMillis() / 1000 - 86400) return error(CODE_BAD_REQUEST, "The date has passed");
            String comment = body.get("comment");
            claims.add(new Claim(account.email, from.id, to.id, date, passengers, jet.id, comment == null ? "" : comment));
        } catch (NumberFormatException e) {
            return error(CODE_BAD_REQUEST, "Missing or wrong field: " + e.getMessage());
        }
        return okMessage("Your request was sent");
    }

    /** Great-circle distance, flown at the jet's speed, plus 30 minutes of taxi and climb. */
    private static int minutes(JetType jet, City from, City to) {
        double p1 = Math.toRadians(from.lat);
        double p2 = Math.toRadians(to.lat);
        double a = Math.pow(Math.sin((p2 - p1) / 2), 2)
            + Math.cos(p1) * Math.cos(p2) * Math.pow(Math.sin(Math.toRadians(to.lon - from.lon) / 2), 2);
        double km = 2 * 6371 * Math.asin(Math.sqrt(a));
        return (int) Math.round(km / jet.speedKmh * 60) + 30;
    }

    private static double cost(JetType jet, City from, City to) {
        return Math.round(jet.hourlyRate * minutes(jet, from, to) / 60.0);
    }

    private static Map<String, Object> city(City city) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("city_id", city.id);
        item.put("city_name", city.name);
        item.put("country_name", city.country);
        return item;
    }

    private static Map<String, Object> idName(int id, String name) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("name", name);
        return item;
    }

    private static List<Map<String, Object>> idNames(Map<Integer, String> names) {
        List<Map<String, Object>> list = new ArrayList<>();
        names.forEach((id, name) -> list.add(idName(id, name)));
        return list;
    }

    private static Map<String, List<String>> query(String rawQuery) {
        Map<String, List<String>> query = new LinkedHashMap<>();
        if (rawQuery == null || rawQuery.isEmpty()) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            query.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
        return query;
    }

    private static String first(Map<String, List<String>> query, String key) {
        List<String> values = query.get(key);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    private static int number(Map<String, List<String>> query, String key, int otherwise) {
        String value = first(query, key);
        return value == null || value.isEmpty() ? otherwise : Integer.parseInt(value);
    }

    /** The booking requests sent so far, oldest first. */
    public List<Claim> claims() {
        return new ArrayList<>(claims);
    }
}
