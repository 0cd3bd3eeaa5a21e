// Stand-in for the app's server (its real server cannot be had); not part of the app. Core: HTTP, routing, envelope, signing.
package stubserver;

import com.garteza.superboss.utils.StringUtil;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A small in-process replacement of the app's API server. Routes {@code /api/<Controller>/<Action>}
 * case-insensitively, reads the query string and form bodies, checks {@code Sign} with the app's own
 * {@link StringUtil#getSignToken(Map, String)} and answers every call with HTTP 200 and the JSON envelope
 * {@code {"Code","Msg","Data","ShowHint"}}. State is loaded from seed.json at every start
 * (-Dstubserver.seed=path, else /seed.json on the class path, else stubs/server/seed.json under the working directory).
 * Every SMS code is "123456". Setting {@code state().user(id).Token = null} revokes a session (next call answers 1001).
 * Other paths: /img/* and /upload/* serve images, /download/* the update package, anything else a small HTML page.
 */
public class StubServer {

    /** How a call is signed: not at all, with the app key (no token), or with the user's token. */
    enum Sign { NONE, APP, TOKEN }

    interface Handler {
        Object handle(Req r);
    }

    /** A failure answered inside the envelope. */
    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }

        Fail(String msg) {
            this(1, msg);
        }
    }

    /** A success whose Msg is not the default one. */
    static class Ok {
        final String msg;
        final Object data;

        Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    private static class Route {
        final Sign sign;
        final Handler handler;

        Route(Sign sign, Handler handler) {
            this.sign = sign;
            this.handler = handler;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer http;
    private State state;
    String base;

    public StubServer() {
        AuthHandlers.register(this);
        UserHandlers.register(this);
        HomeHandlers.register(this);
        TerminalHandlers.register(this);
        ShopHandlers.register(this);
        PayHandlers.register(this);
        WalletHandlers.register(this);
        TeamHandlers.register(this);
        MerchantHandlers.register(this);
        RewardHandlers.register(this);
        PromotionHandlers.register(this);
        MiscHandlers.register(this);
    }

    void on(String path, Sign sign, Handler h) {
        routes.put(path.toLowerCase(), new Route(sign, h));
    }

    /** Starts on the given port (0 = any free port) with fresh state from seed.json; returns the bound port. */
    public synchronized int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        int bound = http.getAddress().getPort();
        base = "http://127.0.0.1:" + bound;
        state = State.load(base);
        http.createContext("/", this::serve);
        http.start();
        return bound;
    }

    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    /** Fresh state from seed.json, on the same port (for tests). */
    public synchronized void reset() throws IOException {
        state = State.load(base);
    }

    /** What the server now holds (for tests). */
    public State state() {
        return state;
    }

    /** The last SMS code sent to this phone (always "123456"), or null. */
    public String lastCode(String phone) {
        synchronized (this) {
            return state.lastCodes.get(phone);
        }
    }

    /** Version offered by Home/GetAndroidVersion; a higher one than the app's makes it offer an update. */
    public void setAndroidVersion(int version, String name) {
        synchronized (this) {
            state.version.Version = version;
            state.version.VersionName = name;
        }
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        StubServer s = new StubServer();
        int p = s.start(port);
        System.out.println("http://127.0.0.1:" + p + "/api/");
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.toLowerCase().startsWith("/api/")) {
                Map<String, String> params = new LinkedHashMap<>();
                parse(ex.getRequestURI().getRawQuery(), params);
                if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                    parse(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
                }
                String json;
                synchronized (this) {
                    json = call(path.substring(5), params);
                }
                send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/download/")) {
                send(ex, 200, "application/vnd.android.package-archive", APK);
            } else if (path.startsWith("/upload/") || path.startsWith("/img/")) {
                byte[] img;
                synchronized (this) {
                    img = state.images.get(path);
                }
                if (img == null && path.equals("/img/qrbg.png")) {
                    img = qrBackground();
                }
                send(ex, 200, path.endsWith(".png") || img == null ? "image/png" : "image/jpeg", img != null ? img : PNG);
            } else {
                String page = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + esc(path)
                        + "</title></head><body><h3>" + esc(path) + "</h3><p>页面内容（测试服务器）</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 200, "application/json; charset=utf-8",
                    envelope(1, "服务器异常: " + e, null).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Runs one API call (path without "/api/") and returns the envelope JSON. */
    String call(String path, Map<String, String> params) {
        Route route = routes.get(path.replaceAll("/+$", "").toLowerCase());
        if (route == null) {
            return envelope(1, "接口不存在: " + path, null);
        }
        try {
            Req r = new Req(this, state, params);
            check(route.sign, r, path);
            Object out = route.handler.handle(r);
            if (out instanceof Ok) {
                return envelope(0, ((Ok) out).msg, ((Ok) out).data);
            }
            return envelope(0, "操作成功", out);
        } catch (Fail f) {
            return envelope(f.code, f.getMessage(), null);
        }
    }

    private void check(Sign sign, Req r, String path) {
        if (sign == Sign.NONE) {
            return;
        }
        Map<String, Object> p = new HashMap<>(r.params);
        String got = (String) p.remove("Sign");
        if (path.equalsIgnoreCase("User/UploadImage")) {
            p.remove("Image"); // put after Sign by the app, so not covered
        }
        if (got == null) {
            throw new Fail("签名错误");
        }
        if (sign == Sign.APP) {
            if (!got.equals(StringUtil.getSignToken(p, null))) {
                throw new Fail("签名错误");
            }
            return;
        }
        State.User u = state.user(r.i("UserId", 0));
        if (u != null && u.Token != null && got.equals(StringUtil.getSignToken(p, u.Token))) {
            r.user = u;
            return;
        }
        // No session (never logged in, or revoked: Token set to null), an older token, or no token at all → 1001.
        boolean stale = (u != null && u.Token == null) || got.equals(StringUtil.getSignToken(p, null));
        if (!stale && u != null) {
            for (String t : u.OldTokens) {
                if (got.equals(StringUtil.getSignToken(p, t))) {
                    stale = true;
                    break;
                }
            }
        }
        if (stale) {
            throw new Fail(1001, "身份信息已过期，请重新登录");
        }
        throw new Fail("签名错误");
    }

    static String envelope(int code, String msg, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("Code", code);
        m.put("Msg", msg == null ? "" : msg);
        m.put("Data", GSON.toJsonTree(data));
        m.put("ShowHint", false);
        return GSON.newBuilder().serializeNulls().create().toJson(m);
    }

    private static void parse(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static byte[] qrBg;

    /** The QR-code poster background, as large as the code lists say (750x1334): the app scales the code by it. */
    static synchronized byte[] qrBackground() {
        if (qrBg == null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(750, 1334,
                        java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            qrBg = out.toByteArray();
        }
        return qrBg;
    }

    /** The update package offered by Home/GetAndroidVersion (seed.json's version.Md5Str is its MD5). */
    static final byte[] APK = "superboss update package (test server)".getBytes(StandardCharsets.UTF_8);

    /** A 1x1 grey PNG served for every seed image. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGM4c+YMAATMAmU5mmUsAAAAAElFTkSuQmCC");
}
