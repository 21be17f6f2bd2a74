package org.jy.driving.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

/**
 * Part of the stand-in for the app's backend: the "my" tab. Messages (paged, read, delete; the unread count kept on
 * the user object CoreApi serves), the learner's lesson bookings (class-hour summary, days, a day's lessons, cancel,
 * lesson reviews), driving-hour records by subject, hour orders and their reviews, and feedback. Seed key "self":
 * besides the learners' records, the lessons they took before the reservation area's seven days ("history"). Lessons
 * booked in the reservation tab are read from ReservationApi.
 */
public class SelfApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter SECOND = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final DrivingServer server;
    private final int cancelHours;
    private final JsonObject requiredHours;
    private final Map<String, JsonObject> learners = new LinkedHashMap<>();
    /** Lessons taken before the reservation area's days; see {@link #bookingsOf}. */
    private final List<JsonObject> history = new ArrayList<>();
    private final Map<Integer, JsonObject> lessonReviews = new LinkedHashMap<>();
    /** booking id -> id of its review */
    private final Map<Integer, Integer> reviewOfBooking = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private int nextId = 9000;

    SelfApi(DrivingServer server) {
        this.server = server;
        JsonObject seed = server.seed("self");
        cancelHours = seed.get("cancelHours").getAsInt();
        requiredHours = seed.getAsJsonObject("requiredHours");
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("learners").entrySet()) {
            JsonObject learner = e.getValue().getAsJsonObject();
            learners.put(e.getKey(), learner);
            updateUnread(e.getKey());
        }
        LocalDate today = reservation().now().toLocalDate();
        for (JsonElement element : seed.getAsJsonArray("history")) {
            JsonObject booking = element.getAsJsonObject();
            booking.addProperty("scheduleDate", today.plusDays(booking.remove("dayOffset").getAsInt()).format(DAY));
            JsonObject review = (JsonObject) booking.remove("review");
            if (review != null) {
                review.addProperty("evaluatetime", booking.get("scheduleDate").getAsString() + " 18:30:00");
                addLessonReview(booking, review);
            }
            history.add(booking);
        }

        server.route("GET", "/app/v2/user/messages", this::messages);
        server.route("POST", "/app/v2/user/messages/read", this::readMessage);
        server.route("POST", "/app/v2/user/messages/delete", this::deleteMessages);
        server.route("GET", "/app/v2/subscribe/classTimeInfo", this::classTimeInfo);
        server.route("GET", "/app/v2/subscribe/listDate", this::listDate);
        server.route("GET", "/app/v2/subscribe/mysubscribe", this::mySubscribe);
        server.route("POST", "/app/v2/subscribe/cancel", this::cancel);
        server.route("GET", "/app/v2/subscribe/subscribeDetail", call -> lesson(ownBooking(call, "id")));
        server.route("POST", "/app/v2/subscribe/evaluate", this::evaluateLesson);
        server.route("GET", "/app/v2/subscribe/viewEvaluate", this::viewLessonReview);
        server.route("GET", "/app/v2/classrecord/{subject}", this::classRecords);
        server.route("GET", "/app/v2/user/orders", call -> page(call, learner(call).getAsJsonArray("orders")));
        server.route("GET", "/app/v2/evaluates/order/{orderId}", this::orderDetail);
        server.route("POST", "/app/v2/evaluate", this::evaluateOrder);
        server.route("GET", "/app/v2/student/evaluates", call -> page(call, learner(call).getAsJsonArray("comments")));
        server.route("POST", "/app/v2/user/feedback", this::feedback);
    }

    /** Feedback received, oldest first (copies). */
    public synchronized List<JsonObject> feedback() {
        return feedback.stream().map(JsonObject::deepCopy).collect(Collectors.toList());
    }

    /** A phone's learner record (messages, orders, comments, records; live object), or null. */
    public synchronized JsonObject learner(String phone) {
        return learners.get(phone);
    }

    // ---- bookings: the one place they come from ----

    /**
     * The lesson bookings of a phone: those still booked in the reservation area's store (ReservationApi), and the
     * lessons taken before its days (this area's seed). Each as id, subject (2/3; others count for no subject),
     * coachName, photo, mobile, overall, scheduleDate yyyy-MM-dd, startTime/endTime HH:mm, scheduleName.
     */
    public synchronized List<JsonObject> bookingsOf(String phone) {
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject b : reservation().bookings(phone)) {
            if (!"booked".equals(b.get("status").getAsString())) continue;
            JsonObject booking = new JsonObject();
            for (String key : new String[]{"id", "subject", "coachName", "photo", "mobile", "overall", "scheduleDate", "scheduleName"}) {
                booking.add(key, b.get(key));
            }
            booking.addProperty("startTime", LocalDateTime.parse(b.get("start").getAsString()).toLocalTime().toString());
            booking.addProperty("endTime", LocalDateTime.parse(b.get("end").getAsString()).toLocalTime().toString());
            mine.add(booking);
        }
        for (JsonObject b : history) {
            if (!phone.equals(b.get("phone").getAsString())) continue;
            JsonObject booking = b.deepCopy();
            booking.addProperty("photo", server.baseUrl() + b.get("photo").getAsString());
            mine.add(booking);
        }
        return mine;
    }

    /** Cancels a booking: the reservation area gives its place back. */
    private void cancelBooking(String phone, JsonObject booking) {
        reservation().cancel(phone, booking.get("id").getAsInt());
    }

    private ReservationApi reservation() {
        return server.area(ReservationApi.class);
    }

    // ---- messages ----

    private Object messages(Call call) {
        return page(call, learner(call).getAsJsonArray("messages"));
    }

    private Object readMessage(Call call) {
        String phone = phoneOf(call);
        JsonObject message = find(learner(call).getAsJsonArray("messages"), "id", call.param("messageId"));
        if (message == null) throw ApiError.of("消息不存在");
        message.addProperty("status", 1);
        updateUnread(phone);
        return null;
    }

    private Object deleteMessages(Call call) {
        String phone = phoneOf(call);
        JsonArray ids = call.json() == null ? null : call.json().getAsJsonArray("messageIds");
        if (ids == null || ids.size() == 0) throw ApiError.of("请选择要删除的消息");
        JsonArray messages = learner(call).getAsJsonArray("messages");
        for (JsonElement id : ids) {
            JsonObject message = find(messages, "id", id.getAsString());
            if (message != null) messages.remove(message);
        }
        updateUnread(phone);
        return null;
    }

    private void updateUnread(String phone) {
        JsonObject user = server.area(CoreApi.class).user(phone);
        if (user == null) return;
        int unread = 0;
        for (JsonElement m : learners.get(phone).getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("status").getAsInt() == 0) unread++;
        }
        user.addProperty("unReadMessageCount", unread);
    }

    // ---- lesson bookings ----

    private Object classTimeInfo(Call call) {
        List<JsonObject> mine = bookingsOf(phoneOf(call));
        JsonObject data = new JsonObject();
        data.add("subject_two", hours(mine, 2));
        data.add("subject_three", hours(mine, 3));
        return data;
    }

    /** Hours learned (finished lessons), required, and still to learn for one subject. */
    private JsonObject hours(List<JsonObject> mine, int subject) {
        int learned = 0;
        for (JsonObject b : mine) {
            if (b.get("subject").getAsInt() == subject && finished(b)) learned += lessonHours(b);
        }
        int total = requiredHours.get(String.valueOf(subject)).getAsInt();
        JsonObject h = new JsonObject();
        h.addProperty("class_hour", learned);
        h.addProperty("totaltime", total);
        h.addProperty("balance", Math.max(0, total - learned));
        return h;
    }

    /** The days with lessons of one state (0 to come, soonest first; 1 finished, latest first). */
    private Object listDate(Call call) {
        String phone = phoneOf(call);
        boolean done = "1".equals(call.param("classStatus"));
        Map<String, Integer> days = new TreeMap<>(done ? Comparator.<String>reverseOrder() : Comparator.<String>naturalOrder());
        for (JsonObject b : bookingsOf(phone)) {
            if (finished(b) != done) continue;
            // a finished day counts its lessons still to review; a day to come counts its lessons
            int counts = !done || !reviewOfBooking.containsKey(b.get("id").getAsInt()) ? 1 : 0;
            days.merge(b.get("scheduleDate").getAsString(), counts, Integer::sum);
        }
        JsonArray list = new JsonArray();
        days.forEach((day, count) -> {
            JsonObject item = new JsonObject();
            item.addProperty("subscribe_date", day);
            item.addProperty("count", count);
            list.add(item);
        });
        int breakTimes = learners.containsKey(phone) ? learners.get(phone).get("breakTimes").getAsInt() : 0;
        JsonObject data = new JsonObject();
        data.addProperty("breakTimesTips", breakTimes > 0 ? "您已爽约" + breakTimes + "次，爽约3次将暂停预约" : "");
        data.addProperty("cancelHours", cancelHours);
        data.add("list", page(call, list));
        return data;
    }

    private Object mySubscribe(Call call) {
        String day = call.param("queryDate");
        boolean done = "1".equals(call.param("classStatus"));
        JsonArray list = new JsonArray();
        bookingsOf(phoneOf(call)).stream()
                .filter(b -> b.get("scheduleDate").getAsString().equals(day) && finished(b) == done)
                .sorted(Comparator.comparing(b -> b.get("startTime").getAsString()))
                .forEach(b -> list.add(lesson(b)));
        return page(call, list);
    }

    private Object cancel(Call call) {
        JsonObject booking = ownBooking(call, "id");
        if (finished(booking)) throw ApiError.of("已上课的预约不能取消");
        if (!cancellable(booking)) throw ApiError.of("距上课不足" + cancelHours + "小时，不能取消预约");
        cancelBooking(phoneOf(call), booking);
        return Reply.ok(null, "取消成功");
    }

    private Object evaluateLesson(Call call) {
        JsonObject booking = ownBooking(call, "subscribeId");
        if (!finished(booking)) throw ApiError.of("上完课才能点评");
        if (reviewOfBooking.containsKey(booking.get("id").getAsInt())) throw ApiError.of("这节课已经点评过了");
        JsonObject review = new JsonObject();
        review.addProperty("overall", stars(call.param("overall")));
        review.addProperty("teachlevel", text(call.param("teachlevel")));
        review.addProperty("evaluatetime", reservation().now().format(SECOND));
        addLessonReview(booking, review);
        return Reply.ok(null, "点评成功");
    }

    private void addLessonReview(JsonObject booking, JsonObject review) {
        int id = review.has("id") ? review.get("id").getAsInt() : nextId++;
        review.addProperty("id", id);
        review.addProperty("bookingId", booking.get("id").getAsInt());
        lessonReviews.put(id, review);
        reviewOfBooking.put(booking.get("id").getAsInt(), id);
    }

    private Object viewLessonReview(Call call) {
        JsonObject review = lessonReviews.get(intParam(call, "evaluateId"));
        JsonObject booking = review == null ? null
                : find(bookingsOf(phoneOf(call)), "id", review.get("bookingId").getAsString());
        if (booking == null) throw ApiError.of("点评不存在");
        JsonObject data = lesson(booking);
        data.add("overall", review.get("overall"));
        data.add("teachlevel", review.get("teachlevel"));
        data.add("evaluatetime", review.get("evaluatetime"));
        return data;
    }

    /** A booking as the app shows it (SelfReservationModule). */
    private JsonObject lesson(JsonObject b) {
        JsonObject m = new JsonObject();
        m.add("id", b.get("id"));
        for (String key : new String[]{"photo", "coachName", "overall", "mobile", "scheduleDate", "scheduleName"}) {
            if (b.has(key)) m.add(key, b.get(key));
        }
        m.addProperty("times", b.get("startTime").getAsString() + "-" + b.get("endTime").getAsString());
        m.addProperty("cancelButton", !finished(b) && cancellable(b));
        Integer review = reviewOfBooking.get(b.get("id").getAsInt());
        m.addProperty("evaluated", review != null);
        m.addProperty("evaluateId", review != null ? review : 0);
        return m;
    }

    private JsonObject ownBooking(Call call, String param) {
        JsonObject booking = find(bookingsOf(phoneOf(call)), "id", String.valueOf(intParam(call, param)));
        if (booking == null) throw ApiError.of("预约不存在");
        return booking;
    }

    private static LocalDateTime at(JsonObject b, String time) {
        return LocalDate.parse(b.get("scheduleDate").getAsString(), DAY).atTime(LocalTime.parse(b.get(time).getAsString()));
    }

    /** Ended by the reservation area's clock. */
    private boolean finished(JsonObject b) {
        return !at(b, "endTime").isAfter(reservation().now());
    }

    private boolean cancellable(JsonObject b) {
        return at(b, "startTime").isAfter(reservation().now().plusHours(cancelHours));
    }

    private static int lessonHours(JsonObject b) {
        return LocalTime.parse(b.get("endTime").getAsString()).getHour() - LocalTime.parse(b.get("startTime").getAsString()).getHour();
    }

    // ---- records, orders and their reviews ----

    private Object classRecords(Call call) {
        JsonArray records = learner(call).getAsJsonObject("classRecords").getAsJsonArray(call.param("subject"));
        return page(call, records != null ? records : new JsonArray());
    }

    private Object orderDetail(Call call) {
        JsonObject order = find(learner(call).getAsJsonArray("orders"), "orderId", call.param("orderId"));
        if (order == null) throw ApiError.of("订单不存在");
        JsonObject data = new JsonObject();
        for (String key : new String[]{"evaluateId", "coachName", "photo", "studyTime", "subject", "projectName"}) {
            if (order.has(key)) data.add(key, order.get(key));
        }
        data.add("phone", order.get("coachPhone"));
        data.add("overall", order.get("coachOverall"));
        return data;
    }

    private Object evaluateOrder(Call call) {
        JsonObject learner = learner(call);
        JsonObject order = find(learner.getAsJsonArray("orders"), "evaluateId", String.valueOf(intParam(call, "evaluateId")));
        if (order == null) throw ApiError.of("订单不存在");
        if (order.get("evaluated").getAsInt() == 1) throw ApiError.of("该订单已评价");
        JsonObject comment = new JsonObject();
        comment.add("orderId", order.get("orderId"));
        comment.addProperty("overall", stars(call.param("overall")));
        comment.addProperty("part", intParam(call, "part"));
        comment.addProperty("teachlevel", text(call.param("teachlevel")));
        comment.addProperty("evaluatetime", LocalDateTime.now().format(SECOND));
        JsonArray comments = new JsonArray();
        comments.add(comment); // newest first
        comments.addAll(learner.getAsJsonArray("comments"));
        learner.add("comments", comments);
        order.addProperty("evaluated", 1);
        return Reply.ok(null, "评价成功");
    }

    // ---- feedback ----

    private Object feedback(Call call) {
        String content = call.param("content");
        String contact = call.param("contactWay");
        if (content == null || content.trim().isEmpty()) throw ApiError.of("提交的内容不可以为空");
        if (contact == null || contact.isEmpty()) throw ApiError.of("请留下联系方式");
        JsonObject item = new JsonObject();
        item.addProperty("phone", server.phoneOf(call.token()));
        item.addProperty("contactWay", contact);
        item.addProperty("content", content);
        item.addProperty("time", LocalDateTime.now().format(SECOND));
        feedback.add(item);
        return Reply.ok(null, "提交成功");
    }

    // ---- helpers ----

    private String phoneOf(Call call) {
        return server.area(CoreApi.class).currentUser(call).get("phone").getAsString();
    }

    /** The learner record of the caller (a new empty one for a user the seed does not know). */
    private JsonObject learner(Call call) {
        return learners.computeIfAbsent(phoneOf(call), phone -> {
            JsonObject learner = new JsonObject();
            learner.addProperty("breakTimes", 0);
            for (String key : new String[]{"messages", "orders", "comments"}) learner.add(key, new JsonArray());
            learner.add("classRecords", new JsonObject());
            return learner;
        });
    }

    /** One page of a list (pageNo from 1, pageSize default 10). */
    private static JsonArray page(Call call, JsonArray all) {
        int pageNo = Math.max(1, intOr(call.param("pageNo"), 1));
        int pageSize = Math.max(1, intOr(call.param("pageSize"), 10));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) page.add(all.get(i));
        return page;
    }

    private static JsonObject find(Iterable<? extends JsonElement> items, String key, String value) {
        for (JsonElement item : items) {
            JsonObject o = item.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        return null;
    }

    private static int intParam(Call call, String name) {
        try {
            return Integer.parseInt(call.param(name));
        } catch (NumberFormatException e) {
            throw ApiError.of("参数错误：" + name);
        }
    }

    private static int intOr(String value, int fallback) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static int stars(String value) {
        int stars = intOr(value, 0);
        if (stars < 1 || stars > 5) throw ApiError.of("请选择评分");
        return stars;
    }

    private static String text(String value) {
        return value == null ? "" : value.trim();
    }
}
