/*
 * Base class for the app's screens. It attaches a presenter to its view, draws a tinted bar under
 * a translucent status bar and fills a shared title bar. It also offers toasts, a reusable confirm
 * dialog, runtime permission requests and pull-to-refresh and load-more handling. onCreate
 * attaches the presenter, registers a receiver for the logout broadcast and registers with the
 * default EventBus, and onDestroy undoes all three, so these registrations last as long as the
 * activity. Each request*Permission method either calls its granted hook at once or asks the
 * system, whose answer comes back through onRequestPermissionsResult to the matching empty hook
 * that subclasses override.
 */
package org.jy.driving.ui;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bugtags.library.Bugtags;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.module.db_module.AuthModule;
import org.jy.driving.module.http.CheckCookieRequest;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.Logger;
import org.jy.driving.util.PrefUtil;
import org.jy.driving.util.widget.CommonDialog;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout;
import org.jy.driving.util.widget.SuperSwipeRefreshLayout.OnPullRefreshListener;
import com.talrator.net.http.callback.DownloadCallback;
import com.talrator.net.http.engine.DownloadEngineHolder;

/**
 * 页面的基类
 *
 * @param <ViewType> MvpView的子类
 * @param <PresenterType> BasePresenter的子类
 */
public abstract class BaseActivity<ViewType extends MvpView, PresenterType extends BasePresenter> extends AppCompatActivity implements MvpView {

    /**
     * Created by createPresenter in onCreate and detached in onDestroy; it may be null, and every
     * use in this class checks for that.
     */
    protected PresenterType presenter;

    /**
     * Finishes the activity that registered it when ACTIVITY_LOGOUT_ACTION arrives; the context
     * handed to onReceive is that registering activity, so a LoginActivity stays open while every
     * other open BaseActivity closes.
     */
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(!(context instanceof LoginActivity)) ((Activity) context).finish();
        }
    };

    private final String className = getClass().getSimpleName();

    private ProgressDialog progressDialog;
    private CommonDialog commonDialog;

    /**
     * Guards unregisterReceiver in onDestroy so the receiver is removed at most once.
     */
    private boolean receiverRegistered;

    /**
     * Starts clazz with a plain explicit intent that carries no extras or flags.
     */
    public static void start(Context context, Class clazz) {
        Intent intent = new Intent(context, clazz);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is made translucent and a gradient view of status-bar height is added on top
        // of the decor view. The first child of the content frame then gets fitsSystemWindows, so
        // its content is padded below that bar. This needs the subclass to call setContentView
        // before super.onCreate, otherwise getChildAt(0) returns null.
        if(useStatusBarTint() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            WindowManager.LayoutParams localLayoutParams = getWindow().getAttributes();
            localLayoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            View statusBarView = createStatusBarView(this, R.drawable.gradient_color);
            ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
            decorView.addView(statusBarView);
            ViewGroup rootView = (ViewGroup) ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
            rootView.setFitsSystemWindows(true);
            rootView.setClipToPadding(true);
        }
        // The presenter is attached only when both factories return non-null, so a screen without
        // a presenter can return null from both.
        presenter = createPresenter();
        ViewType view = createView();
        if(presenter!=null &&view!=null){
            presenter.attachView(view);
        }
        // The action string has to match the one used by whoever sends the logout broadcast; this
        // registration pairs with the guarded unregister in onDestroy.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTIVITY_LOGOUT_ACTION");
        this.registerReceiver(logoutReceiver,intentFilter);
        receiverRegistered = true;

        // EventBus needs at least one @Subscribe method on a registered object, and
        // checkCookieAndExit supplies it for every subclass.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The title bar is rebuilt on every resume, so a changed getPageTitle or right-button text
        // shows after the user returns to the screen.
        initTitleBar();
        this.noDataView = (LinearLayout) findViewById(R.id.no_data);
        // Bugtags is fed resume, pause and touch events, so its session follows the visible
        // activity.
        Bugtags.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bugtags.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; the exception is caught and
        // printed so the presenter detach and EventBus unregister below still run.
        try{
            if(receiverRegistered){
                unregisterReceiver(logoutReceiver);
                receiverRegistered = false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        if(presenter!= null) presenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Bugtags.onDispatchTouchEvent(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Every title bar part is optional: each view is looked up on the activity and skipped when
     * the layout lacks it. When back_btn exists and showBackBtn is true, left_img must exist too,
     * because its image is set without a null check. No click listener is attached to back_btn in
     * this method.
     */
    private void initTitleBar(){
        TextView title = ((TextView) findViewById(R.id.title));
        if(title!=null){
            title.setText(getPageTitle());
        }
        LinearLayout back_btn = ((LinearLayout) findViewById(R.id.back_btn));
        if(back_btn!=null ){
            if(showBackBtn()){
                back_btn.setVisibility(View.VISIBLE);
                ImageView left_img = ((ImageView) findViewById(R.id.left_img));
                left_img.setImageResource(getLeftBtnImage());
            }else{
                back_btn.setVisibility(View.GONE);
            }
        }

        // The right button is touched only when showRightBtn returns true; otherwise its layout
        // visibility is left as it is. Non-empty getRightBtnText shows the text and hides the
        // image, while empty text (the default) shows the image. For example, "" shows
        // getRightBtnImage and "保存" shows the word.
        ViewGroup rightBtn = ((ViewGroup) findViewById(getRightBtnId()));
        if(rightBtn!=null && showRightBtn()){
            rightBtn.setVisibility(View.VISIBLE);
            final ImageView imageView = ((ImageView) findViewById(R.id.right_btn_img));
            imageView.setImageResource(getRightBtnImage());
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRightBtnClick(v);
                }
            });
            TextView text = ((TextView) findViewById(R.id.right_btn_text));
            text.setText(getRightBtnText());
            if(TextUtils.isEmpty(getRightBtnText())){
                imageView.setVisibility(View.VISIBLE);
                text.setVisibility(View.GONE);
            }else{
                imageView.setVisibility(View.GONE);
                text.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Overridable id of the right-button container; the image and text inside it are still found
     * by the fixed ids right_btn_img and right_btn_text.
     */
    public int getRightBtnId(){
        return R.id.right_btn;
    }

    protected boolean showRightBtn(){
        return false;
    }
    protected int getRightBtnImage(){
        return 0;
    }

    protected int getLeftBtnImage() {
        return 0;
    }

    /**
     * The default back action delegates to onBackPressed; it takes the clicked View so it matches
     * a click-handler signature.
     */
    public void onLeftBtnClick(View view){//返回键
        onBackPressed();
    }

    /**
     * Called from the right button's click listener set in initTitleBar; it does nothing unless
     * overridden.
     */
    public void onRightBtnClick(View view){

    }

    protected String getRightBtnText(){
        return "";
    }

    /**
     * 标题栏显示的文字
     */
    public abstract String getPageTitle();

    /**
     * Called once from onCreate, together with createView, before attachView; a null from either
     * skips the attach.
     */
    public abstract PresenterType createPresenter();

    public abstract ViewType createView();

    protected boolean showBackBtn(){//后退键
        return true;
    }

    /**
     * Read once in onCreate; returning false leaves the window flags and the content view
     * untouched.
     */
    protected boolean useStatusBarTint() {//使用沉浸式状态栏
        return true;
    }

    @Override
    public void showToast(String content) {
        // When the application is a BaseApplication, one Toast kept on it is shared by all
        // screens, so a new message replaces the one showing instead of queueing. Its duration is
        // fixed when it is first made: text of at most 10 characters gives LENGTH_SHORT and longer
        // text gives LENGTH_LONG. Later calls only change the text. content must be non-null,
        // because its length is read.
        if(getApplication() instanceof BaseApplication){
            BaseApplication application = ((BaseApplication) getApplication());
            if(application.toast==null) {
                application.toast = Toast.makeText(getApplicationContext(), content, content.length() <= 10 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            }
            application.toast.setText(content);
            application.toast.show();

        }else{
            // Without the shared Toast, each call makes a new one with the same 10-character
            // duration rule.
            Toast toast = Toast.makeText(getApplicationContext(), content, content.length() <= 10 ? Toast.LENGTH_SHORT : Toast.LENGTH_LONG);
            toast.show();
        }

    }

    @Override
    public void dismissDialog() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * The showDialog overloads each fill one default and call the next: positive text 确定, message
     * size 0, centred message, then cancel text 取消, and finally a null negative listener.
     */
    public void showDialog(String message,boolean showCancel, OnClickListener positive) {
        showDialog(message,"确定", 0, Gravity.CENTER, showCancel, positive);
    }

    public void showDialog(String message, String positiveText, int messageTextSize, int gravity, boolean showCancel, OnClickListener positive) {
        showDialog(message, positiveText, "取消", messageTextSize, gravity, showCancel, positive);
    }

    public void showDialog(String message, String positiveText, String cancelText, int messageTextSize, int gravity, boolean showCancel, OnClickListener positive) {
        showDialog(message,positiveText,cancelText,messageTextSize,gravity,showCancel,positive,null);
    }

    /**
     * One CommonDialog is created lazily with the title 提示 and then reused. Each call resets the
     * message, text size, gravity, button texts, cancel visibility and positive listener. The
     * negative listener is replaced only when one is passed, so otherwise a listener from an
     * earlier call stays in place.
     */
    public void showDialog(String message, String positiveText, String cancelText, int messageTextSize, int gravity, boolean showCancel, OnClickListener positive, OnClickListener negativeOnClickListener) {
        if(commonDialog==null){
            commonDialog = new CommonDialog(this);
            commonDialog.setTitleText("提示");
        }
        commonDialog.setCancelVisibility(showCancel?View.VISIBLE:View.GONE);
        if(negativeOnClickListener!=null) commonDialog.setNegativeListener(negativeOnClickListener);
        commonDialog.setMessage(message);
        commonDialog.setMessageTextSize(messageTextSize);
        commonDialog.setMessageGravity(gravity);
        commonDialog.setButtonTexts(cancelText,positiveText);
        commonDialog.setPositiveListener(positive);
        commonDialog.show();
    }

    public void dismissCommonDialog() {
        if(commonDialog!=null) commonDialog.dismiss();
    }

    /**
     * The two check results are OR-ed together. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is
     * -1, so 0|0 stays 0, while 0|-1 gives -1 and triggers a request for both permissions. Below
     * API 23 permissions are granted at install, so onStorageGranted runs at once.
     */
    public void requestStoragePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasWriteExternalPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasWriteExternalPermission |= ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);

            if (hasWriteExternalPermission!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.READ_EXTERNAL_STORAGE}, PERMISSION_STORAGE);
                return;
            }
            onStorageGranted();
        }else{
            onStorageGranted();
        }
    }

    /**
     * Asks through ActivityCompat; the answer comes back with code 102 to onCallPhoneGranted or
     * onCallPhoneDenied.
     */
    public void requestCallPhonePermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE);
            if (hasPermission!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL_PHONE);
                return;
            }
            onCallPhoneGranted();
        }else{
            onCallPhoneGranted();
        }
    }

    /**
     * Same check as requestCallPhonePermission, but it asks through Activity.requestPermissions,
     * which exists only from API 23, and the version check keeps lower levels off that path. Both
     * methods use code 102, so their results are handled the same way.
     */
    public void requestCallPermissionDirect(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.CALL_PHONE);
            if (hasPermission!= PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, PERMISSION_CALL_PHONE);
                return;
            }
            onCallPhoneGranted();
        }else{
            onCallPhoneGranted();
        }
    }

    /**
     * Only coarse location is requested, and its result comes back with code 101.
     */
    public void requestLocationPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.ACCESS_COARSE_LOCATION);
            if (hasPermission!= PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_LOCATION);
                return;
            }
            onLocationGranted();
        }else{
            onLocationGranted();
        }
    }

    /**
     * The body sensors result comes back with code 109.
     */
    public void requestBodySensorsPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int hasPermission = ContextCompat.checkSelfPermission(this,Manifest.permission.BODY_SENSORS);
            if (hasPermission!= PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.BODY_SENSORS}, PERMISSION_BODY_SENSOR);
                return;
            }
            onBodySensorGranted();
        }else{
            onBodySensorGranted();
        }
    }

    /**
     * Request codes tie each requestPermissions call to its case in onRequestPermissionsResult, so
     * every code must stay distinct, including PERMISSION_STORAGE = 107 declared further down.
     */
    private final static int PERMISSION_BODY_SENSOR = 109;
    private final static int PERMISSION_CALL_PHONE = 102;
    private final static int PERMISSION_LOCATION = 101;
    private final static int PERMISSION_108 = 108;
    private final static int PERMISSION_106 = 106;
    private final static int PERMISSION_104 = 104;
    private final static int PERMISSION_100 = 100;
    private final static int PERMISSION_105 = 105;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For single-permission codes only grantResults[0] is checked. An empty array, which the
        // system delivers when a request is interrupted, goes to the denied hook. Codes 100, 104,
        // 105, 106 and 108 are routed to the numbered hooks for any request a subclass makes with
        // those numbers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case PERMISSION_108:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onPermission108Granted();
                }else{
                    onPermission108Denied();
                }
                break;
            case PERMISSION_106:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onPermission106Granted();
                }else{
                    onPermission106Denied();
                }
                break;

            case PERMISSION_104:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onPermission104Granted();
                }else{
                    onPermission104Denied();
                }
                break;
            case PERMISSION_105:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onPermission105Granted();
                }else{
                    onPermission105Denied();
                }
                break;
            case PERMISSION_100:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onPermission100Granted();
                }else{
                    onPermission100Denied();
                }
                break;

            case PERMISSION_LOCATION:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onLocationGranted();
                }else{
                    onLocationDenied();
                }
                break;
            case PERMISSION_CALL_PHONE:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onCallPhoneGranted();
                }else{
                    onCallPhoneDenied();
                }
                break;
            case PERMISSION_BODY_SENSOR:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    onBodySensorGranted();
                }else{
                    onBodySensorDenied();
                }
                break;
            // Storage counts as granted only when both entries, write then read in the order
            // requested, are granted; a shorter array or a single denial goes to onStorageDenied.
            case PERMISSION_STORAGE:
                if(grantResults.length>0 && grantResults[0]==PackageManager.PERMISSION_GRANTED && grantResults.length>1&&grantResults[1]==PackageManager.PERMISSION_GRANTED){
                    onStorageGranted();
                }else{
                    onStorageDenied();
                }
                break;
        }
    }

    /**
     * BodySensor 权限通过回调
     */
    public void onBodySensorGranted() {

    }

    /**
     * The grant and deny hooks here are empty defaults, and a subclass overrides only the ones it
     * needs. The granted hooks for storage, call phone, location and body sensors also run
     * directly from the request methods when the permission is already held.
     */
    public void onBodySensorDenied() {

    }

    public void onPermission105Granted() {

    }

    /**
     * STORAGE 权限通过回调
     */
    public void onStorageGranted() {

    }

    public void onPermission104Granted() {

    }

    public void onPermission104Denied() {

    }

    public void onStorageDenied() {

    }

    public void onPermission106Granted() {

    }

    public void onPermission106Denied() {

    }

    public void onCallPhoneGranted() {

    }

    public void onLocationGranted() {

    }

    public void onPermission100Granted() {

    }

    public void onCallPhoneDenied() {

    }

    public void onLocationDenied() {

    }

    public void onPermission100Denied() {

    }

    public void onPermission105Denied() {

    }

    public void onPermission108Granted() {
    }

    public void onPermission108Denied() {
    }

    /**
     * Storage request code, shared by requestStoragePermission and its case in the result switch.
     */
    private final static int PERMISSION_STORAGE = 107;

    /**
     * The height comes from the platform dimen status_bar_height, looked up by name. The color
     * argument is passed to setBackgroundResource, so it has to be a resource id, such as the
     * drawable onCreate passes, rather than a color value.
     */
    public static View createStatusBarView(Activity activity, int color) {
        // 绘制一个和状态栏一样高的矩形
        int identifier = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = activity.getResources().getDimensionPixelSize(identifier);
        View statusView = new View(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        statusView.setLayoutParams(layoutParams);
        statusView.setBackgroundResource(color);
        return statusView;
    }

    /**
     * Finishes a load-more: shows the footer arrow, hides its spinner and ends the load-more
     * state. It holds its own view references, so it can run without the activity's fields.
     */
    public static class LoadMoreDoneTask implements Runnable{

        private SuperSwipeRefreshLayout refreshLayout;
        private ProgressBar progressBar;
        private ImageView arrowView;

        public LoadMoreDoneTask(SuperSwipeRefreshLayout refreshLayout, ProgressBar progressBar, ImageView arrowView){
            this.refreshLayout = refreshLayout;
            this.progressBar = progressBar;
            this.arrowView = arrowView;
        }

        @Override
        public void run() {
            arrowView.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            refreshLayout.setLoadMore(false);
        }
    }
    /**
     * Ends a pull-to-refresh by hiding the header spinner and stopping the refreshing state.
     */
    public static class RefreshDoneTask implements Runnable{
        private SuperSwipeRefreshLayout refreshLayout;
        private ProgressBar progressBar;

        public RefreshDoneTask(SuperSwipeRefreshLayout refreshLayout, ProgressBar progressBar){
            this.refreshLayout = refreshLayout;
            this.progressBar = progressBar;
        }

        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Starts a refresh from code: it sets the refreshing state and calls the listener itself.
     * Passing pullRefreshListener updates the header text, sets loadAction to ACTION_REFRESH and
     * runs onPullRefresh, just as a manual pull would.
     */
    public static class RefreshStartTask implements Runnable{
        private SuperSwipeRefreshLayout refreshLayout;
        private SuperSwipeRefreshLayout.OnPullRefreshListener listener;

        public RefreshStartTask(SuperSwipeRefreshLayout refreshLayout, SuperSwipeRefreshLayout.OnPullRefreshListener listener){
            this.refreshLayout = refreshLayout;
            this.listener = listener;
        }

        @Override
        public void run() {
            refreshLayout.setRefreshing(true);
            listener.onRefresh();
        }
    }

    /**
     * Receives every String posted on the default EventBus, on the main thread. Any such event
     * first stops both the refresh and load-more indicators when a refresh layout was set up, so
     * postRefreshEvents also resets the indicators of every registered screen. headProgress,
     * footArrow and footProgress are set by setupRefreshLayout together with refreshLayout, which
     * is why only refreshLayout is null-checked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkCookieAndExit(String event){
        if(refreshLayout!=null){
            headProgress.setVisibility(View.GONE);
            refreshLayout.setRefreshing(false);

            footArrow.setVisibility(View.VISIBLE);
            footProgress.setVisibility(View.GONE);
            refreshLayout.setLoadMore(false);
        }
        // Only the "exit" event checks the session. On success the server's cookie check refreshes
        // the stored token and user type; on any failure it opens LoginActivity, and this activity
        // is not finished here. Every registered BaseActivity receives the event, so each open
        // screen sends its own request.
        if("exit".equals(event)){

            Logger.debug("TAG2",event);
            DownloadEngineHolder.getInstance().request(new CheckCookieRequest(), new DownloadCallback<AuthModule>() {
                @Override
                public void onSuccess(AuthModule data, String msg) {
                    Logger.debug("token","check cookie success");
                    saveUserInfo(data.getData());
                }

                @Override
                public void onFailure(int code, String errorMsg) {
                    Intent intent = new Intent(BaseActivity.this,LoginActivity.class);
                    startActivity(intent);
                }
            });
        }
    }

    /**
     * Both values go to preferences under the keys token and user_type through the application
     * context. The user type passes through String.valueOf, so a numeric type is stored as its
     * decimal text. data must be non-null.
     */
    public void saveUserInfo(AuthModule.DataBean data){
        PrefUtil.saveString("token", data.getToken(), BaseApplication.getInstance());
        PrefUtil.saveString("user_type", String.valueOf(data.getUserType()), BaseApplication.getInstance());
    }

    /**
     * Header views are filled by createHeaderView and used by the pull listener, hideLoading and
     * checkCookieAndExit; they stay null until setupRefreshLayout runs.
     */
    protected SuperSwipeRefreshLayout refreshLayout;
    protected ProgressBar headProgress;
    protected TextView headText;
    protected ImageView headArrow;

    /**
     * Inflated with a null parent, so the layout params on layout_footer's root are dropped. As a
     * side effect it sets the shared foot* fields and starts them idle: arrow shown, spinner
     * hidden, prompt text set.
     */
    protected View createFooterView(SuperSwipeRefreshLayout refreshLayout) {
        View footerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.layout_footer, null);
        footProgress = (ProgressBar) footerView.findViewById(R.id.footer_pb_view);
        footArrow = (ImageView) footerView.findViewById(R.id.footer_image_view);
        footText = (TextView) footerView.findViewById(R.id.footer_text_view);

        footProgress.setVisibility(View.GONE);
        footArrow.setVisibility(View.VISIBLE);
        footArrow.setImageResource(R.drawable.down_arrow);
        footText.setText("上拉加载更多...");

        return footerView;
    }

    /**
     * Follows the same pattern as the footer: it fills headProgress, headText and headArrow and
     * leaves the arrow visible and the spinner hidden.
     */
    protected View createHeaderView(SuperSwipeRefreshLayout refreshLayout) {
        View headerView = LayoutInflater.from(refreshLayout.getContext()).inflate(R.layout.layout_head, null);
        headProgress = (ProgressBar) headerView.findViewById(R.id.pb_view);
        headText = (TextView) headerView.findViewById(R.id.text_view);

        headText.setText("下拉刷新");
        headArrow  = (ImageView) headerView.findViewById(R.id.image_view);
        headArrow.setVisibility(View.VISIBLE);
        headArrow.setImageResource(R.drawable.down_arrow);
        headProgress.setVisibility(View.GONE);

        return headerView;
    }
    protected OnPullRefreshListener pullRefreshListener;
    /**
     * Must be called with the screen's SuperSwipeRefreshLayout before any refresh gesture, because
     * the listeners read the header and footer fields created here. That is also why each view is
     * created before the listener that uses it is set.
     */
    protected void setupRefreshLayout(final SuperSwipeRefreshLayout refreshLayout){
        this.refreshLayout = refreshLayout;
        refreshLayout.setHeaderView(createHeaderView(refreshLayout));
        pullRefreshListener = new OnPullRefreshListener() {
            // Switches the header to its busy state and records ACTION_REFRESH before calling
            // onPullRefresh, so code that handles the loaded data can read loadAction to tell a
            // refresh from a load-more.
            @Override
            public void onRefresh() {
                headText.setText("正在刷新");
                headArrow.setVisibility(View.GONE);
                headProgress.setVisibility(View.VISIBLE);
                loadAction = ACTION_REFRESH;
                BaseActivity.this.onPullRefresh();
            }

            @Override
            public void onPullEnable(boolean enable) {
                // enable is true once the pull is far enough to refresh on release; the arrow
                // turns to 180 degrees then and back to 0 otherwise.
                headText.setText(enable ?"松开刷新":"下拉刷新");
                headArrow.setVisibility(View.VISIBLE);
                headArrow.setRotation(enable ? 180 : 0);
            }

            @Override
            public void onPullDistance(int progress) {

            }
        };
        refreshLayout.setOnPullRefreshListener(pullRefreshListener);

        refreshLayout.setFooterView(createFooterView(refreshLayout));
        refreshLayout.setOnPushLoadMoreListener(new SuperSwipeRefreshLayout.OnPushLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // When noMoreData is set, the footer shows the end message and the load-more state
                // closes at once, so onLoadMore is not called. Otherwise the footer goes busy and
                // ACTION_LOAD_MORE is recorded before the hook runs.
                if(!noMoreData){
                    footText.setText("正在加载...");
                    footArrow.setVisibility(View.GONE);
                    footProgress.setVisibility(View.VISIBLE);

                    loadAction = ACTION_LOAD_MORE;
                    BaseActivity.this.onLoadMore();
                }else{
                    footText.setText("没有更多数据...");
                    footArrow.setVisibility(View.VISIBLE);
                    footProgress.setVisibility(View.GONE);
                    refreshLayout.setLoadMore(false);
                }
            }

            @Override
            public void onPushDistance(int progress) {

            }

            @Override
            public void onPushEnable(boolean enable) {
                footText.setText(enable? "松开加载" : "上拉加载");
                footArrow.setVisibility(View.VISIBLE);
                // The footer arrow turns the opposite way to the header's: 0 degrees when a
                // release would load, 180 while it would not.
                footArrow.setRotation(!enable ? 180 : 0);
            }
        });
    }
    protected ProgressBar footProgress;
    protected TextView footText;
    protected ImageView footArrow;

    private LinearLayout noDataView;

    /**
     * loadAction starts as ACTION_REFRESH and is overwritten by the pull and push listeners. This
     * class never sets noMoreData to true, and only the push listener reads it.
     */
    protected final static int ACTION_REFRESH = 1000;
    protected final static int ACTION_LOAD_MORE = 1001;
    protected int loadAction = ACTION_REFRESH ;
    protected boolean noMoreData = false;

    /**
     * Empty hooks that run after the header or footer has switched to its busy state; a subclass
     * loads its data here and ends the busy state with hideLoading or one of the done tasks.
     */
    protected void onPullRefresh() {}
    protected void onLoadMore() {}

    @Override
    public void hideLoading() {
        if(headProgress!=null) headProgress.setVisibility(View.GONE);
        if(refreshLayout!=null){
            refreshLayout.setRefreshing(false);
            refreshLayout.setLoadMore(false);
        };
        if(footArrow!=null) footArrow.setVisibility(View.VISIBLE);
        if(footProgress!=null) footProgress.setVisibility(View.GONE);
    }

    /**
     * Posts three String events, and every registered BaseActivity receives each one in
     * checkCookieAndExit, which stops its refresh indicators.
     */
    public void postRefreshEvents() {
        EventBus.getDefault().post("put_head_success");
        EventBus.getDefault().post("refresh_subscribe");
        EventBus.getDefault().post("refresh_home");
    }
}
