/*
 * Walks the app's start-up and shared pages under Robolectric against a test server restarted
 * before each test: splash with the update dialog, APK download, SMS-code login and its countdown,
 * session recheck, push broadcasts, WeChat entry pages, main tabs and press-back-to-exit. Each
 * test instance registers on the default EventBus in setUp and unregisters in tearDown. Through
 * onEvent it collects every String posted, so tests can check which app events fired. find locates
 * a shown TextView by its text inside dialogs, and updateDialog waits for the splash's dialog.
 * Version comparison is checked directly on AppUtil.
 */
package org.jy.driving.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.server.CoreApi;
import org.jy.driving.module.db_module.NewsDetailModule;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.ui.home.ApplySuccessActivity;
import org.jy.driving.ui.main.DownAPKActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.ui.main.SplashActivity;
import org.jy.driving.ui.self.VersionActivity;
import org.jy.driving.util.AppUtil;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.wxapi.WXEntryActivity;
import org.jy.driving.wxapi.WXPayEntryActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The start: splash and the update check, the APK download, login, the session re-check and pushes.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    /**
     * Set in setUp; tests use its CoreApi area to publish a version and read codes, tokens and the
     * APK URL.
     */
    private DrivingServer server;
    /**
     * Application context used for preferences, broadcasts and building intents.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onEvent in the order events are posted; tests clear it before the step whose
     * events they check.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestServer.restart();
        // Registration is needed for onEvent to receive events. The default bus is shared by all
        // tests, so tearDown must unregister or older instances would keep collecting.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * With the default thread mode, events are delivered on the thread that posts them.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given text and
     * which is shown, or null when none matches. Because hidden views are skipped, a button
     * present but not shown counts as absent.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Whether a dialog appears depends on the version the server was given beforehand.
     */
    private Activity splash() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private Dialog updateDialog() {
        // Waits up to 5000 ms for the latest dialog to exist and be showing, then returns it.
        assertTrue(Screens.settleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void launchWithoutNewerVersionOpensMainAfterASecond() {
        Activity splash = splash();
        // After 100 ms the splash is still open; it finishes within 5 s and opens MainActivity.
        Screens.settle(100);
        assertFalse(splash.isFinishing());
        assertTrue(Screens.settleUntil(splash::isFinishing, 5000));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void optionalUpdateOffersUpdateAndCancel() {
        // The second argument differs between the two update tests: 1 here gives a dialog with
        // Cancel, 2 in the next test gives one without it.
        server.area(CoreApi.class).setVersion("1.1.0", 1, "修复问题\\n提升速度");
        Activity splash = splash();
        Dialog dialog = updateDialog();
        assertTrue(Screens.shows(dialog.getWindow().getDecorView(), "提升速度"));
        find(dialog.getWindow().getDecorView(), "取消").performClick();
        // Clears the latest dialog, so the second splash's updateDialog waits for its own dialog
        // instead of returning this one.
        ShadowDialog.reset();
        // 1100 ms covers the splash's delay before it moves on.
        Screens.settle(1100);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());

        splash = splash();
        find(updateDialog().getWindow().getDecorView(), "更新").performClick();
        Screens.settle(1100);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(DownAPKActivity.class.getName(), next.getComponent().getClassName());
        // The download page receives the server's APK URL under down_url.
        assertEquals(server.area(CoreApi.class).apkUrl(), next.getStringExtra("down_url"));
    }

    @Test
    public void forcedUpdateHasOnlyTheUpdateButton() {
        server.area(CoreApi.class).setVersion("2.0.0", 2, "必须更新");
        Activity splash = splash();
        View dialog = updateDialog().getWindow().getDecorView();
        // Cancel is neither present nor shown in a forced update.
        assertEquals(null, find(dialog, "取消"));
        find(dialog, "更新").performClick();
        Screens.settle(1100);
        assertEquals(DownAPKActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void downloadShowsProgressThenInstallsOrShowsError() {
        server.area(CoreApi.class).setVersion("1.1.0", 1, "");
        Intent intent = new Intent(app, DownAPKActivity.class).putExtra("down_url", server.area(CoreApi.class).apkUrl());
        Activity download = Robolectric.buildActivity(DownAPKActivity.class, intent).setup().get();
        View progress = download.findViewById(R.id.down_progress);
        // Waits for the install intent. By then the progress view's content description must read
        // 100%.
        assertTrue(Screens.settleUntil(() -> shadowOf(download).peekNextStartedActivity() != null, 10000));
        assertEquals("100%", progress.getContentDescription());
        Intent install = shadowOf(download).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed to the installer through the app's file provider authority, not as a
        // plain file path.
        assertEquals("org.jy.driving.fileprovider", install.getData().getAuthority());
        assertTrue(install.getData().getPath().endsWith("driving-1.1.0.apk"));

        // The same intent gets a URL for a version the server does not have. The page must show
        // the failure toast and an exclamation mark as the progress description.
        intent.putExtra("down_url", server.baseUrl() + "/download/driving-9.9.9.apk");
        Activity failed = Robolectric.buildActivity(DownAPKActivity.class, intent).setup().get();
        assertTrue(Screens.settleUntil(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()), 10000));
        assertEquals("!", failed.findViewById(R.id.down_progress).getContentDescription());
    }

    @Test
    public void loginWithTheCodeTheServerSent() {
        // A stale token is saved first, so clearing it to an empty string shows that opening the
        // login page ended the session.
        PrefUtil.saveString("token", "old", app);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // opening the page clears the session
        assertEquals("", PrefUtil.getString("token", app));
        EditText phone = login.findViewById(R.id.login_photo);
        EditText code = login.findViewById(R.id.login_code);
        TextView getCode = login.findViewById(R.id.login_get_code);

        // Ten digits are refused with a toast before any request is made.
        phone.setText("1380000000");
        getCode.performClick();
        assertEquals("请先输入正确的手机号", ShadowToast.getTextOfLatestToast());
        Screens.settle(50); // ButterKnife takes the next click only after the looper ran

        phone.setText("13800000002");
        getCode.performClick();
        // The wait's result is not asserted; the countdown text and the stored code below check
        // that the request went through.
        Screens.settleUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("59秒后可重发", getCode.getText().toString());
        // server.code gives the code the server sent to that phone.
        assertNotNull(server.code("13800000002"));

        // With an empty code field the page refuses to log in.
        login.findViewById(R.id.login_btn).performClick();
        assertEquals("用户名和验证码不能为空", ShadowToast.getTextOfLatestToast());
        Screens.settle(50);

        String right = server.code("13800000002");
        // Picks a wrong code that can never equal the right one: 4321 if the right code is 1234,
        // otherwise 1234.
        code.setText(right.equals("1234") ? "4321" : "1234");
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Screens.settleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(login.isFinishing());

        // Cleared so the check below sees only the events from the successful login.
        events.clear();
        code.setText(right);
        login.findViewById(R.id.login_btn).performClick();
        assertTrue(Screens.settleUntil(login::isFinishing, 5000));
        // The token stored after login belongs to this phone on the server; name and user type
        // come from the server's user record.
        assertEquals("13800000002", server.phoneOf(PrefUtil.getString("token", app)));
        assertEquals("李同学", PrefUtil.getString("user_name", app));
        assertEquals("1", PrefUtil.getString("user_type", app));
        assertTrue(events.contains("put_head_success") && events.contains("refresh_home"));
    }

    @Test
    public void countdownEndsAndTheCodeCanBeAskedAgain() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_photo)).setText("13800000001");
        TextView getCode = login.findViewById(R.id.login_get_code);
        getCode.performClick();
        // A second click during the countdown must leave the server's code unchanged.
        Screens.settle(500);
        String first = server.code("13800000001");
        getCode.performClick();
        Screens.settle(500);
        assertEquals(first, server.code("13800000001"));
        // Advances the main looper 59 s of simulated time, which runs the countdown out, so the
        // button reads its idle label and can be clicked again.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(59));
        assertEquals("验证码", getCode.getText().toString());
        getCode.performClick();
        Screens.settle(500);
        assertEquals("59秒后可重发", getCode.getText().toString());
    }

    @Test
    public void sessionRecheckStoresGoodTokenAndSendsBadOneToLogin() {
        // user_type is blanked, so seeing it come back as 2 proves the recheck ran and stored the
        // server's answer.
        String token = TestServer.logIn("13800000001");
        PrefUtil.saveString("user_type", "", app);
        Activity page = Robolectric.buildActivity(VersionActivity.class).setup().get();
        // Posting exit on the bus is what makes the page recheck the session.
        EventBus.getDefault().post("exit");
        assertTrue(Screens.settleUntil(() -> "2".equals(PrefUtil.getString("user_type", app)), 5000));
        assertEquals(token, PrefUtil.getString("token", app));
        assertEquals(null, shadowOf(page).getNextStartedActivity());

        // Once the server has ended this session, the next recheck must send the page to
        // LoginActivity.
        server.endSession(token);
        EventBus.getDefault().post("exit");
        assertTrue(Screens.settleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 5000));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pushReceivedRefreshesAndOpenedStartsItsIntent() {
        // The broadcast is limited to the app's package so the app's JPush receiver gets it; a
        // received notification posts POST_MESSAGE.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7));
        Screens.settle(100);
        assertTrue(events.contains("POST_MESSAGE"));

        // opened with no payload, or a payload without a uri: nothing to open
        for (String extra : new String[]{null, "{}"}) {
            app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                    .putExtra("cn.jpush.android.NOTIFICATION_ID", 8).putExtra("cn.jpush.android.EXTRA", extra));
            Screens.settle(100);
            assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        // With a uri, the app starts a SEND intent carrying the uri both as data and as the Jpush
        // extra.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", "{\"uri\":\"driving://messages/7\"}"));
        Screens.settle(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("android.intent.action.SEND", opened.getAction());
        assertEquals("driving://messages/7", opened.getDataString());
        assertEquals("driving://messages/7", opened.getStringExtra("Jpush"));
    }

    /** The intent WeChat starts an entry page with to hand back a result: none of the app's own extras. */
    private Intent fromWechat(Class<?> entry, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        int sdk = com.tencent.mm.opensdk.constants.Build.SDK_INT;
        return new Intent(app, entry).putExtras(bundle).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", sdk).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, sdk, "com.tencent.mm"));
    }

    @Test
    public void wechatEntriesStartedByWechatTakeItsResult() {
        // The share entry shows a success toast and finishes; the pay entry also opens
        // ApplySuccessActivity.
        Activity share = Robolectric.buildActivity(WXEntryActivity.class, fromWechat(WXEntryActivity.class, new SendMessageToWX.Resp())).setup().get();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, fromWechat(WXPayEntryActivity.class, new PayResp())).setup().get();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(ApplySuccessActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        assertTrue(pay.isFinishing());
    }

    private Activity shareSheet(String thumbs) {
        // Builds a news item from JSON with the given thumbList and opens the share page with it
        // under content_web.
        NewsDetailModule news = new Gson().fromJson("{\"title\":\"新闻\",\"url\":\"http://web.service.example/n\",\"thumbList\":" + thumbs + "}", NewsDetailModule.class);
        return Robolectric.buildActivity(WXEntryActivity.class, new Intent(app, WXEntryActivity.class).putExtra("content_web", news)).setup().get();
    }

    @Test
    public void shareSaysWhenItsPictureFailsAndLeavesGlidesPictureWhole() throws Exception {
        // The picture URL points at port 1 on the loopback address, so its download fails. Both
        // targets must show the failure toast, and reset clears it before the next target is
        // tried.
        for (int target : new int[]{R.id.share_session, R.id.share_sina}) {
            shareSheet("[\"http://127.0.0.1:1/thumb.png\"]").findViewById(target).performClick();
            assertTrue(Screens.settleUntil(() -> "分享失败".equals(ShadowToast.getTextOfLatestToast()), 5000));
            ShadowToast.reset();
        }
        // An empty thumb list makes the share use a bundled picture. Afterwards Glide loads the
        // same drawable again, and the bitmap it returns must not be recycled.
        shareSheet("[]").findViewById(R.id.share_timeline).performClick();
        Screens.settle(1000);
        // The load runs on another thread because Glide's blocking get() cannot be called on the
        // main thread.
        Future<Bitmap> again = Executors.newSingleThreadExecutor().submit(() ->
                Glide.with(app).load(R.drawable.share_img).asBitmap().override(120, 120).into(120, 120).get());
        // settleUntil keeps the main looper running, which the background load needs in order to
        // complete.
        assertTrue(Screens.settleUntil(again::isDone, 5000));
        assertFalse(again.get().isRecycled());
    }

    @Test
    public void mainTabsAreEachCreatedOnceAndJumpHomeReturnsHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.support.v4.app.FragmentManager fragments = main.getSupportFragmentManager();
        assertTrue(fragments.findFragmentByTag("HomeFragment").isVisible());
        int[] tabs = {R.id.tab_train, R.id.tab_reservation, R.id.tab_news, R.id.tab_self};
        String[] tags = {"TrainFragment", "SubscribeFragment", "NewsFragment", "SelfFragment"};
        List<android.support.v4.app.Fragment> first = new ArrayList<>();
        // Round 0 records each tab's fragment; round 1 checks it is the identical instance. A tab
        // that rebuilt its fragment would fail here.
        for (int round = 0; round < 2; round++) {
            for (int i = 0; i < tabs.length; i++) {
                main.findViewById(tabs[i]).performClick();
                Screens.settle(100);
                android.support.v4.app.Fragment shown = fragments.findFragmentByTag(tags[i]);
                assertTrue(tags[i], shown.isVisible());
                assertFalse(fragments.findFragmentByTag("HomeFragment").isVisible());
                if (round == 0) first.add(shown); else assertTrue(first.get(i) == shown);
            }
        }
        // The jump_home event must show Home again, check its tab and hide the self tab's
        // fragment.
        EventBus.getDefault().post("jump_home");
        Screens.settle(100);
        assertTrue(fragments.findFragmentByTag("HomeFragment").isVisible());
        assertTrue(((android.widget.RadioButton) main.findViewById(R.id.tab_home)).isChecked());
        assertFalse(first.get(3).isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndClosesOtherPages() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Activity other = Robolectric.buildActivity(VersionActivity.class).setup().get();
        android.view.KeyEvent back = new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK);
        // The first press only shows the press-again toast.
        main.onKeyDown(back.getKeyCode(), back);
        assertEquals("再点击一次退出", ShadowToast.getTextOfLatestToast());
        // A real sleep, since simulated time does not move the wall clock. At 2100 ms the window
        // has passed, so the next press counts as a first press again.
        Thread.sleep(2100); // the page reads the wall clock
        main.onKeyDown(back.getKeyCode(), back);
        assertFalse(main.isFinishing());
        // Pressed right after the previous one, so it falls within the window: the page finishes
        // and broadcasts the logout action.
        main.onKeyDown(back.getKeyCode(), back);
        assertTrue(main.isFinishing());
        Intent logout = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("ACTIVITY_LOGOUT_ACTION", logout.getAction());
        // Android hands a receiver the context it was registered on (the page); Robolectric hands it the
        // application's, so the page's registered receiver is given the broadcast as the platform gives it.
        android.content.BroadcastReceiver receiver = org.robolectric.util.ReflectionHelpers.getField(other, "logoutReceiver");
        boolean registered = false;
        for (org.robolectric.shadows.ShadowApplication.Wrapper wrapper
                : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Confirms the other page's receiver is registered for the logout action before it is
            // invoked by hand.
            registered |= wrapper.getBroadcastReceiver() == receiver && wrapper.getIntentFilter().hasAction(logout.getAction());
        }
        assertTrue(registered);
        // The page is passed as the context, which the receiver needs in order to finish it.
        receiver.onReceive(other, logout);
        assertTrue(other.isFinishing());
    }

    @Test
    public void versionComparisonTakesMissingPartsAsZero() {
        assertTrue(AppUtil.isVersionNewer("1.10.0", "1.9.5"));
        assertFalse(AppUtil.isVersionNewer("1.0.0", "1.0.0"));
        assertFalse(AppUtil.isVersionNewer("0.9", "1.0.0"));
        assertTrue(AppUtil.isVersionNewer("1.1", "1.0.0"));
        assertTrue(AppUtil.isVersionNewer("1.0.0.1", "1.0.0"));
        assertFalse(AppUtil.isVersionNewer("1.0", "1.0.0"));
    }
}
