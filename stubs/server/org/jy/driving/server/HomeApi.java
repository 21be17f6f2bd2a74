package org.jy.driving.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's backend: the home tab. Banners, cities and districts, the school list (filter
 * by city and district, sort by rating, distance from the sent position or price, paging), school detail, hot tags,
 * reviews (stored, counted into the rating and the tags), coaches and coach reviews, collect/like toggles and lists,
 * class types, the one-tap sign-up and the paid application with its WeChat pay order. Pictures are small solid PNGs
 * made from their names. Seed key "home".
 */
public class HomeApi {

    /** The WeChat app id the pay orders name (a stand-in; WeChat is not here). */
    public static final String APP_ID = "wx5f3e2b7a9c1d0e84";
    private static final String PAY_KEY = "driving-pay-key";

    private final DrivingServer server;
    private final JsonArray cities;
    private final JsonArray advs;
    private final Map<Integer, String> tags = new LinkedHashMap<>();
    private final Map<String, JsonObject> schools = new LinkedHashMap<>();
    private final Map<String, JsonObject> classTypes = new LinkedHashMap<>();
    private final Map<String, JsonObject> coaches = new LinkedHashMap<>();
    /** Newest first. */
    private final List<JsonObject> evaluates = new ArrayList<>();
    /** phone -> "type:num" of what the user collected (1 school, 2 coach), in the order collected. */
    private final Map<String, Set<String>> collections = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> applies = new ArrayList<>();

    HomeApi(DrivingServer server) {
        this.server = server;
        JsonObject seed = server.seed("home");
        cities = seed.getAsJsonArray("cities");
        advs = seed.getAsJsonArray("advs");
        for (JsonElement tag : seed.getAsJsonArray("tags")) {
            tags.put(tag.getAsJsonObject().get("id").getAsInt(), tag.getAsJsonObject().get("name").getAsString());
        }
        index(seed, "schools", "inscode", schools);
        index(seed, "classTypes", "id", classTypes);
        index(seed, "coaches", "coachNum", coaches);
        for (JsonElement e : seed.getAsJsonArray("evaluates")) evaluates.add(e.getAsJsonObject());

        server.route("GET", "/home/img/{name}", call -> Reply.bytes(png(call.param("name")), "image/png"));
        server.route("GET", "/app/v2/index/advs", this::advs);
        server.route("GET", "/app/v2/index/city", call -> {
            JsonArray list = new JsonArray();
            for (JsonElement c : cities) list.add(pick(c.getAsJsonObject(), "id", "name"));
            return list;
        });
        server.route("GET", "/app/v2/index/city/search/", call -> {
            throw ApiError.of("未获取到所在城市");
        });
        server.route("GET", "/app/v2/index/city/search/{name}", call -> pick(city("name", call.param("name")), "id", "name"));
        server.route("GET", "/app/v2/index/city/region/{id}", call -> city("id", call.param("id")).get("regions"));
        server.route("GET", "/app/v2/index/institution", this::institutions);
        server.route("GET", "/app/v2/index/institution/{inscode}", this::school);
        server.route("GET", "/app/v2/index/tag/hotTags", this::hotTags);
        server.route("GET", "/app/v2/index/institution/evaluates/{inscode}", call -> page(call,
                comments("inscode", school(call.param("inscode")).get("inscode").getAsString())));
        server.route("POST", "/app/v2/institution/evaluate", this::evaluate);
        server.route("GET", "/app/v2/index/institution/coach/{inscode}", call -> page(call,
                coachesOf(school(call.param("inscode")).get("inscode").getAsString())));
        server.route("GET", "/app/v2/index/coach/{coachNum}", this::coach);
        server.route("POST", "/app/v2/user/collection", this::collect);
        server.route("GET", "/app/v2/user/collection", this::collected);
        server.route("GET", "/app/v2/index/classType/{id}", this::classType);
        server.route("GET", "/app/v2/weixin/pay/code/{phone}", this::sendCode);
        server.route("POST", "/app/v2/weixin/pay/applyOrder", this::applyOrder);
        server.route("GET", "/app/v2/user/apply/lastApply", this::lastApply);
        server.route("GET", "/app/v2/index/student/apply/code/{phone}", this::sendCode);
        server.route("POST", "/app/v2/index/student/apply", this::apply);
    }

    private static void index(JsonObject seed, String key, String id, Map<String, JsonObject> into) {
        for (JsonElement e : seed.getAsJsonArray(key)) into.put(e.getAsJsonObject().get(id).getAsString(), e.getAsJsonObject());
    }

    // ---- banners, cities ----

    private Object advs(Call call) {
        String type = call.param("type");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : advs) {
            JsonObject ad = e.getAsJsonObject();
            if (type != null && !type.equals(ad.get("type").getAsString())) continue;
            JsonObject out = new JsonObject();
            out.addProperty("image", img(ad.get("image").getAsString()));
            out.addProperty("url", ad.get("url").getAsString());
            list.add(out);
        }
        return page(call, list);
    }

    private JsonObject city(String field, String value) {
        for (JsonElement c : cities) {
            if (c.getAsJsonObject().get(field).getAsString().equals(value)) return c.getAsJsonObject().deepCopy();
        }
        throw ApiError.of("暂未开通该城市");
    }

    // ---- schools ----

    private Object institutions(Call call) {
        String cityId = call.param("cityId");
        String regionId = call.param("regionId");
        Double lng = number(call.param("longitude"));
        Double lat = number(call.param("latitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject s : schools.values()) {
            if (!empty(cityId) && !cityId.equals(s.get("cityId").getAsString())) continue;
            if (!empty(regionId) && !regionId.equals(s.get("regionId").getAsString())) continue;
            found.add(s);
        }
        int orderBy = integer(call.param("orderBy"), 0);
        if (orderBy == 1) {
            found.sort(Comparator.comparingDouble((JsonObject s) -> s.get("overAll").getAsDouble()).reversed());
        } else if (orderBy == 2 && lng != null && lat != null) {
            found.sort(Comparator.comparingDouble(s -> km(lat, lng, s)));
        } else if (orderBy == 3) {
            // "面议" (negotiable) has no number and goes last
            found.sort(Comparator.comparingDouble(s -> number(s.get("price").getAsString()) == null
                    ? Double.MAX_VALUE : number(s.get("price").getAsString())));
        }
        List<JsonElement> items = new ArrayList<>();
        for (JsonObject s : found) {
            JsonObject item = pick(s, "inscode", "shortName", "overAll", "address", "price");
            item.addProperty("logo", img("logo-" + s.get("inscode").getAsString()));
            item.addProperty("distance", lng == null || lat == null ? null : oneDecimal(km(lat, lng, s)));
            items.add(item);
        }
        return page(call, items);
    }

    private JsonObject school(String inscode) {
        JsonObject s = schools.get(inscode);
        if (s == null) throw ApiError.of("驾校不存在");
        return s;
    }

    private Object school(Call call) {
        JsonObject s = school(call.param("inscode"));
        String inscode = s.get("inscode").getAsString();
        Double lng = number(call.param("longitude"));
        Double lat = number(call.param("latitude"));
        JsonObject institution = pick(s, "shortName", "name", "price", "overAll", "address", "longitude", "latitude",
                "describe", "mobile", "score");
        institution.addProperty("logo", img("logo-" + inscode));
        JsonObject data = new JsonObject();
        data.add("institution", institution);
        data.addProperty("collected", isCollected(call, "1:" + inscode));
        JsonArray types = new JsonArray();
        for (JsonObject t : classTypes.values()) {
            if (t.get("inscode").getAsString().equals(inscode)) {
                types.add(pick(t, "id", "trainType", "name", "price", "remarks", "marketPrice"));
            }
        }
        data.add("classTypes", types);
        data.add("coachs", toArray(call.param("pageSize") == null ? coachesOf(inscode) : page(call, coachesOf(inscode))));
        JsonArray fields = new JsonArray();
        int n = 0;
        for (JsonElement e : s.has("trainingFields") ? s.getAsJsonArray("trainingFields") : new JsonArray()) {
            JsonObject field = e.getAsJsonObject().deepCopy();
            field.addProperty("image", img("field-" + inscode + "-" + (++n)));
            // from the sent position; without one, from the school itself
            double from = lat != null && lng != null
                    ? km(lat, lng, field) : km(s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble(), field);
            field.addProperty("distance", oneDecimal(from));
            fields.add(field);
        }
        data.add("trainingFields", fields);
        return data;
    }

    private Object hotTags(Call call) {
        String inscode = call.param("inscode");
        Map<Integer, Integer> times = new HashMap<>();
        for (JsonObject s : schools.values()) {
            if (!empty(inscode) && !inscode.equals(s.get("inscode").getAsString())) continue;
            for (Map.Entry<String, JsonElement> t : s.getAsJsonObject("tags").entrySet()) {
                times.merge(Integer.valueOf(t.getKey()), t.getValue().getAsInt(), Integer::sum);
            }
        }
        return times.entrySet().stream()
                .sorted(Map.Entry.<Integer, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()))
                .limit(integer(call.param("limit"), 5))
                .map(t -> {
                    JsonObject tag = new JsonObject();
                    tag.addProperty("id", t.getKey());
                    tag.addProperty("name", tags.get(t.getKey()));
                    tag.addProperty("times", t.getValue());
                    return tag;
                }).collect(Collectors.toList());
    }

    private List<JsonElement> comments(String field, String value) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject e : evaluates) {
            if (e.has(field) && e.get(field).getAsString().equals(value)) {
                JsonObject out = pick(e, "username", "overall", "teachlevel", "evaluatetime");
                out.add("photo", e.has("photo") ? e.get("photo") : JsonNull.INSTANCE);
                list.add(out);
            }
        }
        return list;
    }

    private Object evaluate(Call call) {
        JsonObject user = core().currentUser(call);
        if (user.get("userType").getAsInt() != 2) throw ApiError.of("只有正式学员才可以点评哦~");
        JsonObject s = school(call.param("inscode"));
        int overall = integer(call.param("overall"), 0);
        if (overall < 1 || overall > 5) throw ApiError.of("请选择评分");
        String text = call.param("teachlevel");
        if (empty(text) || text.trim().isEmpty()) throw ApiError.of("评价内容不能为空");
        JsonObject review = new JsonObject();
        review.addProperty("inscode", s.get("inscode").getAsString());
        review.addProperty("username", user.get("name").getAsString());
        if (user.has("photo")) review.add("photo", user.get("photo"));
        review.addProperty("overall", overall);
        review.addProperty("teachlevel", text);
        review.addProperty("evaluatetime", now());
        evaluates.add(0, review);
        int ratings = s.get("ratings").getAsInt();
        double average = (s.get("overAll").getAsDouble() * ratings + overall) / (ratings + 1);
        s.addProperty("ratings", ratings + 1);
        s.addProperty("overAll", Math.round(average * 10) / 10.0);
        JsonArray chosen = call.json() != null && call.json().has("tags") ? call.json().getAsJsonArray("tags") : new JsonArray();
        for (JsonElement e : chosen) {
            String name = e.getAsJsonObject().has("name") ? e.getAsJsonObject().get("name").getAsString() : "";
            int id = e.getAsJsonObject().has("id") ? e.getAsJsonObject().get("id").getAsInt() : -1;
            if (id < 0 || !tags.containsKey(id)) id = tagId(name);
            if (id < 0) continue;
            JsonObject counts = s.getAsJsonObject("tags");
            counts.addProperty(String.valueOf(id), counts.has(String.valueOf(id)) ? counts.get(String.valueOf(id)).getAsInt() + 1 : 1);
        }
        return Reply.ok(null, "评论成功");
    }

    /** The id of the tag with that name, a new tag when it is a user's own (1-6 characters); -1 if unusable. */
    private int tagId(String name) {
        if (name == null || name.trim().isEmpty() || name.length() > 6) return -1;
        for (Map.Entry<Integer, String> t : tags.entrySet()) {
            if (t.getValue().equals(name)) return t.getKey();
        }
        int id = tags.keySet().stream().mapToInt(Integer::intValue).max().orElse(0) + 1;
        tags.put(id, name);
        return id;
    }

    // ---- coaches ----

    private List<JsonElement> coachesOf(String inscode) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject c : coaches.values()) {
            if (c.get("inscode").getAsString().equals(inscode)) list.add(coachItem(c));
        }
        return list;
    }

    private JsonObject coachItem(JsonObject c) {
        JsonObject item = pick(c, "coachNum", "name", "overall", "teachPermitted", "teachDate", "teachTimes");
        item.addProperty("photo", img("coach-" + c.get("coachNum").getAsString()));
        return item;
    }

    private JsonObject coach(String coachNum) {
        JsonObject c = coaches.get(coachNum);
        if (c == null) throw ApiError.of("教练不存在");
        return c;
    }

    private Object coach(Call call) {
        JsonObject c = coach(call.param("coachNum"));
        JsonObject coach = pick(c, "name", "overall", "mobile", "teachPermitted", "teachDate");
        coach.addProperty("photo", img("coach-" + c.get("coachNum").getAsString()));
        JsonObject data = new JsonObject();
        data.add("coach", coach);
        data.addProperty("collectd", isCollected(call, "2:" + c.get("coachNum").getAsString()));
        data.add("evaluates", toArray(page(call, comments("coachNum", c.get("coachNum").getAsString()))));
        return data;
    }

    // ---- collect / like ----

    private boolean isCollected(Call call, String key) {
        String phone = server.phoneOf(call.token());
        return phone != null && collections.getOrDefault(phone, Set.of()).contains(key);
    }

    /** option is the state the app shows: 0 not collected yet (collect it), 1 collected (take it back). */
    private Object collect(Call call) {
        String phone = core().currentUser(call).get("phone").getAsString();
        int type = integer(call.param("type"), 0);
        String num = call.param("num");
        if (type == 1) school(num);
        else if (type == 2) coach(num);
        else throw ApiError.of("收藏类型错误");
        Set<String> mine = collections.computeIfAbsent(phone, p -> new LinkedHashSet<>());
        if ("1".equals(call.param("option"))) {
            mine.remove(type + ":" + num);
            return Reply.ok(null, type == 1 ? "已取消收藏" : "已取消点赞");
        }
        mine.add(type + ":" + num);
        return Reply.ok(null, type == 1 ? "收藏成功" : "点赞成功");
    }

    private Object collected(Call call) {
        String phone = core().currentUser(call).get("phone").getAsString();
        String type = String.valueOf(integer(call.param("type"), 1));
        List<String> keys = new ArrayList<>(collections.getOrDefault(phone, Set.of()));
        java.util.Collections.reverse(keys); // newest first
        List<JsonElement> items = new ArrayList<>();
        for (String key : keys) {
            String num = key.substring(2);
            if (!key.startsWith(type + ":")) continue;
            if (type.equals("2")) {
                items.add(coachItem(coach(num)));
            } else {
                JsonObject s = school(num);
                JsonObject item = pick(s, "inscode", "shortName", "overAll", "address", "price");
                item.addProperty("logo", img("logo-" + num));
                items.add(item);
            }
        }
        return page(call, items);
    }

    // ---- class types, sign-up, pay ----

    private Object classType(Call call) {
        JsonObject t = classTypes.get(call.param("id"));
        if (t == null) throw ApiError.of("班型不存在");
        JsonObject data = t.deepCopy();
        JsonArray pictures = new JsonArray();
        for (JsonElement p : t.getAsJsonArray("yardPictures")) pictures.add(img(p.getAsString()));
        data.add("yardPictures", pictures);
        return data;
    }

    private Object sendCode(Call call) {
        String phone = call.param("phone");
        if (!isPhone(phone)) throw ApiError.of("手机号格式不正确");
        server.sendCode(phone);
        return Reply.ok(null, "验证码已发送");
    }

    private Object applyOrder(Call call) {
        JsonObject user = core().currentUser(call);
        if (empty(call.param("name")) || call.param("name").length() < 2) throw ApiError.of("请输入正确的姓名");
        if (empty(call.param("idCard")) || !call.param("idCard").matches("\\d{17}[\\dXx]")) throw ApiError.of("请输入正确的身份证号");
        String phone = call.param("phone");
        if (!isPhone(phone)) throw ApiError.of("手机号格式不正确");
        if (!server.useCode(phone, call.param("code"))) throw ApiError.of("验证码错误");
        JsonObject type = classTypes.get(call.param("classTypeId"));
        if (type == null || !type.get("inscode").getAsString().equals(call.param("inscode"))) throw ApiError.of("班型不存在");
        if (user.get("userType").getAsInt() == 2) throw ApiError.of("您已报名成功，不可重复报名~");
        String payType = call.param("payType");
        double amount;
        if ("1".equals(payType)) {
            amount = type.get("frontMoney").getAsDouble();
            if (amount <= 0) throw ApiError.of("该班型不支持定金支付");
        } else if ("2".equals(payType)) {
            amount = Double.parseDouble(type.get("price").getAsString());
        } else {
            throw ApiError.of("支付方式错误");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", orders.size() + 1);
        order.addProperty("orderNo", String.format("AO%s%04d", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()), orders.size() + 1));
        order.addProperty("userPhone", user.get("phone").getAsString());
        for (String key : new String[] {"name", "idCard", "phone", "inscode", "classTypeId", "payType"}) {
            order.addProperty(key, call.param(key));
        }
        order.addProperty("insName", school(call.param("inscode")).get("shortName").getAsString());
        order.addProperty("className", type.get("trainType").getAsString() + type.get("name").getAsString());
        order.addProperty("amount", amount);
        order.addProperty("status", 0);
        order.addProperty("createTime", now());
        order.addProperty("prepayid", "wx" + UUID.randomUUID().toString().replace("-", ""));
        orders.add(order);

        Map<String, String> pay = new java.util.TreeMap<>();
        pay.put("appid", APP_ID);
        pay.put("partnerid", "1900000109");
        pay.put("prepayid", order.get("prepayid").getAsString());
        pay.put("package", "Sign=WXPay");
        pay.put("noncestr", UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        pay.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String signed = pay.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"));
        pay.put("sign", md5(signed + "&key=" + PAY_KEY).toUpperCase(Locale.ROOT));
        return Reply.ok(pay, "下单成功");
    }

    /** The pay orders of a user (by login phone), oldest first; live objects. */
    public synchronized List<JsonObject> orders(String phone) {
        return orders.stream().filter(o -> o.get("userPhone").getAsString().equals(phone)).collect(Collectors.toList());
    }

    /**
     * What WeChat Pay's notification to the backend does: marks the order paid and makes its user a formal student
     * of the school. Only a test's own call does this (WeChat is not here).
     */
    public synchronized void notifyPaid(String prepayid) {
        for (JsonObject order : orders) {
            if (order.get("prepayid").getAsString().equals(prepayid)) {
                order.addProperty("status", 1);
                JsonObject user = core().user(order.get("userPhone").getAsString());
                user.addProperty("userType", 2);
                user.addProperty("insName", order.get("insName").getAsString());
                return;
            }
        }
        throw new IllegalArgumentException("no order " + prepayid);
    }

    private Object lastApply(Call call) {
        String phone = core().currentUser(call).get("phone").getAsString();
        for (int i = applies.size() - 1; i >= 0; i--) {
            if (phone.equals(applies.get(i).get("userPhone").getAsString())) {
                return pick(applies.get(i), "name", "insName", "phone", "insCode");
            }
        }
        return null;
    }

    private Object apply(Call call) {
        String name = call.param("name");
        if (empty(name) || name.trim().isEmpty()) throw ApiError.of("请输入姓名");
        String phone = call.param("phone");
        if (!isPhone(phone)) throw ApiError.of("手机号格式不正确");
        if (!server.useCode(phone, call.param("code"))) throw ApiError.of("验证码错误");
        String insCode = call.param("insCode");
        String insName = empty(insCode) ? call.param("insName") : school(insCode).get("shortName").getAsString();
        if (empty(insName) || insName.trim().isEmpty()) throw ApiError.of("请输入意向驾校");
        String user = server.phoneOf(call.token());
        JsonObject apply = new JsonObject();
        apply.addProperty("name", name);
        apply.addProperty("phone", phone);
        apply.addProperty("insCode", empty(insCode) ? "" : insCode);
        apply.addProperty("insName", insName);
        apply.addProperty("userPhone", user == null ? "" : user);
        apply.addProperty("time", now());
        applies.add(apply);
        return Reply.ok(null, "报名成功");
    }

    /** The one-tap sign-ups received, oldest first. */
    public synchronized List<JsonObject> applies() {
        return new ArrayList<>(applies);
    }

    // ---- helpers ----

    private CoreApi core() {
        return server.area(CoreApi.class);
    }

    private String img(String name) {
        return server.baseUrl() + "/home/img/" + name + ".png";
    }

    /** A small picture in one colour taken from the name. */
    private static byte[] png(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(Color.getHSBColor((name.hashCode() & 0xffff) / 65535f, 0.45f, 0.85f));
        g.fillRect(0, 0, 64, 48);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static List<JsonElement> page(Call call, List<JsonElement> all) {
        int pageNo = Math.max(1, integer(call.param("pageNo"), 1));
        int pageSize = Math.max(1, integer(call.param("pageSize"), 10));
        int from = Math.min(all.size(), (pageNo - 1) * pageSize);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static JsonArray toArray(List<JsonElement> list) {
        JsonArray array = new JsonArray();
        list.forEach(array::add);
        return array;
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject out = new JsonObject();
        for (String key : keys) out.add(key, from.has(key) ? from.get(key) : JsonNull.INSTANCE);
        return out;
    }

    /** Great-circle distance in km from (lat, lng) to an object with latitude/longitude. */
    private static double km(double lat, double lng, JsonObject to) {
        double la1 = Math.toRadians(lat), la2 = Math.toRadians(to.get("latitude").getAsDouble());
        double dLa = la2 - la1, dLo = Math.toRadians(to.get("longitude").getAsDouble() - lng);
        double a = Math.sin(dLa / 2) * Math.sin(dLa / 2) + Math.cos(la1) * Math.cos(la2) * Math.sin(dLo / 2) * Math.sin(dLo / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String oneDecimal(double value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static Double number(String text) {
        try {
            return empty(text) ? null : Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static int integer(String text, int fallback) {
        Double value = number(text);
        return value == null ? fallback : value.intValue();
    }

    private static boolean empty(String text) {
        return text == null || text.isEmpty();
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
