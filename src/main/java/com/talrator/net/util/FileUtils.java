/*
 * Small file helpers; makeDirs accepts null and ignores whether mkdirs succeeded.
 */
package com.talrator.net.util;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    public static void makeDirs(File dir) {
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * 重命名，目标已存在时先删除
     */
    public static boolean rename(File from, File to) {
        if (to.exists() && !to.delete()) {
            return false;
        }
        // If renameTo fails after the delete, the old target is already gone.
        return from.renameTo(to);
    }
}
