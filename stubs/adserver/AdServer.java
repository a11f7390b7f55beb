package adserver;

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
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the library's ad server (an ad service, not rebuilt). It serves the ad operator's
 * settings in ad-server-data.json beside it, one config per app id, on a free loopback port:
 * ad/config answers an app's config (a success without data for an app whose config is null);
 * ad/info picks the platform (source) that serves a placement, another one than the source sent
 * where it can, and issues a request token; the five reports accept only tokens it issued. Every
 * request it receives is kept (path and form fields) and printed.
 */
public final class AdServer {
    private static final String[] REPORTS = {"ad/exposure", "ad/click", "ad/error_report",
            "ad/full_screen_video_play_complete", "ad/reward_video_play_complete"};

    private final HttpServer server;
    private final JsonObject apps;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final List<Request> received = new CopyOnWriteArrayList<>();

    private AdServer() throws IOException {
        try (InputStream in = AdServer.class.getResourceAsStream("ad-server-data.json")) {
            apps = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("apps");
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free loopback port. */
    public static AdServer start() throws IOException {
        AdServer adServer = new AdServer();
        adServer.server.start();
        return adServer;
    }

    /** The base URL to set as LEConfig.sBaseUrl. */
    public String baseUrl() {
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** The requests received for a path such as "ad/info", oldest first. */
    public List<Request> received(String path) {
        List<Request> requests = new ArrayList<>();
        for (Request request : received) {
            if (request.path.equals(path)) {
                requests.add(request);
            }
        }
        return requests;
    }

    /** Every request received, oldest first. */
    public List<Request> received() {
        return new ArrayList<>(received);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Request request = new Request(exchange.getRequestURI().getPath().substring(1),
                parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        received.add(request);
        System.out.println("ad server stand-in received " + request);
        byte[] body = new Gson().toJson(answer(request)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private JsonObject answer(Request request) {
        Map<String, String> fields = request.fields;
        switch (request.path) {
            case "ad/config":
                JsonElement config = apps.get(String.valueOf(fields.get("app_id")));
                return config == null ? failure("unknown app_id") : success(config);
            case "ad/info":
                return adInfo(fields.get("adsense_id"), fields.get("source"));
            default:
                for (String report : REPORTS) {
                    if (report.equals(request.path)) {
                        return tokens.contains(fields.get("request_token"))
                                ? success(null) : failure("unknown request_token");
                    }
                }
                return failure("unknown path " + request.path);
        }
    }

    private JsonObject adInfo(String adsenseId, String lastSource) {
        for (String appId : apps.keySet()) {
            if (!apps.get(appId).isJsonObject()) {
                continue;
            }
            JsonObject app = apps.getAsJsonObject(appId);
            for (JsonElement element : app.getAsJsonArray("adsense_list")) {
                JsonObject placement = element.getAsJsonObject();
                if (!placement.get("id").getAsString().equals(adsenseId)) {
                    continue;
                }
                Integer chosen = null;
                for (JsonElement sourceElement : app.getAsJsonArray("source_list")) {
                    JsonObject source = sourceElement.getAsJsonObject();
                    int number = source.get("source").getAsInt();
                    if (serves(source.getAsJsonArray("adsense"), placement)
                            && (chosen == null || String.valueOf(chosen).equals(lastSource))) {
                        chosen = number;
                    }
                }
                if (chosen == null) {
                    return failure("no source serves placement " + adsenseId);
                }
                String token = UUID.randomUUID().toString();
                tokens.add(token);
                JsonObject data = new JsonObject();
                data.addProperty("request_token", token);
                data.addProperty("source", chosen);
                return success(data);
            }
        }
        return failure("unknown adsense_id");
    }

    /** Whether a source's adsense list has an id for the placement's type and service type. */
    private static boolean serves(JsonArray adsense, JsonObject placement) {
        if (adsense == null) {
            return false;
        }
        for (JsonElement element : adsense) {
            JsonObject entry = element.getAsJsonObject();
            if (entry.get("type").equals(placement.get("type"))
                    && entry.get("service_type").equals(placement.get("service_type"))
                    && (placement.get("type").getAsInt() != 4
                    || entry.get("native_ad_type").equals(placement.get("native_ad_type")))) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject success(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 1);
        answer.addProperty("message", "ok");
        answer.add("data", data);
        return answer;
    }

    private static JsonObject failure(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("message", message);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    /** One request the server received. */
    public static final class Request {
        public final String path;
        public final Map<String, String> fields;

        Request(String path, Map<String, String> fields) {
            this.path = path;
            this.fields = fields;
        }

        @Override
        public String toString() {
            return path + " " + fields;
        }
    }
}
