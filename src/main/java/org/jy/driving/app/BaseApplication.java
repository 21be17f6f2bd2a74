/*
 * Application subclass that sets up process-wide services when the app starts: the download
 * engine, image loader, JPush, location helper and the bundled SQLite database. It also exposes
 * itself as a static singleton. It holds the current user, which logout clears after announcing
 * the logout by broadcast.
 */
package org.jy.driving.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.base.common.DebugConfig;
import com.talrator.net.http.engine.DownloadEngineHolder;
import com.talrator.img.ImageLoaderProxy;

import java.io.IOException;

import org.jy.driving.module.db_module.UserModule;
import org.jy.driving.util.map.LocationHelper;
import org.jy.driving.util.db.DatabaseManager;
import org.jy.driving.util.db.DbCopyUtil;

public class BaseApplication extends Application {

    /**
     * Assigned in onCreate, so getInstance returns null if called before the application has been
     * created.
     */
    private static BaseApplication instance;
    public UserModule user;
    public Toast toast;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initialization so code run during the later init calls can already reach
        // the application through getInstance.
        instance = this;
        DownloadEngineHolder.getInstance().init(this, false);
        ImageLoaderProxy.init(this);
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        LocationHelper.getInstance().init(this);

        //copy the bundled database file.
        try {
            // The copy runs before DatabaseManager is set up with the same name "ydxc.db" and
            // version 1. An IOException is only printed, so startup still goes on to initialize
            // the database.
            DbCopyUtil.copyDatabase(this, "ydxc.db");
        } catch (IOException e) {
            e.printStackTrace();
        }
        //initialize the sqlite db.
        DatabaseManager.getInstance().init(this, "ydxc.db", 1);

        DebugConfig.setDebug(false);
    }

    /**
     * Broadcasts the logout and clears the current user.
     */
    public void logout() {
        Intent intent = new Intent();
        intent.setAction("ACTIVITY_LOGOUT_ACTION");
        // Listeners for the "ACTIVITY_LOGOUT_ACTION" broadcast run while the user is still set;
        // the field is cleared only after sending.
        sendBroadcast(intent);
        BaseApplication.getInstance().user = null;
    }
}
