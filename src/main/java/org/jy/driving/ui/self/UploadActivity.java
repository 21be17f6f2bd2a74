/*
 * Lets the user pick an avatar image from the gallery or take one with the camera, then hands it
 * back to the caller. Tapping either choice starts the matching activity for a result.
 * onActivityResult turns a successful answer into a Uri, sets result code 3 with the Uri under
 * "key", and closes. A backdrop or cancel tap closes the screen without setting a result.
 */
package org.jy.driving.ui.self;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.io.File;

import org.jy.driving.R;
import org.jy.driving.presenter.BasePresenter;
import org.jy.driving.ui.BaseActivity;
import org.jy.driving.ui.MvpView;

/**
 * 选择头像图片：从相册选或拍照，选好后以结果码 3 把图片的 Uri 放在 "key" 下返回；点背景或取消直接关闭
 */
public class UploadActivity extends BaseActivity<MvpView, BasePresenter> {

    /**
     * Request codes that let onActivityResult tell a gallery answer from a camera answer.
     */
    private static final int REQUEST_GALLERY = 1;
    private static final int REQUEST_CAMERA = 2;

    @BindView(R.id.view)
    View mView;
    @BindView(R.id.photo)
    TextView mPhoto;
    @BindView(R.id.camera)
    TextView mCamera;
    @BindView(R.id.cancel)
    TextView mCancel;

    /**
     * Set on each camera tap and read back in onActivityResult. It stays null until the camera has
     * been opened from this instance.
     */
    private File cameraFile;

    @Override
    public String getPageTitle() {
        return "";
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen works without a presenter or view and returns null for both.
        return null;
    }

    @Override
    public MvpView createView() {
        return null;
    }

    @Override
    protected boolean useStatusBarTint() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_upload);
        // Views are bound before super.onCreate, so they are in place when the base class's
        // onCreate runs.
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
    }

    @OnClick({R.id.view, R.id.photo, R.id.camera, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.photo:
                Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                pick.setType("image/*");
                startActivityForResult(pick, REQUEST_GALLERY);
                break;
            case R.id.camera:
                // 相机把照片写进这个文件，经 FileProvider 交给相机应用
                cameraFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar_" + System.currentTimeMillis() + ".jpg");
                Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The authority string has to match a FileProvider declared for the app, or
                // getUriForFile throws IllegalArgumentException.
                capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "org.jy.driving.fileprovider", cameraFile));
                capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(capture, REQUEST_CAMERA);
                break;
            // Covers the backdrop view and the cancel button. Finishing without setResult leaves
            // the caller with RESULT_CANCELED.
            default:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or capture returns here and keeps this screen open, so the user can
        // choose again.
        if (resultCode != RESULT_OK) {
            return;
        }
        Uri picture = null;
        if (requestCode == REQUEST_GALLERY && data != null) {
            picture = data.getData();
        } else if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            picture = Uri.fromFile(cameraFile);
        }
        if (picture != null) {
            setResult(3, new Intent().putExtra("key", picture));
            finish();
        }
    }
}
