package org.jy.driving.server;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;
import com.corundumstudio.socketio.Transport;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Part of the stand-in for the app's backend: the socket.io channel of vehicle positions (netty-socketio). Each
 * vehicle (device number) drives along its track (seed "self2"/"tracks": [lat, lng] points), one point further every
 * 3 s or on {@link #advance()}, and starts over at the end. A client that emits "sendDevnum" with a device number
 * gets that vehicle's position at once and then each new one, as "messageevent" {data: {devnum, latitude,
 * longitude}}. The channel listens on a loopback port of its own and the HTTP server forwards /socket.io/ to it, so
 * the app's socket URL resolves to the same base as its HTTP calls. Long polling only: the JDK's HTTP server can't
 * hand a connection over to a websocket.
 */
public class VehicleChannel {

    private static final long STEP_MS = 3000;

    private final Map<String, List<double[]>> tracks = new LinkedHashMap<>();
    private final Map<String, Integer> at = new HashMap<>();
    private SocketIOServer io;
    private int port;
    private ScheduledExecutorService ticker;
    private ExecutorService forwarding;

    VehicleChannel(JsonObject seedTracks) {
        for (String devnum : seedTracks.keySet()) {
            List<double[]> points = new ArrayList<>();
            for (JsonElement point : seedTracks.getAsJsonArray(devnum)) {
                JsonArray p = point.getAsJsonArray();
                points.add(new double[] {p.get(0).getAsDouble(), p.get(1).getAsDouble()});
            }
            tracks.put(devnum, points);
            at.put(devnum, 0);
        }
    }

    void start(HttpServer http) {
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port = freePort());
        config.setTransports(Transport.POLLING);
        config.setBossThreads(1);
        config.setWorkerThreads(2);
        io = new SocketIOServer(config);
        io.addEventListener("sendDevnum", String.class, (client, devnum, ack) -> {
            client.joinRoom(devnum);
            Map<String, Object> message = message(devnum);
            if (message != null) client.sendEvent("messageevent", message);
        });
        io.start();
        forwarding = Executors.newCachedThreadPool(daemon("vehicle-forward"));
        http.createContext("/socket.io/", exchange -> forwarding.execute(() -> forward(exchange)));
        ticker = Executors.newSingleThreadScheduledExecutor(daemon("vehicle-ticker"));
        ticker.scheduleAtFixedRate(this::advance, STEP_MS, STEP_MS, TimeUnit.MILLISECONDS);
    }

    void stop() {
        if (io == null) return;
        ticker.shutdownNow();
        io.stop();
        forwarding.shutdownNow();
        io = null;
    }

    /** Stops the vehicles moving on their own; {@link #advance()} still moves them. */
    public void holdStill() {
        if (ticker != null) ticker.shutdownNow();
    }

    /** Moves every vehicle one point along its track and sends the new positions to those following it. */
    public synchronized void advance() {
        for (String devnum : tracks.keySet()) {
            at.put(devnum, (at.get(devnum) + 1) % tracks.get(devnum).size());
            if (io != null) io.getRoomOperations(devnum).sendEvent("messageevent", message(devnum));
        }
    }

    /** The vehicle's position {latitude, longitude}, or null for an unknown device. */
    public synchronized double[] position(String devnum) {
        List<double[]> track = tracks.get(devnum);
        return track == null ? null : track.get(at.get(devnum)).clone();
    }

    private synchronized Map<String, Object> message(String devnum) {
        double[] position = position(devnum);
        if (position == null) return null;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("devnum", devnum);
        data.put("latitude", position[0]);
        data.put("longitude", position[1]);
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("data", data);
        return message;
    }

    /** Passes one request under /socket.io/ on to the socket.io server and its answer back. */
    private void forward(HttpExchange exchange) {
        try {
            URI uri = exchange.getRequestURI();
            String target = "http://127.0.0.1:" + port + uri.getRawPath() + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery());
            HttpURLConnection c = (HttpURLConnection) new URL(target).openConnection();
            c.setRequestMethod(exchange.getRequestMethod());
            c.setReadTimeout(120_000);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null) c.setRequestProperty("Content-Type", type);
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (body.length > 0) {
                c.setDoOutput(true);
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            InputStream in = code < 400 ? c.getInputStream() : c.getErrorStream();
            byte[] answer = in == null ? new byte[0] : in.readAllBytes();
            if (c.getContentType() != null) exchange.getResponseHeaders().set("Content-Type", c.getContentType());
            exchange.sendResponseHeaders(code, answer.length == 0 ? -1 : answer.length);
            exchange.getResponseBody().write(answer);
        } catch (IOException e) {
            try {
                exchange.sendResponseHeaders(502, -1);
            } catch (IOException ignored) {
                // the client has gone
            }
        } finally {
            exchange.close();
        }
    }

    private static int freePort() {
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return socket.getLocalPort();
        } catch (IOException e) {
            throw new IllegalStateException("no free port", e);
        }
    }

    private static ThreadFactory daemon(String name) {
        return r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        };
    }
}
