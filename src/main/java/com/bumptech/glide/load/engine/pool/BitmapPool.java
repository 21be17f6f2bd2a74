package com.bumptech.glide.load.engine.pool;

import android.graphics.Bitmap;

/**
 * 位图池的接口类
 */
public interface BitmapPool {

    /**
     * 获取池的最大容量
     */
    int getMaxSize();

    /**
     * 向池中添加一个位图
     * @param b 要添加的位图
     */
    boolean put(Bitmap b);


    /**
     * 获取一个指定宽高和配置的位图
     * @param width 宽
     * @param height 高
     * @param config {@link Bitmap.Config}
     */
    Bitmap get(int width, int height, Bitmap.Config config);


    /**
     * 获取一个指定宽高和配置的位图，内容可能未被擦除
     * @param width 宽
     * @param height 高
     * @param config {@link android.graphics.Bitmap.Config}
     */
    Bitmap getDirty(int width, int height, Bitmap.Config config);

    /**
     * 清空图片池
     */
    void clearMemory();

    /**
     * 按内存级别裁剪图片池
     * @param level 内存裁剪级别
     */
    void trimMemory(int level);
}
