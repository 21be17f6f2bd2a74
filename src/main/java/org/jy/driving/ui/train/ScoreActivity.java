/*
 * Shows the result of a finished mock exam. It reads the full and wrong answer lists saved as JSON
 * in preferences under "all" and "wrong", and counts answers with status 1 as right. That count
 * becomes the score, the pass stamp and a summary text that includes the start and end times from
 * the launch intent. The three buttons open AnswerActivity in mode 1 (only when wrong answers
 * exist) or mode 2, or start a new exam whose kind follows the number of saved answers.
 */
package org.jy.driving.ui.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.HomeSchoolPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.DateUtil;
import org.jy.driving.util.PrefUtil;

public class ScoreActivity extends BaseActivity implements TrainStateListener {
    private ArrayList<AnswerModule> allAnswers;
    private ArrayList<AnswerModule> wrongAnswers;

    private long startTime;
    private long endTime;
    @BindView(R.id.score_tv)
    TextView mScoreTv;
    @BindView(R.id.score_content)
    TextView mScoreContent;
    @BindView(R.id.score_wrong)
    LinearLayout mScoreWrong;
    @BindView(R.id.score_back)
    LinearLayout mScoreBack;
    @BindView(R.id.score_repeat)
    LinearLayout mScoreRepeat;
    @BindView(R.id.score_stamp)
    ImageView mScoreStamp;

    /**
     * Both times are millisecond values later turned into Date objects; a missing extra reads as
     * 0.
     */
    public static void start(Context cxt,long startTime,long endTime){
        Intent intent=new Intent(cxt,ScoreActivity.class);
        intent.putExtra("start_time",startTime);
        intent.putExtra("end_time",endTime);
        cxt.startActivity(intent);
    }
    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_score);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // The TypeToken keeps the generic element type, so Gson builds AnswerModule objects rather
        // than plain maps.
        Type itemsType= new TypeToken<List<AnswerModule>>(){}.getType();
        Gson gson = new Gson();
        allAnswers=gson.fromJson(PrefUtil.getString("all", BaseApplication.getInstance()),itemsType);
        wrongAnswers=gson.fromJson(PrefUtil.getString("wrong", BaseApplication.getInstance()),itemsType);
        startTime = getIntent().getLongExtra("start_time",0);
        endTime = getIntent().getLongExtra("end_time",0);
        Date startDate= new Date(startTime),endDate= new Date(endTime);
        int right=0;
        for (AnswerModule am :allAnswers){
            if (am.getStatus()==1) right++;
        }
        // Integer division: 50 answers give 2 points each and 100 give 1 each. So 46 right out of
        // 50 scores 92, which earns the stamp because the threshold is 90 or more.
        int pointsPerQuestion=100/allAnswers.size();
        if ((pointsPerQuestion * right)>=90) mScoreStamp.setImageResource(R.drawable.stamp_pass);
        mScoreTv.setText(pointsPerQuestion*right+"分");
        // A 50-answer list is labelled 科目四; any other size is labelled 科目一.
        String subject= allAnswers.size()==50?"科目四":"科目一";

        String name = PrefUtil.getString("user_name", BaseApplication.getInstance());
        name=name.isEmpty()?"游客学员":name;
        // Elapsed seconds are truncated, so 125400 ms shows as 125.
        mScoreContent.setText(name+"\n小车\n"+subject+"\n"+(endTime-startTime)/1000+"秒\n"+ DateUtil.formatDate(startDate)+DateUtil.formatTime(startDate)+" ~"+DateUtil.formatTime(endDate));

    }

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }
    @Override
    public MvpView createView() {
        return provideView();
    }

    @Override
    public String getPageTitle() {
        return "模拟考试";
    }

    public HomeSchoolPresenter newPresenter() {
        return new HomeSchoolPresenter();
    }
    public TrainStateListener provideView() {
        return this;
    }


    @OnClick({R.id.score_wrong, R.id.score_back, R.id.score_repeat})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.score_wrong:
                // With no saved wrong answers, only a toast appears and no screen opens.
                if (wrongAnswers.size()<1){
                    showToast("您没有错题可以查询");
                }else {
                    AnswerActivity.startWithModel(this, "模拟考试",1);
                }
                break;
            case R.id.score_back:
                AnswerActivity.startWithModel(this, "模拟考试",2);
                break;
            case R.id.score_repeat:
                // A 100-answer list restarts with mode 1 and any other size with mode 4, matching
                // the two exam entries in TrainFragment. This screen then finishes, so back does
                // not return to it.
                if (allAnswers.size()==100){
                    VirtualActivity.start(this,1);
                }else {
                    VirtualActivity.start(this,4);
                }
                this.finish();
                break;
        }
    }
}
