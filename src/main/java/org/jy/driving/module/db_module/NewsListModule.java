/*
 * One news list item; top and browserCount are ints that read 0 when missing.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 新闻列表项：createdAt 为毫秒时间戳，thumbList 为 0、1 或 3 张缩略图
 */
public class NewsListModule {

    private int id;
    private String title;
    private int top;
    private int browserCount;
    /**
     * Kept as a long because millisecond timestamps overflow int: 1,500,000,000,000 is far above
     * int's maximum of 2,147,483,647.
     */
    private long createdAt;
    private List<String> thumbList;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTop() {
        return top;
    }

    public int getBrowserCount() {
        return browserCount;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public List<String> getThumbList() {
        return thumbList;
    }
}
