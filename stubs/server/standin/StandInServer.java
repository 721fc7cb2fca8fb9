// Stand-in server: one small HTTP server on 127.0.0.1 that answers, for the app under test and the
// start command, everything the app reads from outside (its own backend and every outside site).
// Every answer is computed from the data file stubs/server/videos.json. Each area adds its routes
// in a Routes class of its own, listed in ROUTES below.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class StandInServer {
    /** The port the app's address setting (res/values/config.xml server_base) names. */
    public static final int PORT = 18080;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    /** One class per area; each registers its own paths. */
    private static final Routes[] ROUTES = {
            new MediaRoutes(),
            new SourceTypesRoutes(),
            new AppRoutes(),
            new ParseRoutes(),
            new MiscRoutes(),
            new HomeRoutes(),
            new MacCmsRoutes(),
            new SiteRoutes(),
            new SubscribeRoutes(),
            new SuggestRoutes(),
            new DetailRoutes(),
            new DanmuRoutes(),
            new HlsRoutes(),
    };

    public interface Routes {
        void register(StandInServer server);
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final byte[] body;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            query = parseQuery(exchange.getRequestURI().getRawQuery());
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                body = out.toByteArray();
            }
        }

        public String bodyText() {
            return new String(body, StandardCharsets.UTF_8);
        }

        /** Form fields of an application/x-www-form-urlencoded body. */
        public Map<String, String> form() {
            return parseQuery(bodyText());
        }

        public String param(String name, String fallback) {
            String v = query.get(name);
            return v == null ? fallback : v;
        }
    }

    public static final class Reply {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Reply text(int status, String contentType, String body) {
            return new Reply(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        public static Reply json(Object json) {
            return text(200, "application/json; charset=utf-8", json instanceof JSON ? ((JSON) json).toJSONString() : json.toString());
        }

        public static Reply html(String html) {
            return text(200, "text/html; charset=utf-8", html);
        }

        public static Reply notFound() {
            return text(404, "text/plain", "not found");
        }

        public Reply header(String name, String value) {
            headers.put(name, value);
            return this;
        }
    }

    private static StandInServer running;
    private final HttpServer server;
    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final JSONObject data;
    private final JSONObject config = new JSONObject(true);
    private final Map<String, JSON> subscriptionParts = new LinkedHashMap<>();

    private StandInServer(int port) throws IOException {
        data = JSON.parseObject(new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 50);
        server.setExecutor(Executors.newCachedThreadPool());
        for (Routes routes : ROUTES) {
            routes.register(this);
        }
        server.createContext("/", this::dispatch);
        server.start();
    }

    private static File dataFile() {
        return new File(System.getProperty("basedir", "."), "stubs/server/videos.json");
    }

    /**
     * Starts the server once per process (tests share it); later calls return the same one. A
     * second class loader (another Robolectric sandbox) finds the port taken and uses that one.
     */
    public static synchronized StandInServer start() throws IOException {
        if (running == null) {
            try {
                running = new StandInServer(PORT);
            } catch (java.net.BindException e) {
                return null;
            }
        }
        return running;
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("stand-in server on " + BASE);
    }

    /** Registers a handler for every path that starts with prefix (longest prefix wins). */
    public void route(String prefix, Handler handler) {
        handlers.put(prefix, handler);
    }

    public JSONArray videos() {
        return data.getJSONArray("videos");
    }

    public JSONObject video(int id) {
        JSONArray videos = videos();
        for (int i = 0; i < videos.size(); i++) {
            if (videos.getJSONObject(i).getIntValue("id") == id) {
                return videos.getJSONObject(i);
            }
        }
        return null;
    }

    /**
     * The app's config JSON, which the app's own backend serves: each area puts the keys its code
     * reads.
     */
    public JSONObject config() {
        return config;
    }

    /**
     * One section of the subscription the stand-in serves: searchConfig, televisionList and
     * fastVideoList are arrays, analysisApi, searchManager and videoManager objects. Each area
     * adds the entries its code reads; the subscription route serves them all.
     */
    public synchronized JSON subscriptionPart(String section) {
        return subscriptionParts.computeIfAbsent(section, k ->
                k.equals("searchConfig") || k.equals("televisionList") || k.equals("fastVideoList")
                        ? new JSONArray() : new JSONObject(true));
    }

    public JSONArray channels() {
        return data.getJSONArray("channels");
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Handler best = null;
        String bestPrefix = "";
        for (Map.Entry<String, Handler> e : handlers.entrySet()) {
            if (path.startsWith(e.getKey()) && e.getKey().length() > bestPrefix.length()) {
                best = e.getValue();
                bestPrefix = e.getKey();
            }
        }
        Reply reply;
        try {
            reply = best == null ? Reply.notFound() : best.handle(new Request(exchange));
        } catch (Exception e) {
            reply = Reply.text(500, "text/plain", String.valueOf(e));
        }
        if (reply == null) {
            reply = Reply.notFound();
        }
        reply.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
