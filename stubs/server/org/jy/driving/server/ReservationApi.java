package org.jy.driving.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * Part of the stand-in for the app's backend: booking driving lessons. Coaches, time slots and the lessons of the
 * next seven days (seed key "reservation": coaches with their weekly slots, each slot on days 0..6 from the day the
 * server starts); a booking uses up a place and is refused for a past, full or already booked lesson. The self area
 * reads and cancels the stored bookings through {@link #bookings(String)} and {@link #cancel(String, int)}.
 */
public class ReservationApi {

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    /** Subject names as the app's SubjectMaps has them. */
    private static final Map<String, Integer> SUBJECTS = new LinkedHashMap<>();

    static {
        SUBJECTS.put("教练指定", -1);
        SUBJECTS.put("科目一", 1);
        SUBJECTS.put("科目二", 2);
        SUBJECTS.put("科目三", 3);
        SUBJECTS.put("科目四", 4);
    }

    private static final class Lesson {
        int id;
        JsonObject coach;
        JsonObject times;
        LocalDate date;
        String subjects;
        int places;
        int taken;

        LocalDateTime start() {
            return date.atTime(LocalTime.parse(times.get("startTime").getAsString()));
        }

        LocalDateTime end() {
            return date.atTime(LocalTime.parse(times.get("endTime").getAsString()));
        }

        String timeText() {
            return times.get("startTime").getAsString() + "-" + times.get("endTime").getAsString();
        }

        List<Integer> subjectIds() {
            List<Integer> ids = new ArrayList<>();
            for (String name : subjects.split("、")) ids.add(SUBJECTS.get(name));
            return ids;
        }
    }

    private final DrivingServer server;
    private final Map<String, JsonObject> coaches = new LinkedHashMap<>();
    private final Map<Integer, JsonObject> times = new LinkedHashMap<>();
    private final Map<Integer, Lesson> lessons = new LinkedHashMap<>();
    private final List<JsonObject> bookings = new ArrayList<>();
    private LocalDateTime fixedNow;

    ReservationApi(DrivingServer server) {
        this.server = server;
        JsonObject seed = server.seed("reservation");
        for (JsonElement t : seed.getAsJsonArray("times")) {
            times.put(t.getAsJsonObject().get("id").getAsInt(), t.getAsJsonObject());
        }
        LocalDate today = LocalDate.now();
        for (JsonElement c : seed.getAsJsonArray("coaches")) {
            JsonObject coach = c.getAsJsonObject();
            coaches.put(coach.get("coachNum").getAsString(), coach);
        }
        for (int day = 0; day < 7; day++) {
            for (JsonObject coach : coaches.values()) {
                for (JsonElement s : coach.getAsJsonArray("slots")) {
                    JsonObject slot = s.getAsJsonObject();
                    if (slot.has("days") && !slot.getAsJsonArray("days").contains(new JsonPrimitive(day))) continue;
                    Lesson lesson = new Lesson();
                    lesson.id = lessons.size() + 1;
                    lesson.coach = coach;
                    lesson.times = times.get(slot.get("times").getAsInt());
                    lesson.date = today.plusDays(day);
                    lesson.subjects = slot.get("subject").getAsString();
                    lesson.places = slot.get("places").getAsInt();
                    lesson.taken = slot.get("taken").getAsInt();
                    lessons.put(lesson.id, lesson);
                }
            }
        }

        server.route("GET", "/app/v2/schedule/coachs", this::coachs);
        server.route("GET", "/app/v2/schedule/times", this::times);
        server.route("GET", "/app/v2/schedule/schedules", this::schedules);
        server.route("GET", "/app/v2/schedules/{date}/{subjectId}", this::schedulesBySubject);
        server.route("POST", "/app/v2/schedules/bespeak", this::bespeak);
        server.route("GET", "/images/coach/{name}", this::photo);
    }

    /** The server's clock; tests may fix it with {@link #setNow}. */
    public synchronized LocalDateTime now() {
        return fixedNow != null ? fixedNow : LocalDateTime.now();
    }

    /** Fixes the clock (null: the real time again). */
    public synchronized void setNow(LocalDateTime now) {
        fixedNow = now;
    }

    /** Ids of the lessons on a day for a coach (null: any) and a time slot (0: any), in time order. */
    public synchronized List<Integer> lessonIds(LocalDate date, String coachNum, int timesId) {
        return find(l -> l.date.equals(date) && (coachNum == null || coachNum.equals(l.coach.get("coachNum").getAsString()))
                && (timesId == 0 || timesId == l.times.get("id").getAsInt()))
                .stream().map(l -> l.id).collect(Collectors.toList());
    }

    /** Places left on a lesson. */
    public synchronized int placesLeft(int lessonId) {
        Lesson lesson = lessons.get(lessonId);
        return lesson.places - booked(lesson);
    }

    /**
     * Books a lesson for the user: uses up a place and returns the stored booking. subject is the id the app sends
     * (SubjectMaps: 2 科目二, 3 科目三, -1 教练指定 ...); null books the lesson's own subject (0 when it covers two).
     */
    public synchronized JsonObject book(String phone, int lessonId, Integer subject) {
        Lesson lesson = lessons.get(lessonId);
        if (lesson == null) throw ApiError.of("课程不存在");
        if (!lesson.start().isAfter(now())) throw ApiError.of("课程已过期，不能预约");
        if (bookingOf(phone, lesson) != null) throw ApiError.of("您已预约过该课程");
        if (booked(lesson) >= lesson.places) throw ApiError.of("该课程名额已满");
        List<Integer> ids = lesson.subjectIds();
        if (subject == null) subject = ids.size() == 1 ? ids.get(0) : 0;
        else if (!ids.contains(subject)) throw ApiError.of("所选科目不在该课程内");
        JsonObject coach = lesson.coach;
        JsonObject booking = new JsonObject();
        booking.addProperty("id", bookings.size() + 1);
        booking.addProperty("scheduleId", lesson.id);
        booking.addProperty("phone", phone);
        booking.addProperty("subject", subject);
        booking.addProperty("subjectName", subjectName(subject));
        booking.addProperty("scheduleName", lesson.subjects);
        booking.addProperty("coachNum", coach.get("coachNum").getAsString());
        booking.addProperty("coachName", coach.get("name").getAsString());
        booking.addProperty("photo", server.baseUrl() + coach.get("photo").getAsString());
        booking.addProperty("overall", coach.get("overall").getAsFloat());
        booking.addProperty("mobile", coach.get("mobile").getAsString());
        booking.addProperty("licnum", coach.get("licnum").getAsString());
        booking.addProperty("trainType", coach.get("trainType").getAsString());
        booking.addProperty("scheduleDate", DAY.format(lesson.date));
        booking.addProperty("times", lesson.timeText());
        booking.addProperty("start", lesson.start().toString());
        booking.addProperty("end", lesson.end().toString());
        booking.addProperty("status", "booked");
        booking.addProperty("createdAt", now().toString());
        bookings.add(booking);
        return booking.deepCopy();
    }

    /**
     * The user's bookings, newest first, as copies: id, scheduleId, subject (id) and subjectName, scheduleName (the
     * lesson's subjects), coachNum, coachName, photo, overall, mobile, licnum, trainType, scheduleDate (yyyy-MM-dd),
     * times ("08:00-10:00"), start and end (ISO date-time), status ("booked" or "cancelled"), createdAt, and
     * finished (true once the lesson has ended by {@link #now()}).
     */
    public synchronized List<JsonObject> bookings(String phone) {
        List<JsonObject> mine = new ArrayList<>();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            JsonObject booking = bookings.get(i);
            if (!phone.equals(booking.get("phone").getAsString())) continue;
            JsonObject copy = booking.deepCopy();
            copy.addProperty("finished", !LocalDateTime.parse(booking.get("end").getAsString()).isAfter(now()));
            mine.add(copy);
        }
        return mine;
    }

    /** Cancels one of the user's bookings and frees its place; refused once the lesson has begun. */
    public synchronized JsonObject cancel(String phone, int bookingId) {
        JsonObject booking = bookingId >= 1 && bookingId <= bookings.size() ? bookings.get(bookingId - 1) : null;
        if (booking == null || !phone.equals(booking.get("phone").getAsString())) throw ApiError.of("预约不存在");
        if (!"booked".equals(booking.get("status").getAsString())) throw ApiError.of("该预约已取消");
        if (!LocalDateTime.parse(booking.get("start").getAsString()).isAfter(now())) throw ApiError.of("课程已开始，不能取消");
        booking.addProperty("status", "cancelled");
        return booking.deepCopy();
    }

    private Object coachs(Call call) {
        server.area(CoreApi.class).currentUser(call);
        String query = call.param("query") == null ? "" : call.param("query").trim();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject coach : coaches.values()) {
            if (coach.get("name").getAsString().contains(query) || coach.get("coachNum").getAsString().contains(query)) {
                JsonObject item = new JsonObject();
                for (String key : new String[]{"coachNum", "name", "teachPermitted", "overall", "teachDate", "teachTimes"}) {
                    item.add(key, coach.get(key));
                }
                item.addProperty("photo", server.baseUrl() + coach.get("photo").getAsString());
                found.add(item);
            }
        }
        return page(found, call);
    }

    private Object times(Call call) {
        server.area(CoreApi.class).currentUser(call);
        JsonArray all = new JsonArray();
        times.values().forEach(all::add);
        return all;
    }

    private Object schedules(Call call) {
        server.area(CoreApi.class).currentUser(call);
        LocalDate date = LocalDate.parse(call.param("scheduleDate"), DAY);
        String coachNum = blank(call.param("coachNum")) ? null : call.param("coachNum");
        int timesId = blank(call.param("timesId")) ? 0 : Integer.parseInt(call.param("timesId"));
        List<JsonObject> rows = new ArrayList<>();
        for (int id : lessonIds(date, coachNum, timesId)) {
            Lesson lesson = lessons.get(id);
            JsonObject row = new JsonObject();
            row.addProperty("id", lesson.id);
            row.addProperty("scheduleName", lesson.subjects);
            row.addProperty("coachName", lesson.coach.get("name").getAsString());
            row.addProperty("trainType", lesson.coach.get("trainType").getAsString());
            row.addProperty("scheduledate", DAY.format(lesson.date));
            row.addProperty("times", lesson.timeText());
            row.addProperty("licnum", lesson.coach.get("licnum").getAsString());
            row.addProperty("subPlaces", booked(lesson));
            row.addProperty("surplusPlaces", lesson.places - booked(lesson));
            boolean past = !lesson.start().isAfter(now());
            boolean full = booked(lesson) >= lesson.places;
            row.addProperty("available", past ? 1 : full ? 2 : 0);
            row.addProperty("unavailableReason", full && !past ? "名额已满" : "");
            rows.add(row);
        }
        return page(rows, call);
    }

    /** Lessons of a day that teach the subject (0: 科目二 or 科目三), for the date-and-subject list. */
    private Object schedulesBySubject(Call call) {
        server.area(CoreApi.class).currentUser(call);
        LocalDate date = LocalDate.parse(call.param("date"), DAY);
        int subject = Integer.parseInt(call.param("subjectId"));
        List<JsonObject> rows = new ArrayList<>();
        for (Lesson lesson : find(l -> l.date.equals(date))) {
            List<Integer> ids = lesson.subjectIds();
            if (subject == 0 ? !ids.contains(2) && !ids.contains(3) : !ids.contains(subject)) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", lesson.id);
            row.addProperty("coachName", lesson.coach.get("name").getAsString());
            row.addProperty("subPlaces", booked(lesson));
            row.addProperty("places", lesson.places - booked(lesson));
            row.addProperty("licnum", lesson.coach.get("licnum").getAsString());
            row.addProperty("scheduledate", DAY.format(lesson.date));
            row.addProperty("times", lesson.timeText());
            row.addProperty("projectName", lesson.subjects);
            rows.add(row);
        }
        return page(rows, call);
    }

    private Object bespeak(Call call) {
        JsonObject user = server.area(CoreApi.class).currentUser(call);
        if (user.get("userType").getAsInt() == 1) throw ApiError.of("报名后才可以预约课程");
        String lessonId = call.param("scheduleId");
        if (blank(lessonId)) throw ApiError.of("请选择课程");
        String subject = call.param("subject");
        book(user.get("phone").getAsString(), Integer.parseInt(lessonId), blank(subject) ? null : Integer.valueOf(subject));
        return Reply.ok(null, "预约成功");
    }

    /** A coach's photo: a plain square in a colour of its own. */
    private Object photo(Call call) throws IOException {
        String coachNum = call.param("name").replace(".png", "");
        if (!coaches.containsKey(coachNum)) return Reply.http(404, "no such photo");
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((coachNum.hashCode() & 0xff) / 255f, 0.35f, 0.85f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return Reply.bytes(out.toByteArray(), "image/png");
    }

    private synchronized List<Lesson> find(Predicate<Lesson> filter) {
        List<Lesson> found = lessons.values().stream().filter(filter).collect(Collectors.toList());
        found.sort((a, b) -> a.start().compareTo(b.start()));
        return found;
    }

    private int booked(Lesson lesson) {
        int count = lesson.taken;
        for (JsonObject booking : bookings) {
            if (booking.get("scheduleId").getAsInt() == lesson.id && "booked".equals(booking.get("status").getAsString())) count++;
        }
        return count;
    }

    private JsonObject bookingOf(String phone, Lesson lesson) {
        for (JsonObject booking : bookings) {
            if (booking.get("scheduleId").getAsInt() == lesson.id && phone.equals(booking.get("phone").getAsString())
                    && "booked".equals(booking.get("status").getAsString())) return booking;
        }
        return null;
    }

    private static String subjectName(int subject) {
        if (subject == 0) return "科目二、科目三";
        for (Map.Entry<String, Integer> e : SUBJECTS.entrySet()) {
            if (e.getValue() == subject) return e.getKey();
        }
        return "";
    }

    private static JsonArray page(List<JsonObject> all, Call call) {
        int pageNo = blank(call.param("pageNo")) ? 1 : Integer.parseInt(call.param("pageNo"));
        int pageSize = blank(call.param("pageSize")) ? 10 : Integer.parseInt(call.param("pageSize"));
        JsonArray page = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i < Math.min(all.size(), pageNo * pageSize); i++) page.add(all.get(i));
        return page;
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
