/*
 * Shows one lesson evaluation. start passes an evaluate id in the intent, and onCreate hands that
 * id to CoachCommentPresenter. The presenter answers through showComment, which fills in the coach
 * photo, name, lesson line, star rating and text. The activity also acts as its own
 * CoachCommentView.
 */
package org.jy.driving.ui.self;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talrator.img.ImageLoaderProxy;

import org.jy.driving.R;
import org.jy.driving.module.db_module.SelfCoachCommentModule;
import org.jy.driving.presenter.CoachCommentPresenter;
import org.jy.driving.ui.BaseActivity;

/**
 * 查看对一节课的点评
 */
public class SelfCoachCommentActivity extends BaseActivity<CoachCommentView, CoachCommentPresenter> implements CoachCommentView {

    /**
     * The id travels under the extra key "evaluateId", the same key onCreate reads back. A missing
     * extra reaches the presenter as null.
     */
    public static void start(Context context, String evaluateId) {
        Intent intent = new Intent(context, SelfCoachCommentActivity.class);
        intent.putExtra("evaluateId", evaluateId);
        context.startActivity(intent);
    }

    @Override
    public String getPageTitle() {
        return "查看点评";
    }

    @Override
    public CoachCommentPresenter createPresenter() {
        return new CoachCommentPresenter();
    }

    @Override
    public CoachCommentView createView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the base class's onCreate runs with the
        // views already inflated.
        setContentView(R.layout.activity_self_coach_comment);
        super.onCreate(savedInstanceState);
        presenter.loadCoachComment(getIntent().getStringExtra("evaluateId"));
    }

    @Override
    public void showComment(SelfCoachCommentModule comment) {
        // A null result leaves every view as the layout defines it.
        if (comment == null) {
            return;
        }
        // The photo falls back to coach_avatar_default when it cannot be loaded. The course text
        // puts the date and times on one line and the schedule name on the next.
        ImageLoaderProxy.loadImage(this, (ImageView) findViewById(R.id.coach_comment_head), comment.getPhoto(), R.drawable.coach_avatar_default);
        ((TextView) findViewById(R.id.coach_comment_name)).setText(comment.getCoachName());
        ((TextView) findViewById(R.id.coach_comment_course)).setText(comment.getScheduleDate() + " " + comment.getTimes() + "\n" + comment.getScheduleName());
        ((RatingBar) findViewById(R.id.coach_comment_star)).setRating(comment.getOverall());
        ((TextView) findViewById(R.id.coach_comment_content)).setText(comment.getTeachlevel());
        ((TextView) findViewById(R.id.coach_comment_time)).setText(comment.getEvaluatetime());
    }
}
