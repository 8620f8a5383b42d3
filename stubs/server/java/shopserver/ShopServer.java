// Stand-in for the shop's server: HTTP, parameters, token and envelope on the JDK's HttpServer (see Store for the state).
package shopserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShopServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private final Store store = new Store();
    private final HttpServer http;

    /** Starts on 127.0.0.1, port from the system property leling.port (default 8089), and keeps running. */
    public static void main(String[] args) throws InterruptedException {
        ShopServer server = start(Integer.getInteger("leling.port", 8089));
        System.out.println("Shop server stand-in listening at " + server.url());
        Thread.currentThread().join();
    }

    /** Port 0 takes any free port. */
    public static ShopServer start(int port) {
        try {
            return new ShopServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private ShopServer(int port) throws IOException {
        store.reset();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The value for the app's Url.url setting. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** Reloads all state from the seed (system property leling.seed, leling.version for the app version). */
    public void reset() {
        store.reset();
    }

    /** The last SMS code made for that phone, or null. */
    public String smsCode(String phone) {
        return store.smsCode(phone);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            // the request line as sent: a path starting with "//" would otherwise parse as an authority
            String[] target = ex.getRequestURI().toString().split("\\?", 2);
            String path = target[0].replaceAll("/+", "/").replaceAll("^/|/$", "");
            String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
            if (path.startsWith("files/")) {
                byte[] file = store.file(path.substring(6));
                String name = path.toLowerCase();
                send(ex, file == null ? 404 : 200, file == null ? new byte[0] : file, name.endsWith(".png") ? "image/png"
                        : name.endsWith(".jpg") || name.endsWith(".jpeg") ? "image/jpeg"
                        : name.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            parse(target.length > 1 ? target[1] : null, params, false);
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/")) {
                multipart(body, type, params);
            } else {
                parse(new String(body, StandardCharsets.UTF_8), params, true);
            }
            JsonObject answer = store.call(path, params, ex.getRequestHeaders().getFirst("token"), base);
            String json = GSON.toJson(answer).replaceAll("([\",])/files/", "$1" + Matcher.quoteReplacement(base) + "files/");
            send(ex, 200, json.getBytes(StandardCharsets.UTF_8), "application/json;charset=utf-8");
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, ("{\"flag\":0,\"message\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8), "application/json");
        }
    }

    /** A query keeps '+' as it is; a form body reads it as a space. */
    private static void parse(String s, Map<String, Object> into, boolean form) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].isEmpty()) continue;
            into.put(decode(kv[0], form), kv.length > 1 ? decode(kv[1], form) : "");
        }
    }

    private static String decode(String s, boolean form) throws IOException {
        return URLDecoder.decode(form ? s : s.replace("+", "%2B"), "UTF-8");
    }

    /** Text parts become strings; a file part becomes its bytes, with its file name under "filename". */
    private static void multipart(byte[] body, String type, Map<String, Object> into) {
        String boundary = "--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split(Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0 || part.length() < h + 6) continue;
            String head = part.substring(0, h);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");
            byte[] content = part.substring(h + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
            if (head.contains("filename=")) {
                into.put(name, content);
                into.put("filename", head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1"));
            } else {
                into.put(name, new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
