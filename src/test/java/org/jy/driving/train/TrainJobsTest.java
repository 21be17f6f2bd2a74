package org.jy.driving.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.TestServer;
import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.AnswerDao;
import org.jy.driving.ui.home.HomeWebViewActivity;
import org.jy.driving.ui.train.AnswerActivity;
import org.jy.driving.ui.train.AnswerFragment;
import org.jy.driving.ui.train.BigIconWebViewActivity;
import org.jy.driving.ui.train.LearnIconActivity;
import org.jy.driving.ui.train.LearnIconBigActivity;
import org.jy.driving.ui.train.LearnIconMidActivity;
import org.jy.driving.ui.train.ScoreActivity;
import org.jy.driving.ui.train.SpecialActivity;
import org.jy.driving.ui.train.TrainFragment;
import org.jy.driving.ui.train.VirtualActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The train tab's jobs, each from the tab through the screens it opens: practice in order, at random and by
 * category, the mock exam with its score page, and the road signs.
 */
@RunWith(RobolectricTestRunner.class)
// instrumented, so that the exam's clock (System.currentTimeMillis) is the looper's clock the test moves on
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "org.jy.driving.ui.train")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TrainJobsTest {

    private AppCompatActivity tab;

    @Before
    public void setUp() {
        // the app's clock (instrumented System.currentTimeMillis) starts at today, as on a device
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestServer.restart();
        tab = Screens.host(new TrainFragment());
    }

    @Test
    public void trainTab() throws Exception {
        RollPagerView banner = tab.findViewById(R.id.train_roll_pager);
        assertTrue(Screens.settleUntil(() -> banner.getAdapter() != null, 5000));
        assertTrue(Screens.shows(tab, "学车"));
        // only the type 2 banners of the three the server holds for the train tab
        assertEquals(3, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());
        for (int grid : new int[]{R.id.train_rv_1, R.id.train_rv_4}) {
            RecyclerView rv = tab.findViewById(grid);
            for (String entry : new String[]{"顺序练习", "随机练习", "专项练习", "模拟考试", "图标速记"}) {
                assertTrue(entry, Screens.shows(rv, entry));
            }
        }
        shoot(tab, "TrainFragment");
        ViewPager pages = (ViewPager) banner.getChildAt(0);
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) pages.getChildAt(i).performClick();
        }
        Intent opened = shadowOf(tab).getNextStartedActivity();
        assertEquals(HomeWebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getStringExtra("url").endsWith("/app/vi/kemu1.html"));
    }

    @Test
    public void sequentialPractice() throws Exception {
        AnswerActivity answer = start(openEntry(R.id.train_rv_1, 0), AnswerActivity.class);
        List<AnswerModule> bank = new AnswerDao().queryAnswers(Sql.getExamOrderby("kmy"));
        assertTrue(Screens.shows(answer, "顺序练习"));
        assertEquals("/100", text(answer, R.id.answer_top_tv_total));
        assertTrue(text(page(answer), R.id.answer_item_topic).equals("1、" + bank.get(0).getTm().split("<br/>")[0]));
        // right: counted, and the next question comes up by itself
        tapOption(answer, rightOption(bank.get(0)));
        assertEquals("1", text(answer, R.id.answer_top_right));
        Screens.settle(400);
        assertEquals(1, pager(answer).getCurrentItem());
        // wrong: counted, the analysis shows, the page stays
        tapOption(answer, wrongOption(bank.get(1)));
        assertEquals("1", text(answer, R.id.answer_top_wrong));
        assertEquals(View.VISIBLE, page(answer).findViewById(R.id.answer_item_analysis).getVisibility());
        Screens.settle(400);
        assertEquals(1, pager(answer).getCurrentItem());
        shoot(answer, "AnswerActivity-practice");
        // the answer card marks both and jumps to a question
        RecyclerView card = answer.findViewById(R.id.answer_rv);
        assertEquals(answer.getResources().getColor(R.color.answer_right), ((TextView) card.getChildAt(0)
                .findViewById(R.id.item_item_answer)).getCurrentTextColor());
        assertEquals(answer.getResources().getColor(R.color.answer_wrong), ((TextView) card.getChildAt(1)
                .findViewById(R.id.item_item_answer)).getCurrentTextColor());
        card.getChildAt(2).performClick();
        Screens.settle(100);
        assertEquals(2, pager(answer).getCurrentItem());
        // auto-advance off: a right answer keeps the page
        tap(answer.findViewById(R.id.answer_top_auto_bt));
        tapOption(answer, rightOption(bank.get(2)));
        Screens.settle(400);
        assertEquals(2, pager(answer).getCurrentItem());
        assertEquals("2", text(answer, R.id.answer_top_right));
        // clear records and restart
        tap(answer.findViewById(R.id.answer_mid_clear));
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.settle(100);
        assertEquals("0", text(answer, R.id.answer_top_right));
        assertEquals("0", text(answer, R.id.answer_top_wrong));
        assertEquals(0, pager(answer).getCurrentItem());
        tapOption(answer, rightOption(bank.get(0)));
        assertEquals("1", text(answer, R.id.answer_top_right));
    }

    @Test
    public void randomPractice() {
        AnswerActivity answer = start(openEntry(R.id.train_rv_4, 1), AnswerActivity.class);
        assertTrue(Screens.shows(answer, "随机练习"));
        assertEquals("/50", text(answer, R.id.answer_top_tv_total));
        List<String> ordered = stems(new AnswerDao().queryAnswers(Sql.getExamOrderby("kms")));
        List<String> shuffled = stems(new AnswerDao().queryAnswers(
                answer.getIntent().getStringArrayListExtra("answer_query_sql").get(0)));
        assertEquals(new HashSet<>(ordered), new HashSet<>(shuffled));
        assertFalse(ordered.equals(shuffled));
    }

    @Test
    public void specialPractice() {
        SpecialActivity special = start(openEntry(R.id.train_rv_1, 2), SpecialActivity.class);
        RecyclerView list = special.findViewById(R.id.special_rv);
        assertEquals(6, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        String name = text(row, R.id.special_item_branch);
        int count = Integer.parseInt(text(row, R.id.special_item_num));
        assertEquals("驾驶证和机动车管理", name);
        row.performClick();
        AnswerActivity answer = start(shadowOf(special).getNextStartedActivity(), AnswerActivity.class);
        assertTrue(Screens.shows(answer, "专项练习"));
        assertEquals("/" + count, text(answer, R.id.answer_top_tv_total));
    }

    @Test
    public void mockExam() throws Exception {
        VirtualActivity rules = start(openEntry(R.id.train_rv_4, 3), VirtualActivity.class);
        assertTrue(Screens.shows(rules, "50题"));
        rules.findViewById(R.id.virtual_start).performClick();
        AnswerActivity exam = start(shadowOf(rules).getNextStartedActivity(), AnswerActivity.class);
        List<AnswerModule> questions = examQuestions(exam);
        assertEquals(50, questions.size());
        assertEquals(View.VISIBLE, exam.findViewById(R.id.right_btn).getVisibility());
        assertEquals("30:00", text(exam, R.id.right_time_tv));
        Screens.settle(1100);
        assertEquals("29:59", text(exam, R.id.right_time_tv));
        // two right, one wrong; every answer moves on
        tapOption(exam, rightOption(questions.get(0)));
        Screens.settle(400);
        tapOption(exam, rightOption(questions.get(1)));
        Screens.settle(400);
        tapOption(exam, wrongOption(questions.get(2)));
        Screens.settle(400);
        assertEquals(3, pager(exam).getCurrentItem());
        tap(exam.findViewById(R.id.right_submit));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(confirm.getWindow().getDecorView(), "您还有47道题未答，确认提前交卷吗？"));
        click(confirm.getWindow().getDecorView(), "确认");
        Screens.settle(200);
        assertTrue(exam.isFinishing());
        ScoreActivity score = start(shadowOf(exam).getNextStartedActivity(), ScoreActivity.class);
        assertEquals("4分", text(score, R.id.score_tv));
        assertTrue(Screens.shows(score, "科目四"));
        assertEquals(R.drawable.stamp_fail, shadowOf(((android.widget.ImageView) score.findViewById(R.id.score_stamp))
                .getDrawable()).getCreatedFromResId());
        shoot(score, "ScoreActivity");
        // review the wrong answer, review all, retry
        tap(score.findViewById(R.id.score_wrong));
        AnswerActivity wrong = start(shadowOf(score).getNextStartedActivity(), AnswerActivity.class);
        assertEquals("/1", text(wrong, R.id.answer_top_tv_total));
        assertEquals(View.VISIBLE, page(wrong).findViewById(R.id.answer_item_analysis).getVisibility());
        assertEquals(View.GONE, wrong.findViewById(R.id.right_btn).getVisibility());
        tap(score.findViewById(R.id.score_back));
        AnswerActivity all = start(shadowOf(score).getNextStartedActivity(), AnswerActivity.class);
        assertEquals("/50", text(all, R.id.answer_top_tv_total));
        tap(score.findViewById(R.id.score_repeat));
        Intent retry = shadowOf(score).getNextStartedActivity();
        assertEquals(VirtualActivity.class.getName(), retry.getComponent().getClassName());
        assertEquals(4, retry.getIntExtra("subject_tag", 0));
        assertTrue(score.isFinishing());
    }

    @Test
    public void mockExamTimeUpAndLeaving() {
        // time up: a subject-one exam (100 questions, 45 minutes) left alone hands itself in
        VirtualActivity rules = start(openEntry(R.id.train_rv_1, 3), VirtualActivity.class);
        rules.findViewById(R.id.virtual_start).performClick();
        Intent examIntent = shadowOf(rules).getNextStartedActivity();
        AnswerActivity exam = start(examIntent, AnswerActivity.class);
        assertEquals("45:00", text(exam, R.id.right_time_tv));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
        ScoreActivity score = start(shadowOf(exam).getNextStartedActivity(), ScoreActivity.class);
        assertEquals("0分", text(score, R.id.score_tv));
        tap(score.findViewById(R.id.score_wrong));
        assertEquals("您没有错题可以查询", ShadowToast.getTextOfLatestToast());
        // leaving early asks first, and the countdown ends with the page
        ActivityController<AnswerActivity> leaving = Robolectric.buildActivity(AnswerActivity.class, examIntent).setup();
        AnswerActivity left = leaving.get();
        tap(left.findViewById(R.id.back_btn));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(Screens.shows(confirm.getWindow().getDecorView(), "您已经回答了0道题，确认提前离开吗？"));
        click(confirm.getWindow().getDecorView(), "离开");
        Screens.settle(200);
        assertTrue(left.isFinishing());
        leaving.pause().stop().destroy(); // as the system does with a finished page
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(46));
        assertNull(shadowOf(left).getNextStartedActivity());
    }

    @Test
    public void roadSigns() throws Exception {
        LearnIconActivity groups = start(openEntry(R.id.train_rv_1, 4), LearnIconActivity.class);
        RecyclerView list = groups.findViewById(R.id.learn_icon_rv);
        assertEquals(6, list.getAdapter().getItemCount());
        assertTrue(Screens.shows(groups, "警告标志"));
        assertTrue(Screens.shows(groups, "6张图片"));
        RecyclerView previews = list.getChildAt(0).findViewById(R.id.item_learn_icon_rv);
        assertEquals(4, previews.getAdapter().getItemCount());
        // group 11 opens its sub-list
        list.getChildAt(1).performClick();
        LearnIconActivity all = start(shadowOf(groups).getNextStartedActivity(), LearnIconActivity.class);
        assertTrue(Screens.shows(all, "交通标志大全"));
        assertTrue(Screens.shows(all, "01.禁令标志"));
        ((RecyclerView) all.findViewById(R.id.learn_icon_rv)).getChildAt(0).performClick();
        LearnIconMidActivity grid = start(shadowOf(all).getNextStartedActivity(), LearnIconMidActivity.class);
        assertEquals("禁令标志", text(grid, R.id.title));
        RecyclerView signs = grid.findViewById(R.id.learn_icon_mid_rv);
        assertEquals(6, signs.getAdapter().getItemCount());
        signs.getChildAt(2).performClick();
        LearnIconBigActivity big = start(shadowOf(grid).getNextStartedActivity(), LearnIconBigActivity.class);
        assertEquals("3/6", text(big, R.id.title));
        RecyclerView carousel = big.findViewById(R.id.big_icon_rv);
        assertEquals(6, carousel.getAdapter().getItemCount());
        String third = text(signs.getChildAt(2), R.id.mid_icon_item_des);
        assertTrue(Screens.shows(carousel, third));
        shoot(big, "LearnIconBigActivity");
        // group 14 shows its signs as HTML pages
        list.getChildAt(4).performClick();
        LearnIconMidActivity accidents = start(shadowOf(groups).getNextStartedActivity(), LearnIconMidActivity.class);
        assertEquals("交通事故责任认定详细图解", text(accidents, R.id.title));
        RecyclerView cases = accidents.findViewById(R.id.learn_icon_mid_rv);
        cases.getChildAt(0).performClick();
        BigIconWebViewActivity web = start(shadowOf(accidents).getNextStartedActivity(), BigIconWebViewActivity.class);
        assertEquals(text(cases.getChildAt(0), R.id.mid_icon_item_des), text(web, R.id.title));
        String html = shadowOf((android.webkit.WebView) web.findViewById(R.id.home_webview))
                .getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains(web.getIntent().getStringExtra("Web_Remark")));
    }

    @After
    public void tearDown() {
        // lets ButterKnife's click debouncing re-enable clicks before the next test
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    // ---- helpers ----

    /** A click as a user makes it: then the posted work runs (ButterKnife lets the next click through). */
    static void tap(View view) {
        view.performClick();
        Screens.settle(50);
    }

    /** Taps entry `index` of one of the tab's grids and returns the intent it starts. */
    private Intent openEntry(int grid, int index) {
        RecyclerView rv = tab.findViewById(grid);
        rv.getChildAt(index).performClick();
        Intent intent = shadowOf(tab).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A screenshot as a user sees the screen: under the status bar, pictures loaded. */
    private static void shoot(Activity activity, String name) throws Exception {
        Screens.applyStatusBar(activity);
        Screens.settle(1000);
        Screens.screenshot(activity, name);
    }

    static <T extends Activity> T start(Intent intent, Class<T> type) {
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        Screens.settle(100);
        return activity;
    }

    static ViewPager pager(AnswerActivity answer) {
        return answer.findViewById(R.id.answer_view_pager);
    }

    /** The view of the question on show. */
    static View page(AnswerActivity answer) {
        String number = (pager(answer).getCurrentItem() + 1) + "、";
        for (Fragment f : answer.getSupportFragmentManager().getFragments()) {
            if (f instanceof AnswerFragment && f.getView() != null
                    && text(f.getView(), R.id.answer_item_topic).startsWith(number)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page for question " + number);
    }

    static void tapOption(AnswerActivity answer, int option) {
        RecyclerView options = page(answer).findViewById(R.id.answer_item_option);
        options.getChildAt(option).performClick();
    }

    static int rightOption(AnswerModule question) {
        return question.getDa().charAt(0) - 'A';
    }

    static int wrongOption(AnswerModule question) {
        for (int i = 0; ; i++) {
            if (question.getDa().indexOf('A' + i) < 0) return i;
        }
    }

    /** The questions the exam drew, in its order (the answer card's items). */
    static List<AnswerModule> examQuestions(AnswerActivity exam) {
        return ((org.jy.driving.adapter.AnswerCardAdapter) ((RecyclerView) exam.findViewById(R.id.answer_rv))
                .getAdapter()).getItems();
    }

    static List<String> stems(List<AnswerModule> questions) {
        List<String> out = new ArrayList<>();
        for (AnswerModule q : questions) out.add(q.getTm());
        return out;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** Clicks the shown view whose text is exactly the given text. */
    static void click(View root, String label) {
        View found = find(root, label);
        assertNotNull("no " + label, found);
        found.performClick();
    }

    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }
}
