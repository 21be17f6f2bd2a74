/*
 * Sign-up form that collects a name, a school, a phone number and a verification code, then
 * submits them through the presenter. The school name from the intent is filled in first; after
 * that the stored user_type decides the rest: 1 loads the last application, any other value loads
 * the user profile, and 2 also makes the form read-only and shows the success image. The code
 * button checks the phone length, starts a 60-second countdown on a Handler and calls
 * checkApplyCode; canSendCode blocks a new request until the countdown ends. Submit sends the
 * school code when one is known and the typed school name otherwise.
 */
package org.jy.driving.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.ApplyInfoModule;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.presenter.ApplyPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;

/**
 * 一键报名页面
 */
public class FastApplyActivity extends BaseActivity implements ApplyInfoView {
    @BindView(R.id.apply_name)
    EditText mApplyName;
    @BindView(R.id.apply_school)
    EditText mApplySchool;
    @BindView(R.id.apply_phone)
    EditText mApplyPhone;
    @BindView(R.id.apply_code)
    EditText mApplyCode;
    @BindView(R.id.apply_code_get)
    TextView mApplyCodeGet;
    @BindView(R.id.apply_code_underline)
    View mApplyCodeUnderline;
    @BindView(R.id.apply_submit)
    Button mApplySubmit;
    @BindView(R.id.apply_success_img)
    ImageView mApplySuccessImg;
    @BindView(R.id.apply_code_ll)
    LinearLayout mApplyCodeLl;

    /**
     * Taken from the intent extras in onCreate, which makes them null when absent; showApplyInfo
     * overwrites both.
     */
    private String schoolCode = "";
    private String schoolName = "";

    /**
     * False while the countdown runs, so taps on the code button do nothing until it resets.
     */
    private boolean canSendCode = true;

    @Override
    public ApplyPresenter createPresenter() {
        return new ApplyPresenter();
    }

    @Override
    public ApplyInfoView createView() {
        return this;
    }

    @Override
    public String getPageTitle() {
        return "一键报名";
    }

    @Override
    protected int getLeftBtnImage() {
        return R.drawable.icon_back;
    }

    public static void start(Context context, String schoolCode, String schoolName) {
        Intent intent = new Intent(context, FastApplyActivity.class);
        intent.putExtra("school_code", schoolCode);
        intent.putExtra("school_name", schoolName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_apply_info);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);

        schoolCode = getIntent().getStringExtra("school_code");
        schoolName = getIntent().getStringExtra("school_name");

        // The school field is filled only with a non-empty name, so the layout's own text stays
        // for an empty one.
        if (schoolName != null && !schoolName.isEmpty())
            mApplySchool.setText(schoolName);

        Logger.debug("userType", PrefUtil.getString("user_type", BaseApplication.getInstance()));

        // For user_type 2 the code row, submit button and underline are hidden, the success image
        // is shown, and the three fields lose focusability, so they cannot be edited.
        if (PrefUtil.getString("user_type", BaseApplication.getInstance()).equals("2")) {
            mApplyCodeLl.setVisibility(View.GONE);
            mApplySubmit.setVisibility(View.GONE);
            mApplyCodeUnderline.setVisibility(View.GONE);
            mApplySuccessImg.setVisibility(View.VISIBLE);

            mApplyName.setFocusable(false);
            mApplyName.setFocusableInTouchMode(false);
            mApplySchool.setFocusable(false);
            mApplySchool.setFocusableInTouchMode(false);
            mApplyPhone.setFocusable(false);
            mApplyPhone.setFocusableInTouchMode(false);
        }

        // Only user_type 1 loads the last application; every other value, including 2, loads the
        // user profile.
        if (PrefUtil.getString("user_type", BaseApplication.getInstance()).equals("1")) {
            ((ApplyPresenter) presenter).loadLastApply();
        } else
            ((ApplyPresenter) presenter).loadUserInfo();

    }

    @Override
    public void onApplySuccess() {
        showToast("报名成功");
        this.finish();
    }

    @Override
    public void showApplyInfo(ApplyInfoModule applyInfoModule) {
        mApplyName.setText(applyInfoModule.getName());
        mApplySchool.setText(applyInfoModule.getInsName());
        mApplyPhone.setText(applyInfoModule.getPhone());
        // The school code from the loaded application is what a later submit sends.
        schoolCode = applyInfoModule.getInsCode();
        schoolName = applyInfoModule.getName();
    }

    @Override
    public void showUserInfo(UserInfoModule userInfoModule) {
        mApplyName.setText(userInfoModule.getName());
        mApplySchool.setText(userInfoModule.getInsName());
        mApplyPhone.setText(userInfoModule.getPhone());
    }


    @OnClick({R.id.apply_code_get, R.id.apply_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_code_get:
                // While a countdown is running the tap is ignored without any message.
                if (canSendCode) {
                    // Only the length is checked: 10 characters give the toast, and any 11
                    // characters start the countdown.
                    if (mApplyPhone.getText().length() != 11)
                        showToast("请先输入正确的手机号");
                    else
                        startCountdown();
                }
                break;
            case R.id.apply_submit:
                // Only an empty code is rejected here; the name and phone are sent as typed.
                if (mApplyCode.getText().length() < 1) {
                    showToast("验证码不能为空");
                    return;
                }
                // With a known school code, the typed school name is not sent (empty last
                // argument); without one, an empty code and the school text from the field are
                // sent.
                if (schoolCode != null && !schoolCode.isEmpty())
                    ((ApplyPresenter) presenter).submitApply(String.valueOf(mApplyName.getText()),
                            schoolCode,
                            String.valueOf(mApplyPhone.getText()),
                            String.valueOf(mApplyCode.getText()),
                            "");
                else
                    ((ApplyPresenter) presenter).submitApply(String.valueOf(mApplyName.getText()),
                            "",
                            String.valueOf(mApplyPhone.getText()),
                            String.valueOf(mApplyCode.getText()),
                            String.valueOf(mApplySchool.getText()));
                break;
        }
    }


    /**
     * Created while the activity is constructed on the main thread, so the countdown runs there,
     * and runOnUiThread then runs its argument at once.
     */
    private Handler handler = new Handler();
    /**
     * Set back to 60 by startCountdown before each run.
     */
    private int countdownSeconds = 60;
    private Runnable countdownTask = new Countdown();

    /**
     * Each run first decrements, then either shows the seconds left and reschedules itself one
     * second later, or resets at zero. Starting from 60, the first run shows 59, and the sixtieth
     * run reaches 0 and restores the button about 59 seconds after the tap.
     */
    class Countdown implements Runnable {
        @Override
        public void run() {
            --countdownSeconds;

            if (countdownSeconds < 1) {
                canSendCode = true;
                mApplyPhone.setClickable(true);
                runOnUiThread(this::resetCodeButtonText);
                // Removes any pending copy of this task, so the countdown stops here.
                handler.removeCallbacks(this);
                return;
            } else {
                runOnUiThread(this::showCountdownText);
            }
            // Reached only while seconds remain, and schedules the next tick one second later.
            handler.postDelayed(this, 1000);
        }

        void resetCodeButtonText() {
            mApplyCodeGet.setText("验证码");
        }

        void showCountdownText() {
            mApplyCodeGet.setText(countdownSeconds + "秒后可重发");
        }

    }

    /**
     * The first tick is only posted, so canSendCode is already false before it runs; the code
     * request then goes to the presenter with the typed phone.
     */
    private void startCountdown() {
        countdownSeconds = 60;
        handler.postDelayed(countdownTask, 0);
        ((ApplyPresenter) presenter).checkApplyCode(String.valueOf(mApplyPhone.getText()));
        // The phone field is made non-clickable during the countdown and made clickable again when
        // it ends.
        mApplyPhone.setClickable(false);
        canSendCode = false;
    }

    @Override
    protected void onDestroy() {
        // A countdown still running ends with the screen.
        handler.removeCallbacks(countdownTask);
        super.onDestroy();
    }

}
