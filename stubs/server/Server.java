// Replacement of the app's backend (stubs/server): the HTTP server, its router and the reply envelope.
package server;

import com.dranolix.bean.base.Result;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend (AppConfig.ENDPOINT) on 127.0.0.1. Every API path answers with
 * HTTP 200 and the envelope {"code":200,"message":..,"msg":..,"data":..}; business errors only
 * change code and message. Paths are matched case-insensitively and by any method; GET /files/..
 * serves uploaded files and the seed's placeholder images.
 * <pre>
 * Server s = Server.start(0, Path.of("stubs/server/seed.json"));
 * s.url();  s.lastCode("13800000000");  s.loginToken("13800000000");  s.stop();
 * </pre>
 */
public final class Server {

    /** A handler answers with the value of "data" (null for none) or throws {@link Fail}. */
    interface Handler {
        Object handle(Req r) throws IOException;
    }

    /** A business error: sent as the envelope's code and message. */
    static final class Fail extends RuntimeException {
        final int code;

        Fail(String message) {
            this(400, message);
        }

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();
    private final Uploads files;
    private final HttpServer http;
    private final ExecutorService pool;

    private Server(int port, Path seed) throws IOException {
        store = new Store(seed);
        files = new Uploads(store, this::url);
        new Account(store).register(this);
        new Home(store).register(this);
        new Cart(store).register(this);
        new Topics(store).register(this);
        new Recruit(store).register(this);
        new Finance(store).register(this);
        new Wallet(store).register(this);
        new Shop(store).register(this);
        new Mine(store).register(this);
        new Goods(store).register(this);
        new Evaluate(store).register(this);
        new Address(store).register(this);
        new Coupons(store).register(this);
        new Integral(store).register(this);
        new Orders(store).register(this);
        new Cards(store).register(this);
        new ShopOwner(store).register(this);
        new Union(store).register(this);
        new Refunds(store).register(this);
        new Messages(store).register(this);
        route("/api/file/upload", files::upload);
        route("/api/file/getQiniuUploadInfo", files::qiniuInfo);
        route("/qiniu/upload", files::qiniuUpload);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Starts a server on port (0 = any free port) with the state of the seed file. */
    public static Server start(int port, Path seed) throws IOException {
        return new Server(port, seed);
    }

    /** Starts a server on port with stubs/server/seed.json (relative to the working directory). */
    public static Server start(int port) throws IOException {
        return new Server(port, Path.of("stubs", "server", "seed.json"));
    }

    /** The base URL, e.g. http://127.0.0.1:43210 (no trailing slash). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code the server sent to phone (any type), or null. */
    public String lastCode(String phone) {
        synchronized (store) {
            return store.lastCode(phone);
        }
    }

    /** Logs the user with this phone in, as the login call would, and returns the new token (null if no such user). */
    public String loginToken(String phone) {
        synchronized (store) {
            JsonObject u = store.userByPhone(phone);
            return u == null ? null : store.issueToken(u);
        }
    }

    void route(String path, Handler h) {
        routes.put(key(path), h);
    }

    private static String key(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try (ex) {
            String path = ex.getRequestURI().getPath();
            if (path.toLowerCase(Locale.ROOT).startsWith("/files/")) {
                files.serve(ex, path);
                return;
            }
            Req req = new Req(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody(), store);
            Handler h = routes.get(key(path));
            JsonObject reply;
            if (h == null) {
                System.out.println("[server] no route: " + ex.getRequestMethod() + " " + path);
                reply = envelope(404, "接口不存在: " + path, null);
            } else {
                try {
                    Object data;
                    synchronized (store) {
                        data = h.handle(req);
                    }
                    reply = envelope(Result.CODE_OK, "操作成功", data);
                } catch (Fail f) {
                    reply = envelope(f.code, f.getMessage(), null);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = envelope(500, "服务器错误: " + e, null);
                }
            }
            System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code"));
            byte[] body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // The app reads business errors from the envelope; the Qiniu-style upload answers them
            // with the HTTP status, as its client expects.
            int status = key(path).equals("/qiniu/upload") ? reply.get("code").getAsInt() : 200;
            ex.sendResponseHeaders(status, body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }

    static JsonObject envelope(int code, String message, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }
}
