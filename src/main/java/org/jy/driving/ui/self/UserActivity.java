/*
 * Profile screen that loads the user's info through a ProfilePresenter, fills in the name, phone,
 * ID and school text, and shows the avatar as a circular image. Tapping the avatar row opens
 * UploadActivity for a result. When that returns with result code 3 and a Uri, the file behind the
 * Uri is handed to the presenter to upload. A stored user type of "1" hides the ID and school rows
 * and their underlines.
 */
package org.jy.driving.ui.self;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrator.img.ImageLoaderProxy;

import java.io.File;

import org.jy.driving.R;
import org.jy.driving.app.BaseApplication;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.presenter.ProfilePresenter;
import org.jy.driving.module.db_module.UserInfoModule;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;
import org.jy.driving.util.FileUtils;
import org.jy.driving.util.PrefUtil;

public class UserActivity extends BaseActivity implements UserInfoView
{
    @BindView(R.id.user_head_img)
    ImageView mUserHeadImg;
    @BindView(R.id.user_head)
    RelativeLayout mUserHead;
    @BindView(R.id.user_name_tv)
    TextView mUserNameTv;
    @BindView(R.id.user_name)
    RelativeLayout mUserName;
    @BindView(R.id.user_phone_tv)
    TextView mUserPhoneTv;
    @BindView(R.id.user_phone)
    RelativeLayout mUserPhone;
    @BindView(R.id.user_id_tv)
    TextView mUserIdTv;
    @BindView(R.id.user_id)
    RelativeLayout mUserId;
    @BindView(R.id.user_school_tv)
    TextView mUserSchoolTv;
    @BindView(R.id.user_school)
    RelativeLayout mUserSchool;
    @BindView(R.id.user_id_underline)
    View mUserIdUnderline;
    @BindView(R.id.user_school_underline)
    View mUserSchoolUnderline;

    /**
     * Delegates to createProfilePresenter, so presenter is a ProfilePresenter and the casts to
     * that type below hold.
     */
    @Override
    public BasePresenter createPresenter()
    {
        return createProfilePresenter();
    }

    @Override
    public MvpView createView()
    {
        return getViewInstance();
    }

    @Override
    public String getPageTitle()
    {
        return "个人信息";
    }

    public ProfilePresenter createProfilePresenter()
    {
        return new ProfilePresenter();
    }

    public UserInfoView getViewInstance()
    {
        return this;
    }

    @Override
    protected boolean showBackBtn()
    {
        return true;
    }

    @Override
    protected int getLeftBtnImage()
    {
        return R.drawable.icon_back;
    }

    @Override
    public void onLeftBtnClick(View v)
    {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // The layout is set and the views are bound before super.onCreate, so the bound fields are
        // ready when the base class runs. The presenter field is read only after super.onCreate
        // returns.
        setContentView(R.layout.activity_user);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        ((ProfilePresenter) presenter).loadUserInfo();
    }

    @Override
    public void showUserInfo(UserInfoModule userInfoModule)
    {
        mUserNameTv.setText(userInfoModule.getName());
        mUserPhoneTv.setText(userInfoModule.getPhone());
        mUserIdTv.setText(userInfoModule.getIdCard());
        mUserSchoolTv.setText(userInfoModule.getInsName());
        // Only the exact string "1" hides the rows. Any other stored value leaves all four views
        // visible.
        String userType = PrefUtil.getString("user_type", BaseApplication.getInstance());
        if (userType.equals("1"))
        {
            mUserSchool.setVisibility(View.GONE);
            mUserId.setVisibility(View.GONE);
            mUserIdUnderline.setVisibility(View.GONE);
            mUserSchoolUnderline.setVisibility(View.GONE);
        }
        // Without a photo URL, the image view keeps whatever it already shows.
        if (userInfoModule.getPhoto() != null)
        {
            ImageLoaderProxy.loadCircleImage(this, mUserHeadImg, userInfoModule.getPhoto(), R.drawable.user_avatar_default);
        }
    }

    @OnClick(R.id.user_head)
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
        case R.id.user_head:
            // Request code 100 goes with the launch. The custom enter animation replaces the
            // default transition, and 0 gives this screen no exit animation.
            startActivityForResult(new Intent(this, UploadActivity.class), 100);
            overridePendingTransition(R.anim.upload_activity_open, 0);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is dispatched on resultCode only. Only code 3 is handled, with the Uri read
        // from the "key" extra; any other code, including a cancelled result, is ignored.
        switch (resultCode)
        {
        case 3:
            Uri uri = data.getParcelableExtra("key");
            uploadAvatar(uri);
            break;
        }
    }

    /**
     * A null Uri is skipped. Otherwise FileUtils turns the Uri into a path, and a File for that
     * path goes to uploadHeadImage.
     */
    private void uploadAvatar(Uri uri)
    {
        if (uri != null)
        {
            String photoPath = FileUtils.getPath(this, uri);
            File file = new File(photoPath);
            ((ProfilePresenter) presenter).uploadHeadImage(file);
        }
    }

    /**
     * A null URL leaves the current image in place. Otherwise the image loads the same way as in
     * showUserInfo, with the default avatar resource.
     */
    @Override
    public void showAvatar(String avatarUrl)
    {
        if (avatarUrl != null)
        {
            ImageLoaderProxy.loadCircleImage(this, mUserHeadImg, avatarUrl, R.drawable.user_avatar_default);
        }
    }
}
