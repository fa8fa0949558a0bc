package stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The HTTP side of stubs/server: routes by path on every host name, parses form and multipart
 * bodies, keeps uploaded files and serves them back, checks the daily token and wraps each answer
 * in the app's envelope {errNum, retMsg, retData}, Des3-encoded or plain.
 */
final class Http {

    /** The path of every app endpoint below API.BASE_URL. */
    static final String APP = "/appinterface/marrySys/";

    /** Where uploads live: a file stored as "upload/x.jpg" is served at BASE_URL + "upload/x.jpg". */
    static Path root;

    interface Handler {
        JsonObject handle(Req r) throws Exception;
    }

    /** One request: its form fields, and its uploaded files as the relative paths they are served at. */
    static final class Req {
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> files = new LinkedHashMap<>();

        /** A field, trimmed; "" when absent. */
        String p(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        /** The caller, from the userId field that MyHttpParams adds when logged in; null if none. */
        Store.User user() {
            return Store.byId(p("userId"));
        }
    }

    /** A handler for a logged-in caller (see loggedIn). */
    interface UserHandler {
        JsonObject handle(Req r, Store.User me) throws Exception;
    }

    /** Runs h for a logged-in caller; any other gets "请先登录". */
    static Handler loggedIn(UserHandler h) {
        return r -> {
            Store.User me = r.user();
            return me == null ? err(400, "请先登录") : h.handle(r, me);
        };
    }

    private static final class Route {
        final Handler handler;
        final boolean des3;
        final boolean token;

        Route(Handler handler, boolean des3, boolean token) {
            this.handler = handler;
            this.des3 = des3;
            this.token = token;
        }
    }

    private static final Map<String, Route> routes = new ConcurrentHashMap<>();

    /** An answer that isn't the JSON envelope: a web page or a download. */
    static final class Raw {
        final String type;
        final byte[] body;

        Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    interface RawHandler {
        Raw handle(Req r) throws Exception;
    }

    private static final Map<String, RawHandler> raws = new ConcurrentHashMap<>();

    /** An app endpoint answering with its own content type and bytes (a page the WebView loads, a file); no token. */
    static void raw(String name, RawHandler h) {
        raws.put(APP + name, h);
    }

    /** Text made safe for an HTML page or XML. */
    static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    static Raw html(String title, String body) {
        String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
        return new Raw("text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private Http() {
    }

    /** An app endpoint (API.BASE_URL + "appinterface/marrySys/" + name) that the client reads through Des3.decode. */
    static void des3(String name, Handler h) {
        routes.put(APP + name, new Route(h, true, true));
    }

    /** An app endpoint read as plain JSON (the Retrofit service, or a caller that skips Des3). */
    static void plain(String name, Handler h) {
        routes.put(APP + name, new Route(h, false, true));
    }

    /**
     * A path outside the app's API, on any host: the IM service's (e.g. "/im/single/getOfflineMsgCount")
     * or the operator's ("/admin/..."); plain JSON, no token.
     */
    static void im(String path, Handler h) {
        routes.put(path, new Route(h, false, false));
    }

    static JsonObject envelope(int errNum, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("errNum", errNum);
        o.addProperty("retMsg", msg);
        if (data != null) {
            o.add("retData", data);
        }
        return o;
    }

    static JsonObject ok(String msg, JsonElement data) {
        return envelope(200, msg, data);
    }

    /** 200 with retData "" for answers that carry nothing. */
    static JsonObject ok(String msg) {
        return envelope(200, msg, new JsonPrimitive(""));
    }

    /** An error: no retData, so a Gson client doesn't choke on it and shows retMsg. */
    static JsonObject err(int errNum, String msg) {
        return envelope(errNum, msg, null);
    }

    /**
     * Page `currentPage` (from 1) of a list, `size` items a page: 202 past the last page, and
     * `none` (201 where the client then empties its list, else 202) when the list is empty.
     */
    static <T> JsonObject page(List<T> list, String currentPage, int size, int none, Function<T, JsonElement> item) {
        int page = currentPage.matches("\\d+") ? Math.max(1, Integer.parseInt(currentPage)) : 1;
        int from = (page - 1) * size;
        if (from >= list.size()) {
            return page == 1 && none == 201 ? err(201, "暂无数据") : err(202, "没有更多数据了");
        }
        JsonArray a = new JsonArray();
        for (T t : list.subList(from, Math.min(from + size, list.size()))) {
            a.add(item.apply(t));
        }
        return ok("", a);
    }

    /** MyHttpParams' token: MD5(date + "huiyuan"); today's or yesterday's date passes. */
    static boolean tokenOk(String token) {
        LocalDate today = LocalDate.now();
        return token.equals(md5(today + "huiyuan")) || token.equals(md5(today.minusDays(1) + "huiyuan"));
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if ("GET".equals(ex.getRequestMethod()) && serveFile(ex, path)) {
                return;
            }
            RawHandler raw = raws.get(path);
            if (raw != null) {
                Req r = parse(ex);
                StubServer.log(ex.getRequestMethod() + " " + host(ex) + path + " " + shown(r));
                Raw a = raw.handle(r);
                StubServer.log("  -> " + a.type + ", " + a.body.length + " bytes");
                send(ex, 200, a.type, a.body);
                return;
            }
            Route route = routes.get(path);
            if (route == null) {
                StubServer.log(ex.getRequestMethod() + " " + path + " -> 404");
                send(ex, 404, "text/plain; charset=utf-8", "no such endpoint: " + path);
                return;
            }
            Req r = parse(ex);
            StubServer.log(ex.getRequestMethod() + " " + host(ex) + path + " " + shown(r));
            JsonObject body = route.token && !tokenOk(r.p("token")) ? err(400, "token无效") : route.handler.handle(r);
            String text = body.toString();
            StubServer.log("  -> " + (text.length() > 400 ? text.substring(0, 400) + "…" : text));
            send(ex, 200, route.des3 ? "text/plain; charset=utf-8" : "application/json; charset=utf-8",
                    route.des3 ? Des3.encode(text) : text);
        } catch (Exception e) {
            StubServer.log(path + " failed: " + e);
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static String host(HttpExchange ex) {
        String h = ex.getRequestHeaders().getFirst("Host");
        return h == null ? "" : h;
    }

    private static String shown(Req r) {
        Map<String, String> m = new LinkedHashMap<>(r.params);
        m.remove("token");
        m.remove("phoneModel");
        m.remove("system");
        m.remove("appVersion");
        return r.files.isEmpty() ? m.toString() : m + " files " + r.files;
    }

    /** GET upload/... from the upload folder and files/... from the files shipped beside data.json. */
    private static boolean serveFile(HttpExchange ex, String path) throws IOException {
        Path base = path.startsWith("/upload/") ? root : path.startsWith("/files/") ? Data.dir : null;
        if (base == null) {
            return false;
        }
        Path f = base.resolve(path.substring(1)).normalize();
        if (!f.startsWith(base) || !Files.isRegularFile(f)) {
            return false;
        }
        String type = URLConnection.guessContentTypeFromName(f.getFileName().toString());
        byte[] b = Files.readAllBytes(f);
        send(ex, 200, type == null ? "application/octet-stream" : type, b);
        StubServer.log("GET " + path + " -> " + b.length + " bytes");
        return true;
    }

    private static void send(HttpExchange ex, int status, String type, String text) throws IOException {
        send(ex, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (type != null && type.startsWith("multipart/form-data") && m.find()) {
            multipart(r, body, ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1));
        } else {
            form(r.params, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> params, String s) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

    private static void multipart(Req r, byte[] b, byte[] delim) throws IOException {
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(b, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 >= b.length || (b[start] == '-' && b[start + 1] == '-')) {
                break;
            }
            start += 2;
            int next = indexOf(b, delim, start);
            int head = indexOf(b, headEnd, start);
            if (next < 0 || head < 0 || head > next) {
                break;
            }
            String headers = new String(b, start, head - start, StandardCharsets.UTF_8);
            int from = head + 4;
            int to = next - 2;
            Matcher name = NAME.matcher(headers);
            Matcher file = FILENAME.matcher(headers);
            if (name.find()) {
                if (!file.find()) {
                    r.params.put(name.group(1), new String(b, from, to - from, StandardCharsets.UTF_8));
                } else if (to > from) {
                    r.files.put(name.group(1), save(file.group(1), Arrays.copyOfRange(b, from, to)));
                }
            }
            pos = next;
        }
    }

    /** Keeps an uploaded file and gives the relative path it is served at ("upload/<uuid>.<ext>"). */
    private static String save(String fileName, byte[] data) throws IOException {
        int dot = fileName.lastIndexOf('.');
        String rel = "upload/" + UUID.randomUUID().toString().replace("-", "") + (dot < 0 ? "" : fileName.substring(dot));
        Files.write(root.resolve(rel), data);
        return rel;
    }

    private static int indexOf(byte[] b, byte[] p, int from) {
        outer:
        for (int i = from; i <= b.length - p.length; i++) {
            for (int j = 0; j < p.length; j++) {
                if (b[i + j] != p[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
