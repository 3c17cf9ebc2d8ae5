/*
 * Stand-in for the two servers the app calls and that can't be had here: the panel API
 * (Constant.baseurl, POST users_create) and the more-apps API (Constant.baseurlmoreapp,
 * GET moreApp). One small HTTP server on loopback serves both under /api/, and the more-apps
 * icons under /icons/. Written from the app's callers (RequestInterface, CreateUserSuccess, Users,
 * Applist_success, Apps); it is not the real server.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
    /** Folder of the data file and the icons: stubs/ of the checkout, the working directory. */
    private static final Path HOME = Paths.get(System.getProperty("stubs.dir", "stubs"));

    private final HttpServer server;
    /** Registered devices by device_id, each kept as the user the panel answers with. */
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    /** Every registration request as it came, newest last, for whoever checks what was sent. */
    public final List<Map<String, String>> registrations = new ArrayList<>();

    public StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/users_create", this::createUser);
        server.createContext("/api/moreApp", this::moreApps);
        server.createContext("/icons/", this::icon);
        server.start();
    }

    /** Base URL of the two APIs, as Constant.baseurl and Constant.baseurlmoreapp take it. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** POST users_create: registers the device, or finds it again by device_id. */
    private void createUser(HttpExchange exchange) throws IOException {
        if (!"POST".equals(exchange.getRequestMethod())) {
            send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String deviceId = form.get("device_id");
        if (deviceId == null || deviceId.isEmpty()) {
            JsonObject error = new JsonObject();
            error.addProperty("success", false);
            error.addProperty("message", "device_id is required");
            sendJson(exchange, 400, error);
            return;
        }
        JsonObject user;
        synchronized (users) {
            registrations.add(form);
            user = users.get(deviceId);
            if (user == null) {
                user = new JsonObject();
                user.addProperty("id", users.size() + 1);
                user.addProperty("device_id", deviceId);
                users.put(deviceId, user);
            }
            // A known device keeps its id; what it reports about itself is brought up to date.
            for (String field : new String[]{"country", "device_type", "os_version", "app_version"}) {
                user.addProperty(field, form.get(field));
            }
            user.addProperty("app_id", form.get("app_id"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.add("Users", user);
        sendJson(exchange, 200, answer);
    }

    /** GET moreApp?app_platform_id=…&appId=…: the other apps of that platform from moreapps.json. */
    private void moreApps(HttpExchange exchange) throws IOException {
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        String platform = query.get("app_platform_id");
        String asking = query.get("appId");
        JsonArray all = new Gson().fromJson(Files.readString(HOME.resolve("moreapps.json")), JsonArray.class);
        String iconBase = "http://127.0.0.1:" + server.getAddress().getPort() + "/icons/";
        JsonArray apps = new JsonArray();
        for (JsonElement element : all) {
            JsonObject app = element.getAsJsonObject();
            if (!app.get("app_platform_id").getAsString().equals(platform)
                    || app.get("app_id").getAsString().equals(asking)) {
                continue;
            }
            JsonObject out = new JsonObject();
            out.addProperty("id", app.get("id").getAsInt());
            out.addProperty("name", app.get("name").getAsString());
            out.addProperty("icon_url", iconBase + app.get("icon").getAsString());
            out.addProperty("link", app.get("link").getAsString());
            apps.add(out);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("success", apps.size() > 0);
        answer.add("Apps", apps);
        sendJson(exchange, 200, answer);
    }

    /** GET /icons/NAME: one of the placeholder icons in stubs/icons. */
    private void icon(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring("/icons/".length());
        Path file = HOME.resolve("icons").resolve(name).normalize();
        if (name.contains("/") || !Files.isRegularFile(file)) {
            send(exchange, 404, "text/plain", "no such icon".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(exchange, 200, "image/png", Files.readAllBytes(file));
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> fields = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return fields;
    }

    private static void sendJson(HttpExchange exchange, int status, JsonObject body) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
