/*
 * Screen for rating and commenting on a coaching session. onCreate reads an id from the intent and
 * asks the SubscribePresenter for that session's detail. showSelfReservation then fills the coach
 * card, prefills the comment box and only at that point attaches the rating and submit listeners.
 * The score field holds the rating that onSubmitClick sends, together with the id and the text,
 * through evaluate. onDataReady then returns a result code and closes the screen.
 */
package org.jy.driving.ui.self;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import java.util.HashMap;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.SelfReservationModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.SubscribePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.widget.RatingBarView;

/**
 * 点评教练界面
 */
public class CoachCommentActivity extends BaseActivity implements SelfReservationView {

    @BindView(R.id.reservation_item_head)
    ImageView mReservationItemHead;
    @BindView(R.id.reservation_item_name)
    TextView mReservationItemName;
    @BindView(R.id.reservation_item_star)
    RatingBar mReservationItemStar;
    @BindView(R.id.reservation_item_phone)
    TextView mReservationItemPhone;
    @BindView(R.id.reservation_item_course)
    TextView mReservationItemCourse;

    @BindView(R.id.submit_tv)
    EditText mSubmitTv;
    @BindView(R.id.submit_button)
    Button mSubmitButton;
    @BindView(R.id.submit_tip)
    TextView mSubmitTip;

    @BindView(R.id.self_submit_star)
    RatingBarView mSelfSubmitStar;

    private String subscribeId;
    /**
     * This rating is sent if the star widget never reports a change. It stays a float until the
     * int cast on submit.
     */
    private float score = 3;
    /**
     * It is prefilled into the comment box once details arrive, and the cursor is placed after its
     * last character.
     */
    private String defaultComment = "教练服务态度好，教学认真，对待学员有耐心~";
    private HashMap<Integer, String> chineseNumerals = new HashMap<Integer, String>() {{
        put(1, "一");
        put(2, "二");
        put(3, "三");
        put(4, "四");
    }};

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return getCoachView();
    }

    @Override
    public String getPageTitle() {
        return "发表评论";
    }

    public SubscribePresenter newPresenter() {
        return new SubscribePresenter();
    }

    public SelfReservationView getCoachView() {
        return this;
    }


    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and the ButterKnife binding come before super.onCreate, so the bound fields
        // are non-null when the base onCreate runs.
        setContentView(R.layout.activity_submit_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        mSubmitTip.setVisibility(View.VISIBLE);

        // The subscribe id comes from the "coachId" intent extra; details load only when it is
        // non-empty.
        subscribeId = getIntent().getStringExtra("coachId");

        if (!subscribeId.isEmpty()) {
            ((SubscribePresenter) presenter).loadSubscribeDetail(subscribeId);
        }
    }

    @Override
    public void showSelfReservation(SelfReservationModule data) {
        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mReservationItemHead, data.getPhoto(), R.drawable.coach_avatar_default);
        mReservationItemName.setText(data.getCoachName());
        mReservationItemStar.setRating(data.getOverall());
        mReservationItemPhone.setText(data.getMobile());
        // With date D, times T and name N, the first line reads "D T" and the second line reads N.
        mReservationItemCourse.setText(data.getScheduleDate() + " " + data.getTimes() + "\n" + data.getScheduleName());
        mSubmitTv.setText(defaultComment);
        mSubmitTv.setSelection(defaultComment.length());
        // The listeners are attached here rather than in onCreate, so rating and submitting only
        // become possible after the detail has loaded.
        mSelfSubmitStar.setOnRatingChangeListener(CoachCommentRatingListener.create(this));
        mSubmitButton.setOnClickListener(CoachCommentClickListener.create(this));
    }

    void setScore(float score) {
        this.score = score;
    }

    /**
     * The float score is truncated, not rounded: 4.5 is sent as 4, and the default 3.0 is sent as
     * 3.
     */
    void onSubmitClick(View view) {
        ((SubscribePresenter) presenter).evaluate(subscribeId, (int) score, mSubmitTv.getText().toString());
    }

    @Override
    public void onDataReady() {
        // The result code comes from DateCoachActivity.ExtraKeys; leaving through the back icon
        // finishes without setting it, so the caller receives the default cancelled result.
        setResult(DateCoachActivity.ExtraKeys.getResultCode());
        finish();
    }
}
