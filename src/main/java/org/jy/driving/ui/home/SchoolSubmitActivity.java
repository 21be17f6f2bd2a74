/*
 * Runs the screen where a user rates a school, writes a review and picks tags, then sends it
 * through a SchoolEvaluatePresenter. onCreate binds the views, sets up a wrapping tag list and
 * asks the presenter to load tags. showTags fills the list and only then attaches the rating and
 * submit listeners. The rating is kept in starRating, and custom tags are added through a lazily
 * built TagInputDialog. onSubmitClick passes the school code, a whole-number rating, the selected
 * tags and the text to the presenter, and onSubmitSuccess returns a result and closes.
 */
package org.jy.driving.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.List;

import org.jy.driving.R;
import org.jy.driving.adapter.TagsAdapter;
import org.jy.driving.module.db_module.TagModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.SchoolEvaluatePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.widget.TagInputDialog;

public class SchoolSubmitActivity extends BaseActivity implements SchoolSubmitView {

    @BindView(R.id.submit_star)
    RatingBar mSubmitStar;
    @BindView(R.id.submit_tv)
    EditText  mSubmitTv;
    @BindView(R.id.school_tags)
    FlexboxLayout mSchoolTags;
    @BindView(R.id.submit_button)
    Button mSubmitButton;
    @BindView(R.id.school_tags_rv)
    RecyclerView mSchoolTagsRv;

    /**
     * Created once in onCreate and then kept. It holds the displayed tags and tracks which of them
     * are selected.
     */
    private TagsAdapter tagsAdapter;
    /**
     * Built on the first showTagInputDialog call and reused afterwards.
     */
    private TagInputDialog inputDialog;
    /**
     * onCreate replaces this with the in_scode intent extra. When there is no such extra,
     * getStringExtra returns null, and null is then what submitEvaluate receives.
     */
    private String schoolCode = "9934271865418118";
    /**
     * The latest rating from the star bar. It starts at 3 until the user moves the bar and is
     * truncated to an int only at submit time.
     */
    private float starRating = 3;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return getSelfView();
    }

    @Override
    public String getPageTitle() {
        return "我要点评";
    }

    public SchoolEvaluatePresenter newPresenter() {
        return new SchoolEvaluatePresenter();
    }

    public SchoolSubmitView getSelfView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set and bound before super.onCreate, so the bound fields are already
        // filled while the base class's onCreate runs.
        setContentView(R.layout.activity_school_submit);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        schoolCode = getIntent().getStringExtra("in_scode");
        // A wrapping, start-aligned flexbox manager lets tags of different widths flow onto as
        // many rows as they need.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager();
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        if (tagsAdapter == null) {
            tagsAdapter = new TagsAdapter();
        }
        mSchoolTagsRv.setLayoutManager(flexboxLayoutManager);
        mSchoolTagsRv.setAdapter(tagsAdapter);
        ((SchoolEvaluatePresenter) presenter).loadTags();
    }

    /**
     * Receives the loaded tags. An empty list hides the tag area and leaves the adapter as it was.
     * A non-empty list replaces the adapter's items and installs a SchoolSubmitCallback built over
     * this same list object.
     */
    @Override
    public void showTags(List<TagModule> tags) {
        // The rating and submit listeners are attached with or without tags, so a review can be
        // sent either way.
        if (tags.size() == 0) {
            mSchoolTags.setVisibility(View.GONE);
        } else {
            mSchoolTags.setVisibility(View.VISIBLE);
            tagsAdapter.setItems(tags);
            tagsAdapter.notifyDataSetChanged();
            tagsAdapter.setListener(SchoolSubmitCallback.create(this,tags));
        }
        // Each call to showTags sets these again and replaces any listeners from an earlier call.
        mSubmitStar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onStarChanged(ratingBar, rating, fromUser));
        mSubmitButton.setOnClickListener(v -> onSubmitClick(v));

    }


    /**
     * Checks the element second from the end: if its id is negative, the limit toast is shown
     * instead of the dialog. tags must hold at least two elements, or get throws. Otherwise a
     * dialog opens with an empty hint, a visible counter and length limits of 0 to 17, and its
     * confirm button calls addCustomTag on the same list.
     */
    void showAddTagDialog(List tags, int position, Object[] objs) {
        if (((TagModule) tags.get(tags.size() - 2)).getId() < 0) {
            showToast("最多只能添加2个自定义标签");
        } else {
            showTagInputDialog("", "添加", 0, 17, true, v -> addCustomTag(tags, v));
        }
    }

    /**
     * Accepts the dialog text only if it is 1 to 6 characters long. For example, "abc" becomes a
     * new TagModule that is appended to data, set as the adapter's items and marked selected, and
     * the dialog then closes. An empty or 7-character entry shows a toast and leaves the dialog
     * open. When reached through showAddTagDialog's listener, inputDialog is already built.
     */
    void addCustomTag(List data, View v) {
        if (inputDialog.getInputText().length() <= 6 && !inputDialog.getInputText().isEmpty()) {
            TagModule tag = new TagModule();
            tag.setName(inputDialog.getInputText());
            data.add(tag);
            tagsAdapter.setItems(data);
            // The new tag is last in the list, so its index is data.size() - 1. Marking it
            // selected means it starts out chosen without the user tapping it.
            tagsAdapter.addSelected(data.size() - 1);
            tagsAdapter.notifyDataSetChanged();
            hideTagDialog();
        } else {
            showToast("标签长度不可以为空或超过6个字符");
        }
    }

    void onStarChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        starRating = rating;
    }

    /**
     * Sends nothing while the review text is empty and shows a toast instead. The cast to int
     * drops the fraction, so a rating of 3.5 is sent as 3 and 0.5 as 0.
     */
    void onSubmitClick(View v) {
        if(mSubmitTv.getText().length()>0) {
            ((SchoolEvaluatePresenter) presenter).submitEvaluate(schoolCode, (int) starRating, tagsAdapter.getSelectedTags(), mSubmitTv.getText().toString());
        } else {
            showToast("提示用户内容不能为空");
        }
    }

    /**
     * Shows a confirmation, then reports result code 1002 with an intent aimed at SchoolActivity
     * to the activity that started this one, and closes.
     */
    @Override
    public void onSubmitSuccess() {
        showToast("评论发送成功");
        setResult(1002, new Intent(SchoolSubmitActivity.this, SchoolActivity.class));
        finish();
    }

    /**
     * Creates the dialog and sets its title on the first call only. Every call then resets counter
     * visibility, hint, length limits, button labels and confirm listener before showing it, so
     * none of these settings is left over from an earlier request.
     */
    public void showTagInputDialog(String hint, String buttonText, int minLength, int maxLength, boolean showCounter, View.OnClickListener listener) {
        if (inputDialog == null) {
            inputDialog = new TagInputDialog(this);
            inputDialog.setTitle("请输入标签");
        }
        inputDialog.setCounterVisibility(showCounter ? View.VISIBLE : View.GONE);
        inputDialog.setHint(hint);
        inputDialog.setMinLength(minLength);
        inputDialog.setMaxLength(maxLength);
        inputDialog.setButtons("取消", buttonText);
        inputDialog.setOnConfirmListener(listener);
        inputDialog.show();
    }

    /**
     * Does nothing when no dialog has been built yet.
     */
    public void hideTagDialog() {
        if (inputDialog != null) inputDialog.dismiss();
    }
}
