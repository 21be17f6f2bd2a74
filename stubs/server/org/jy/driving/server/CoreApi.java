/*
 * Builds its state from the "core" seed and registers its routes on the server in the constructor.
 * Login takes three steps: sendCode has the server store a code, login consumes it through
 * useCode, then logIn creates the user if new and issues a token that replaces the phone's earlier
 * ones. Later handlers turn that token into a user through currentUser, which throws status 1000
 * when this fails. The APK is random bytes of the seeded size, seeded by the version string's
 * hash, so one version always yields the same bytes. updateVersion reports level 0 unless the
 * client's version is older.
 */
package org.jy.driving.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

/**
 * Part of the stand-in for the app's backend: start-up and account. Version check and the APK download, SMS login
 * code, login, session check, user profile and avatar upload. Seed key "core": the held version and the users.
 */
public class CoreApi {

    private final DrivingServer server;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final int apkSize;
    private String version;
    private int level;
    private String updateContent;
    private byte[] apk;

    CoreApi(DrivingServer server) {
        this.server = server;
        JsonObject seed = server.seed("core");
        JsonObject held = seed.getAsJsonObject("version");
        apkSize = held.get("apkSize").getAsInt();
        setVersion(held.get("clientVersion").getAsString(), held.get("level").getAsInt(), held.get("updateContent").getAsString());
        for (JsonElement user : seed.getAsJsonArray("users")) {
            users.put(user.getAsJsonObject().get("phone").getAsString(), user.getAsJsonObject());
        }

        server.route("GET", "/app/v2/index/updateVersion", this::updateVersion);
        server.route("GET", "/download/driving-{version}.apk", this::apk);
        server.route("GET", "/app/v2/user/login/code/{phone}", this::sendCode);
        server.route("POST", "/app/v2/user/login", this::login);
        server.route("GET", "/app/v2/user/login/auth", this::auth);
        server.route("GET", "/app/v2/user/info", call -> currentUser(call).deepCopy());
        server.route("POST", "/app/v2/user/uploadImage", this::uploadImage);
    }

    /** Sets the version the server offers: level 0 no update, 1 optional, 2 forced. */
    public synchronized void setVersion(String version, int level, String updateContent) {
        this.version = version;
        this.level = level;
        this.updateContent = updateContent;
        apk = new byte[apkSize];
        new Random(version.hashCode()).nextBytes(apk);
    }

    /** Where the held version's APK is served. */
    public String apkUrl() {
        return server.baseUrl() + "/download/driving-" + version + ".apk";
    }

    /** The APK bytes the download serves. */
    public byte[] apkBytes() {
        return apk.clone();
    }

    /** The stored user (live object; other areas may add fields), or null. */
    public synchronized JsonObject user(String phone) {
        return users.get(phone);
    }

    /** The user the call's token belongs to; status 1000 when the token is missing or unknown. */
    public JsonObject currentUser(Call call) {
        String phone = server.phoneOf(call.token());
        if (phone == null || user(phone) == null) throw new ApiError(ApiError.SESSION_GONE, "登录已失效，请重新登录");
        return user(phone);
    }

    /** Logs a phone in without a code (tests): makes the user if new and returns a fresh token. */
    public synchronized String logIn(String phone) {
        users.computeIfAbsent(phone, p -> {
            JsonObject user = new JsonObject();
            user.addProperty("phone", p);
            user.addProperty("name", "学员" + p.substring(p.length() - 4));
            user.addProperty("userType", 1);
            user.addProperty("idCard", "");
            user.addProperty("insName", "");
            user.addProperty("unReadMessageCount", 0);
            return user;
        });
        return server.newSession(phone);
    }

    private Object updateVersion(Call call) {
        String client = call.param("clientVersion");
        boolean newer = client != null && compareVersions(version, client) > 0;
        JsonObject data = new JsonObject();
        data.addProperty("clientVersion", version);
        data.addProperty("level", newer ? level : 0);
        data.addProperty("updateContent", updateContent);
        data.addProperty("downloadUrl", apkUrl());
        return data;
    }

    private Object apk(Call call) {
        if (!version.equals(call.param("version"))) return Reply.http(404, "no such version");
        return Reply.bytes(apk, "application/vnd.android.package-archive");
    }

    private Object sendCode(Call call) {
        String phone = call.param("phone");
        if (!isPhone(phone)) throw ApiError.of("手机号格式不正确");
        server.sendCode(phone);
        return Reply.ok(null, "验证码已发送");
    }

    private Object login(Call call) {
        String phone = call.param("phone");
        String code = call.param("code");
        if (!isPhone(phone)) throw ApiError.of("手机号格式不正确");
        if (server.code(phone) == null) throw ApiError.of("请先获取验证码");
        if (!server.useCode(phone, code)) throw ApiError.of("验证码错误");
        String token = logIn(phone);
        JsonObject user = user(phone);
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.addProperty("name", user.get("name").getAsString());
        data.addProperty("userType", user.get("userType").getAsInt());
        data.addProperty("phone", phone);
        return Reply.ok(data, "登录成功");
    }

    private Object auth(Call call) {
        JsonObject user = currentUser(call);
        JsonObject data = new JsonObject();
        data.addProperty("token", call.token());
        data.addProperty("userType", user.get("userType").getAsInt());
        return data;
    }

    private Object uploadImage(Call call) {
        JsonObject user = currentUser(call);
        Call.Part file = call.file("file");
        if (file == null || file.bytes.length == 0) throw ApiError.of("请选择图片");
        String url = server.storeFile(file.fileName, file.bytes);
        user.addProperty("photo", url);
        return Reply.ok(url, "上传成功");
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /** Compares dotted versions part by part as numbers; missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
