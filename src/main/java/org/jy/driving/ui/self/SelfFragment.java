/*
 * Shows the user's profile screen: a greeting or login prompt, an avatar, a message icon and a set
 * of entries that each open another activity. Login state is not held in a field; it is read from
 * the stored "token" and "user_name" preferences each time it is needed. The fragment is its own
 * view for UserInfoPresenter, which loads user data and answers through showUserInfo and
 * showAvatar. Avatar changes and new messages arrive as String events on the default EventBus,
 * registered in onCreateView and unregistered in onDestroyView. Clicks are routed by view id, and
 * most destinations require a non-empty token.
 */
package org.jy.driving.ui.self;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrator.img.ImageLoaderProxy;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.UserInfoPresenter;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.SwipeRefreshFragment;
import org.jy.driving.ui.main.LoginActivity;
import org.jy.driving.util.FileUtils;
import org.jy.driving.util.PrefUtil;

public class SelfFragment extends SwipeRefreshFragment implements UserProfileView {

    @BindView(R.id.fm_title)
    TextView mFmTitle;
    @BindView(R.id.self_user)
    LinearLayout mSelfUser;
    @BindView(R.id.self_reservation)
    LinearLayout mSelfReservation;
    @BindView(R.id.self_course)
    LinearLayout mSelfCourse;
    @BindView(R.id.self_order)
    LinearLayout mSelfOrder;
    @BindView(R.id.self_comment)
    LinearLayout mSelfComment;
    @BindView(R.id.self_collection)
    LinearLayout mSelfCollection;
    @BindView(R.id.self_set)
    LinearLayout mSelfSet;
    @BindView(R.id.self_user_name)
    TextView mSelfUserName;
    @BindView(R.id.rl_general_header)
    RelativeLayout mRlGeneralHeader;
    @BindView(R.id.self_head_img)
    ImageView mSelfHeadImg;
    @BindView(R.id.iv_right)
    ImageView mIvRight;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView; the bound view fields
     * are null before the first and after the second.
     */
    Unbinder unbinder;


    @Override
    protected void initView(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_self;
    }

    @Override
    public UserInfoPresenter createPresenter() {
        // Later code casts mPresenter to UserInfoPresenter in several places, so the instance
        // returned here must stay of that type.
        return new UserInfoPresenter();
    }

    @Override
    public UserProfileView createView() {
        // The fragment receives the presenter's callbacks itself, which is why showUserInfo and
        // showAvatar are implemented below.
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice, so a recreated view depends on that pairing.
        EventBus.getDefault().register(this);
        // Binding must follow super.onCreateView because it needs the inflated view; every
        // @BindView field stays null until this line.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mFmTitle.setText("我的");
        mRlGeneralHeader.setBackgroundColor(Color.TRANSPARENT);
        // An empty stored name means no user, so the label invites login; for a stored name abc,
        // the label is the greeting prefix followed by abc.
        if(PrefUtil.getString("user_name", BaseApplication.getInstance()).isEmpty() ) {
            mSelfUserName.setText("点击登录");
        }else {
            mSelfUserName.setText("欢迎您~"+PrefUtil.getString("user_name",BaseApplication.getInstance()));
        }
        // User info, including the avatar URL and unread count, is fetched only when a token
        // exists; otherwise the default avatar and icon stay.
        if(!PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
            ((UserInfoPresenter) mPresenter).loadUserInfo();
        }
        mIvRight.setVisibility(View.VISIBLE);
        // Starts on the no-message icon; showUserInfo replaces it once the unread count is loaded.
        mIvRight.setImageResource(R.drawable.no_message);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering before unbind stops event handlers from running after the bound fields
        // have been set to null.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @OnClick({R.id.fm_title, R.id.self_user, R.id.self_head_img, R.id.self_reservation, R.id.self_course,
            R.id.self_order, R.id.self_comment, R.id.self_collection, R.id.self_local, R.id.self_score,
            R.id.self_apply, R.id.self_feelback, R.id.self_set, R.id.iv_right})
    public void onViewClicked(View view) {
        // These three destinations open whatever the login state and return early, so they never
        // reach the token check.
        switch (view.getId()) {
            case R.id.self_score:
                SelfScoreActivity.start(mContext,SelfScoreActivity.class);
                return;
            case R.id.self_feelback:
                FeedbackActivity.start(mContext, FeedbackActivity.class);
                return;
            case R.id.self_set:
                SettingActivity.start(mContext, SettingActivity.class);
                return;
            default:
                break;
        }
        // Everything below needs a logged-in user
        if (PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
            // Without a token any other id, fm_title included, opens the login screen; with a
            // token fm_title matches no case below and the click does nothing.
            startActivity(new Intent(mContext, LoginActivity.class));
            return;
        }

        switch (view.getId()) {
            case R.id.iv_right:
                MessagesActivity.start(mContext, MessagesActivity.class);
                break;
            case R.id.self_user:
                UserActivity.start(mContext,UserActivity.class);
                break;
            case R.id.self_local:
                ShowLocalActivity.start(mContext, ShowLocalActivity.class);
                break;
            case R.id.self_head_img:
                // onActivityResult reads only the result code, not 100; the override call sets a
                // custom enter animation and no exit animation.
                startActivityForResult(new Intent(mContext, UploadActivity.class), 100);
                getActivity().overridePendingTransition(R.anim.upload_activity_open, 0);
                break;
            case R.id.self_apply:
                SelfApplyActivity.start(mContext, SelfApplyActivity.class);
                break;
            case R.id.self_reservation:
                // hint_prefix is written just before each of these four screens opens, so it holds
                // the label for the entry tapped; the other entries leave the earlier value in
                // place.
                PrefUtil.saveString("hint_prefix","查看学时预约", BaseApplication.getInstance());
                SelfReservationActivity.start(mContext, SelfReservationActivity.class);
                break;
            case R.id.self_course:
                PrefUtil.saveString("hint_prefix","查看学车学时", BaseApplication.getInstance());
                CourseActivity.start(mContext,CourseActivity.class);
                break;
            case R.id.self_order:
                PrefUtil.saveString("hint_prefix","查看学时订单", BaseApplication.getInstance());
                OrderActivity.start(mContext, OrderActivity.class);
                break;
            case R.id.self_comment:
                PrefUtil.saveString("hint_prefix","查看点评", BaseApplication.getInstance());
                CommentActivity.start(mContext,CommentActivity.class );
                break;
            case R.id.self_collection:
                LikeActivity.start(mContext, LikeActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked; any result code other than 3 is ignored.
        switch (resultCode) {
            // result code 3 carries the picked image Uri under "key"
            case 3:
                Uri uri = data.getParcelableExtra("key");
                uploadHeadImage(uri);
                break;
        }
    }

    private void uploadHeadImage(Uri fileUri) {
        if (fileUri != null) {
            // FileUtils.getPath turns the content Uri into a file-system path so the presenter
            // receives a File to upload.
            File file = new File(FileUtils.getPath(mContext, fileUri));
            ((UserInfoPresenter) mPresenter).uploadHeadImage(file);
        }
    }

    @Override
    public void showAvatar(String avatarUrl) {

        // A null URL leaves the current image as it is; otherwise loadCircleImage is given the
        // default avatar resource alongside the URL.
        if (avatarUrl != null) {
            ImageLoaderProxy.loadCircleImage(mContext, mSelfHeadImg, avatarUrl, R.drawable.user_avatar_default);
        }
    }

    @Override
    public void showUserInfo(UserInfoModule module) {
        if (module.getPhoto() != null) {
            ImageLoaderProxy.loadCircleImage(mContext, mSelfHeadImg, module.getPhoto(), R.drawable.user_avatar_default);
        }
        // Any count above zero, for example 1, shows the message icon; zero or below shows the
        // no-message icon.
        if (module.getUnReadMessageCount() > 0) {
            mIvRight.setImageResource(R.drawable.message);
        } else {
            mIvRight.setImageResource(R.drawable.no_message);
        }
    }

    /**
     * EventBus delivers every posted String to both subscriber methods in this class, so each one
     * compares the value and ignores the rest.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void notifyHeader(String str) {
        if (str != null) {
            if (str.equals("put_head_success")) {

                // With no token the header returns to its logged-out look, passing an empty URL so
                // the default avatar resource is used and the login prompt is restored.
                if (PrefUtil.getString("token", BaseApplication.getInstance()).isEmpty()) {
                    ImageLoaderProxy.loadCircleImage(mContext, mSelfHeadImg, "", R.drawable.user_avatar_default);
                    mSelfUserName.setText("点击登录");
                } else {
                    mSelfUserName.setText("欢迎您~"+PrefUtil.getString("user_name", BaseApplication.getInstance()));
                    ((UserInfoPresenter) mPresenter).loadUserInfo();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMessageCount(String str) {
        // Reloading user info refreshes the unread count, which showUserInfo then turns into the
        // matching message icon.
        if (str.equals("POST_MESSAGE")) {
            ((UserInfoPresenter) mPresenter).loadUserInfo();
        }

    }
}
