package com.bumptech.glide.load.engine.pool;

import android.graphics.Bitmap;

/**
 * 一个空的实现类，所有方法均为空实现
 */
public class BitmapPoolAdapter implements BitmapPool {

    @Override
    public int getMaxSize() {
        return 0;
    }

    /**
     * put always returns false, so the pool never keeps the bitmap and the caller still owns it.
     */
    @Override
    public boolean put(Bitmap b) {
        return false;
    }

    /**
     * Always null, so callers must allocate their own bitmap.
     */
    @Override
    public Bitmap get(int width, int height, Bitmap.Config config) {
        return null;
    }

    @Override
    public Bitmap getDirty(int width, int height, Bitmap.Config config) {
        return null;
    }

    @Override
    public void clearMemory() {

    }

    @Override
    public void trimMemory(int level) {

    }
}
