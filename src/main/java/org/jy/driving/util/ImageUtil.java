package org.jy.driving.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.jy.driving.app.BaseApplication;

public class ImageUtil {

    public static void loadAssetImage(ImageView imageView, String path) {
        Glide.b(BaseApplication.getInstance())
                .a(Uri.parse("file:///android_asset/"+path))
                .a(DiskCacheStrategy.RESULT)
                .a(0.3f)
                .c()
                .a(imageView);
    }

}
