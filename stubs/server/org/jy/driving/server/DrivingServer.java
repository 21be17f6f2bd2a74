package org.jy.driving.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the app's backend (all its placeholder hosts): a loopback HTTP server that routes by method and path,
 * answers the {status, msg, data} envelope and keeps its state in memory, seeded from seed.json on the class path.
 * It also plays the SMS gateway (codes are printed and readable here), keeps the sessions (token -> phone) and
 * stores uploaded files. Each area of the API is its own class that registers its routes in its constructor.
 */
public class DrivingServer {

    /** Answers one routed request: a Reply, or any other object (or null) as the data of an ok envelope. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)}").matcher(template);
            StringBuilder regex = new StringBuilder();
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(template.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(template.substring(last)));
            pattern = Pattern.compile(regex.toString());
        }
    }

    private final List<Route> routes = new ArrayList<>();
    private final Map<Class<?>, Object> areas = new LinkedHashMap<>();
    private final JsonObject seed;
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, Reply> files = new HashMap<>();
    private HttpServer http;
    private ExecutorService executor;
    private String baseUrl;
    /** Prints every request and its outcome (on when run on its own). */
    public boolean verbose;

    public DrivingServer() {
        try (InputStream in = DrivingServer.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not readable", e);
        }
        route("GET", "/files/{name}", call -> file(call.param("name")));
        add(new CoreApi(this));
        add(new HomeApi(this));
        add(new NewsApi(this));
        add(new ReservationApi(this));
        add(new SelfApi(this));
        add(new SelfPart2Api(this));
    }

    private void add(Object area) {
        areas.put(area.getClass(), area);
    }

    /** The area object registered under its class, e.g. {@code area(CoreApi.class)}. */
    public <T> T area(Class<T> type) {
        return type.cast(areas.get(type));
    }

    /** The seed data of one area: the top-level key of seed.json (an empty object if absent). */
    public JsonObject seed(String area) {
        JsonObject part = seed.getAsJsonObject(area);
        return part != null ? part.deepCopy() : new JsonObject();
    }

    /** Registers a route; the template may hold path parameters such as {@code /user/login/code/{phone}}. */
    public void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    public DrivingServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "driving-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
        area(SelfPart2Api.class).startChannel(http);
        http.start();
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort();
        return this;
    }

    /** e.g. http://127.0.0.1:PORT, no trailing slash. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        if (http != null) {
            area(SelfPart2Api.class).stopChannel();
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            reply = dispatch(call);
            if (verbose) {
                System.out.println("[server] " + call.method() + " " + exchange.getRequestURI() + " -> " + reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.http(500, "server error: " + e);
        }
        reply.send(exchange);
    }

    private Reply dispatch(Call call) throws Exception {
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.path());
            if (!m.matches()) continue;
            pathKnown = true;
            if (!route.method.equals(call.method())) continue;
            for (int i = 0; i < route.names.size(); i++) {
                call.pathParams.put(route.names.get(i), m.group(i + 1));
            }
            try {
                Object result;
                synchronized (this) {
                    result = route.handler.handle(call);
                }
                return result instanceof Reply ? (Reply) result : Reply.ok(result);
            } catch (ApiError e) {
                return Reply.fail(e.status, e.getMessage());
            }
        }
        if (!verbose) System.out.println("[server] not served: " + call.method() + " " + call.path());
        return Reply.http(pathKnown ? 405 : 404, "not served: " + call.method() + " " + call.path());
    }

    // ---- SMS gateway ----

    /** Makes a fresh 4-digit code for the phone, prints it as the SMS would deliver it, and keeps it. */
    public synchronized String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        codes.put(phone, code);
        System.out.println("[server] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone and not yet used, or null. */
    public synchronized String code(String phone) {
        return codes.get(phone);
    }

    /** Checks a code; a right code is used up. */
    public synchronized boolean useCode(String phone, String code) {
        if (code == null || !code.equals(codes.get(phone))) return false;
        codes.remove(phone);
        return true;
    }

    // ---- sessions ----

    /** Issues a new token for the phone; the phone's earlier tokens stop working. */
    public synchronized String newSession(String phone) {
        sessions.values().removeIf(phone::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, phone);
        return token;
    }

    /** The phone a token belongs to, or null when the token is missing or unknown. */
    public synchronized String phoneOf(String token) {
        return token == null ? null : sessions.get(token);
    }

    /** Ends a session, as the backend does when it expires. */
    public synchronized void endSession(String token) {
        sessions.remove(token);
    }

    // ---- uploaded files ----

    /** Keeps the bytes and returns the URL on this server that serves them back. */
    public synchronized String storeFile(String fileName, byte[] bytes) {
        String ext = fileName != null && fileName.lastIndexOf('.') > 0 ? fileName.substring(fileName.lastIndexOf('.')) : "";
        String name = UUID.randomUUID().toString().replace("-", "") + ext.toLowerCase();
        String type = URLConnection.guessContentTypeFromName(fileName);
        files.put(name, Reply.bytes(bytes, type != null ? type : "application/octet-stream"));
        return baseUrl + "/files/" + name;
    }

    private Reply file(String name) {
        Reply stored = files.get(name);
        return stored != null ? stored : Reply.http(404, "no such file");
    }

    /** -Ddriving.version (with -Ddriving.level, default 1, and -Ddriving.updateContent) makes it hold that version. */
    public DrivingServer versionFromSettings() {
        String version = System.getProperty("driving.version");
        if (version != null) {
            area(CoreApi.class).setVersion(version, Integer.getInteger("driving.level", 1),
                    System.getProperty("driving.updateContent", "新版本 " + version));
        }
        return this;
    }

    /** Runs on its own: port from the first argument or -Ddriving.port (default 8080). */
    public static void main(String[] args) throws Exception {
        int port = Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("driving.port", "8080"));
        DrivingServer server = new DrivingServer().versionFromSettings();
        server.verbose = true;
        server.start(port);
        System.out.println("[server] driving server at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
