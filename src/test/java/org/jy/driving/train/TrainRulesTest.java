package org.jy.driving.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.jy.driving.train.TrainJobsTest.examQuestions;
import static org.jy.driving.train.TrainJobsTest.page;
import static org.jy.driving.train.TrainJobsTest.pager;
import static org.jy.driving.train.TrainJobsTest.start;
import static org.jy.driving.train.TrainJobsTest.tap;
import static org.jy.driving.train.TrainJobsTest.tapOption;
import static org.jy.driving.train.TrainJobsTest.text;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.jy.driving.R;
import org.jy.driving.Screens;
import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.module.sqlite_module.SignsModule;
import org.jy.driving.module.sqlite_module.SpecialModule;
import org.jy.driving.presenter.AnswerDao;
import org.jy.driving.presenter.SignsDetailPresenter;
import org.jy.driving.presenter.SignsPresenter;
import org.jy.driving.presenter.SpecialDao;
import org.jy.driving.ui.train.AnswerActivity;
import org.jy.driving.ui.train.ScoreActivity;
import org.jy.driving.util.PrefUtil;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * The rules the train jobs rest on: grading of the question types, the exam's clock, counting and points, and
 * the SQL of each practice mode against the bundled database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = "org.jy.driving.ui.train")
public class TrainRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /** The page the screens are opened from. */
    private final Activity from = Robolectric.buildActivity(Activity.class).setup().get();

    @Before
    public void setUp() {
        android.os.SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
    }

    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void multipleChoiceGrading() {
        AnswerActivity answer = open("顺序练习", Sql.getExamOrderby("kms"));
        List<AnswerModule> questions = examQuestions(answer);
        List<Integer> multiple = new ArrayList<>();
        for (AnswerModule q : questions) if (q.getTx() == 3) multiple.add(q.getId() - 1);
        // the right letters tapped in reverse order grade right; one tap alone grades nothing
        AnswerModule first = goTo(answer, multiple.get(0));
        String da = first.getDa();
        for (int i = da.length() - 1; i >= 0; i--) {
            tapOption(answer, da.charAt(i) - 'A');
            assertEquals("0", text(answer, R.id.answer_top_right));
        }
        View submit = page(answer).findViewById(R.id.answer_item_submit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        tap(submit);
        assertEquals("1", text(answer, R.id.answer_top_right));
        // handing it in again counts nothing more
        tap(submit);
        assertEquals("1", text(answer, R.id.answer_top_right));
        assertEquals("0", text(answer, R.id.answer_top_wrong));
        // one right and one wrong letter: wrong, the wrong letter and the missed ones marked, analysis shown
        AnswerModule second = goTo(answer, multiple.get(1));
        int wrongLetter = "ABCD".replaceAll("[" + second.getDa() + "]", "").charAt(0) - 'A';
        tapOption(answer, second.getDa().charAt(0) - 'A');
        tapOption(answer, wrongLetter);
        tap(page(answer).findViewById(R.id.answer_item_submit));
        assertEquals("1", text(answer, R.id.answer_top_wrong));
        assertEquals(2, second.getItemStatus()[wrongLetter]);
        for (char c : second.getDa().toCharArray()) assertEquals(1, second.getItemStatus()[c - 'A']);
        RecyclerView options = page(answer).findViewById(R.id.answer_item_option);
        assertEquals(R.drawable.exam_func_wrong_fill, shadowOf(((ImageView) options.getChildAt(wrongLetter)
                .findViewById(R.id.item_item_option_img)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, page(answer).findViewById(R.id.answer_item_analysis).getVisibility());
    }

    @Test
    public void examWrongMultipleChoiceKeepsTheAnalysisHidden() {
        AnswerActivity exam = open("模拟考试", Sql.getExamVirtual("kms", 3, 5));
        AnswerModule q = examQuestions(exam).get(0);
        tapOption(exam, "ABCD".replaceAll("[" + q.getDa() + "]", "").charAt(0) - 'A');
        tapOption(exam, q.getDa().charAt(0) - 'A');
        tap(page(exam).findViewById(R.id.answer_item_submit));
        assertEquals("1", text(exam, R.id.answer_top_wrong));
        assertEquals(View.GONE, page(exam).findViewById(R.id.answer_item_analysis).getVisibility());
    }

    @Test
    public void examClockCountingAndPoints() {
        // the clock shows minutes and two-digit seconds
        AnswerActivity exam = open("模拟考试", Sql.getExamVirtual("kmy", 1, 40), Sql.getExamVirtual("kmy", 2, 60));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(55_500));
        assertTrue(text(exam, R.id.right_time_tv), text(exam, R.id.right_time_tv).matches("44:0[56]"));
        // points: 2 a question of 50, 1 of 100; the pass stamp from 90
        assertScore(50, 45, "90分", true, "科目四");
        assertScore(50, 44, "88分", false, "科目四");
        assertScore(100, 89, "89分", false, "科目一");
    }

    @Test
    public void practiceSql() {
        AnswerDao dao = new AnswerDao();
        List<AnswerModule> kmy = dao.queryAnswers(Sql.getExamOrderby("kmy"));
        List<AnswerModule> kms = dao.queryAnswers(Sql.getExamOrderby("kms"));
        assertEquals(100, kmy.size());
        assertEquals(50, kms.size());
        for (AnswerModule q : kmy) {
            assertEquals(q.getTm().split("<br/>").length - 1, q.getItemStatus().length);
            if (q.getTx() == 1) {
                assertTrue(q.getTm().endsWith("<br/>A、正确<br/>B、错误"));
                assertTrue(q.getDa().equals("A") || q.getDa().equals("B"));
            }
        }
        assertEquals(new HashSet<>(TrainJobsTest.stems(kmy)),
                new HashSet<>(TrainJobsTest.stems(dao.queryAnswers(Sql.getExamRandom("kmy")))));
        // the mock exams' draws: the asked type only, as many as asked
        int[][] draws = {{1, 20}, {2, 25}, {3, 5}};
        for (int[] draw : draws) {
            List<AnswerModule> drawn = dao.queryAnswers(Sql.getExamVirtual("kms", draw[0], draw[1]));
            assertEquals(draw[1], drawn.size());
            for (AnswerModule q : drawn) assertEquals(draw[0], q.getTx());
        }
        assertEquals(3, dao.queryAnswers(Sql.getExamVirtual("kmy", 2, 3)).size());
        // categories: 215 never listed, each count the size of its question set
        for (String subject : new String[]{"kmy", "kms"}) {
            List<SpecialModule> specials = new SpecialDao().querySpecials(subject);
            assertFalse(specials.isEmpty());
            for (SpecialModule s : specials) {
                assertTrue(s.getSpeId() != 215);
                assertEquals(s.getSpeName(), s.getCount(), dao.queryAnswers(Sql.getExamSpecial(subject, s.getSpeId())).size());
            }
        }
    }

    @Test
    public void signsSql() {
        List<SignsModule> groups = new SignsPresenter().querySigns(app, 0);
        assertEquals(6, groups.size());
        List<SignsModule> all = new SignsPresenter().querySigns(app, 11);
        assertEquals("01.禁令标志", all.get(0).getName());
        assertEquals("03.指路标志", all.get(2).getName());
        assertTrue(new SignsDetailPresenter().querySignsDetails(14).get(0).getRemark().startsWith("<h3>"));
    }

    // ---- helpers ----

    private AnswerActivity open(String title, String... sql) {
        ArrayList<String> list = new ArrayList<>();
        for (String s : sql) list.add(s);
        AnswerActivity.startWithSqlList(from, title, list);
        return start(shadowOf(from).getNextStartedActivity(), AnswerActivity.class);
    }

    private static AnswerModule goTo(AnswerActivity answer, int index) {
        pager(answer).setCurrentItem(index);
        Screens.settle(100);
        return examQuestions(answer).get(index);
    }

    private void assertScore(int size, int right, String points, boolean pass, String subject) {
        List<AnswerModule> all = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            AnswerModule q = new AnswerModule();
            q.setStatus(i < right ? 1 : 2);
            all.add(q);
        }
        PrefUtil.saveString("all", new Gson().toJson(all), app);
        PrefUtil.saveString("wrong", "[]", app);
        ScoreActivity.start(from, 0, 1000);
        ScoreActivity score = start(shadowOf(from).getNextStartedActivity(), ScoreActivity.class);
        assertEquals(points, text(score, R.id.score_tv));
        assertTrue(Screens.shows(score, subject));
        int stamp = shadowOf(((ImageView) score.findViewById(R.id.score_stamp)).getDrawable()).getCreatedFromResId();
        assertEquals(pass, stamp == R.drawable.stamp_pass);
    }
}
