/*
 * Stand-in for the courier company's server, which can't be had here: a small working server
 * written from the app's calls, doing the work on its own state (loaded from seed.json).
 * Each API method is a POST to the path named after it; the token comes in the Authorization
 * header; an unknown token gets HTTP 401. Files (banner images, uploads, the update APK) are
 * served under /files/. It runs on 127.0.0.1 and sets the app's setting xb.server to itself.
 */
package xbserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

public class XbServer {

    /** One API method: the request in, the reply (turned into JSON) out. */
    public interface Endpoint {
        Object handle(Request request) throws Exception;
    }

    /** A request: its form fields (repeated keys kept), its files, and the courier of its token. */
    public static class Request {
        public final Map<String, List<String>> fields = new HashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public JsonObject json;
        public JsonObject courier;

        public String get(String name) {
            List<String> values = fields.get(name);
            return values == null || values.isEmpty() ? "" : values.get(0);
        }

        public int getInt(String name) {
            String value = get(name);
            return value.isEmpty() ? 0 : Integer.parseInt(value);
        }

        public List<String> all(String name) {
            List<String> values = fields.get(name);
            return values == null ? new ArrayList<String>() : values;
        }
    }

    /** Scan types as the app numbers them. */
    static final Map<Integer, String> SCAN_NAMES = new HashMap<>();

    static {
        SCAN_NAMES.put(2, "收件");
        SCAN_NAMES.put(3, "派件");
        SCAN_NAMES.put(7, "问题件");
        SCAN_NAMES.put(13, "签收");
    }

    public final JsonObject state;
    private final HttpServer http;
    private final Map<String, Endpoint> open = new HashMap<>();
    private final Map<String, Endpoint> secured = new HashMap<>();
    private final Map<String, JsonObject> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    public final List<String> calls = new ArrayList<>();

    public XbServer() throws IOException {
        InputStream seed = XbServer.class.getResourceAsStream("seed.json");
        state = new JsonParser().parse(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::serve);
        for (JsonElement banner : state.getAsJsonArray("banners")) {
            JsonObject b = banner.getAsJsonObject();
            files.put(b.get("name").getAsString(), png(Integer.parseInt(b.get("color").getAsString(), 16)));
        }
        // The update file served here is one short line of text, not a zip archive, so unlike a
        // real APK it can be downloaded but not installed.
        files.put("xb.apk", "PK stand-in update package".getBytes(StandardCharsets.UTF_8));
        new CoreEndpoints(this).register();
        new TakeEndpoints(this).register();
        new WalletEndpoints(this).register();
        new ScanEndpoints(this).register();
        new QueryEndpoints(this).register();
        new BillEndpoints(this).register();
        new CertEndpoints(this).register();
    }

    /** Starts a server and points the app at it. */
    public static XbServer start() throws IOException {
        XbServer server = new XbServer();
        server.http.start();
        System.setProperty("xb.server", server.base());
        return server;
    }

    public void stop() {
        http.stop(0);
        System.clearProperty("xb.server");
    }

    public String base() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Adds a method anyone may call. */
    public void open(String name, Endpoint endpoint) {
        open.put(name, endpoint);
    }

    /** Adds a method that needs a valid token. */
    public void secured(String name, Endpoint endpoint) {
        secured.put(name, endpoint);
    }

    public String login(JsonObject courier) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, courier);
        return token;
    }

    public void logoutAll(JsonObject courier) {
        tokens.values().removeIf(c -> c == courier);
    }

    /** Keeps a file and gives the address it is served at. */
    public String putFile(String name, byte[] data) {
        files.put(name, data);
        return base() + "files/" + name;
    }

    public byte[] file(String name) {
        return files.get(name);
    }

    public static Map<String, Object> result(boolean success, String msg) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("success", success);
        reply.put("msg", msg);
        return reply;
    }

    /** A result with one more field. */
    public static Map<String, Object> result(boolean success, String msg, String key, Object value) {
        Map<String, Object> reply = result(success, msg);
        reply.put(key, value);
        return reply;
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring("/files/".length()));
                send(exchange, data == null ? 404 : 200, data == null ? new byte[0] : data);
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            synchronized (this) {
                calls.add(name);
            }
            Request request = parse(exchange);
            Endpoint endpoint = open.get(name);
            if (endpoint == null) {
                endpoint = secured.get(name);
                if (endpoint == null) {
                    send(exchange, 404, new byte[0]);
                    return;
                }
                String token = exchange.getRequestHeaders().getFirst("Authorization");
                request.courier = token == null ? null : tokens.get(token);
                if (request.courier == null) {
                    send(exchange, 401, "{\"success\":false,\"msg\":\"请重新登录\"}".getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Object reply;
            synchronized (this) {
                reply = endpoint.handle(request);
            }
            send(exchange, 200, new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, new byte[0]);
        }
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, request);
        }
        if (type == null || body.length == 0) {
            return request;
        }
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), request);
        } else if (type.startsWith("application/json")) {
            request.json = new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        } else if (type.startsWith("multipart/")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        }
        return request;
    }

    private static void form(String body, Request request) throws IOException {
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            request.fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static void multipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = between(head, "name=\"", "\"");
            String filename = between(head, "filename=\"", "\"");
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) {
                request.files.put(filename, bytes);
            } else if (name != null) {
                request.fields.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String between(String s, String start, String end) {
        int i = s.indexOf(start);
        if (i < 0) {
            return null;
        }
        i += start.length();
        return s.substring(i, s.indexOf(end, i));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** One page of ten, with the page number and the page count, the rows under listKey. */
    static Map<String, Object> page(List<?> rows, int page, String listKey) {
        Map<String, Object> reply = result(true, "");
        reply.put("page", page);
        reply.put("pageCount", (rows.size() + 9) / 10);
        reply.put(listKey, rows.subList(Math.min(rows.size(), (page - 1) * 10), Math.min(rows.size(), page * 10)));
        return reply;
    }

    static JsonObject copy(JsonElement o) {
        return new JsonParser().parse(o.toString()).getAsJsonObject();
    }

    static JsonArray array(List<?> list) {
        return new Gson().toJsonTree(list).getAsJsonArray();
    }
}
