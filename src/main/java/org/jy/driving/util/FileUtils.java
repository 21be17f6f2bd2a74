/*
 * Turns an image Uri into a readable local file path. A file Uri gives its path directly, and a
 * content Uri is looked up in the media store. If no existing file is found, the content is copied
 * into the cache folder, and null comes back when that copy fails.
 */
package org.jy.driving.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 由图库或相机返回的 Uri 得到本地文件路径
 */
public class FileUtils {

    /**
     * file:// 直接取路径；content:// 先查媒体库的 DATA 列，查不到就把内容复制到缓存目录
     */
    public static String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                String path = cursor.getString(0);
                // A DATA path that no longer exists on disk also falls through to the copy.
                if (path != null && new File(path).exists()) {
                    return path;
                }
            }
        } catch (RuntimeException ignored) {
            // 没有 DATA 列的提供者，走复制
        }
        // The copy gets a timestamped name with a .jpg suffix in the cache directory, whatever the
        // actual content type.
        File copy = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            // Any read or write failure returns null, so callers have to handle a null path.
            return null;
        }
        return copy.getAbsolutePath();
    }
}
