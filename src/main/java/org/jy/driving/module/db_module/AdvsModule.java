package org.jy.driving.module.db_module;

/**
 * 首页/学车页的广告（index/advs）：图片地址和点击后打开的网页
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
