/*
 * Loads the frames of an animated GIF one at a time through a Glide request and hands each one to
 * a callback at the time the decoder's frame delay sets. start begins a chain: loadNextFrame
 * advances the decoder and requests the frame into a DelayTarget, the target posts itself to a
 * Handler on the main looper at its target time, and onFrameLoaded makes it the current frame,
 * queues the old one for clearing and loads the next. The flags isRunning, isLoadPending and
 * isCleared keep at most one load in flight and end the chain after stop or clear.
 */
package com.bumptech.glide.load.resource.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.NullEncoder;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

/**
 * A class for loading the frames of an animated gif and cycling through them once loaded.
 */
class GifFrameLoader {

    // 当前帧是否被清理
    private boolean isCleared;

    // 当前是否在运行
    private boolean isRunning = false;

    // 是否正在等待下一帧加载
    private boolean isLoadPending = false;

    // 下一帧图片读取完成时需要执行的回调
    private final FrameCallback frameCallback;

    // GIF解码器，用来提供帧序号和帧延迟
    private final GifDecoder gifDecoder;

    // 显示下一帧图片的Handler
    private final Handler handler;

    // 获取gif数据资源的请求构造器
    private GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder;

    // 当前帧
    private DelayTarget currentFrame;

    public interface FrameCallback {
        // 某一帧已准备好时回调
        void onFrameReady(int index);
    }

    /**
     * Builds the default request builder from the app's Glide bitmap pool and passes a null
     * handler, so the main-looper handler below is created.
     */
    public GifFrameLoader(Context context, FrameCallback frameCallback, GifDecoder gifDecoder, int width, int height) {
        this(frameCallback, gifDecoder, null, buildRequestBuilder(context, gifDecoder, width, height,
                Glide.get(context).getBitmapPool()));
    }

    /**
     * Also accepts a caller-supplied Handler and request builder; a null handler is replaced by
     * one on the main looper.
     */
    GifFrameLoader(FrameCallback frameCallback, GifDecoder gifDecoder, Handler handler,
                   GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> requestBuilder) {
        if (handler == null) {
            // FrameHandlerCallback is an inner class, so its messages reach onFrameLoaded on this
            // loader.
            handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
        }
        this.frameCallback = frameCallback;
        this.gifDecoder = gifDecoder;
        this.handler = handler;
        this.requestBuilder = requestBuilder;
    }

    public void setFrameTransformation(Transformation<Bitmap> transformation) {
        if (transformation == null) {
            throw new NullPointerException("Transformation must not be null");
        }
        // Reassigns the builder, so only frames requested by later loadNextFrame calls are
        // transformed.
        requestBuilder = requestBuilder.transform(transformation);
    }

    public void start() {
        // A second start while running does nothing; resetting isCleared lets a loader that was
        // cleared run again.
        if (!isRunning) {
            isRunning = true;
            isCleared = false;
            loadNextFrame();
        }
    }

    public void stop() {
        // Only the flag changes: a frame already pending still arrives and is shown, but
        // loadNextFrame then returns without requesting another.
        isRunning = false;
    }


    public void clear() {
        stop();
        if (currentFrame != null) {
            // Releases the shown frame's request; isCleared then makes any frame still in flight
            // get cleared on arrival instead of shown.
            Glide.clear(currentFrame);
            currentFrame = null;
        }
        isCleared = true;
    }

    /**
     * Null before the first frame has arrived and after clear.
     */
    public Bitmap getCurrentFrame() {
        if (currentFrame != null) {
            return currentFrame.getBitmap();
        }
        return null;
    }

    private void loadNextFrame() {
        // Keeps one request in flight: calls made while stopped or while a frame is pending do
        // nothing.
        if (!isRunning || isLoadPending) {
            return;
        }

        isLoadPending = true;

        // The decoder is advanced first, so the delay and index read next belong to the frame
        // being requested.
        gifDecoder.advance();
        // Absolute uptime at which to show the frame, for example 10,000 ms now plus a 100 ms
        // delay gives 10,100.
        long targetTime = SystemClock.uptimeMillis() + gifDecoder.getNextDelay();

        DelayTarget next = new DelayTarget(handler, gifDecoder.getCurrentFrameIndex(), targetTime);
        // A fresh NonceKey signature per request keeps two loads of the same decoder from being
        // treated as the same request.
        requestBuilder.signature(new NonceKey()).into(next);
    }

    // Called from the handler callback once a frame has been loaded.
    void onFrameLoaded(DelayTarget delayTarget) {
        // A frame that finishes after clear is released through the handler, and no further load
        // is started.
        if (isCleared) {
            handler.obtainMessage(FrameHandlerCallback.MSG_CLEAR, delayTarget).sendToTarget();
            return;
        }
        // The old frame is kept until the callback has been told about the new one, then cleared
        // on a later handler message.
        DelayTarget previous = currentFrame;
        currentFrame = delayTarget;

        // 通知回调新的一帧已就绪
        frameCallback.onFrameReady(delayTarget.frameIndex);

        if (previous != null) {
            handler.obtainMessage(FrameHandlerCallback.MSG_CLEAR, previous).sendToTarget();
        }
        // The pending flag must drop before loadNextFrame, or its guard would end the chain here.
        isLoadPending = false;
        loadNextFrame();
    }

    /**
     * The GifDecoder itself is the model: NullEncoder writes no source data, the memory cache is
     * skipped and the disk cache is off, so each frame is decoded afresh at width by height.
     */
    private static GenericRequestBuilder<GifDecoder, GifDecoder, Bitmap, Bitmap> buildRequestBuilder(Context context, GifDecoder gifDecoder, int width, int height, BitmapPool pool) {
        GifFrameResourceDecoder imageDecoder = new GifFrameResourceDecoder(pool);
        GifFrameModelLoader frameLoader = new GifFrameModelLoader();
        Encoder<GifDecoder> sourceEncoder = NullEncoder.get();
        return Glide.with(context).using(frameLoader, GifDecoder.class).load(gifDecoder).as(Bitmap.class).sourceEncoder(sourceEncoder).decoder(imageDecoder).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).override(width, height);
    }

    private class FrameHandlerCallback implements Handler.Callback {

        static final int MSG_DELAY = 1;

        static final int MSG_CLEAR = 2;

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == MSG_DELAY) {
                DelayTarget target = (DelayTarget) msg.obj;
                onFrameLoaded(target);
                return true;
            } else if (msg.what == MSG_CLEAR) {
                DelayTarget target = (DelayTarget) msg.obj;
                Glide.clear(target);
            }
            return false;
        }
    }

    static class DelayTarget extends SimpleTarget<Bitmap> {

        private final Handler handler;

        final int frameIndex;

        private final long targetTime;

        private Bitmap bitmap;

        /**
         * targetTime is an uptimeMillis value, the clock sendMessageAtTime uses.
         */
        public DelayTarget(Handler handler, int frameIndex, long targetTime) {
            this.handler = handler;
            this.frameIndex = frameIndex;
            this.targetTime = targetTime;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            this.bitmap = resource;
            Message msg = handler.obtainMessage(GifFrameLoader.FrameHandlerCallback.MSG_DELAY, this);
            handler.sendMessageAtTime(msg, targetTime);
        }

    }

    // Used to create a unique signature per DelayTarget.
    static class NonceKey implements Key {
        /**
         * Equality and hash come from the UUID alone, so each new NonceKey differs from all
         * others; updateDiskCacheKey throws on any call, while the builder above uses
         * DiskCacheStrategy.NONE.
         */
        private final UUID nonce;

        public NonceKey() {
            this(UUID.randomUUID());
        }

        NonceKey(UUID nonce) {
            this.nonce = nonce;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof NonceKey) {
                NonceKey other = (NonceKey) o;
                return other.nonce.equals(nonce);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return nonce.hashCode();
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) throws UnsupportedEncodingException {
            throw new UnsupportedOperationException("Not implemented");
        }
    }
}
