/*
 * Drives the reservation screens under Robolectric against the server that TestServer restarts
 * before each test. Each test logs a student in and opens a SubscribeFragment,
 * SubscribeCourseActivity or ReservationFragment. It acts through clicks, tab selections and
 * synthetic drags, then checks what is shown and what ReservationApi recorded. setUp pins the
 * server clock at 07:00 today, so tests can move it later to make lessons past. Strings posted on
 * the default EventBus are collected in events between setUp and tearDown. The helpers host a
 * screen, wait through Screens.settleUntil for a condition or a 5 s timeout, and read adapters
 * directly.
 */
package org.jy.driving.reservation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.adapter.ReservationAdapter;
import org.jy.driving.home.HomeTestSupport;
import org.jy.driving.module.db_module.ReservationModule;
import org.jy.driving.module.db_module.SubscribeCourseModule;
import org.jy.driving.server.ReservationApi;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.ui.reservation.BespeakSuccessActivity;
import org.jy.driving.ui.reservation.ReservationFragment;
import org.jy.driving.ui.reservation.SubscribeCourseActivity;
import org.jy.driving.ui.reservation.SubscribeFragment;
import org.jy.driving.ui.reservation.SubscribeSelectActivity;
import org.jy.driving.ui.reservation.SubscribingActivity;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The reservation tab: coaches and time slots, a day's lessons, booking through the subject choice, and the
 * server's refusals, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class ReservationJobsTest {

    /**
     * Phone number logged in as the enrolled student; bookings and remaining places are read back
     * from the server under this same value.
     */
    private static final String STUDENT = "13800000001";
    /**
     * Reservation area of the freshly restarted server. Tests use it to set the clock, book as
     * other users, and read back bookings and remaining places.
     */
    private ReservationApi api;
    /**
     * Strings posted on the default EventBus during the test, in order of arrival. Tests check it
     * for markers such as "exit" and "jump_home".
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        // A new server per test keeps one test's bookings out of the counts the next test asserts.
        api = TestServer.restart().area(ReservationApi.class);
        // 07:00 today lies before the day's lessons, so lessons from 08:00 on are bookable.
        // fullOrPastLessonIsRefusedWithTheServersMessage moves the clock to 08:30 to make the
        // 08:00 lesson past.
        api.setNow(LocalDate.now().atTime(7, 0));
        // Registering before any screen is opened lets onEvent see every post; tearDown
        // unregisters so the bus does not keep this instance across tests.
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

    @Test
    public void tabFollowsLoginState() {
        // Covers three states, each on a new fragment: logged out, logged in but not enrolled, and
        // the enrolled STUDENT.
        SubscribeFragment tab = new SubscribeFragment();
        AppCompatActivity host = Screens.host(tab);
        Screens.settle(1000);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.subscribe_no_data_login).getVisibility());
        assertFalse("no request is sent without a token", events.contains("exit"));
        tab.getView().findViewById(R.id.no_data_button).performClick();
        // getNextStartedActivity also removes the intent from the shadow's queue, so later checks
        // do not see it again.
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // A number other than STUDENT gets the common empty view and no adapter at all, rather
        // than an empty one.
        TestServer.logIn("13800000002");
        tab = new SubscribeFragment();
        Screens.host(tab);
        Screens.settle(1000);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.subscribe_no_data_common).getVisibility());
        assertNull("nothing is listed for a user not enrolled", list(tab.getView(), R.id.subscribe_rv).getAdapter());
        tab.getView().findViewById(R.id.no_data_common_button).performClick();
        // The common empty view's button posts "jump_home" on the bus, which onEvent recorded.
        assertTrue(events.contains("jump_home"));

        TestServer.logIn(STUDENT);
        // openTab waits for rows, so only an account with listed coaches passes this step.
        tab = openTab();
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.subscribe_search_bar).getVisibility());
        assertTrue(Screens.shows(tab.getView(), "王建国"));
    }

    @Test
    public void coachesPageSearchAndTimeSlots() {
        TestServer.logIn(STUDENT);
        SubscribeFragment tab = openTab();
        View root = tab.getView();
        RecyclerView rv = list(root, R.id.subscribe_rv);
        // The first page holds 10 coaches. The drag past the end loads the remaining 2, for 12 in
        // all.
        assertEquals(10, rv.getAdapter().getItemCount());
        pushToLoadMore(root, R.id.subscribe_swipe, rv);
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() == 12, 5000));

        // The search button reveals the input, and IME_ACTION_SEND submits "海". This narrows the
        // list to the two coaches asserted next.
        root.findViewById(R.id.subscribe_search).performClick();
        EditText input = root.findViewById(R.id.subscribe_search_input);
        input.setText("海");
        input.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() == 2, 5000));
        assertTrue(Screens.shows(root, "张海涛") && Screens.shows(root, "吴海峰"));
        // The search button is pressed again, then "王" is typed and subscribe_search_bt pressed.
        // The input still reads "海" afterwards and the list keeps its 2 rows after settling.
        root.findViewById(R.id.subscribe_search).performClick();
        input.setText("王");
        root.findViewById(R.id.subscribe_search_bt).performClick();
        assertEquals("海", input.getText().toString());
        Screens.settle(500);
        assertEquals(2, rv.getAdapter().getItemCount());

        ((TabLayout) root.findViewById(R.id.subscribe_tab)).getTabAt(1).select();
        assertTrue(Screens.settleUntil(() -> Screens.shows(root, "08:00~10:00"), 5000));
        assertEquals(4, rv.getAdapter().getItemCount());
        assertEquals("", input.getText().toString());
    }

    @Test
    public void lessonsOfCoachOrTimeSlotPagedAndSwitched() {
        TestServer.logIn(STUDENT);
        SubscribeFragment tab = openTab();
        RecyclerView coaches = list(tab.getView(), R.id.subscribe_rv);
        // Tapping a coach starts the lessons screen for a result. The coach's number is carried in
        // "coachNum": C001 for the first row.
        row(coaches, 0).performClick();
        Intent byCoach = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals("C001", byCoach.getStringExtra("coachNum"));

        SubscribeCourseActivity lessons = openLessons(byCoach);
        // Each coach lesson row shows its time and its booked and remaining counts, here 1 booked
        // and 3 left.
        assertTrue(Screens.shows(lessons, "08:00-10:00") && Screens.shows(lessons, "已约1人 还可约3人"));
        assertTrue("a full lesson is marked", Screens.shows(lessons, "名额已满"));
        RecyclerView rv = list(lessons.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        // Row 2 is full, so clicking it leaves the selection at -1. Row 1 still has places and
        // becomes selected.
        row(rv, 2).performClick();
        assertEquals("a full lesson is not selected", -1, selected(rv));
        row(rv, 1).performClick();
        assertEquals(1, selected(rv));

        // The switch button finishes with result code 1000. That result is fed back to the host by
        // hand, and the tab then shows time slots.
        lessons.findViewById(R.id.subscribe_course_switch).performClick();
        assertTrue(lessons.isFinishing());
        assertEquals(1000, shadowOf(lessons).getResultCode());
        shadowOf(tab.getActivity()).receiveResult(byCoach, 1000, null);
        assertTrue(Screens.settleUntil(() -> Screens.shows(tab.getView(), "08:00~10:00"), 5000));
        // Tapping the first slot sends its id "1" in the "id" extra instead of a coach number.
        row(list(tab.getView(), R.id.subscribe_rv), 0).performClick();
        Intent bySlot = shadowOf(tab.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals("1", bySlot.getStringExtra("id"));

        // Slot view: rows name the coach and class, and the list grows from 10 to 12 after
        // load-more. The switch label now offers switching to coaches.
        lessons = openLessons(bySlot);
        assertTrue(Screens.shows(lessons, "王建国 C1手动挡"));
        RecyclerView slotRv = list(lessons.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        assertEquals(10, slotRv.getAdapter().getItemCount());
        pushToLoadMore(lessons.findViewById(android.R.id.content), R.id.subscribe_course_swipe, slotRv);
        assertTrue(Screens.settleUntil(() -> slotRv.getAdapter().getItemCount() == 12, 5000));
        assertEquals("切换至教练", ((TextView) lessons.findViewById(R.id.subscribe_course_switch_tv)).getText().toString());
    }

    @Test
    public void dateTabsRunSevenDaysFromToday() {
        TestServer.logIn(STUDENT);
        SubscribeCourseActivity lessons = openLessons(lessonsOf("C001", ""));
        TabLayout tabs = lessons.findViewById(R.id.subscribe_course_date);
        assertEquals(7, tabs.getTabCount());
        // Tabs run seven days from today. Each label is month/day, a newline, then 周 and the
        // weekday character.
        for (int i = 0; i < 7; i++) {
            Calendar day = Calendar.getInstance();
            day.add(Calendar.DATE, i);
            // MONTH is zero-based, hence +1, so March 5 reads 3/5. DAY_OF_WEEK runs from 1 for
            // Sunday to 7 for Saturday, so subtracting 1 indexes the string from 日; a Wednesday
            // (4) gives index 3, 三.
            String label = (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DATE) + "\n周"
                    + "日一二三四五六".charAt(day.get(Calendar.DAY_OF_WEEK) - 1);
            assertEquals(label, ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.date_tv)).getText().toString());
        }
        // The fourth tab is today+3. Waiting on both the count and the first row's date stops the
        // check from passing on the previous day's rows, which may also number 4.
        tabs.getTabAt(3).select();
        RecyclerView rv = list(lessons.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        String day3 = LocalDate.now().plusDays(3).toString();
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() == 4
                && day3.equals(item(rv, 0).getScheduledate()), 5000));
        assertTrue("day 3 has the coach's 16:00 lesson", Screens.shows(row(rv, 3), "16:00-18:00"));
    }

    @Test
    public void bookLessonThroughSubjectChoice() {
        TestServer.logIn(STUDENT);
        SubscribeCourseActivity lessons = openLessons(lessonsOf("C001", ""));
        RecyclerView rv = list(lessons.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        // The id is read before booking so the server's record and remaining places can be matched
        // to this lesson.
        int lessonId = item(rv, 1).getId();
        row(rv, 1).performClick();
        // Confirming this row starts SubscribeSelectActivity for a result instead of going
        // straight to the booking screen.
        lessons.findViewById(R.id.subscribe_course_confirm).performClick();
        Intent choose = shadowOf(lessons).getNextStartedActivityForResult().intent;
        assertEquals(SubscribeSelectActivity.class.getName(), choose.getComponent().getClassName());

        SubscribeSelectActivity select = Robolectric.buildActivity(SubscribeSelectActivity.class, choose).setup().get();
        assertEquals("科目二", ((TextView) select.findViewById(R.id.subscribing_select_0)).getText().toString());
        // Picking subscribing_select_1 finishes the chooser. Its result code and intent are handed
        // back to the lessons screen with receiveResult, which then starts SubscribingActivity.
        select.findViewById(R.id.subscribing_select_1).performClick();
        assertTrue(select.isFinishing());
        shadowOf(lessons).receiveResult(choose, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        SubscribingActivity confirm = Robolectric.buildActivity(SubscribingActivity.class,
                shadowOf(lessons).getNextStartedActivity()).setup().get();
        // The confirmation text puts coach, date with the 10:00-12:00 slot, subject and car plate
        // on separate lines.
        assertTrue(Screens.shows(confirm, "王建国\n" + LocalDate.now() + "  10:00-12:00\n科目三\n粤B·A101学"));
        confirm.findViewById(R.id.subscribing_post).performClick();
        // Posting finishes the screen once the server accepts. The booking holds the lesson id and
        // subject 3, and the lesson's places drop from 3 to 2.
        assertTrue(Screens.settleUntil(confirm::isFinishing, 5000));
        JsonObject booking = api.bookings(STUDENT).get(0);
        assertEquals(lessonId, booking.get("scheduleId").getAsInt());
        assertEquals(3, booking.get("subject").getAsInt());
        assertEquals(2, api.placesLeft(lessonId));

        Intent success = shadowOf(confirm).getNextStartedActivity();
        BespeakSuccessActivity done = Robolectric.buildActivity(BespeakSuccessActivity.class, success).setup().get();
        // The first button on the success screen starts SelfReservationActivity, checked by class
        // name only.
        done.findViewById(R.id.bespeak_subscribe).performClick();
        assertEquals("org.jy.driving.ui.self.SelfReservationActivity",
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        Screens.settle(50);
        // After the back button, both the success screen and the lessons screen it came from are
        // finishing.
        done.findViewById(R.id.bespeak_back).performClick();
        assertTrue(done.isFinishing() && lessons.isFinishing());

        // A new lessons screen reloads from the server and shows a row with 2 places left.
        SubscribeCourseActivity again = openLessons(lessonsOf("C001", ""));
        assertTrue(Screens.shows(again, "已约1人 还可约2人"));
    }

    @Test
    public void bookingSendsTheSubjectIdOfTheChosenName() {
        TestServer.logIn(STUDENT);
        // Row 0 today and row 3 tomorrow go straight to confirmation without a chooser. The stored
        // subject id is 2 for the first and -1 for the second.
        assertEquals(2, bookRow(openLessons(lessonsOf("C001", "")), 0));
        SubscribeCourseActivity tomorrow = openLessons(lessonsOf("C001", ""));
        ((TabLayout) tomorrow.findViewById(R.id.subscribe_course_date)).getTabAt(1).select();
        RecyclerView rv = list(tomorrow.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        // Waiting for tomorrow's 4 rows makes sure the list was reloaded before row 3 is booked.
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() == 4, 5000));
        assertEquals(-1, bookRow(tomorrow, 3));
    }

    @Test
    public void fullOrPastLessonIsRefusedWithTheServersMessage() {
        TestServer.logIn(STUDENT);
        SubscribeCourseActivity lessons = openLessons(lessonsOf("C001", ""));
        RecyclerView rv = list(lessons.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        // The three other users fill lesson 0 on the server after the list was loaded. The screen
        // still offers the lesson, so the refusal can only come from the server's reply, shown as
        // a toast.
        for (String other : new String[]{"13900000001", "13900000002", "13900000003"}) {
            api.book(other, item(rv, 0).getId(), 2);
        }
        assertEquals("该课程名额已满", refusal(lessons, 0));

        lessons = openLessons(lessonsOf("C002", ""));
        // Moving the clock to 08:30 after C002's list loaded makes its first lesson past when it
        // is posted.
        api.setNow(LocalDate.now().atTime(8, 30));
        assertEquals("课程已过期，不能预约", refusal(lessons, 0));
        // Neither refusal added a booking: one of the other users still has only the booking made
        // above, and STUDENT has none.
        assertEquals(1, api.bookings("13900000001").size());
        assertTrue(api.bookings(STUDENT).isEmpty());
    }

    @Test
    public void dayListShowsTheSelectedSubjectPagesAndBooksTheChosenRow() {
        ReservationFragment tab = dayList();
        confirmBooking(tab); // logged out: nothing is listed, so nothing is booked

        TestServer.logIn(STUDENT);
        tab = dayList();
        RecyclerView rv = list(tab.getView(), R.id.reservation_rv);
        // The first page holds 10 lessons. Each belongs to the subject of the tab selected at
        // start.
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() == 10, 5000));
        for (ReservationModule row : ((ReservationAdapter) rv.getAdapter()).getItems()) {
            assertTrue("the 科目二 tab is shown selected", row.getProjectName().contains("科目二"));
        }
        List<String> told = new ArrayList<>(); // what the list is told of the next page
        // The observer records the adapter's notifications. The load-more step can then be checked
        // to insert only the new rows instead of removing and re-adding the list.
        rv.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                told.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                told.add("removed " + start + "+" + count);
            }
        });
        pushToLoadMore(tab.getView(), R.id.reservation_sw, rv);
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() == 13, 5000));
        // Exactly one notification: 3 rows inserted at position 10, taking the count from 10 to
        // 13.
        assertEquals(java.util.Collections.singletonList("inserted 10+3"), told);
        // The last loaded row still has places, so booking it must succeed and the server must
        // store its id.
        int last = ((ReservationAdapter) rv.getAdapter()).getItems().get(12).getId();
        assertTrue(api.placesLeft(last) > 0);
        row(rv, 12).performClick();
        confirmBooking(tab);
        assertTrue(Screens.settleUntil(() -> !api.bookings(STUDENT).isEmpty(), 5000));
        assertEquals(last, api.bookings(STUDENT).get(0).get("scheduleId").getAsInt());
    }

    // ---- helpers ----

    /** The lessons of a day by subject, hosted as a tab is (its booking dialog needs a BaseActivity). */
    private static ReservationFragment dayList() {
        ReservationFragment tab = new ReservationFragment();
        // commitNow attaches the fragment synchronously, so its view exists before the settle that
        // lets the first load run.
        Robolectric.buildActivity(HomeTestSupport.Host.class).setup().get()
                .getSupportFragmentManager().beginTransaction().add(android.R.id.primary, tab).commitNow();
        Screens.settle(500);
        return tab;
    }

    /** Taps 预约 and the dialog's 确定. */
    private static void confirmBooking(ReservationFragment tab) {
        tab.getView().findViewById(R.id.reservation_bespeak).performClick();
        // The 确定 button is found by type and text among the latest dialog's shown views. get(0)
        // throws if no such button is shown.
        Screens.shownViews(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof Button && "确定".contentEquals(((Button) v).getText())).get(0).performClick();
        Screens.settle(300);
    }

    private SubscribeFragment openTab() {
        // Waits until the adapter exists and has rows. A tab without an adapter, as for a user not
        // enrolled, times out and fails the assertion.
        SubscribeFragment tab = new SubscribeFragment();
        Screens.host(tab);
        RecyclerView rv = list(tab.getView(), R.id.subscribe_rv);
        assertTrue(Screens.settleUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0, 5000));
        return tab;
    }

    private static Intent lessonsOf(String coachNum, String timesId) {
        // Extras for SubscribeCourseActivity: a coach number or a time-slot id. The tests pass ""
        // for whichever one is unused.
        return new Intent().putExtra("coachNum", coachNum).putExtra("id", timesId);
    }

    private static SubscribeCourseActivity openLessons(Intent intent) {
        // Builds the activity through setup and waits until the first page has rows, failing after
        // 5 s.
        SubscribeCourseActivity activity = Robolectric.buildActivity(SubscribeCourseActivity.class, intent).setup().get();
        RecyclerView rv = list(activity.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        assertTrue(Screens.settleUntil(() -> rv.getAdapter().getItemCount() > 0, 5000));
        return activity;
    }

    /** Selects a single-subject row, confirms and books it; returns the subject id the server stored. */
    private int bookRow(SubscribeCourseActivity lessons, int row) {
        // An empty refusal means the confirmation screen finished, so the booking was accepted.
        // get(0) then reads the first booking, which is this one only while STUDENT had none
        // before.
        assertEquals("", refusal(lessons, row));
        return api.bookings(STUDENT).get(0).get("subject").getAsInt();
    }

    /** Selects a row, confirms and posts the booking; returns the toast shown ("" when it was booked). */
    private String refusal(SubscribeCourseActivity lessons, int row) {
        // Clears earlier toasts so one left over from a previous booking is not read as this
        // booking's refusal.
        ShadowToast.reset();
        RecyclerView rv = list(lessons.findViewById(android.R.id.content), R.id.subscribe_course_rv);
        row(rv, row).performClick();
        lessons.findViewById(R.id.subscribe_course_confirm).performClick();
        // No subject chooser is handled here, so the row must lead straight to
        // SubscribingActivity.
        SubscribingActivity confirm = Robolectric.buildActivity(SubscribingActivity.class,
                shadowOf(lessons).getNextStartedActivity()).setup().get();
        confirm.findViewById(R.id.subscribing_post).performClick();
        // settleUntil's result is not asserted: isFinishing below decides which outcome happened.
        Screens.settleUntil(() -> confirm.isFinishing() || ShadowToast.getTextOfLatestToast() != null, 5000);
        return confirm.isFinishing() ? "" : ShadowToast.getTextOfLatestToast();
    }

    /** A row once the list has laid out its latest data. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling first binds a view holder for positions off screen;
        // findViewHolderForAdapterPosition returns null for unbound positions.
        rv.scrollToPosition(position);
        Screens.settle(300);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    private static SubscribeCourseModule item(RecyclerView rv, int position) {
        // Reads the adapter's data rather than the views, so rows that are off screen can still be
        // checked.
        return ((org.jy.driving.adapter.SubscribeCourseAdapter) rv.getAdapter()).getItems().get(position);
    }

    private static int selected(RecyclerView rv) {
        // Returns -1 when no row is selected, as after clicking a full lesson.
        return ((org.jy.driving.adapter.SubscribeCourseAdapter) rv.getAdapter()).getSelectedPosition();
    }

    /** Scrolls the list to its end and drags the layout up past the load-more threshold. */
    private static void pushToLoadMore(View root, int layoutId, RecyclerView rv) {
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Screens.settle(300);
        SuperSwipeRefreshLayout layout = root.findViewById(layoutId);
        // The touch starts at 80% of the layout's height, moves up 20, 200 and 400 px in 16 ms
        // steps, and lifts at 80 ms. The last move pulls 400 px past the start.
        float x = layout.getWidth() / 2f;
        float y = layout.getHeight() * 0.8f;
        long t = SystemClock.uptimeMillis();
        float[] ys = {y, y - 20, y - 200, y - 400};
        for (int i = 0; i < ys.length; i++) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, ys[i], 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, x, y - 400, 0));
    }
}
