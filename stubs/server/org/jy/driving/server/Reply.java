package org.jy.driving.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's backend: one answer, either the JSON envelope {status, msg, data} or raw
 * bytes (served with Content-Length; a {@code Range: bytes=N-[M]} request gets 206 and Content-Range).
 */
public class Reply {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final int code;
    private final String contentType;
    private final byte[] body;
    private final boolean ranges;
    private final String summary;

    private Reply(int code, String contentType, byte[] body, boolean ranges, String summary) {
        this.code = code;
        this.contentType = contentType;
        this.body = body;
        this.ranges = ranges;
        this.summary = summary;
    }

    public static Reply ok(Object data) {
        return ok(data, "success");
    }

    /** status 0; data (any object or JsonElement) is left out when null. */
    public static Reply ok(Object data, String msg) {
        return envelope(0, msg, data);
    }

    public static Reply fail(int status, String msg) {
        return envelope(status, msg, null);
    }

    private static Reply envelope(int status, String msg, Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("status", status);
        json.addProperty("msg", msg);
        if (data != null) json.add("data", GSON.toJsonTree(data));
        String text = GSON.toJson(json);
        return new Reply(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), false, text);
    }

    /** Raw bytes that honour Range requests. */
    public static Reply bytes(byte[] bytes, String contentType) {
        return new Reply(200, contentType, bytes, true, bytes.length + " bytes of " + contentType);
    }

    /** A plain HTTP answer outside the envelope (404, 405, 500). */
    public static Reply http(int code, String text) {
        return new Reply(code, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8), false, code + " " + text);
    }

    void send(HttpExchange exchange) throws IOException {
        int status = code;
        int from = 0;
        int to = body.length - 1;
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null : Pattern.compile("bytes=(\\d+)-(\\d*)").matcher(range.trim());
        if (ranges) {
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
        }
        if (ranges && m != null && m.matches()) {
            from = Integer.parseInt(m.group(1));
            if (!m.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(m.group(2)));
            if (from >= body.length || from > to) {
                exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
                exchange.sendResponseHeaders(416, -1);
                exchange.close();
                return;
            }
            status = 206;
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + body.length);
        }
        exchange.getResponseHeaders().set("Content-Type", contentType);
        int length = to - from + 1;
        exchange.sendResponseHeaders(status, length > 0 ? length : -1);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body, from, length);
        }
    }

    @Override
    public String toString() {
        return summary;
    }
}
