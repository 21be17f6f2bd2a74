/*
 * An image address and a url; both stay null when the data omits them.
 */
package org.jy.driving.module.db_module;

/**
 * 广告（首页、培训、资讯轮播）
 */
public class AdvsModule {

    private String image;
    private String url;

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
