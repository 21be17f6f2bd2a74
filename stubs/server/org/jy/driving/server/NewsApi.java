package org.jy.driving.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's backend: the news tab. Categories, banners of a category, the paged list of a
 * category (stuck items first, then newest), the detail with the caller's like, the view counter and likes (per
 * user, login needed). Each item's page and pictures are served here too (a plain HTML page, solid PNGs).
 * Seed key "news": types and items (createdAt as "yyyy-MM-dd HH:mm" Beijing time, thumbs = picture count).
 */
public class NewsApi {

    private final DrivingServer server;
    private final JsonArray types;
    private final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    private final Map<Integer, Set<String>> likes = new LinkedHashMap<>();

    NewsApi(DrivingServer server) {
        this.server = server;
        JsonObject seed = server.seed("news");
        types = seed.getAsJsonArray("types");
        DateTimeFormatter format = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
        for (JsonElement element : seed.getAsJsonArray("items")) {
            JsonObject item = element.getAsJsonObject();
            long millis = LocalDateTime.parse(item.get("createdAt").getAsString(), format).toInstant(ZoneOffset.ofHours(8)).toEpochMilli();
            item.addProperty("createdAt", millis);
            items.put(item.get("id").getAsInt(), item);
            likes.put(item.get("id").getAsInt(), new HashSet<>());
        }

        server.route("GET", "/app/v2/news/types", call -> types);
        server.route("GET", "/app/v2/news/carousel", this::carousel);
        server.route("GET", "/app/v2/news/list", this::list);
        server.route("GET", "/app/v2/news/detail", this::detail);
        server.route("POST", "/app/v2/news/browse", this::browse);
        server.route("POST", "/app/v2/news/like", call -> like(call, true));
        server.route("POST", "/app/v2/news/unLike", call -> like(call, false));
        server.route("GET", "/news/{id}.html", this::page);
        server.route("GET", "/news/img/{name}.png", call -> picture(call.param("name")));
    }

    /** How often the item was viewed. */
    public synchronized int browserCount(int newsId) {
        return items.get(newsId).get("browserCount").getAsInt();
    }

    /** Whether the user (phone) likes the item. */
    public synchronized boolean likes(int newsId, String phone) {
        return likes.get(newsId).contains(phone);
    }

    private Object carousel(Call call) {
        int type = intParam(call, "typeId", 0);
        JsonArray out = new JsonArray();
        for (JsonObject item : items.values()) {
            if (item.get("typeId").getAsInt() == type && item.has("banner") && item.get("banner").getAsBoolean()) {
                JsonObject banner = new JsonObject();
                banner.addProperty("id", item.get("id").getAsInt());
                banner.addProperty("url", pageUrl(item));
                banner.addProperty("imageUrl", server.baseUrl() + "/news/img/" + item.get("id").getAsInt() + "-banner.png");
                out.add(banner);
            }
        }
        return out;
    }

    private Object list(Call call) {
        int type = intParam(call, "typeId", 0);
        int page = Math.max(1, intParam(call, "pageNo", 1));
        int size = Math.max(1, intParam(call, "pageSize", 10));
        List<JsonObject> ofType = items.values().stream()
                .filter(item -> item.get("typeId").getAsInt() == type)
                .sorted(Comparator.<JsonObject>comparingInt(item -> item.get("top").getAsInt()).reversed()
                        .thenComparing(Comparator.<JsonObject>comparingLong(item -> item.get("createdAt").getAsLong()).reversed()))
                .collect(Collectors.toList());
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ofType.size(), page * size); i++) {
            JsonObject item = ofType.get(i);
            JsonObject row = new JsonObject();
            for (String key : new String[]{"id", "title", "top", "browserCount", "createdAt"}) {
                row.add(key, item.get(key));
            }
            row.add("thumbList", thumbs(item));
            out.add(row);
        }
        return out;
    }

    private Object detail(Call call) {
        JsonObject item = item(call);
        String phone = server.phoneOf(call.token());
        JsonObject out = new JsonObject();
        out.add("id", item.get("id"));
        out.add("title", item.get("title"));
        out.addProperty("url", pageUrl(item));
        out.add("thumbList", thumbs(item));
        out.addProperty("like", phone != null && likes.get(item.get("id").getAsInt()).contains(phone));
        return out;
    }

    private Object browse(Call call) {
        JsonObject item = item(call);
        item.addProperty("browserCount", item.get("browserCount").getAsInt() + 1);
        return new JsonObject();
    }

    private Object like(Call call, boolean like) {
        JsonObject item = item(call);
        String phone = server.area(CoreApi.class).currentUser(call).get("phone").getAsString();
        Set<String> users = likes.get(item.get("id").getAsInt());
        if (like) users.add(phone);
        else users.remove(phone);
        return Reply.ok(new JsonObject(), like ? "点赞成功" : "已取消点赞");
    }

    private Object page(Call call) {
        JsonObject item = items.get(intParam(call, "id", 0));
        if (item == null) return Reply.http(404, "no such news");
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + item.get("title").getAsString()
                + "</title></head><body><h3>" + item.get("title").getAsString() + "</h3><p>"
                + item.get("content").getAsString() + "</p></body></html>";
        return Reply.bytes(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8");
    }

    /** A 160x120 PNG of one colour, picked by the name. */
    private static Reply picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB(((name.hashCode() * 0x9E3779B9) >>> 24) / 255f, 0.45f, 0.85f);
        for (int x = 0; x < 160; x++) {
            for (int y = 0; y < 120; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.bytes(out.toByteArray(), "image/png");
    }

    private JsonObject item(Call call) {
        JsonObject item = items.get(intParam(call, "newsId", 0));
        if (item == null) throw ApiError.of("新闻不存在");
        return item;
    }

    private JsonArray thumbs(JsonObject item) {
        JsonArray out = new JsonArray();
        for (int k = 1; k <= item.get("thumbs").getAsInt(); k++) {
            out.add(server.baseUrl() + "/news/img/" + item.get("id").getAsInt() + "-" + k + ".png");
        }
        return out;
    }

    private String pageUrl(JsonObject item) {
        return server.baseUrl() + "/news/" + item.get("id").getAsInt() + ".html";
    }

    private static int intParam(Call call, String name, int fallback) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
