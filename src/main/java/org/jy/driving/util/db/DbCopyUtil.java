package org.jy.driving.util.db;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Copies a database bundled in assets to the app's database folder.
 */
public class DbCopyUtil {

    /**
     * Copies assets/<name> to context.getDatabasePath(name) when that file does not exist yet,
     * so a database already in use is never replaced.
     */
    public static void copyDatabase(Context context, String name) throws IOException {
        File target = context.getDatabasePath(name);
        if (target.exists()) {
            return;
        }
        // The databases folder does not exist before the first database is opened.
        target.getParentFile().mkdirs();
        try (InputStream in = context.getAssets().open(name);
             OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
    }
}
