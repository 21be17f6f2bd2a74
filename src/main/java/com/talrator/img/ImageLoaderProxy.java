/*
 * Wraps Glide image loads. Each call uses the given context, or the one saved by init when the
 * caller passes null, and loads the url into the view.
 */
package com.talrator.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * 图片加载（Glide 3）。地址为空时显示占位图
 */
public class ImageLoaderProxy {

    /**
     * Stores the application context rather than the one passed in, so an activity given to init
     * is not held by this static field.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context(context)).load(url).into(imageView);
    }

    public static void loadImage(Context context, ImageView imageView, String url, int placeholder) {
        // The same resource is shown while loading and after a failed load, so a broken url ends
        // on the placeholder.
        Glide.with(context(context)).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void loadCircleImage(Context context, final ImageView imageView, String url, int placeholder) {
        // asBitmap makes Glide hand a Bitmap to the target, so setResource can wrap it.
        Glide.with(context(context)).load(url).asBitmap().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The decoded bitmap becomes a drawable clipped to a circle before it is
                        // set on the view.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(imageView.getResources(), resource);
                        circle.setCircular(true);
                        imageView.setImageDrawable(circle);
                    }
                });
    }

    private static Context context(Context context) {
        return context != null ? context : appContext;
    }
}
