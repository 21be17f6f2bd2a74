package org.jy.driving.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Part of the stand-in for the app's backend: the "my" tab's score query (simulated-exam trainings by ID card and
 * subject, the score being 100 less the deductions), the schedule's buses and cars of the user's school, the
 * vehicles' positions over socket.io (see {@link VehicleChannel}) and the sign-up orders (list, cancel, continue
 * paying, refund). Seed key "self2". Orders made on the home tab come in through {@link #addApplyOrder}.
 */
public class SelfPart2Api {

    /** payStatus values as the app's list shows them. */
    static final int PENDING = 1, PAID = 2, APPLIED = 3, REFUNDED = 4;

    private final DrivingServer server;
    private final JsonArray trainings;
    private final JsonArray buses;
    private final JsonArray cars;
    private final JsonObject pay;
    private final List<JsonObject> orders = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int lastOrderId;
    /** The socket.io channel that sends each vehicle's position as it moves. */
    public final VehicleChannel vehicles;

    SelfPart2Api(DrivingServer server) {
        this.server = server;
        JsonObject seed = server.seed("self2");
        trainings = seed.getAsJsonArray("trainings");
        buses = seed.getAsJsonArray("buses");
        cars = seed.getAsJsonArray("cars");
        pay = seed.getAsJsonObject("pay");
        for (JsonElement order : seed.getAsJsonArray("orders")) {
            orders.add(order.getAsJsonObject());
            lastOrderId = Math.max(lastOrderId, order.getAsJsonObject().get("id").getAsInt());
        }
        vehicles = new VehicleChannel(seed.getAsJsonObject("tracks"));

        server.route("GET", "/app/v2/scoreQuery/trainingResult", this::trainingResult);
        server.route("GET", "/app/v2/scoreQuery/trainingDetail", this::trainingDetail);
        server.route("GET", "/app/v2/schedule/scheduleBus", call -> ofSchool(buses, call));
        server.route("GET", "/app/v2/schedule/scheduleCar", call -> ofSchool(cars, call));
        server.route("GET", "/app/v2/applyOrder/orders", this::orders);
        server.route("POST", "/app/v2/applyOrder/orders/cancel", this::cancel);
        server.route("POST", "/app/v2/applyOrder/orders/continueOrder", this::continueOrder);
        server.route("POST", "/app/v2/applyOrder/orders/refund", this::refund);
    }

    /** Starts the vehicles' socket.io channel and serves it under /socket.io/ of the HTTP server. */
    void startChannel(HttpServer http) {
        vehicles.start(http);
    }

    void stopChannel() {
        vehicles.stop();
    }

    // ---- score query ----

    private Object trainingResult(Call call) {
        String idCard = call.param("idCard") == null ? "" : call.param("idCard").toUpperCase();
        String subject = call.param("subject");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : trainings) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("idCard").getAsString().equals(idCard) && t.get("subject").getAsString().equals(subject)) {
                found.add(t);
            }
        }
        found.sort(Comparator.comparing((JsonObject t) -> t.get("studyTime").getAsString()).reversed());
        JsonArray page = new JsonArray();
        for (JsonObject t : page(found, call)) {
            int deducted = 0;
            for (JsonElement d : t.getAsJsonArray("deductions")) deducted += d.getAsJsonObject().get("decScore").getAsInt();
            JsonObject result = new JsonObject();
            result.addProperty("studyId", t.get("studyId").getAsString());
            result.addProperty("studyScore", Math.max(0, 100 - deducted));
            result.addProperty("decCount", t.getAsJsonArray("deductions").size());
            result.addProperty("jzlb", t.get("jzlb").getAsString());
            result.addProperty("carNo", t.get("carNo").getAsString());
            result.addProperty("studyTime", t.get("studyTime").getAsString());
            page.add(result);
        }
        return page;
    }

    private Object trainingDetail(Call call) {
        for (JsonElement e : trainings) {
            JsonObject t = e.getAsJsonObject();
            if (t.get("studyId").getAsString().equals(call.param("studyId"))) return t.getAsJsonArray("deductions").deepCopy();
        }
        throw ApiError.of("培训记录不存在");
    }

    // ---- schedule: vehicles of the user's school ----

    private Object ofSchool(JsonArray vehicles, Call call) {
        String school = server.area(CoreApi.class).currentUser(call).get("insName").getAsString();
        JsonArray out = new JsonArray();
        for (JsonElement e : vehicles) {
            if (!school.isEmpty() && e.getAsJsonObject().get("insName").getAsString().equals(school)) out.add(e.deepCopy());
        }
        return out;
    }

    // ---- sign-up orders ----

    /**
     * Adds a sign-up order made on the home tab (weixin/pay/applyOrder) for the phone: classTypeName, yardName,
     * classTypePrice, totalFee, payType (1 deposit, 2 full price). It starts unpaid; returns the WeChat pay
     * parameters (appid, partnerid, prepayid, package, noncestr, timestamp, sign) for it.
     */
    public synchronized JsonObject addApplyOrder(String phone, String classTypeName, String yardName,
                                                 String classTypePrice, String totalFee, int payType) {
        JsonObject order = new JsonObject();
        order.addProperty("id", ++lastOrderId);
        order.addProperty("phone", phone);
        order.addProperty("orderId", new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", lastOrderId));
        order.addProperty("classTypeName", classTypeName);
        order.addProperty("yardName", yardName);
        order.addProperty("classTypePrice", classTypePrice);
        order.addProperty("totalFee", totalFee);
        order.addProperty("payType", payType);
        order.addProperty("payStatus", PENDING);
        orders.add(order);
        return payParams(order);
    }

    /** WeChat's payment notice for a prepay id: the order it was made for becomes paid. False if none waits. */
    public synchronized boolean markPaid(String prepayid) {
        for (JsonObject order : orders) {
            if (order.has("prepayid") && order.get("prepayid").getAsString().equals(prepayid)
                    && order.get("payStatus").getAsInt() == PENDING) {
                order.addProperty("payStatus", PAID);
                return true;
            }
        }
        return false;
    }

    /** The phone's orders as stored (copies), newest first. */
    public synchronized List<JsonObject> orders(String phone) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).get("phone").getAsString().equals(phone)) mine.add(orders.get(i).deepCopy());
        }
        return mine;
    }

    private synchronized Object orders(Call call) {
        String phone = server.area(CoreApi.class).currentUser(call).get("phone").getAsString();
        JsonArray out = new JsonArray();
        for (JsonObject order : page(orders(phone), call)) {
            order.remove("phone");
            order.remove("prepayid");
            out.add(order);
        }
        return out;
    }

    private synchronized Object cancel(Call call) {
        JsonObject order = ownOrder(call);
        if (order.get("payStatus").getAsInt() != PENDING) throw ApiError.of("该订单不能取消");
        orders.remove(order);
        return Reply.ok(null, "订单已取消");
    }

    private synchronized Object continueOrder(Call call) {
        JsonObject order = ownOrder(call);
        if (order.get("payStatus").getAsInt() != PENDING) throw ApiError.of("该订单不能继续支付");
        return Reply.ok(payParams(order), "请支付");
    }

    private synchronized Object refund(Call call) {
        JsonObject order = ownOrder(call);
        if (order.get("payStatus").getAsInt() != PAID) throw ApiError.of("该订单不能退款");
        order.addProperty("payStatus", REFUNDED);
        return Reply.ok(null, "退款成功");
    }

    private synchronized JsonObject ownOrder(Call call) {
        String phone = server.area(CoreApi.class).currentUser(call).get("phone").getAsString();
        for (JsonObject order : orders) {
            if (String.valueOf(order.get("id").getAsInt()).equals(call.param("id"))
                    && order.get("phone").getAsString().equals(phone)) {
                return order;
            }
        }
        throw ApiError.of("订单不存在");
    }

    /** A fresh prepay for the order, signed as WeChat's app pay asks: MD5 of the sorted fields and the key. */
    private JsonObject payParams(JsonObject order) {
        String prepayid = "wx" + new SimpleDateFormat("ddHHmmss").format(new Date()) + new BigInteger(64, random).toString(16);
        order.addProperty("prepayid", prepayid);
        JsonObject params = new JsonObject();
        params.addProperty("appid", pay.get("appid").getAsString());
        params.addProperty("noncestr", new BigInteger(128, random).toString(16));
        params.addProperty("package", "Sign=WXPay");
        params.addProperty("partnerid", pay.get("partnerid").getAsString());
        params.addProperty("prepayid", prepayid);
        params.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (String key : params.keySet()) text.append(key).append('=').append(params.get(key).getAsString()).append('&');
        text.append("key=").append(pay.get("key").getAsString());
        params.addProperty("sign", md5(text.toString()).toUpperCase());
        return params;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The page asked for by pageNo (from 1) and pageSize (default 10). */
    private static List<JsonObject> page(List<JsonObject> all, Call call) {
        int pageNo = call.param("pageNo") == null ? 1 : Math.max(1, Integer.parseInt(call.param("pageNo")));
        int size = call.param("pageSize") == null ? 10 : Math.max(1, Integer.parseInt(call.param("pageSize")));
        int from = Math.min(all.size(), (pageNo - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
