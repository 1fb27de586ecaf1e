/*
 * Stand-in for the store backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's requests from the plain data file beside it (data.json) and serves the files
 * under files/. The app's host names stay as they are: the JVM's proxy setting points them here.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StoreBackend {

    public static final File HOME = new File("stubs/backend");

    private static StoreBackend shared;

    private final HttpServer server;
    private final JsonObject data;
    private final File files;
    private final List<Map<String, String>> ratings = new ArrayList<>();

    private StoreBackend(File home) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(home, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        files = new File(home, "files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts the backend once for this JVM and points the JVM's HTTP proxy setting at it. */
    public static synchronized StoreBackend shared() throws IOException {
        if (shared == null) {
            shared = new StoreBackend(HOME);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(shared.server.getAddress().getPort()));
        }
        return shared;
    }

    /** The live data the answers are computed from. */
    public JsonObject data() {
        return data;
    }

    /** Ratings recorded by ReservationComment, oldest first. */
    public List<Map<String, String>> ratings() {
        return ratings;
    }

    public File file(String path) {
        return new File(files, path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(".ashx")) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "application/json", new Gson().toJson(answer(query)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            File file = new File(files, path).getCanonicalFile();
            if (file.isFile() && file.getPath().startsWith(files.getCanonicalPath())) {
                send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private JsonObject answer(Map<String, String> q) {
        String action = String.valueOf(q.get("action"));
        switch (action) {
            case "EquipmentLogin":
                return login(q);
            case "GetAuctionModel": {
                JsonElement store = data.getAsJsonObject("stores").get(String.valueOf(q.get("id")));
                return store == null ? reply(false, "门店不存在", null) : reply(true, "", store);
            }
            case "GetBrandModel":
                return data.has("brand") ? reply(true, "", data.get("brand")) : reply(false, "品牌不存在", null);
            case "GetAppsEditionInfo":
                return reply(true, "", data.get("version"));
            case "GetArtificerList":
                return staff(q.get("id"), q.get("type"));
            case "ReservationComment":
                return rate(q);
            default:
                return reply(false, "未知操作：" + action, null);
        }
    }

    private JsonObject login(Map<String, String> q) {
        if (isEmpty(q.get("ecode"))) {
            return reply(false, "设备编码不能为空", null);
        }
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject account = element.getAsJsonObject();
            if (account.get("loginname").getAsString().equals(q.get("loginname"))
                    && account.get("password").getAsString().equals(q.get("password"))) {
                return reply(true, "登录成功", account.get("user"));
            }
        }
        return reply(false, "用户名或密码错误", null);
    }

    private JsonObject staff(String group, String type) {
        JsonArray all = data.getAsJsonObject("staff").getAsJsonArray(String.valueOf(group));
        if (all == null) {
            return reply(false, "门店不存在", null);
        }
        JsonArray rows = new JsonArray();
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get("Type").getAsString().equals(type)) {
                rows.add(element);
            }
        }
        JsonObject reply = reply(true, "", null);
        reply.add("DataRows", rows);
        reply.addProperty("DataCount", rows.size());
        return reply;
    }

    private JsonObject rate(Map<String, String> q) {
        boolean knownUser = false;
        for (JsonElement element : data.getAsJsonArray("accounts")) {
            knownUser |= element.getAsJsonObject().getAsJsonObject("user").get("id").getAsString().equals(q.get("HomeId"));
        }
        boolean knownShop = false;
        for (Map.Entry<String, JsonElement> store : data.getAsJsonObject("stores").entrySet()) {
            knownShop |= store.getValue().getAsJsonObject().get("Id").getAsString().equals(q.get("ShopId"));
        }
        String sort = String.valueOf(q.get("Sort"));
        if (!knownUser || !knownShop || !sort.matches("[123]")) {
            return reply(false, "评价失败：参数错误", null);
        }
        synchronized (ratings) {
            ratings.add(q);
        }
        return reply(true, "评价成功", null);
    }

    private static JsonObject reply(boolean status, String message, JsonElement result) {
        JsonObject reply = new JsonObject();
        reply.addProperty("Status", status);
        reply.addProperty("Message", message);
        reply.add("Result", result);
        return reply;
    }

    private static Map<String, String> parseQuery(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(body);
        }
    }
}
