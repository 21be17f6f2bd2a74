/*
 * Runs a question-answering session over a list of AnswerModule items, loaded either from SQL
 * queries through the AnswerDao presenter or from JSON lists saved in preferences under "all" and
 * "wrong". onCreate fills answerList, numbers the items 1..n, wires a ViewPager of questions and a
 * six-column answer-card grid, and seeds the right/wrong counters; answer events from the pager
 * adapter go to updateAnswer, and card taps go to jumpToAndCollapse. In mock-exam mode a
 * TimerHandler counts down once per second, and its messages 2 and 3 either score the exam or
 * leave the page. finishExam marks the correct options, saves both lists back to preferences and
 * opens ScoreActivity.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jy.driving.R;
import org.jy.driving.adapter.AnswerCardAdapter;
import org.jy.driving.adapter.AnswerPagerAdapter;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.AnswerDao;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;

/**
 * 该Activity 为答题环节的主Activity
 */

public class AnswerActivity extends BaseActivity implements TrainTabListener {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through
     * AnswerActivity_ViewBinding, and its unbind sets them back to null.
     */
    @BindView(R.id.answer_view_pager)
    ViewPager mAnswerViewPager;
    @BindView(R.id.answer_top_auto)
    TextView mAnswerTopAuto;
    @BindView(R.id.answer_top_right)
    TextView mAnswerTopRight;
    @BindView(R.id.answer_top_wrong)
    TextView mAnswerTopWrong;
    @BindView(R.id.answer_top_tv_current)
    TextView mAnswerTopTvCurrent;
    @BindView(R.id.answer_top_tv_total)
    TextView mAnswerTopTvTotal;
    @BindView(R.id.answer_top)
    LinearLayout mAnswerTop;
    @BindView(R.id.answer_mid_right)
    TextView mAnswerMidRight;
    @BindView(R.id.answer_mid_wrong)
    TextView mAnswerMidWrong;
    @BindView(R.id.answer_mid_clear)
    TextView mAnswerMidClear;
    @BindView(R.id.answer_mid)
    LinearLayout mAnswerMid;
    @BindView(R.id.answer_rv)
    RecyclerView mAnswerRv;
    @BindView(R.id.answer_sliding)
    SlidingUpPanelLayout mAnswerSliding;
    @BindView(R.id.answer_bg_bar)
    LinearLayout mAnswerBgBar;
    @BindView(R.id.answer_bg)
    View mAnswerBg;
    @BindView(R.id.right_time_tv)
    TextView mRightTimeTv;
    @BindView(R.id.right_time)
    LinearLayout mRightTime;
    @BindView(R.id.right_submit)
    LinearLayout mRightSubmit;
    @BindView(R.id.right_btn)
    LinearLayout mRightBtn;
    @BindView(R.id.answer_bg_arrow)
    ImageView mAnswerBgArrow;
    @BindView(R.id.answer_top_auto_bt)
    LinearLayout mAnswerTopAutoBt;
    /**
     * Created only in mock-exam mode, so it stays null otherwise; every path that posts to it runs
     * only under that mode.
     */
    AnswerActivity.TimerHandler timerHandler;
    private AnswerPagerAdapter pagerAdapter; //适用于ViewPager的Adapter
    /**
     * Holds the questions in pager order, and onCreate gives each one id = index + 1.
     */
    private ArrayList<AnswerModule> answerList = new ArrayList<>(); //总题库
    /**
     * Collects the modules answered wrongly during this session; finishExam saves them under
     * "wrong".
     */
    private ArrayList<AnswerModule> wrongList = new ArrayList<>(); //错误题库
    private boolean autoNextEnabled = true; //是否开启了自动下一跳的模式
    private Handler uiHandler = new Handler(Looper.getMainLooper());
    private String title = "";
    private AnswerCardAdapter cardAdapter;
    /**
     * Set when the mock-exam timer starts; both the countdown and ScoreActivity measure from it.
     */
    private long startTime = 0;
    /**
     * Passed to AnswerPagerAdapter, and it forces updateAnswer to advance after every answer.
     */
    private boolean mockExam = false; //是否需要模拟考试

    //下标对应的A, B, C, D选项
    private Map<Integer, String> indexToLetter = new HashMap<Integer, String>() {{
        put(0, "A");
        put(1, "B");
        put(2, "C");
        put(3, "D");
    }};

    //A, B, C, D选项对应的下标
    private Map<String, Integer> letterToIndex = new HashMap<String, Integer>() {{
        put("A", 0);
        put("B", 1);
        put("C", 2);
        put("D", 3);
    }};

    @Override
    public BasePresenter createPresenter() {
        // onCreate casts the presenter back to AnswerDao to run its SQL queries, so this must stay
        // an AnswerDao.
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return getViewSelf();
    }

    /**
     * 启动函数
     *
     * @param context context
     * @param title   标题
     * @param sqlList SqlList
     */
    public static void startWithSqlList(Context context, String title, ArrayList<String> sqlList) {
        // onCreate checks for the SQL list first; when it is present, any model value is ignored.
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("answer_title", title);
        intent.putStringArrayListExtra("answer_query_sql", sqlList);
        context.startActivity(intent);
    }

    /**
     * 启动函数
     *
     * @param context context
     * @param title   标题
     * @param model   model
     */
    public static void startWithModel(Context context, String title, int model) {
        // onCreate reads model 1 as the saved "wrong" list and model 2 as the saved "all" list;
        // any other value leaves the question list empty.
        Intent intent = new Intent(context, AnswerActivity.class);
        intent.putExtra("answer_title", title);
        intent.putExtra("answer_query_model", model);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    /**
     * 控制初始化的 Presenter
     *
     * @return 实例
     */
    public AnswerDao newPresenter() {

        return new AnswerDao();
    }

    /**
     * @return 接口实例
     */
    public TrainTabListener getViewSelf() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        // This is the same test onCreate uses for mock-exam mode, so confirmLeave runs only when
        // timerHandler exists.
        if (title.equals("模拟考试") && getIntent().getStringArrayListExtra("answer_query_sql") != null) {
            confirmLeave();
        } else {
            super.onLeftBtnClick(view);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The layout is inflated and bound before the base onCreate runs, so the @BindView fields
        // are already set when it does.
        setContentView(R.layout.activity_answer);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ArrayList<String> sqlList = getIntent().getStringArrayListExtra("answer_query_sql");
        answerList.clear();
        if (sqlList == null) {
            // Without an SQL list, the question list is rebuilt from JSON that finishExam saved
            // earlier.
            switch (getIntent().getIntExtra("answer_query_model", 0)) {
                case 1: {
                    answerList = new Gson().fromJson(PrefUtil.getString("wrong", BaseApplication.getInstance()), new TypeToken<List<AnswerModule>>() {
                    }.getType());
                    break;
                }
                case 2: {
                    answerList = new Gson().fromJson(PrefUtil.getString("all", BaseApplication.getInstance()), new TypeToken<List<AnswerModule>>() {
                    }.getType());
                    // Modules that still carry the check flag in the saved "all" list are given
                    // status 1, which the tally below counts as right, and their flag is cleared.
                    for (AnswerModule answerModule : answerList) {
                        if (answerModule.isCheck()) {
                            answerModule.setStatus(1);
                            answerModule.setCheck(false);
                        }
                    }
                    break;
                }
            }

        } else {
            for (String sql : sqlList) {
                // The cast holds because createPresenter returns the AnswerDao from newPresenter.
                // The queries' results are appended in the order given.
                answerList.addAll(((AnswerDao) presenter).queryAnswers(sql));
            }
        }
        // The ids are 1-based, so a module's id equals the pager position of the following
        // question: the item at position 0 gets id 1, and jumpToQuestion(id 1) moves to position
        // 1.
        for (int i = 0; i < answerList.size(); i++) {
            answerList.get(i).setId(i + 1);
        }
        // A 100-question set matches the 45-minute limit in TimerHandler; other sizes keep the
        // label's existing text.
        if (answerList.size() == 100) {
            mRightTimeTv.setText("45:00");
        }
        // The title must be non-null, because equals is called on it below; both start methods put
        // it into the intent.
        title = getIntent().getStringExtra("answer_title");
        // Mock-exam mode needs both this title and the SQL-list entry path. It shows the timer and
        // submit area, locks auto-advance, hides the clear button and posts the first tick one
        // second later.
        if (title.equals("模拟考试") && getIntent().getStringArrayListExtra("answer_query_sql") != null) {
            mRightBtn.setVisibility(View.VISIBLE);
            mAnswerTopAuto.setText("答完自动下一题");
            mAnswerTopAuto.setClickable(false);
            mAnswerTopAutoBt.setClickable(false);
            mAnswerMidClear.setVisibility(View.GONE);
            mockExam = true;
            timerHandler = new TimerHandler(AnswerActivity.this);
            startTime = System.currentTimeMillis();
            Message msg = timerHandler.obtainMessage(1);
            timerHandler.sendMessageDelayed(msg, 1000);
        }
        // This has to come after mockExam is decided, because the adapter takes the flag at
        // construction.
        if (pagerAdapter == null) {
            pagerAdapter = new AnswerPagerAdapter(getSupportFragmentManager(), mockExam);
        }
        pagerAdapter.setModules(answerList);
        mAnswerViewPager.setAdapter(pagerAdapter);
        mAnswerViewPager.setCurrentItem(0);
        mAnswerViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Logger.debug("answ", "" + position);
                // Pager positions are 0-based, and the label shows them 1-based.
                mAnswerTopTvCurrent.setText(String.valueOf(position + 1));
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Only the COLLAPSED↔DRAGGING transitions change the views; any other pair of states
        // leaves the overlay, the top bar and the arrow as they are.
        mAnswerSliding.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {

            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                Logger.debug("state", previousState + ":" + newState + ":" + panel.getScrollY());
                if (previousState == SlidingUpPanelLayout.PanelState.COLLAPSED && newState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    mAnswerBg.setVisibility(View.VISIBLE);
                    mAnswerTop.setVisibility(View.GONE);
                    mAnswerBgBar.setBackgroundResource(R.color.transparent);
                    mAnswerBgArrow.setImageResource(R.drawable.arrow_down);
                } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    mAnswerTop.setVisibility(View.VISIBLE);
                    mAnswerBg.setVisibility(View.GONE);
                    mAnswerBgBar.setBackgroundResource(R.color.answer_bg);
                    mAnswerBgArrow.setImageResource(R.drawable.arrow_up);
                }
            }
        });
        if (cardAdapter == null) {
            cardAdapter = new AnswerCardAdapter();
        }
        // Six question cards fit in each row of the answer-card grid.
        mAnswerRv.setLayoutManager(new GridLayoutManager(this, 6));
        cardAdapter.setItems(answerList);
        mAnswerRv.setAdapter(cardAdapter);
        // Status 1 counts as right and status 2 as wrong; anything else is not counted. For
        // example, statuses [1,2,0,1] give right 2 and wrong 1.
        int wrong = 0, right = 0;
        for (AnswerModule answerModule : answerList) {
            switch (answerModule.getStatus()) {
                case 1:
                    right++;
                    break;
                case 2:
                    wrong++;
                    break;
                default:
                    break;
            }
        }
        mAnswerTopRight.setText(String.valueOf(right));
        mAnswerTopWrong.setText(String.valueOf(wrong));
        mAnswerMidRight.setText(String.valueOf(right));
        mAnswerMidWrong.setText(String.valueOf(wrong));
        mAnswerTopTvCurrent.setText("1");
        mAnswerTopTvTotal.setText("/" + String.valueOf(answerList.size()));
        // These are wired last, after the counters hold numeric text, because updateAnswer parses
        // that text.
        pagerAdapter.setListener(this::updateAnswer);
        cardAdapter.setListener(this::jumpToAndCollapse);

    }

    /**
     * isCorrect true means a right answer: the right counters go up by 1. False means a wrong
     * answer: the wrong counters go up and the module is added to wrongList, which finishExam
     * saves.
     */
    void updateAnswer(int index, boolean isCorrect, AnswerModule answerModule) {
        // The pager's updated module replaces the stored one, so the card grid and finishExam see
        // the new state.
        answerList.set(index, answerModule);
        //正确选项数目和错误选项数目更新
        if (isCorrect) {
            // The counter is read back from the TextView, so its text must always be an integer,
            // as onCreate and resetExam set it.
            int correct = Integer.valueOf(mAnswerTopRight.getText().toString());
            mAnswerTopRight.setText(String.valueOf(correct + 1));
            mAnswerMidRight.setText(String.valueOf(correct + 1));
        } else {
            int wrongCount = Integer.valueOf(mAnswerTopWrong.getText().toString());
            mAnswerTopWrong.setText(String.valueOf(wrongCount + 1));
            mAnswerMidWrong.setText(String.valueOf(wrongCount + 1));
            wrongList.add(answerModule);
        }

        cardAdapter.setItems(answerList);
        cardAdapter.notifyDataSetChanged();

        // Because && binds tighter than ||, this reads (id < size && isCorrect && autoNextEnabled)
        // || mockExam. With 10 questions, a correct answer to id 10 outside mock mode stays put,
        // since 10 < 10 is false. In mock mode every answer advances after 300 ms.
        if (answerModule.getId() < answerList.size() && isCorrect && autoNextEnabled || mockExam) {
            uiHandler.postDelayed(() -> jumpToQuestion(answerModule), 300);
        }
    }

    //跳转到问题页
    void jumpToQuestion(AnswerModule module) {
        // The id is position + 1, so this selects the question after the one just answered.
        mAnswerViewPager.setCurrentItem(module.getId());
    }

    //跳转并收起答题卡面板
    void jumpToAndCollapse(int position, Object[] objects) {
        // position is the pager index that the card adapter chose.
        mAnswerViewPager.setCurrentItem(position);
        mAnswerSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
    }

    @OnClick({R.id.right_submit, R.id.answer_top_auto_bt, R.id.answer_mid_clear})
    public void onViewClicked(View view) {
        // This is reached through the debouncing click listeners that AnswerActivity_ViewBinding
        // attaches.
        switch (view.getId()) {

            case R.id.right_submit:
                submitExam();
                break;
            case R.id.answer_top_auto_bt:
                // Flipping the flag swaps the button's background and text colour to show the new
                // state; updateAnswer reads this flag on the next correct answer.
                autoNextEnabled = !autoNextEnabled;
                mAnswerTopAuto.setBackgroundResource(autoNextEnabled ? R.drawable.solid_radius : R.drawable.white_blue_radius);
                mAnswerTopAuto.setTextColor(ContextCompat.getColor(this, autoNextEnabled ? R.color.white : R.color.answer_right));
                break;
            case R.id.answer_mid_clear:
                if (answerList != null) {
                    // Nothing is cleared until the user confirms the dialog, which then calls
                    // resetExam.
                    showDialog("确定清空记录并重新开始吗？", true, this::resetExam);
                }
                break;
        }
    }

    //清空题库的答题状态
    void resetExam(View view) {
        // Every module goes back to unanswered: status 0, check set again, and analysis hidden.
        for (AnswerModule module : answerList) {
            module.setStatus(0);
            // The option-status array has one slot per "<br/>"-separated piece of the question
            // text after the first. A text with three separators splits into four pieces, which
            // gives three slots.
            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
            module.setCheck(true);
            module.setParsing(false);
        }
        //UI刷新一系列动作
        cardAdapter.setItems(answerList);
        cardAdapter.notifyDataSetChanged();
        pagerAdapter.setModules(answerList);
        // The adapter is set again so that the pager rebuilds its pages from the reset modules,
        // not from the cached ones.
        mAnswerViewPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        mAnswerViewPager.setCurrentItem(0);
        mAnswerTopRight.setText("0");
        mAnswerTopWrong.setText("0");
        mAnswerMidRight.setText("0");
        mAnswerMidWrong.setText("0");
        mAnswerTopTvCurrent.setText("1");
        mAnswerSliding.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        dismissCommonDialog();
    }

    private void submitExam() {
        // Modules whose check flag is still set count as unanswered. For example, 3 unanswered
        // questions produce "您还有3道题未答…".
        int unanswered = 0;
        for (AnswerModule module : answerList) {
            if (module.isCheck()) {
                unanswered++;
            }
        }
        String message = "确认提前交卷吗？";
        if (unanswered > 0) {
            message = "您还有" + unanswered + "道题未答，确认提前交卷吗？";
        }
        // Confirming runs onTimeUpClick, which scores the exam through the timer handler.
        showDialog(message, "确认", 8, Gravity.CENTER, true, this::onTimeUpClick);
    }

    /**
     * Timer对应的handler 用来响应其中的不同逻辑：1 倒计时，2 交卷判分，3 提前离开
     */
    static class TimerHandler extends Handler {

        /**
         * A weak reference lets the activity be collected while messages are still queued, and
         * handleMessage stops once it has been.
         */
        private WeakReference<AnswerActivity> activityRef;
        private long lastTickTime;

        public TimerHandler(AnswerActivity activity) {
            this.activityRef = new WeakReference<AnswerActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every branch below dereferences the activity, so a collected activity ends handling
            // here.
            if (activityRef.get() == null) {
                return;
            }
            switch (msg.what) {
                case 1: {
                    // The remaining time is recomputed from startTime on every tick, so late
                    // messages do not add up to drift.
                    lastTickTime = System.currentTimeMillis();
                    long second;
                    if (activityRef.get().answerList.size() == 100) {
                        // The remaining seconds are the limit minus the whole seconds elapsed.
                        // With 100 questions and 125400 ms elapsed, 2700 − 125 = 2575, which is
                        // shown as "42:55".
                        second = 45 * 60 - (lastTickTime - activityRef.get().startTime) / 1000;
                    } else {
                        second = 30 * 60 - (lastTickTime - activityRef.get().startTime) / 1000;
                    }
                    // At exactly 0 the display reads "0:00" and one more tick is scheduled;
                    // scoring starts only once the remaining time turns negative.
                    if (second < 0) {
                        // 考试时间到 开始判分
                        activityRef.get().finishExam();

                    } else {
                        activityRef.get().mRightTimeTv.setText(String.format("%d:%02d", second / 60, second % 60));
                        // Each tick schedules the next one, so the countdown continues only until
                        // finishExam runs or onDestroy clears the queue.
                        Message tempMsg = activityRef.get().timerHandler.obtainMessage(1);
                        activityRef.get().timerHandler.sendMessageDelayed(tempMsg, 1000);
                    }
                    break;
                }
                case 2:
                    activityRef.get().finishExam();
                    break;
                case 3:
                    activityRef.get().finish();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown ends with the page, so a pending tick cannot finish the exam after leaving.
        if (timerHandler != null) {
            timerHandler.removeCallbacksAndMessages(null);
        }
    }

    void onTimeUpClick(View view) {
        // The short delay lets dismissCommonDialog run before finishExam closes the activity.
        Message msg = timerHandler.obtainMessage(2);
        timerHandler.sendMessageDelayed(msg, 100);
        dismissCommonDialog();
    }

    private void confirmLeave() {
        // Modules whose check flag is cleared count as answered, the reverse of the test in
        // submitExam.
        int answered = 0;
        for (AnswerModule module : answerList) {
            if (!module.isCheck()) {
                answered++;
            }
        }
        String message = "您已经回答了" + answered + "道题，确认提前离开吗？";
        showDialog(message, "离开", "留下", 8, Gravity.CENTER, true, this::onExitClick);
    }

    void onExitClick(View view) {
        // The short delay lets dismissCommonDialog run before the activity finishes.
        Message msg = timerHandler.obtainMessage(3);
        timerHandler.sendMessageDelayed(msg, 100);
        dismissCommonDialog();
    }

    private void finishExam() {
        // Every module gets its analysis shown. Only modules that are still unanswered have their
        // correct options marked from the answer letters.
        for (AnswerModule module : answerList) {
            module.setParsing(true);
            if (module.isCheck()) {
                // The answer string must hold only the letters A–D, and each one must map to an
                // existing slot. For example, "AC" sets slots 0 and 2 to 1.
                char[] chars = module.getDa().toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    module.getItemStatus()[letterToIndex.get(String.valueOf(chars[i]))] = 1;
                }
            }
        }
        // These keys are the ones onCreate reads back for model 2 ("all") and model 1 ("wrong").
        PrefUtil.saveString("all", new Gson().toJson(answerList), BaseApplication.getInstance());
        PrefUtil.saveString("wrong", new Gson().toJson(wrongList), BaseApplication.getInstance());
        // The start and end times go to ScoreActivity, and this page then closes.
        ScoreActivity.start(this, startTime, System.currentTimeMillis());
        finish();
    }
}
