/*
 * Exercises the app's networking and data core under Robolectric against an in-process server that
 * is restarted for every test. Engine requests use a recorder callback that appends two entries
 * per outcome to results, so each wait just polls for that list to reach two. String events posted
 * on the default EventBus are collected in events. Other tests drive the login presenter, the
 * upload helper and the file download dispatcher. They check stored tokens, delivered bytes,
 * progress numbers and resumption from a partial temp file, along with the bundled question
 * database and one permission callback.
 */
package org.jy.driving;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;

import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.callback.FileDownloadCallback;
import com.talrator.net.http.engine.DownloadDispatcher;
import com.talrator.net.http.engine.DownloadEngineHolder;
import com.talrator.net.util.UrlUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.module.Sql;
import org.jy.driving.module.Url;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.AnswerDao;
import org.jy.driving.module.db_module.UpdateVersionModule;
import org.jy.driving.module.http.DownloadApkRequest;
import org.jy.driving.module.http.GetNormalRequest;
import org.jy.driving.module.http.HttpUpload;
import org.jy.driving.presenter.LoginPresenter;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.ui.main.LoginView;
import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.util.AppUtil;
import org.jy.driving.util.PrefUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The core every screen stands on: requests through the engine to the server replacement, the
 * response envelope, login, upload and file download.
 */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * Set anew in setUp, so versions, codes and sessions never carry over between tests.
     */
    private DrivingServer server;
    /**
     * String payloads posted to the default bus, such as "exit".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Shared by every recorder; tests clear it before reusing it for another request.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.restart();
        // Registration is what routes bus posts to onEvent; tearDown removes it so earlier test
        // instances stop receiving them.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Success adds data then message, and failure adds code then message. Two entries therefore
     * mean exactly one callback ran, and their types show which one.
     */
    private <T> DownloadCallback<T> recorder() {
        return new DownloadCallback<T>() {
            @Override
            public void onSuccess(T data, String msg) {
                results.add(data);
                results.add(msg);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                results.add(errorCode);
                results.add(errorMsg);
            }
        };
    }

    private void request(String url, Class<?> type) {
        DownloadEngineHolder.getInstance().request(new GetNormalRequest(url, type), recorder());
        // Fails the test unless both entries arrive within the 5000 limit given to settleUntil.
        assertTrue(Screens.settleUntil(() -> results.size() == 2, 5000));
    }

    @Test
    public void bundledDatabaseIsOpenedAtStartAndAnswersPractice() {
        // BaseApplication.onCreate copied assets/ydxc.db and opened it
        assertTrue(RuntimeEnvironment.getApplication().getDatabasePath("ydxc.db").exists());
        // Expects questions for the "kmy" ordering. The first must have non-empty question text
        // and an answer made only of the letters A to D, such as "B" or "ACD".
        List<AnswerModule> questions = new AnswerDao().queryAnswers(Sql.getExamOrderby("kmy"));
        assertFalse(questions.isEmpty());
        AnswerModule first = questions.get(0);
        assertTrue(first.getTm().length() > 0);
        assertTrue(first.getDa().matches("[A-D]+"));
    }

    @Test
    public void requestThroughEngineComesBackAsBean() {
        // Sets the version the server will report, so the parsed bean's fields can be compared
        // with known values.
        server.area(org.jy.driving.server.CoreApi.class).setVersion("1.2.0", 1, "新版本");
        request(Url.getUpdateVersion(2, 1, AppUtil.getVersionName()) + "&", UpdateVersionModule.class);
        UpdateVersionModule module = (UpdateVersionModule) results.get(0);
        assertEquals("1.2.0", module.getClientVersion());
        assertEquals(1, module.getLevel());
        // The download link must point back at the test server.
        assertTrue(module.getDownloadUrl().startsWith(server.baseUrl()));
    }

    @Test
    public void envelopeFailureSessionGoneAndBadJson() {
        // status other than 0: onFailure with the server's status and message, no event
        request("http://server.example/app/v2/user/login/code/123?", Object.class);
        // The server's status and message arrive as the failure code and text, in the recorder's
        // order.
        assertEquals(Arrays.asList(1, "手机号格式不正确"), results);
        assertFalse(events.contains("exit"));
        // status 1000: onFailure and the "exit" event that makes the page re-check the session
        results.clear();
        request("http://api.service.example/app/v2/user/info?", Object.class);
        assertEquals(1000, results.get(0));
        assertTrue(events.contains("exit"));
        // a body that is not JSON
        results.clear();
        // The apk URL answers with binary bytes, so parsing fails with the engine's own -111 code.
        request(server.area(org.jy.driving.server.CoreApi.class).apkUrl() + "?", Object.class);
        assertEquals(Arrays.asList(-111, "响应数据格式错误"), results);
    }

    @Test
    public void loginPresenterGetsCodeThenLogsInAndStoresToken() {
        Context app = RuntimeEnvironment.getApplication();
        // Each view callback appends its text, so the list's size counts how many answers the
        // presenter has delivered.
        List<String> shown = new ArrayList<>();
        LoginPresenter presenter = new LoginPresenter();
        presenter.attachView(new LoginView() {
            @Override
            public void onLoginSuccess(UserModule module, String msg) {
                shown.add(module.getName() + ":" + msg);
            }

            @Override
            public void showMessage(String msg) {
                shown.add(msg);
            }

            @Override
            public void showToast(String msg) {
                shown.add(msg);
            }

            @Override
            public void dismissDialog() {
            }

            @Override
            public void hideLoading() {
            }
        });
        presenter.requestCode("13800000001");
        assertTrue(Screens.settleUntil(() -> shown.size() == 1, 5000));
        assertEquals("验证码已发送", shown.get(0));
        // The code the server generated for that phone.
        String code = server.code("13800000001");
        assertNotNull(code);

        // Picks a code certain to differ from the real one: if that is "0000" it sends "1111",
        // otherwise it sends "0000".
        presenter.login("13800000001", code.equals("0000") ? "1111" : "0000");
        assertTrue(Screens.settleUntil(() -> shown.size() == 2, 5000));
        assertEquals("验证码错误", shown.get(1));
        // A rejected login must leave no token stored.
        assertEquals("", PrefUtil.getString("token", app));

        presenter.login("13800000001", code);
        assertTrue(Screens.settleUntil(() -> shown.size() == 3, 5000));
        assertEquals("张学员:登录成功", shown.get(2));
        String token = PrefUtil.getString("token", app);
        // The stored token must be one the server issued for this phone.
        assertEquals("13800000001", server.phoneOf(token));
    }

    @Test
    public void uploadStoresFileAndReturnsItsUrl() throws Exception {
        // Stores a session for the phone before uploading.
        TestServer.logIn("13800000001");
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.png");
        // Seven bytes starting with the PNG signature bytes, enough to compare the round trip byte
        // for byte.
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        Files.write(file.toPath(), bytes);
        HttpUpload.getInstance().post(RuntimeEnvironment.getApplication(), "http://api.service.example/app/v2/user/uploadImage",
                file.getName(), file, recorder());
        assertTrue(Screens.settleUntil(() -> results.size() == 2, 5000));
        String url = (String) results.get(0);
        assertTrue(url.startsWith(server.baseUrl()));
        // A blocking fetch on the test thread, outside the app's engine, that reads back what the
        // server stored at the returned URL.
        okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute();
        assertArrayEquals(bytes, response.body().bytes());

        // a failed upload (no server; an answer that is not JSON) also reaches the callback on the main thread, where callers touch views
        results.clear();
        // Port 1 has no listener, so the connection fails; /nowhere answers with a body that is
        // not JSON.
        for (String failing : new String[]{"http://127.0.0.1:1/app/v2/user/uploadImage", server.baseUrl() + "/nowhere"}) {
            HttpUpload.getInstance().post(RuntimeEnvironment.getApplication(), failing,
                    file.getName(), file, new DownloadCallback<String>() {
                        @Override
                        public void onSuccess(String data, String msg) {
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // Records whether this failure callback ran on the main looper.
                            results.add(android.os.Looper.myLooper() == android.os.Looper.getMainLooper());
                        }
                    });
        }
        assertTrue(Screens.settleUntil(() -> results.size() == 2, 5000));
        assertEquals(Arrays.asList(true, true), results);
    }

    @Test
    public void downloadReportsProgressAndResumesWithRange() throws Exception {
        String url = server.area(org.jy.driving.server.CoreApi.class).apkUrl();
        byte[] full = server.area(org.jy.driving.server.CoreApi.class).apkBytes();
        File dir = Environment.getExternalStorageDirectory();
        // an earlier, broken-off download left the first 100000 bytes
        File tmp = new File(dir, UrlUtils.toFileName(url) + ".tmp");
        // Writes exactly the first 100000 bytes into the temp file the dispatcher resumes from.
        try (FileOutputStream out = new FileOutputStream(tmp)) {
            out.write(full, 0, 100000);
        }
        List<Long> progress = new ArrayList<>();
        File[] done = new File[1];
        new DownloadDispatcher(RuntimeEnvironment.getApplication()).download(new DownloadApkRequest(url, dir.getPath()),
                new FileDownloadCallback() {
                    @Override
                    public void onProgress(long total, long current, long speed) {
                        // Every report gives the whole file's length as total, not only the part
                        // still to fetch.
                        assertEquals(full.length, total);
                        progress.add(current);
                    }

                    @Override
                    public void onSuccess(File data, String msg) {
                        done[0] = data;
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        // Any failure aborts the test with its code and message.
                        throw new AssertionError(errorCode + " " + errorMsg);
                    }
                });
        assertTrue(Screens.settleUntil(() -> done[0] != null, 10000));
        // A first report above 100000 shows the download continued from the partial file instead
        // of starting over.
        assertTrue(progress.get(0) > 100000);
        assertEquals((long) full.length, (long) progress.get(progress.size() - 1));
        // The finished file is named after the URL's last path segment; a URL ending in /app.apk
        // gives app.apk.
        assertEquals(url.substring(url.lastIndexOf('/') + 1), done[0].getName());
        assertArrayEquals(full, Files.readAllBytes(done[0].toPath()));
        // The temp file must be gone once the download finishes.
        assertFalse(tmp.exists());
    }

    @Test
    public void resumeFromAServerThatIgnoresRangeAndSendsNoLength() throws Exception {
        byte[] full = server.area(org.jy.driving.server.CoreApi.class).apkBytes();
        com.sun.net.httpserver.HttpServer plain = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        // Ignores any Range header and always answers 200 with the full file, although 100000
        // bytes are already on disk.
        plain.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0); // the whole file, chunked
            exchange.getResponseBody().write(full);
            exchange.close();
        });
        plain.start();
        try {
            String url = "http://127.0.0.1:" + plain.getAddress().getPort() + "/driving-9.apk";
            File dir = Environment.getExternalStorageDirectory();
            // Leaves a 100000-byte partial file, as an interrupted download would.
            Files.write(new File(dir, UrlUtils.toFileName(url) + ".tmp").toPath(), Arrays.copyOf(full, 100000));
            Object[] result = new Object[1];
            new DownloadDispatcher(RuntimeEnvironment.getApplication()).download(new DownloadApkRequest(url, dir.getPath()),
                    new FileDownloadCallback() {
                        @Override
                        public void onProgress(long total, long current, long speed) {
                        }

                        @Override
                        public void onSuccess(File data, String msg) {
                            result[0] = data;
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMsg) {
                            // Storing the message instead of a File makes the cast below throw, so
                            // a failure fails the test.
                            result[0] = errorMsg;
                        }
                    });
            assertTrue(Screens.settleUntil(() -> result[0] != null, 10000));
            // The result must be exactly the file; appending the whole body to the 100000 saved
            // bytes would leave it 100000 bytes too long.
            assertArrayEquals(full, Files.readAllBytes(((File) result[0]).toPath()));
        } finally {
            // Stops the server even when an assertion fails.
            plain.stop(0);
        }
    }

    /** A page that records which permission callback ran. */
    public static class SensorPage extends org.jy.driving.ui.self.VersionActivity {
        /**
         * Names of the permission callbacks that ran, in call order.
         */
        final List<String> granted = new ArrayList<>();

        @Override
        public void onBodySensorGranted() {
            granted.add("body sensors");
        }

        @Override
        public void onLocationGranted() {
            granted.add("location");
        }
    }

    @Test
    public void grantedBodySensorsRunTheBodySensorCallback() {
        // Grants BODY_SENSORS to the application before the page asks for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.BODY_SENSORS);
        SensorPage page = Robolectric.buildActivity(SensorPage.class).setup().get();
        page.requestBodySensorsPermission();
        // Only the body-sensor callback may run for this request, not the location one.
        assertEquals(Arrays.asList("body sensors"), page.granted);
    }
}
