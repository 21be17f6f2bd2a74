/*
 * Read-only version check result holding the version text, the update level, the change notes and
 * a download link, all filled by reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 版本检查结果：level 0 无更新，1 可选更新，2 强制更新
 */
public class UpdateVersionModule {

    private String clientVersion;
    private int level;
    private String updateContent;
    private String downloadUrl;

    public String getClientVersion() {
        return clientVersion;
    }

    public int getLevel() {
        return level;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }
}
