/*
 * Keeps only uri; any other extra key is dropped when mapped.
 */
package org.jy.driving.module.db_module;

/**
 * 推送附加字段
 */
public class JPushModule {

    private String uri;

    public String getUri() {
        return uri;
    }
}
