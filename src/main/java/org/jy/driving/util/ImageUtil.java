/*
 * Loads an image from the app's assets folder into an ImageView through Glide, using the
 * application context.
 */
package org.jy.driving.util;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.jy.driving.app.BaseApplication;

public class ImageUtil {

    public static void loadAssetImage(ImageView imageView, String path) {
        Glide.with(BaseApplication.getInstance())
                .load(Uri.parse("file:///android_asset/"+path))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .thumbnail(0.3f)
                .dontAnimate()
                .into(imageView);
    }

}
