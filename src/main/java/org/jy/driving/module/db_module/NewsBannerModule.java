/*
 * Banner entry with an int id and two strings; id reads 0 when the data omits it.
 */
package org.jy.driving.module.db_module;

/**
 * 新闻轮播图：点击打开 id 对应的新闻
 */
public class NewsBannerModule {

    private int id;
    private String url;
    private String imageUrl;

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
