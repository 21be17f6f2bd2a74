package org.jy.driving.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's backend: the advert banners of index/advs (the train tab asks for type 2),
 * filtered by type and paged by pageNo/pageSize. Seed key "train": "advs" [{id, type, title, color}]. Each banner's
 * picture is a plain one-colour PNG made here and its page a small HTML page, both served by this server.
 */
public class TrainApi {

    private final DrivingServer server;
    private final List<JsonObject> advs = new ArrayList<>();

    TrainApi(DrivingServer server) {
        this.server = server;
        for (JsonElement ad : server.seed("train").getAsJsonArray("advs")) {
            advs.add(ad.getAsJsonObject());
        }
        server.route("GET", "/app/v2/index/advs", this::advs);
        server.route("GET", "/advs/{id}.png", call -> Reply.bytes(picture(find(call.param("id"))), "image/png"));
        server.route("GET", "/advs/{id}.html", call -> Reply.bytes(("<html><body><h3>" + find(call.param("id"))
                .get("title").getAsString() + "</h3></body></html>").getBytes(StandardCharsets.UTF_8), "text/html; charset=utf-8"));
    }

    private Object advs(Call call) {
        String type = call.param("type");
        int pageNo = number(call.param("pageNo"), 1);
        int pageSize = number(call.param("pageSize"), 10);
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonObject ad : advs) {
            if (type != null && !type.equals(ad.get("type").getAsString())) continue;
            if (index++ < (pageNo - 1) * pageSize || page.size() >= pageSize) continue;
            String id = ad.get("id").getAsString();
            JsonObject item = new JsonObject();
            item.addProperty("id", ad.get("id").getAsInt());
            item.addProperty("type", ad.get("type").getAsInt());
            item.addProperty("image", server.baseUrl() + "/advs/" + id + ".png");
            item.addProperty("url", server.baseUrl() + "/advs/" + id + ".html");
            page.add(item);
        }
        return page;
    }

    private JsonObject find(String id) {
        for (JsonObject ad : advs) {
            if (ad.get("id").getAsString().equals(id)) return ad;
        }
        throw ApiError.of("广告不存在");
    }

    private static byte[] picture(JsonObject ad) {
        BufferedImage image = new BufferedImage(64, 24, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(ad.get("color").getAsString()).getRGB();
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static int number(String text, int fallback) {
        try {
            return text == null ? fallback : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
