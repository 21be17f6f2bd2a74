/*
 * Robolectric tests that drive the self-tab screens against the server returned by TestServer,
 * checking both what each screen shows and what the server holds afterwards. setUp restarts the
 * server, takes its SelfApi and ReservationApi areas and logs the learner in, so every test starts
 * from the same data and login. Tests open pages through start, reach list rows through row, and
 * wait for asynchronous loads with Screens.settleUntil. Results between screens are passed by
 * hand: an intent captured with getNextStartedActivityForResult is launched as its own activity,
 * and its result code is then delivered with receiveResult.
 */
package org.jy.driving.self;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

import org.greenrobot.eventbus.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.module.Url;
import org.jy.driving.module.db_module.CommonModule;
import org.jy.driving.module.http.PostNormalRequest;
import org.jy.driving.presenter.BespeakPresenter;
import org.jy.driving.server.DrivingServer;
import org.jy.driving.server.ReservationApi;
import org.jy.driving.server.SelfApi;
import org.jy.driving.ui.home.CoachDetailActivity;
import org.jy.driving.ui.home.SchoolActivity;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.main.MainActivity;
import org.jy.driving.ui.self.AboutActivity;
import org.jy.driving.ui.self.CoachCommentActivity;
import org.jy.driving.ui.self.CommentActivity;
import org.jy.driving.ui.self.CourseActivity;
import org.jy.driving.ui.self.DateCoachActivity;
import org.jy.driving.ui.self.FeedbackActivity;
import org.jy.driving.ui.self.LikeActivity;
import org.jy.driving.ui.self.MessageWebViewActivity;
import org.jy.driving.ui.self.MessagesActivity;
import org.jy.driving.ui.self.OrderActivity;
import org.jy.driving.ui.self.SelfCoachCommentActivity;
import org.jy.driving.ui.self.SelfReservationActivity;
import org.jy.driving.ui.self.SettingActivity;
import org.jy.driving.ui.self.SubmitCommentActivity;
import org.jy.driving.ui.self.UploadActivity;
import org.jy.driving.ui.self.UserActivity;
import org.jy.driving.ui.self.VersionActivity;
import org.jy.driving.util.DateUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;

/**
 * The self tab's part-1 jobs, each through its screens against the server replacement: profile and avatar,
 * messages, my bookings with a day's lessons (cancel, call, rate, view the review), records, orders and their
 * comments, my comments, settings and feedback; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfPart1JobsTest {

    /**
     * The account logged in before every test; most server-side checks read this learner's data.
     */
    private static final String LEARNER = "13800000001";
    /**
     * A second account whose profile lacks school and ID rows, and whose record, booking, order
     * and comment pages show the not-enrolled prompt.
     */
    private static final String NEWCOMER = "13800000002";

    /**
     * Reassigned in setUp before each test, so each test sees the server instance it restarted.
     */
    private DrivingServer server;
    private SelfApi self;
    private ReservationApi reservation;

    @Before
    public void setUp() {
        // The API areas are read from the instance returned here, so they must be taken after
        // restart; the login comes last, on the fresh server.
        server = TestServer.restart();
        self = server.area(SelfApi.class);
        reservation = server.area(ReservationApi.class);
        TestServer.logIn(LEARNER);
    }

    @Test
    public void myTab() throws Exception {
        // Clearing the "mcpa_config" preferences puts the app in its logged-out state for the
        // first half of this test; the same clear near the end returns the tab to it.
        RuntimeEnvironment.getApplication().getSharedPreferences("mcpa_config", 0).edit().clear().commit();
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tab_self));
        // The fragment is looked up by its tag and its root view is kept, so every later check
        // reads the same tab view.
        View tab = main.getSupportFragmentManager().findFragmentByTag("SelfFragment").getView();
        // After settling, the loop below drains every activity already started while the main
        // screen and tab came up, so each next() call sees only the activity its own click
        // started.
        Screens.settle(300);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        assertEquals("我的", text(tab, R.id.fm_title));
        assertTrue(Screens.shows(tab, "点击登录"));
        ImageView messages = tab.findViewById(R.id.iv_right);
        // Logged out, the message icon is expected to be built from the no_message drawable; the
        // check compares the resource id the drawable was created from.
        assertEquals(R.drawable.no_message, shadowOf(messages.getDrawable()).getCreatedFromResId());
        // logged out: settings and feedback open, the rest ask to log in
        click(tab.findViewById(R.id.self_set));
        assertEquals(SettingActivity.class.getName(), next(main));
        click(tab.findViewById(R.id.self_feelback));
        assertEquals(FeedbackActivity.class.getName(), next(main));
        // Each of these four entries, clicked while logged out, is expected to start LoginActivity
        // instead of its own page; next pops exactly one started intent per click.
        for (int entry : new int[]{R.id.self_user, R.id.self_order, R.id.iv_right, R.id.self_head_img}) {
            click(tab.findViewById(entry));
            assertEquals(LoginActivity.class.getName(), next(main));
        }

        // logged in (LoginActivity posts put_head_success): greeting, and the unread icon from the server
        TestServer.logIn("13800000001");
        // The test expects the tab to refetch the user on this event string, then waits up to 5000
        // ms for the greeting and for the icon to switch to the message drawable because the
        // server reports unread messages.
        EventBus.getDefault().post("put_head_success");
        assertTrue(Screens.settleUntil(() -> Screens.shows(tab, "欢迎您~张学员"), 5000));
        assertTrue(Screens.settleUntil(() -> shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.message, 5000));
        click(tab.findViewById(R.id.iv_right));
        assertEquals(MessagesActivity.class.getName(), next(main));
        click(tab.findViewById(R.id.self_user));
        assertEquals(UserActivity.class.getName(), next(main));

        // the messages read elsewhere: leaving the messages page posts POST_MESSAGE
        for (JsonElement m : self.learner("13800000001").getAsJsonArray("messages")) {
            m.getAsJsonObject().addProperty("status", 1);
        }
        // All of the learner's messages are marked read on the server and unReadMessageCount is
        // zeroed before the event, so the refetch after "POST_MESSAGE" should bring the icon back
        // to no_message.
        TestServer.core().user("13800000001").addProperty("unReadMessageCount", 0);
        EventBus.getDefault().post("POST_MESSAGE");
        assertTrue(Screens.settleUntil(() -> shadowOf(messages.getDrawable()).getCreatedFromResId() == R.drawable.no_message, 5000));

        // change the avatar from the tab
        click(tab.findViewById(R.id.self_head_img));
        // The avatar click starts UploadActivity for a result; this test skips that screen and
        // answers with result code 3 and a "key" extra holding the picture's Uri.
        ShadowActivity.IntentForResult chooser = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(UploadActivity.class.getName(), chooser.intent.getComponent().getClassName());
        // A 64 by 64 solid-colour PNG is written to the cache directory so the upload has a real
        // image to read; try-with-resources closes the stream before the result is delivered.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFFFF7043);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(main).receiveResult(chooser.intent, 3, new Intent().putExtra("key", Uri.fromFile(picture)));
        // Success is checked on both sides: the server's user record gains a "photo" property, and
        // the avatar view ends up holding a RoundedBitmapDrawable.
        assertTrue(Screens.settleUntil(() -> TestServer.core().user("13800000001").has("photo"), 5000));
        ImageView avatar = tab.findViewById(R.id.self_head_img);
        assertTrue(Screens.settleUntil(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable, 5000));
        shot(main, "self_tab");

        // logged out again
        RuntimeEnvironment.getApplication().getSharedPreferences("mcpa_config", 0).edit().clear().commit();
        // With preferences cleared again, the same event is expected to bring back the logged-out
        // prompt.
        EventBus.getDefault().post("put_head_success");
        Screens.settle(300);
        assertTrue(Screens.shows(tab, "点击登录"));
    }

    @Test
    public void favourites() throws Exception {
        // Two favourites are created through the same request the home screens send: a school with
        // type 1 and a coach with type 2.
        collect("3201000000000001", 1);
        collect("2615314740180462", 2);
        LikeActivity page = start(LikeActivity.class, null);
        RecyclerView list = page.findViewById(R.id.like_rv);
        // The first tab lists schools; only the collected school is expected, so the adapter count
        // is exactly 1.
        assertTrue(Screens.settleUntil(() -> Screens.shows(page, "顺安驾校"), 5000));
        assertEquals(1, list.getAdapter().getItemCount());
        shot(page, "self_favourites");
        row(list, 0).performClick();
        Intent school = shadowOf(page).getNextStartedActivity();
        assertEquals(SchoolActivity.class.getName(), school.getComponent().getClassName());
        // The extras bundle is rendered with toString and searched for the school number, which
        // checks the number was passed without depending on the extra's key.
        assertTrue(school.getExtras().toString().contains("3201000000000001"));

        ((TabLayout) page.findViewById(R.id.like_bar)).getTabAt(1).select();
        // Selecting the second tab reloads the same RecyclerView with coaches, so row 0 now
        // belongs to the liked coach.
        assertTrue(Screens.settleUntil(() -> Screens.shows(page, "王建国"), 5000));
        row(list, 0).performClick();
        Intent coach = shadowOf(page).getNextStartedActivity();
        assertEquals(CoachDetailActivity.class.getName(), coach.getComponent().getClassName());
        assertTrue(coach.getExtras().toString().contains("2615314740180462"));
    }

    @Test
    public void profile() {
        // The learner's profile is expected to show name, phone, ID number and school, all from
        // the server's user record.
        UserActivity page = start(UserActivity.class, null);
        assertTrue(Screens.settleUntil(() -> Screens.shows(page, "张学员"), 5000));
        assertTrue(Screens.shows(page, "13800000001"));
        assertTrue(Screens.shows(page, "110101199001011237"));
        assertTrue(Screens.shows(page, "顺安驾校"));

        // With NEWCOMER logged in, a second UserActivity is started; this account has no school or
        // ID, so those rows and their underlines must be GONE rather than shown empty.
        TestServer.logIn(NEWCOMER);
        UserActivity newcomer = start(UserActivity.class, null);
        assertTrue(Screens.settleUntil(() -> Screens.shows(newcomer, "李同学"), 5000));
        for (int row : new int[]{R.id.user_school, R.id.user_id, R.id.user_id_underline, R.id.user_school_underline}) {
            assertEquals(View.GONE, newcomer.findViewById(row).getVisibility());
        }
    }

    @Test
    public void changeAvatar() throws Exception {
        // The profile page stays open throughout; it receives the chooser's result at the end.
        UserActivity page = start(UserActivity.class, null);
        click(page.findViewById(R.id.user_head));
        ShadowActivity.IntentForResult chooser = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(UploadActivity.class.getName(), chooser.intent.getComponent().getClassName());

        // the chooser: the gallery gives back a picture, the chooser returns it as result 3
        UploadActivity upload = start(UploadActivity.class, chooser.intent);
        // The captured intent is launched as a real UploadActivity so the chooser's own paths are
        // checked: picking from the gallery, and cancelling.
        click(upload.findViewById(R.id.photo));
        ShadowActivity.IntentForResult gallery = shadowOf(upload).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF43A047);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The gallery answers RESULT_OK with the file Uri as data; the chooser is expected to
        // finish at once with result code 3.
        shadowOf(upload).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertTrue(upload.isFinishing());
        assertEquals(3, shadowOf(upload).getResultCode());
        // A second chooser started from the same intent checks the cancel button, which finishes
        // with RESULT_CANCELED.
        UploadActivity cancelled = start(UploadActivity.class, chooser.intent);
        click(cancelled.findViewById(R.id.cancel));
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());

        // The successful chooser's result intent is handed back to the profile page under code 3,
        // as an activity stack would do, which starts the upload.
        shadowOf(page).receiveResult(chooser.intent, 3, shadowOf(upload).getResultIntent());
        assertTrue(Screens.settleUntil(() -> TestServer.core().user(LEARNER).has("photo"), 5000));
        ImageView avatar = page.findViewById(R.id.user_head_img);
        assertTrue(Screens.settleUntil(() -> avatar.getDrawable() instanceof RoundedBitmapDrawable, 5000));
        shot(page, "self_profile");
    }

    @Test
    public void messages() throws Exception {
        // Message paging: a first page, then load-more through a pull at the list's end.
        MessagesActivity page = start(MessagesActivity.class, null);
        RecyclerView list = page.findViewById(R.id.messages_rv);
        // The first load is expected to bring one page of 10 messages; push then triggers
        // load-more and the count reaches 12, so the server holds 12 messages for the learner.
        assertTrue(Screens.settleUntil(() -> list.getAdapter().getItemCount() == 10, 5000));
        assertTrue(Screens.shows(page, "学时预约提醒"));
        push(page.findViewById(R.id.messages_sw), list);
        assertTrue(Screens.settleUntil(() -> list.getAdapter().getItemCount() == 12, 5000));
        shot(page, "self_messages");

        // open an unread one: the server marks it read, the page opens with its title
        row(list, 0).performClick();
        // Row 0 is message 101, which is unread; opening it should mark it read on the server and
        // drop the learner's unread count from 3 to 2.
        Intent opened = shadowOf(page).getNextStartedActivity();
        assertEquals(MessageWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(Screens.settleUntil(() -> message(101).get("status").getAsInt() == 1, 5000));
        assertEquals(2, TestServer.core().user(LEARNER).get("unReadMessageCount").getAsInt());
        // Robolectric only records the started intent, so it is launched here to check the detail
        // page shows the title it carries.
        MessageWebViewActivity detail = start(MessageWebViewActivity.class, opened);
        assertTrue(Screens.shows(detail, "学时预约提醒"));

        // edit, select all, then delete
        TextView edit = page.findViewById(R.id.right_btn_text);
        // Edit shows the bottom bar; select all turns its label into the deselect-all text, and
        // delete removes every message on the server. Afterwards the list is empty, the page
        // leaves edit mode with its label back to the edit text, and the bar hides.
        edit.performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.messages_bar).getVisibility());
        TextView all = page.findViewById(R.id.messages_all);
        all.performClick();
        assertEquals("取消全选", all.getText().toString());
        page.findViewById(R.id.messages_delete).performClick();
        assertTrue(Screens.settleUntil(() -> self.learner(LEARNER).getAsJsonArray("messages").size() == 0, 5000));
        Screens.settle(300);
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("编辑", edit.getText().toString());
        assertEquals(View.GONE, page.findViewById(R.id.messages_bar).getVisibility());
    }

    @Test
    public void bookingsAndADay() throws Exception {
        // booked in the reservation tab: tomorrow two lessons of coach C001, in three days one of C002
        int first = book("C001", 1, 1, 2);
        // book returns the lesson id; its free places are read right after booking, so the cancel
        // below can be checked as freeing exactly one place.
        int placesLeft = reservation.placesLeft(first);
        book("C001", 1, 2, 3);
        book("C002", 3, 1, 3);
        // Three bookings on two dates group into two day rows: tomorrow with two lessons of C001,
        // three days out with one of C002.
        SelfReservationActivity page = start(SelfReservationActivity.class, null);
        RecyclerView days = page.findViewById(R.id.self_reservation_rv);
        assertTrue(Screens.settleUntil(() -> days.getAdapter().getItemCount() == 2, 5000));
        // subject 2: 4 of 16 hours learned; subject 3: 2 of 24
        assertEquals("4小时\n16小时\n12小时", text(page, R.id.self_reservation_subject2));
        // Each subject summary is three lines: hours learned, hours required, hours left; subject
        // 2 gives 16 − 4 = 12, subject 3 gives 24 − 2 = 22.
        assertEquals("2小时\n24小时\n22小时", text(page, R.id.self_reservation_subject3));
        assertTrue(Screens.shows(page, "您已爽约1次"));
        // Tomorrow is now plus 86,400,000 ms (24 hours), formatted with the app's own DateUtil so
        // the expected text matches the row's format.
        String tomorrow = DateUtil.formatDate(System.currentTimeMillis() + 86_400_000L);
        assertEquals(tomorrow, text(row(days, 0), R.id.self_subscribe_item_date));
        assertEquals("2 节课", text(row(days, 0), R.id.self_subscribe_item_count));
        shot(page, "self_bookings");

        // The day row opens DateCoachActivity for a result; the captured intent is launched to
        // show tomorrow's two lessons.
        row(days, 0).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(page).getNextStartedActivityForResult();
        DateCoachActivity day = start(DateCoachActivity.class, opened.intent);
        RecyclerView lessons = day.findViewById(R.id.date_coach_rv);
        assertTrue(Screens.settleUntil(() -> lessons.getAdapter().getItemCount() == 2, 5000));
        assertTrue(Screens.shows(day, "王建国"));
        assertTrue(Screens.shows(day, "08:00-10:00\n科目二"));
        shot(day, "self_bookings_day");

        // call the coach
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // CALL_PHONE is granted first; the test expects ACTION_CALL with the coach's tel: Uri.
        row(lessons, 0).findViewById(R.id.reservation_item_tel).performClick();
        Intent call = shadowOf(day).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000101", call.getDataString());

        // cancel the first after the confirm dialog: the booking is gone and the list reloads
        click(row(lessons, 0).findViewById(R.id.reservation_item_cancel));
        // The cancel button first shows a confirm dialog; only after its confirm button is clicked
        // does the day page finish with result 2001.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(confirm.getWindow().getDecorView(), "是否取消预约？"));
        clickText(confirm.getWindow().getDecorView(), "确定");
        assertTrue(Screens.settleUntil(day::isFinishing, 5000));
        assertEquals(2001, shadowOf(day).getResultCode());
        // On the server the learner's bookings count is expected to be 5 and the cancelled lesson
        // to regain one place.
        assertEquals(5, self.bookingsOf(LEARNER).size());
        assertEquals(placesLeft + 1, reservation.placesLeft(first));
        // Result 2001 is forwarded by hand to the list page, which is expected to reload so
        // tomorrow's row reads one lesson.
        shadowOf(page).receiveResult(opened.intent, 2001, null);
        assertTrue(Screens.settleUntil(() -> "1 节课".equals(text(row(days, 0), R.id.self_subscribe_item_count)), 5000));
    }

    @Test
    public void rateALessonAndViewTheReview() throws Exception {
        // Five days ago is now minus 5 × 86,400,000 ms; with class_status 1 each row's button
        // carries review actions instead of cancel.
        String fiveDaysAgo = DateUtil.formatDate(System.currentTimeMillis() - 5 * 86_400_000L);
        DateCoachActivity day = start(DateCoachActivity.class, new Intent()
                .putExtra("queryDate", fiveDaysAgo).putExtra("class_status", 1));
        RecyclerView lessons = day.findViewById(R.id.date_coach_rv);
        assertTrue(Screens.settleUntil(() -> lessons.getAdapter().getItemCount() == 2, 5000));
        // The first lesson is already reviewed and offers to view the review; the second offers to
        // write one.
        assertEquals("查看点评", text(row(lessons, 0), R.id.reservation_item_cancel));
        assertEquals("点评", text(row(lessons, 1), R.id.reservation_item_cancel));

        row(lessons, 1).findViewById(R.id.reservation_item_cancel).performClick();
        ShadowActivity.IntentForResult rate = shadowOf(day).getNextStartedActivityForResult();
        CoachCommentActivity form = start(CoachCommentActivity.class, rate.intent);
        assertTrue(Screens.settleUntil(() -> Screens.shows(form, "刘志强"), 5000));
        // The comment field starts with a default text, which is replaced below.
        assertEquals("教练服务态度好，教学认真，对待学员有耐心~", text(form, R.id.submit_tv));
        // tapStar hits the fourth of five stars, so the stored rating is expected to be 4.
        tapStar(form.findViewById(R.id.self_submit_star), 4);
        ((EditText) form.findViewById(R.id.submit_tv)).setText("路线讲得清楚");
        shot(form, "self_rate_lesson");
        form.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.settleUntil(form::isFinishing, 5000));
        assertEquals(2001, shadowOf(form).getResultCode());

        // Forwarding 2001 to the day page is expected to reload it, turning row 1's button into
        // view-review.
        shadowOf(day).receiveResult(rate.intent, 2001, null);
        assertTrue(Screens.settleUntil(() -> "查看点评".equals(text(row(lessons, 1), R.id.reservation_item_cancel)), 5000));
        row(lessons, 1).findViewById(R.id.reservation_item_cancel).performClick();
        // The review page is expected to show the saved text, 4 stars, and the lesson's time slot
        // and subject.
        SelfCoachCommentActivity review = start(SelfCoachCommentActivity.class, shadowOf(day).getNextStartedActivity());
        assertTrue(Screens.settleUntil(() -> Screens.shows(review, "路线讲得清楚"), 5000));
        assertEquals(4f, ((android.widget.RatingBar) review.findViewById(R.id.coach_comment_star)).getRating(), 0f);
        assertTrue(Screens.shows(review, "14:00-16:00\n科目三"));
        shot(review, "self_lesson_review");
    }

    @Test
    public void records() throws Exception {
        // The first tab shows subject 1 records; the second tab is expected to list three subject
        // 2 items.
        CourseActivity page = start(CourseActivity.class, null);
        RecyclerView list = page.findViewById(R.id.course_rv);
        assertTrue(Screens.settleUntil(() -> Screens.shows(page, "法律法规与道路交通信号"), 5000));
        TabLayout tabs = page.findViewById(R.id.course_bar);
        tabs.getTabAt(1).select();
        assertTrue(Screens.settleUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        View parking = row(list, 0);
        assertEquals("倒车入库", text(parking, R.id.course_item_project_name));
        assertEquals("待完成", text(parking, R.id.course_item_status));
        // The time column holds three lines, hours, kilometres and hours, with a space before each
        // unit.
        assertEquals("6 小时\n8.5 公里\n4 小时", text(parking, R.id.course_item_time));
        // three records: the first two, and the arrow shows all
        assertEquals(2, text(parking, R.id.course_item_record_tv).split("\n").length);
        // The first item has three records but shows only two lines; tapping the arrow shows all
        // three, counted by splitting the text on newlines.
        parking.findViewById(R.id.course_item_record_more).performClick();
        assertEquals(3, text(parking, R.id.course_item_record_tv).split("\n").length);
        shot(page, "self_records");
    }

    @Test
    public void ordersAndCommentOnOne() throws Exception {
        // Three orders are expected; the first is checked in detail and then commented on.
        OrderActivity page = start(OrderActivity.class, null);
        RecyclerView list = page.findViewById(R.id.order_rv);
        assertTrue(Screens.settleUntil(() -> list.getAdapter().getItemCount() == 3, 5000));
        View first = row(list, 0);
        assertEquals("订单号：201803150001", text(first, R.id.order_item_id));
        // Tapping the order's image opens its detail bar, whose payment text starts with the
        // payment method on its own line.
        first.findViewById(R.id.order_item_img).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.order_item_down_bar).getVisibility());
        assertTrue(text(first, R.id.order_item_down).startsWith("微信\n"));
        // The third order is expected to show the finished marker.
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.order_item_finish).getVisibility());
        shot(page, "self_orders");

        // Commenting opens SubmitCommentActivity, which shows the order's coach and subject.
        first.findViewById(R.id.order_item_comment).performClick();
        SubmitCommentActivity form = start(SubmitCommentActivity.class, shadowOf(page).getNextStartedActivity());
        assertTrue(Screens.settleUntil(() -> Screens.shows(form, "王教练"), 5000));
        assertTrue(Screens.shows(form, "科目二"));
        tapStar(form.findViewById(R.id.self_submit_star), 5);
        ((EditText) form.findViewById(R.id.submit_tv)).setText("倒库要领讲得很细");
        shot(form, "self_order_comment");
        form.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.settleUntil(form::isFinishing, 5000));

        // the comment is stored with the stars given and the order's subject, and shows in my comments
        JsonObject comment = self.learner(LEARNER).getAsJsonArray("comments").get(0).getAsJsonObject();
        // The new comment is expected at index 0 of the learner's comments, ahead of the earlier
        // one, with 5 stars as overall and the order's subject 2 as part.
        assertEquals(5, comment.get("overall").getAsInt());
        assertEquals(2, comment.get("part").getAsInt());
        CommentActivity mine = start(CommentActivity.class, null);
        RecyclerView comments = mine.findViewById(R.id.comment_rv);
        // My comments then lists two rows: the new one first with its 5 stars, then the earlier
        // comment.
        assertTrue(Screens.settleUntil(() -> comments.getAdapter().getItemCount() == 2, 5000));
        assertEquals("倒库要领讲得很细", text(row(comments, 0), R.id.comment_item_content));
        assertEquals(5f, ((android.widget.RatingBar) row(comments, 0).findViewById(R.id.comment_item_star)).getRating(), 0f);
        assertTrue(Screens.shows(mine, "刘教练讲解清楚"));
        shot(mine, "self_my_comments");
    }

    @Test
    public void settings() throws Exception {
        // About and version each open their own page; the logout path follows.
        SettingActivity page = start(SettingActivity.class, null);
        click(page.findViewById(R.id.setting_about));
        assertEquals(AboutActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        click(page.findViewById(R.id.setting_version));
        assertEquals(VersionActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        assertEquals("退出登录", text(page, R.id.setting_btn));
        // Logging out asks for confirmation; choosing exit starts LoginActivity and finishes the
        // settings page.
        click(page.findViewById(R.id.setting_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(confirm.getWindow().getDecorView(), "确认退出？"));
        shot(page, "self_settings");
        clickText(confirm.getWindow().getDecorView(), "退出");
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void settingsButtonFollowsTheLogin() {
        // Built through a controller so the same instance can be paused and resumed later; with
        // preferences cleared the button reads the log-in label and opens login.
        RuntimeEnvironment.getApplication().getSharedPreferences("mcpa_config", 0).edit().clear().commit();
        org.robolectric.android.controller.ActivityController<SettingActivity> controller =
                Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity page = controller.get();
        assertEquals("登录", text(page, R.id.setting_btn));
        click(page.findViewById(R.id.setting_btn));
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // logged in from the login page, back here: the button now logs out
        TestServer.logIn(LEARNER);
        // Pause and resume stand in for returning from the login page; the label is expected to be
        // read again on resume, now offering logout, which opens the confirm dialog.
        controller.pause().resume();
        assertEquals("退出登录", text(page, R.id.setting_btn));
        click(page.findViewById(R.id.setting_btn));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void feedback() throws Exception {
        FeedbackActivity page = start(FeedbackActivity.class, null);
        EditText content = page.findViewById(R.id.feedback_content);
        EditText contact = page.findViewById(R.id.feedback_phone);
        // The counter counts down from 500: the content has 10 characters, so 490 remain.
        content.setText("希望增加夜间训练时段");
        assertEquals("还可以输入490个字", text(page, R.id.feedback_hint));
        contact.setText("13800000001");
        shot(page, "self_feedback");
        page.findViewById(R.id.feedback_submint).performClick();
        // Once the server holds one feedback entry, a success toast is expected, both fields
        // cleared and the counter back at 500; the extra settle lets the toast show.
        assertTrue(Screens.settleUntil(() -> self.feedback().size() == 1, 5000));
        Screens.settle(200);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("您的反馈已提交成功"));
        assertEquals("", content.getText().toString());
        assertEquals("", contact.getText().toString());
        assertEquals("还可以输入500个字", text(page, R.id.feedback_hint));
        JsonObject sent = self.feedback().get(0);
        assertEquals("希望增加夜间训练时段", sent.get("content").getAsString());
        assertEquals(LEARNER, sent.get("phone").getAsString());
    }

    @Test
    public void notEnrolledPrompts() {
        // Each of the four pages is opened for an account that is not enrolled.
        TestServer.logIn(NEWCOMER);
        String[] hints = {"查看学时预约", "查看学车学时", "查看学时订单", "查看点评"};
        Class<?>[] pages = {SelfReservationActivity.class, CourseActivity.class, OrderActivity.class, CommentActivity.class};
        MainActivity main = start(MainActivity.class, null);
        RadioGroup tabs = main.findViewById(R.id.tab_rg);
        for (int i = 0; i < pages.length; i++) {
            // For each page the hint is saved under "hint_prefix" first; the no-data text is
            // expected to embed that hint, and its button finishes the page and switches the main
            // screen to the home tab.
            click(main.findViewById(R.id.tab_self));
            org.jy.driving.util.PrefUtil.saveString("hint_prefix", hints[i], RuntimeEnvironment.getApplication());
            Activity page = start((Class<? extends Activity>) pages[i], null);
            assertEquals("您现在还不能" + hints[i] + "哦~赶快报名学车吧~", text(page, R.id.no_data_common_tv));
            page.findViewById(R.id.no_data_common_button).performClick();
            assertTrue(page.isFinishing());
            Screens.settle(100);
            assertEquals(R.id.tab_home, tabs.getCheckedRadioButtonId());
        }
    }

    // ---- the rules the jobs rest on ----

    @Test
    public void deletingSomeMessagesRemovesThoseRows() {
        // Runs on the same 12 server messages; only a selection is deleted this time.
        MessagesActivity page = start(MessagesActivity.class, null);
        RecyclerView list = page.findViewById(R.id.messages_rv);
        assertTrue(Screens.settleUntil(() -> list.getAdapter().getItemCount() == 10, 5000));
        // In edit mode a tap selects a row instead of opening it; with two of ten selected the
        // select-all label stays unchanged.
        page.findViewById(R.id.right_btn_text).performClick();
        row(list, 0).performClick();
        row(list, 1).performClick();
        assertEquals("全选", text(page, R.id.messages_all));
        // Row 3 is tapped twice, so it ends unselected and must survive the delete.
        row(list, 3).performClick();
        row(list, 3).performClick(); // and unselected again
        page.findViewById(R.id.messages_delete).performClick();
        // Only messages 101 and 102 go: the server keeps 12 − 2 = 10, and message 104 stays.
        assertTrue(Screens.settleUntil(() -> self.learner(LEARNER).getAsJsonArray("messages").size() == 10, 5000));
        assertTrue(message(101) == null && message(102) == null && message(104) != null);
        Screens.settle(300);
        // The shown page drops from 10 to 8 rows, and the former rows 2 and 3 move up to positions
        // 0 and 1.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("缴费成功", text(row(list, 0), R.id.messages_item_title));
        assertEquals("教练回复了您的点评", text(row(list, 1), R.id.messages_item_title));
        // two of the three unread went with them
        assertEquals(1, TestServer.core().user(LEARNER).get("unReadMessageCount").getAsInt());
    }

    @Test
    public void aReusedRecordRowShowsNoArrowForOneRecord() {
        // a row opened on its three records, reused for one with a single record
        CourseActivity records = start(CourseActivity.class, null);
        // Row 0 holds three records; after its arrow expands them, the holder is rebound to item
        // 1, which has one record, and the arrow must be hidden, not kept from the old binding.
        RecyclerView courses = records.findViewById(R.id.course_rv);
        ((TabLayout) records.findViewById(R.id.course_bar)).getTabAt(1).select();
        assertTrue(Screens.settleUntil(() -> courses.getAdapter().getItemCount() == 3, 5000));
        View parking = row(courses, 0);
        parking.findViewById(R.id.course_item_record_more).performClick();
        rebind(courses, 0, 1);
        assertEquals(View.GONE, parking.findViewById(R.id.course_item_record_more).getVisibility());
    }

    @Test
    public void commentRowsFoldLongTextAndShowTheirOwnWhenReused() {
        // Two comments are added by copying the first: one with an empty teachlevel and one with
        // 120 repeats of a character, built by replacing the NUL chars of a new char[120].
        JsonArray comments = self.learner(LEARNER).getAsJsonArray("comments");
        JsonObject empty = comments.get(0).getAsJsonObject().deepCopy();
        empty.addProperty("teachlevel", "");
        JsonObject longer = empty.deepCopy();
        longer.addProperty("teachlevel", new String(new char[120]).replace('\0', '练'));
        comments.add(empty);
        comments.add(longer);
        CommentActivity mine = start(CommentActivity.class, null);
        RecyclerView rows = mine.findViewById(R.id.comment_rv);
        assertTrue(Screens.settleUntil(() -> rows.getAdapter().getItemCount() == 3, 5000));
        View longRow = row(rows, 2);
        View arrow = longRow.findViewById(R.id.comment_item_img);
        // The long row is expected to show the expand arrow and hold its content to two lines.
        assertTrue(Screens.settleUntil(() -> arrow.getVisibility() == View.VISIBLE, 2000));
        assertEquals(2, ((TextView) longRow.findViewById(R.id.comment_item_content)).getMaxLines());
        View emptyRow = row(rows, 1);
        // The empty row, rebound to a normal item, must show its content again.
        rebind(rows, 1, 0);
        assertEquals(View.VISIBLE, emptyRow.findViewById(R.id.comment_item_content).getVisibility());
        // The long row is expanded and then rebound to a short item; its arrow must hide and its
        // rotation return to 0.
        arrow.performClick();
        rebind(rows, 2, 0);
        assertEquals(View.GONE, arrow.getVisibility());
        assertEquals(0f, arrow.getRotation(), 0f);
    }

    @Test
    public void aLessonRowWithoutPhotoShowsTheDefaultAvatar() {
        // not the avatar last loaded into the reused row
        DateCoachActivity day = start(DateCoachActivity.class, new Intent().putExtra("class_status", 1)
                .putExtra("queryDate", DateUtil.formatDate(System.currentTimeMillis() - 5 * 86_400_000L)));
        // Five days ago with class_status 1 gives two lessons, the first with a coach photo.
        RecyclerView lessons = day.findViewById(R.id.date_coach_rv);
        assertTrue(Screens.settleUntil(() -> lessons.getAdapter().getItemCount() == 2, 5000));
        ImageView head = row(lessons, 0).findViewById(R.id.reservation_item_head);
        // Waits until row 0's head no longer shows the default avatar; then item 1's photo is set
        // to null by reflection and row 0 is rebound to it, so the default avatar must replace the
        // loaded photo.
        assertTrue(Screens.settleUntil(() -> shadowOf(head.getDrawable()).getCreatedFromResId() != R.drawable.coach_avatar_default, 5000));
        ReflectionHelpers.setField(((org.jy.driving.adapter.BaseListAdapter<?, ?>) lessons.getAdapter()).getItems().get(1), "photo", null);
        rebind(lessons, 0, 1);
        assertEquals(R.drawable.coach_avatar_default, shadowOf(head.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void feedbackChecks() {
        // Validation runs before any request: bad contact, empty content and the 500-character
        // cap.
        FeedbackActivity page = start(FeedbackActivity.class, null);
        EditText content = page.findViewById(R.id.feedback_content);
        EditText contact = page.findViewById(R.id.feedback_phone);
        View submit = page.findViewById(R.id.feedback_submint);
        content.setText("好");
        // Each bad contact in turn, empty, 10 digits, "me@" and "me@example", yields the same
        // toast; the input is the assertion message, so a failure names it.
        for (String bad : new String[]{"", "1380000000", "me@", "me@example"}) {
            contact.setText(bad);
            submit.performClick();
            assertEquals(bad, "请输入正确的手机号或者邮箱", ShadowToast.getTextOfLatestToast());
        }
        contact.setText("me@example.com");
        // A valid email with empty content yields the empty-content toast, and the server receives
        // no feedback.
        content.setText("");
        submit.performClick();
        assertEquals("提交的内容不可以为空", ShadowToast.getTextOfLatestToast());
        Screens.settle(300);
        assertEquals(0, self.feedback().size());
        // more than 500 characters are cut to 500
        content.setText(new String(new char[520]).replace('\0', '字'));
        // 520 characters are set, but the field keeps 500, and the counter shows 0 left.
        assertEquals(500, content.getText().length());
        assertEquals("还可以输入0个字", text(page, R.id.feedback_hint));
    }

    @Test
    public void cancelAndRateAreRefusedOutOfTime() {
        // a lesson starting within the two cancel hours offers no cancel, and the server refuses it
        int lesson = book("C001", 1, 1, 2);
        // Slot 1 starts at 08:00, so a server clock of 07:00 tomorrow leaves one hour, inside the
        // two hours in which cancelling is refused.
        java.time.LocalDate tomorrow = java.time.LocalDate.now().plusDays(1);
        reservation.setNow(tomorrow.atTime(7, 0)); // an hour before it starts
        DateCoachActivity day = start(DateCoachActivity.class, new Intent()
                .putExtra("queryDate", tomorrow.toString()).putExtra("class_status", 0));
        RecyclerView lessons = day.findViewById(R.id.date_coach_rv);
        assertTrue(Screens.settleUntil(() -> lessons.getAdapter().getItemCount() == 1, 5000));
        // The row's action bar is hidden; to check the server rule too, a presenter attached to
        // the day page asks to cancel directly.
        assertEquals(View.GONE, row(lessons, 0).findViewById(R.id.reservation_item_bar).getVisibility());
        org.jy.driving.presenter.SelfReservationPresenter presenter = new org.jy.driving.presenter.SelfReservationPresenter();
        presenter.attachView(day);
        presenter.cancelReservation(reservation.bookings(LEARNER).get(0).get("id").getAsInt());
        // The refusal toast is expected, while the page stays open and the booking keeps status
        // "booked".
        assertTrue(Screens.settleUntil(() -> "距上课不足2小时，不能取消预约".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(day.isFinishing());
        assertEquals("booked", reservation.bookings(LEARNER).get(0).get("status").getAsString());

        // a reviewed lesson is not reviewed twice
        CoachCommentActivity form = start(CoachCommentActivity.class, new Intent().putExtra("coachId", "902"));
        // The form for coach "902" belongs to a lesson already reviewed; submitting shows the
        // refusal toast and the form stays open.
        assertTrue(Screens.settleUntil(() -> Screens.shows(form, "王建国"), 5000));
        form.findViewById(R.id.submit_button).performClick();
        assertTrue(Screens.settleUntil(() -> "这节课已经点评过了".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertFalse(form.isFinishing());
    }

    @Test
    public void aFailedLoadStopsTheSpinner() {
        // Both pages load while the server runs; stopping it makes the next tab load on each page
        // fail.
        CourseActivity records = start(CourseActivity.class, null);
        LikeActivity favourites = start(LikeActivity.class, null);
        assertTrue(Screens.settleUntil(() -> Screens.shows(records, "法律法规与道路交通信号"), 5000));
        server.stop();
        int[][] pages = {{R.id.course_bar, R.id.course_swipe}, {R.id.like_bar, R.id.like_swipe}};
        Activity[] shown = {records, favourites};
        for (int i = 0; i < 2; i++) {
            Activity page = shown[i];
            // The toast is reset so the wait below sees only a toast from this page's failed load.
            ShadowToast.reset();
            ((TabLayout) page.findViewById(pages[i][0])).getTabAt(1).select();
            assertTrue(Screens.settleUntil(() -> ShadowToast.getTextOfLatestToast() != null, 5000));
            Screens.settle(300);
            // After the failure the swipe layout must stop refreshing and the progress view be
            // GONE.
            assertFalse(((org.jy.driving.util.widget.SuperSwipeRefreshLayout) page.findViewById(pages[i][1])).isRefreshing());
            assertEquals(View.GONE, page.findViewById(R.id.pb_view).getVisibility());
        }
    }
    // ---- helpers ----

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        // Builds the activity with or without an intent and runs it through setup to the resumed
        // state, then settles 300 ms so initial loads can finish.
        T activity = (intent == null ? Robolectric.buildActivity(type) : Robolectric.buildActivity(type, intent)).setup().get();
        Screens.settle(300);
        return activity;
    }

    /**
     * The status bar is applied and the page settles 400 ms before the screenshot, so loaded
     * images are in place.
     */
    private static void shot(Activity page, String name) throws Exception {
        Screens.applyStatusBar(page);
        Screens.settle(400);
        Screens.screenshot(page, name);
    }

    /** A click on a ButterKnife-bound view, then idle so its debouncing lets the next click through. */
    private static void click(View view) {
        // Idling the main looper runs the tasks the click posted, letting the next click through.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Scrolling alone does not lay out the new row, so the list is measured and laid out again at
     * its current size; only then does findViewHolderForAdapterPosition find a holder.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    /** Binds the row shown at position from to the item at position to, as a list does with a row it reuses. */
    @SuppressWarnings("unchecked")
    private static void rebind(RecyclerView list, int from, int to) {
        // Calls the adapter's bindViewHolder directly with the holder shown at another position,
        // so stale state from the earlier binding can be checked.
        list.getAdapter().bindViewHolder(list.findViewHolderForAdapterPosition(from), to);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search over the view tree; the return only ends the current branch, so every
     * TextView whose text matches is clicked.
     */
    private static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
        }
    }

    /** Taps the n-th of the five stars. */
    private static void tapStar(View stars, int n) {
        // The x coordinate is the centre of the n-th fifth: width / 5 × (n − 0.5), so a width of
        // 200 and n = 4 give 40 × 3.5 = 140; the touch lands 5 px below the top edge.
        float x = stars.getWidth() / 5f * (n - 0.5f);
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 5, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, 5, 0));
    }

    /** Scrolls the list to its end and pushes the layout up far enough to load more. */
    private static void push(org.jy.driving.util.widget.SuperSwipeRefreshLayout layout, RecyclerView list) {
        // Waits until no refresh is running, scrolls to the last item, then drags from 10 px above
        // the bottom edge, first 40 px and then 600 px upward, and lifts there.
        assertTrue(Screens.settleUntil(() -> !layout.isRefreshing(), 2000));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(100);
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() - 10;
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 40, MotionEvent.ACTION_MOVE, x, y - 600, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, y - 600, 0));
    }

    /** Collects a school (type 1) or likes a coach (type 2) as the home screens do. */
    private static void collect(String num, int type) {
        // A one-element array lets the callback report success; a failure throws an
        // AssertionError, and the wait allows 5000 ms.
        boolean[] done = {false};
        DownloadEngineHolder.getInstance().request(new PostNormalRequest(Url.postLike(num, type, 0) + "&", new HashMap<String, Object>(),
                CommonModule.class), new DownloadCallback<CommonModule>() {
            @Override
            public void onSuccess(CommonModule data, String msg) {
                done[0] = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                throw new AssertionError(msg);
            }
        });
        assertTrue(Screens.settleUntil(() -> done[0], 5000));
    }

    private static String next(Activity host) {
        return shadowOf(host).getNextStartedActivity().getComponent().getClassName();
    }

    /** Books a coach's lesson in some days' time as the reservation tab does; returns the lesson id. */
    private int book(String coachNum, int inDays, int timesId, int subject) {
        // Takes the first lesson id for that date, coach and slot, books it through
        // BespeakPresenter as the reservation tab does, then waits until the learner has exactly
        // one more booking.
        int lesson = reservation.lessonIds(java.time.LocalDate.now().plusDays(inDays), coachNum, timesId).get(0);
        int before = reservation.bookings(LEARNER).size();
        new BespeakPresenter().bookSchedule(lesson, subject);
        assertTrue(Screens.settleUntil(() -> reservation.bookings(LEARNER).size() == before + 1, 5000));
        return lesson;
    }

    /**
     * Linear search of the learner's messages by id; returns null when none matches, which the
     * deletion test uses to prove a message is gone.
     */
    private JsonObject message(int id) {
        for (JsonElement m : self.learner(LEARNER).getAsJsonArray("messages")) {
            if (m.getAsJsonObject().get("id").getAsInt() == id) return m.getAsJsonObject();
        }
        return null;
    }
}
