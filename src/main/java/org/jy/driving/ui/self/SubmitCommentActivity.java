/*
 * Comment form for one order. It loads the order by the id passed in the intent, shows the coach's
 * photo, name, rating, phone and course details, and collects a star rating and text.
 * showOrderDetail installs the rating, submit and phone listeners once data arrives, so they are
 * inactive until then. Submitting sends the evaluation through OrderEvaluatePresenter, and
 * refreshOrder closes the screen when the presenter reports back.
 */
package org.jy.driving.ui.self;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talrator.img.ImageLoaderProxy;

import java.util.HashMap;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.OrderDetailModule;
import org.jy.driving.presenter.OrderEvaluatePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.widget.RatingBarView;

public class SubmitCommentActivity extends BaseActivity<OrderDetailView, OrderEvaluatePresenter>
        implements OrderDetailView {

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
    @BindView(R.id.self_submit_star)
    RatingBarView mSelfSubmitStar;
    @BindView(R.id.submit_tv)
    TextView mSubmitTv;
    @BindView(R.id.submit_button)
    Button mSubmitButton;

    /**
     * This is the default star value until the rating listener calls setRating.
     */
    private float rating = 3;
    private String phone = "";
    /**
     * Maps subject numbers 1 to 4 to the numeral text shown after the subject label. An unmapped
     * number gives null, which string concatenation prints as "null".
     */
    private HashMap<Integer, String> subjectNames = new HashMap<Integer, String>() {
        {
            put(1, "一");
            put(2, "二");
            put(3, "三");
            put(4, "四");
        }
    };

    @Override
    public String getPageTitle() {
        return "发表评论";
    }

    @Override
    public OrderEvaluatePresenter createPresenter() {
        return newPresenter();
    }

    public OrderEvaluatePresenter newPresenter() {
        return new OrderEvaluatePresenter();
    }

    @Override
    public OrderDetailView createView() {
        return getSubmitView();
    }

    /**
     * Pass the order id here, because onCreate reads the "orderId" extra to decide what to load.
     */
    public static void start(Context context, String orderId) {
        Intent intent = new Intent(context, SubmitCommentActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    public OrderDetailView getSubmitView() {
        return this;
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View btnLeft) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_submit_comment);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        String orderId = getIntent().getStringExtra("orderId");
        // An empty id skips the load, so the header stays empty and no listeners are attached.
        if (!orderId.isEmpty()) {
            this.presenter.loadOrderDetail(orderId);
        }
    }

    @Override
    public void showOrderDetail(OrderDetailModule data) {
        // The number is kept for onCallPhoneGranted, which builds the tel: URI from it.
        phone = data.getPhone();
        // 头像
        ImageLoaderProxy.loadImage(BaseApplication.getInstance(), mReservationItemHead,
                data.getPhoto(), R.drawable.coach_avatar_default);
        // 姓名
        mReservationItemName.setText(data.getCoachName());
        // 星级评分
        mReservationItemStar.setRating(data.getOverall());
        // 联系电话
        mReservationItemPhone.setText(data.getPhone());
        // 科目
        mReservationItemCourse.setText(
                data.getStudyTime() + "\n" +
                        "科目" + subjectNames.get(data.getSubject()) + "\n" +
                        data.getProjectName());

        // 点评
        mSelfSubmitStar.setOnRatingChangeListener(SubmitCommentRatingListener.create(this));
        // The loaded order is captured here so submitComment receives its evaluate id and subject.
        mSubmitButton.setOnClickListener(SubmitCommentModuleClickListener.create(this, data));

        // 打电话
        mReservationItemPhone.setOnClickListener(SubmitCommentClickListener.create(this));
    }

    void setRating(float rating) {
        this.rating = rating;
    }

    void submitComment(OrderDetailModule item, View view) {
        // The float rating is truncated to an int, so 3.5 stars submits 3.
        this.presenter.submitEvaluate(item.getEvaluateId(), (int) rating,
                item.getSubject(), mSubmitTv.getText().toString());
    }

    void onPhoneClick(View ignore) {
        // 电话长度是否合法
        if (mReservationItemPhone.getText().length() == 11) {
            requestCallPhonePermission();
        }
    }

    @Override
    public void refreshOrder() {
        finish();
    }

    @Override
    public void onCallPhoneGranted() {
        super.onCallPhoneGranted();
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        // On Marshmallow and newer, CALL_PHONE is checked again before dialing. Older versions
        // start the call directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager
                    .PERMISSION_GRANTED) {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
    }
}
