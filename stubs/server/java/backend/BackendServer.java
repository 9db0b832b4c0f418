// Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
// that answers the ten calls of com.http from the data file data.json beside it. Match dates are
// kept there as day offsets from today, so today's live matches exist on every run; device ids
// and match alerts are kept in memory. The pictures under images/ beside it are served at /images/.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BackendServer {
    public static final int PORT = 8765;
    static final int NEWS_PAGE_SIZE = 15;
    static final int HOME_NEWS = 5;
    private static final DateTimeFormatter MATCH_DATE = DateTimeFormatter.ofPattern("MMM dd, yyyy", Locale.US);
    private static final DateTimeFormatter PUB_DATE = DateTimeFormatter.ofPattern("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);

    private final JsonObject data;
    private final HttpServer server;
    /** Device id to its push token, as saved by /saveDeviceId. */
    public final Map<String, String> devices = new ConcurrentHashMap<>();
    /** Device id to the match ids it set an alert for. */
    public final Map<String, Set<String>> alerts = new ConcurrentHashMap<>();

    public BackendServer(int port) throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        backend.start();
        System.out.println("backend stand-in on http://localhost:" + backend.server.getAddress().getPort());
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/images/")) {
            picture(exchange);
            return;
        }
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        JsonElement reply;
        switch (exchange.getRequestURI().getPath()) {
            case "/home_page_service": reply = homePage(); break;
            case "/todayLiveMatches": reply = todayLiveMatches(); break;
            case "/liveMatchScore":
            case "/pastMatchScore": reply = score(params.get("match_id")); break;
            case "/currentSeries": reply = series(params.get("device_id")); break;
            case "/newsFeed": reply = newsFeed(params.get("page")); break;
            case "/cricRankings": reply = rankings(); break;
            case "/matches_list_for_alerts": reply = alertMatches(params.get("device_id")); break;
            case "/saveDeviceId": reply = saveDeviceId(params); break;
            case "/set_match_alert": reply = setMatchAlert(params); break;
            default: reply = null;
        }
        byte[] body = (reply == null ? "{}" : new Gson().toJson(reply)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply == null ? 404 : 200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** A picture of images/, by its path, with the content type its name tells; 404 when absent. */
    private void picture(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        try (InputStream in = BackendServer.class.getResourceAsStream(path)) {
            body = in == null ? null : in.readAllBytes();
        }
        String type = URLConnection.guessContentTypeFromName(path);
        if (body == null || type == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query == null || query.isEmpty())
            return params;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return params;
    }

    /** A match of the data file with its dates made from today and its day offset. */
    JsonObject match(JsonObject series, JsonObject m) {
        LocalDate start = LocalDate.now().plusDays(m.get("day_offset").getAsInt());
        LocalDate end = start.plusDays(m.get("days").getAsInt() - 1);
        boolean live = !LocalDate.now().isBefore(start) && !LocalDate.now().isAfter(end);
        JsonObject out = new JsonObject();
        out.addProperty("id", m.get("match_id").getAsString());
        out.addProperty("cricinfo_match_id", m.get("match_id").getAsString());
        out.addProperty("series_id", series.get("id").getAsString());
        for (String key : new String[]{"match_title", "matchType", "teamA", "teamA_flag", "teamB", "teamB_flag", "location"})
            out.add(key, m.get(key));
        out.addProperty("live_match", live ? "1" : "0");
        out.addProperty("match_date", start.format(MATCH_DATE));
        out.addProperty("match_end_date", end.format(MATCH_DATE));
        out.addProperty("match_full_date", start.format(MATCH_DATE));
        out.addProperty("match_time", m.get("time").getAsString() + " GMT");
        return out;
    }

    boolean finished(JsonObject match) {
        return LocalDate.parse(match.get("match_end_date").getAsString(), MATCH_DATE).isBefore(LocalDate.now());
    }

    JsonArray liveMatches() {
        JsonArray live = new JsonArray();
        for (JsonElement s : data.getAsJsonArray("series"))
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("matches")) {
                JsonObject match = match(s.getAsJsonObject(), m.getAsJsonObject());
                if ("1".equals(match.get("live_match").getAsString()))
                    live.add(match);
            }
        return live;
    }

    JsonArray series(String deviceId) {
        Set<String> alerted = alerts.getOrDefault(deviceId == null ? "" : deviceId, Set.of());
        JsonArray list = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("series")) {
            JsonObject s = e.getAsJsonObject().deepCopy();
            JsonArray matches = new JsonArray(), results = new JsonArray();
            for (JsonElement m : s.remove("matches").getAsJsonArray()) {
                JsonObject match = match(s, m.getAsJsonObject());
                match.addProperty("alert_status", alerted.contains(match.get("id").getAsString()) ? "1" : "0");
                matches.add(match);
                if (finished(match) && m.getAsJsonObject().has("result")) {
                    JsonObject result = match.deepCopy();
                    result.addProperty("match_id", match.get("id").getAsString());
                    result.add("result", m.getAsJsonObject().get("result"));
                    results.add(result);
                }
            }
            s.add("series_matches", matches);
            s.add("series_result", results);
            list.add(s);
        }
        return list;
    }

    JsonObject homePage() {
        JsonObject page = new JsonObject();
        page.add("live_match", liveMatches());
        JsonArray series = series(null);
        for (JsonElement s : series) {
            s.getAsJsonObject().remove("series_matches");
            s.getAsJsonObject().remove("series_result");
        }
        page.add("latest_series", series);
        JsonArray news = newsFeed("1").getAsJsonArray("newsFeed");
        JsonArray latest = new JsonArray();
        for (int i = 0; i < Math.min(HOME_NEWS, news.size()); i++)
            latest.add(news.get(i));
        page.add("latest_news", latest);
        return page;
    }

    JsonObject todayLiveMatches() {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", "success");
        reply.add("result", liveMatches());
        return reply;
    }

    /** The match's score, its teams dated with the match's first day. */
    JsonObject score(String matchId) {
        JsonObject scores = data.getAsJsonObject("scores");
        if (matchId == null || !scores.has(matchId))
            return new JsonObject();
        JsonObject score = scores.getAsJsonObject(matchId).deepCopy();
        for (JsonElement s : data.getAsJsonArray("series"))
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("matches"))
                if (matchId.equals(m.getAsJsonObject().get("match_id").getAsString()))
                    for (JsonElement summary : score.getAsJsonArray("summary"))
                        for (JsonElement team : summary.getAsJsonObject().getAsJsonArray("teams"))
                            team.getAsJsonObject().add("cric_match_date", match(s.getAsJsonObject(), m.getAsJsonObject()).get("match_date"));
        return score;
    }

    /** Page N (from 1) of the news, newest first, each dated hours_ago before now. */
    JsonObject newsFeed(String page) {
        JsonArray all = data.getAsJsonArray("news");
        int number;
        try {
            number = Math.max(1, Integer.parseInt(page));
        } catch (NumberFormatException | NullPointerException e) {
            number = 1;
        }
        JsonArray items = new JsonArray();
        for (int i = (number - 1) * NEWS_PAGE_SIZE; i < Math.min(all.size(), number * NEWS_PAGE_SIZE); i++) {
            JsonObject item = all.get(i).getAsJsonObject().deepCopy();
            item.addProperty("pubDate", ZonedDateTime.now(ZoneId.of("GMT")).minusHours(item.remove("hours_ago").getAsInt()).format(PUB_DATE));
            items.add(item);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total_count", all.size());
        reply.add("newsFeed", items);
        return reply;
    }

    JsonObject rankings() {
        JsonArray list = new JsonArray();
        list.add(data.getAsJsonObject("rankings"));
        JsonObject reply = new JsonObject();
        reply.add("Rankings", list);
        return reply;
    }

    JsonArray alertMatches(String deviceId) {
        Set<String> alerted = alerts.getOrDefault(deviceId == null ? "" : deviceId, Set.of());
        JsonArray list = new JsonArray();
        for (JsonElement s : series(deviceId))
            for (JsonElement m : s.getAsJsonObject().getAsJsonArray("series_matches"))
                if (alerted.contains(m.getAsJsonObject().get("id").getAsString()))
                    list.add(m);
        return list;
    }

    static JsonObject status(boolean ok) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", ok ? "success" : "failure");
        return reply;
    }

    static boolean filled(Map<String, String> params, String... keys) {
        for (String key : keys)
            if (params.get(key) == null || params.get(key).isEmpty())
                return false;
        return true;
    }

    JsonObject saveDeviceId(Map<String, String> params) {
        if (!filled(params, "device_type", "device_id", "notification_id"))
            return status(false);
        devices.put(params.get("device_id"), params.get("notification_id"));
        return status(true);
    }

    /** status "1" sets the device's alert on the match, "0" cancels it. */
    JsonObject setMatchAlert(Map<String, String> params) {
        if (!filled(params, "device_id", "match_id", "status"))
            return status(false);
        Set<String> alerted = alerts.computeIfAbsent(params.get("device_id"), k -> ConcurrentHashMap.newKeySet());
        if ("1".equals(params.get("status")))
            alerted.add(params.get("match_id"));
        else
            alerted.remove(params.get("match_id"));
        return status(true);
    }
}
