/*
 * Read-only news record. Because it is Serializable, it can be put into an Intent.
 */
package org.jy.driving.module.db_module;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻详情：url 为新闻网页，like 为当前用户是否已点赞；随 Intent 传给分享页
 */
public class NewsDetailModule implements Serializable {

    private int id;
    private String title;
    private String url;
    /**
     * Serializing works only if the list instance held here is itself serializable; it is null
     * when absent.
     */
    private List<String> thumbList;
    private boolean like;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public List<String> getThumbList() {
        return thumbList;
    }

    public boolean isLike() {
        return like;
    }
}
