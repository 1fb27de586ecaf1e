/*
 * Stand-in for the store backend, which can't be had here: a small HTTP server on 127.0.0.1 that
 * answers the app's requests from the plain data file beside it (data.json) and serves the files
 * under files/. The app's host names stay as they are: the JVM's proxy setting points them here.
 * HTTPS requests come through a second proxy port (CONNECT), which takes the TLS handshake with the
 * certificate in backend.p12 (the test JVM trusts it, see pom.xml) and hands the requests on to a
 * server with the same answers. Logins are taken over HTTPS only.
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
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public class StoreBackend {

    public static final File HOME = new File("stubs/backend");

    private static StoreBackend shared;

    private final HttpServer server;
    private final HttpServer secure;
    private final SSLContext tls;
    private final ServerSocket tunnel;
    private final JsonObject data;
    private final File files;
    private final List<Map<String, String>> ratings = new ArrayList<>();

    private StoreBackend(File home) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(new File(home, "data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        files = new File(home, "files");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> handle(exchange, false));
        server.start();
        secure = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.createContext("/", exchange -> handle(exchange, true));
        secure.start();
        tls = tls(new File(home, "backend.p12"));
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        daemon(this::acceptTunnels);
    }

    private static SSLContext tls(File keyStore) throws IOException {
        try (InputStream in = new FileInputStream(keyStore)) {
            char[] password = "backend".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, password);
            KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            factory.init(keys, password);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(factory.getKeyManagers(), null, null);
            return context;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static void daemon(Runnable work) {
        Thread thread = new Thread(work);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Answers each proxy CONNECT, takes the TLS handshake as the host asked for, and passes the
     * decrypted requests to and from the server that is reached over TLS alone.
     */
    private void acceptTunnels() {
        while (true) {
            try {
                Socket client = tunnel.accept();
                daemon(() -> {
                    try (Socket raw = client; Socket plain = new Socket(InetAddress.getByName("127.0.0.1"),
                            secure.getAddress().getPort())) {
                        InputStream in = raw.getInputStream();
                        for (int last = 0, b; last != 0x0d0a0d0a; last = (last << 8) | b) {
                            if ((b = in.read()) < 0) {
                                return;
                            }
                        }
                        raw.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n"
                                .getBytes(StandardCharsets.US_ASCII));
                        SSLSocket app = (SSLSocket) tls.getSocketFactory().createSocket(raw, null, raw.getPort(), false);
                        app.setUseClientMode(false);
                        daemon(() -> pass(plain, app));
                        pass(app, plain);
                    } catch (IOException ignored) {
                        // the app closed the connection
                    }
                });
            } catch (IOException e) {
                return;
            }
        }
    }

    private static void pass(Socket from, Socket to) {
        try {
            byte[] buffer = new byte[8192];
            for (int n; (n = from.getInputStream().read(buffer)) > 0; ) {
                to.getOutputStream().write(buffer, 0, n);
            }
            to.shutdownOutput();
        } catch (IOException ignored) {
            // either side closed the connection
        }
    }

    /** Starts the backend once for this JVM and points the JVM's HTTP and HTTPS proxy settings at it. */
    public static synchronized StoreBackend shared() throws IOException {
        if (shared == null) {
            shared = new StoreBackend(HOME);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(shared.server.getAddress().getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(shared.tunnel.getLocalPort()));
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

    private void handle(HttpExchange exchange, boolean overTls) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.endsWith(".ashx")) {
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                send(exchange, 200, "application/json",
                        new Gson().toJson(answer(query, overTls)).getBytes(StandardCharsets.UTF_8));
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

    private JsonObject answer(Map<String, String> q, boolean overTls) {
        String action = String.valueOf(q.get("action"));
        switch (action) {
            case "EquipmentLogin":
                return overTls ? login(q) : reply(false, "登录须经HTTPS", null);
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
