/*
 * Login screen that uses a phone number and a verification code. Each resume wipes the stored
 * token, user type and user name and resets the push alias, so arriving here ends any session.
 * Getting a code starts a 60-second countdown on a Handler that blocks resending until it runs
 * out, then asks the presenter to request the code. The login button validates the input and calls
 * the presenter; on success the screen saves the login name and user details, sets the push alias
 * and finishes. Every second tap on either field schedules a scroll of the form to its bottom.
 */
package org.jy.driving.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.NestedScrollView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.LoginPresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.Logger;
import com.talrator.net.util.NetworkUtils;
import org.jy.driving.util.PrefUtil;

public class LoginActivity extends BaseActivity implements LoginView {


    @BindView(R.id.login_photo)
    EditText mLoginPhoto;
    @BindView(R.id.login_code)
    EditText mLoginCode;
    @BindView(R.id.login_btn)
    Button mLoginBtn;
    @BindView(R.id.login_NestedSV)
    NestedScrollView mLoginNestedSV;
    @BindView(R.id.login_get_code)
    TextView mLoginGetCode;
    @BindView(R.id.login_exit)
    ImageView mLoginExit;
    @BindView(R.id.login_photo_layout)
    TextInputLayout mLoginPhotoLayout;
    @BindView(R.id.login_code_layout)
    TextInputLayout mLoginCodeLayout;

    private Unbinder unbinder;

    /**
     * False while a countdown runs; startCountdown clears it and the countdown task sets it back
     * when the count reaches zero.
     */
    private boolean canSendCode = true;

    /**
     * Taps counted since the last scroll; onPhotoTouch and onCodeTouch reset them to 0 on every
     * second tap.
     */
    int photoTouchCount = 0;
    int codeTouchCount = 0;

    /**
     * Seconds left before another code can be sent; startCountdown sets it to 60 and countdownTask
     * lowers it by one on each run.
     */
    private int countdown = 60;
    /**
     * Created while the activity is constructed, so countdownTask runs on that same thread.
     */
    private Handler handler = new Handler();

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public MvpView createView() {
        return asView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        super.onCreate(savedInstanceState);
        // initInputs needs both the bound views and the presenter, so it must stay after
        // super.onCreate and the bind call.
        unbinder = ButterKnife.bind(this);
        initInputs();
        // The result is ignored: with no network it only shows a toast and the screen stays
        // usable.
        checkNetwork();

        mLoginCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Caps the code at 4 characters. setText calls this watcher again with a
                // 4-character value, which passes the check, so it does not loop; typing a fifth
                // digit into 1234 leaves 1234 with the cursor at 4.
                if (charSequence.length() > 4) {
                    mLoginCode.setText(charSequence.subSequence(0, 4));
                    mLoginCode.setSelection(4);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        mLoginPhoto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Caps the phone number at 11 characters the same way; a 12-character paste keeps
                // its first 11 and puts the cursor at the end.
                if (charSequence.length() > 11) {
                    mLoginPhoto.setText(charSequence.subSequence(0, 11));
                    mLoginPhoto.setSelection(11);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    private void initInputs() {
        // Pre-fills the phone field with the name stored by saveLastLoginName after the last
        // successful login, if there is one.
        String lastLoginName = ((LoginPresenter) presenter)
                .getLastLoginName(BaseApplication.getInstance());
        if (!TextUtils.isEmpty(lastLoginName)) {
            mLoginPhoto.setText(lastLoginName);
        }
        mLoginPhoto.setOnTouchListener(LoginDismissTouchListener.create(this));
        mLoginCode.setOnTouchListener(LoginTouchListener.create(this));
    }

    /**
     * 如果用户第二次点击, 则弹出当前的view
     */
    boolean onPhotoTouch(View view, MotionEvent motionEvent) {
        // Returning false never consumes the event, so the field still gets focus normally; the
        // counter goes 1, 2, then resets, so touches 2, 4, 6 and so on each schedule the scroll.
        photoTouchCount++;
        if (photoTouchCount > 1) {
            photoTouchCount = 0;
            scheduleScrollToBottom();
        }
        return false;
    }

    /**
     * 如果用户第二次点击, 则弹出当前的view
     */
    boolean onCodeTouch(View view, MotionEvent motionEvent) {
        // Same two-tap rule as onPhotoTouch, with its own counter.
        codeTouchCount++;
        if (codeTouchCount > 1) {
            codeTouchCount = 0;
            scheduleScrollToBottom();
        }
        return false;
    }

    // 延迟执行里层滚动
    private void scheduleScrollToBottom() {
        // Needs the scroll view attached to a window, since getHandler returns null otherwise; the
        // post runs 300 ms later.
        mLoginNestedSV.getHandler()
                .postDelayed(LoginNavigateRunnable.create(this), 300);
    }

    void scrollToBottom() {
        // Uses the view's height as the target y; NestedScrollView clamps scrollTo to its scroll
        // range.
        mLoginNestedSV.scrollTo(0, mLoginNestedSV.getHeight());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to this screen, not just the first open, so coming back from any
        // other page logs the user out.
        clearSession();
        setPushAlias();
        clearUserName();
        postRefreshEvents();
    }

    /**
     * 打开登录界面
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    @Override
    public void onLoginSuccess(UserModule userModule, String msg) {
        ((LoginPresenter) presenter)
                .saveLastLoginName(mLoginPhoto.getText().toString(),
                        BaseApplication.getInstance());

        // Stores the user's name and type from the server reply; onResume blanks both again the
        // next time this screen shows.
        PrefUtil.saveString("user_name", userModule.getName(), BaseApplication.getInstance());
        PrefUtil.saveString("user_type", String.valueOf(userModule.getUserType()), BaseApplication.getInstance());
        // The alias is read back from the lastLoginName preference rather than taken from the text
        // field directly.
        JPushInterface.setAlias(this, PrefUtil.getString("lastLoginName", BaseApplication.getInstance()), LoginTagAliasResultCallback
                .getInstance());
        dismissDialog();

        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), MainActivity.class);
        postRefreshEvents();
        showToast(msg);
        finish();
    }

    /**
     * Only the alias is logged; responseCode and tags are not read.
     */
    static void logLoginAliasResult(int responseCode, String alias, Set tags) {
        Logger.debug("jpush", alias);
    }

    @Override
    public void showMessage(String msg) {
        showToast(msg);
        dismissDialog();
    }

    /**
     * 校验登陆信息
     */
    private boolean validateInput() {
        // Length is checked first, so an empty phone field (length 0) gets the phone-number toast,
        // and the empty check below then only catches an empty code.
        if (mLoginPhoto.getText().length() != 11) {
            showToast("请输入正确的手机号");
            return false;
        } else if (TextUtils.isEmpty(mLoginPhoto.getText())
                || TextUtils.isEmpty(mLoginCode.getText())) {
            showToast("用户名和验证码不能为空");
            return false;
        }
        return true;
    }

    /**
     * 检测网络连接
     */
    private boolean checkNetwork() {
        if (NetworkUtils.isAvailable(this)) {
            return true;
        } else {
            this.showToast("请检查网络设置");
            return false;
        }
    }

    public LoginPresenter newPresenter() {
        return new LoginPresenter();
    }

    public LoginView asView() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbind comes after super.onDestroy; the Unbinder throws if it is called a second time.
        unbinder.unbind();
    }

    @Override
    public String getPageTitle() {
        return "登录";
    }

    @Override
    protected boolean showBackBtn() {
        return false;
    }

    private void clearSession() {
        // Empty strings, not removed keys, mark the session as cleared.
        PrefUtil.saveString("token", "", BaseApplication.getInstance());
        PrefUtil.saveString("user_type", "", BaseApplication.getInstance());
    }

    private void setPushAlias() {
        // Fixed alias used while logged out; onLoginSuccess replaces it with the stored login
        // name.
        JPushInterface.setAlias(this, "driving", LoginAliasResultCallback.getInstance());
    }

    static void logDefaultAliasResult(int responseCode, String alias, Set tags) {
        Logger.debug("jpush", alias);
    }

    private void clearUserName() {
        PrefUtil.saveString("user_name", "", BaseApplication.getInstance());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly and consumes the key, so the default back handling
        // does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @OnClick({R.id.login_exit, R.id.login_get_code, R.id.login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_exit:
                // Drops a pending countdown tick before the screen closes.
                handler.removeCallbacks(countdownTask);
                finish();
                break;
            case R.id.login_get_code:
                // While a countdown runs, taps on get-code are ignored without any feedback.
                if (canSendCode) {
                    if (mLoginPhoto.getText().length() == 11) {
                        startCountdown();
                    } else {
                        showToast("请先输入正确的手机号");
                    }
                }
                break;
            case R.id.login_btn:
                if (validateInput())
                    ((LoginPresenter) presenter).login(mLoginPhoto.getText().toString(), mLoginCode.getText().toString());
                break;
        }
    }

    /**
     * Each run lowers countdown first, then either stops (when it is below 1) or posts itself
     * again after 1000 ms. Starting from 60, the first run is immediate and shows 59; the 59th run
     * shows 1, and the 60th, about 59 seconds after the first, resets the button.
     */
    private Runnable countdownTask = new LoginCallback() {
        @Override
        public void run() {
            countdown--;
            if (countdown < 1) {
                // The null checks cover views already cleared by unbind after the screen is
                // destroyed.
                if (mLoginPhoto != null) {
                    canSendCode = true;
                    mLoginPhoto.setClickable(true);
                }
                if (mLoginGetCode != null) {
                    runOnUiThread(LoginCallbackSuccessRunnable.create(this));
                }
                // Removes any other pending post of this task; it returns without posting itself
                // again, which ends the countdown.
                handler.removeCallbacks(this);
                return;
            } else {
                if (mLoginGetCode != null) {
                    runOnUiThread(LoginCallbackFailureRunnable.create(this));
                }
            }
            // Reached only while countdown is still 1 or more.
            handler.postDelayed(this, 1000);
        }

        void resetCodeText() {
            mLoginGetCode.setText("验证码");
        }

        void showCountdownText() {
            // With countdown at 59 this shows 59 followed by the resend suffix.
            mLoginGetCode.setText(countdown + "秒后可重发");
        }
    };

    /**
     * The countdown task: resetCodeText puts the button text back, showCountdownText shows the
     * seconds left.
     */
    abstract class LoginCallback implements Runnable {
        abstract void resetCodeText();

        abstract void showCountdownText();
    }

    private void startCountdown() {
        countdown = 60;
        // A delay of 0 runs the first tick as soon as the handler's queue gets to it; the
        // countdown starts whatever the code request below returns.
        handler.postDelayed(countdownTask, 0);
        // The phone field stays unclickable until the countdown task restores it at zero.
        mLoginPhoto.setClickable(false);

        canSendCode = false;

        ((LoginPresenter) presenter).requestCode(mLoginPhoto.getText().toString());
    }
}
