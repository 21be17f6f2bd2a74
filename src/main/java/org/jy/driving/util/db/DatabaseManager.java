package org.jy.driving.util.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Holds the one SQLiteOpenHelper of the bundled database (copied from assets by DbCopyUtil).
 */
public class DatabaseManager {

    private static final DatabaseManager INSTANCE = new DatabaseManager();

    private SQLiteOpenHelper helper;

    private DatabaseManager() {
    }

    public static DatabaseManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String dbName, int version) {
        helper = new BundledDbHelper(context.getApplicationContext(), dbName, version);
    }

    public SQLiteOpenHelper getHelper() {
        return helper;
    }

    /**
     * The tables come filled from assets; creating or upgrading changes none of them.
     */
    private static class BundledDbHelper extends SQLiteOpenHelper {

        BundledDbHelper(Context context, String name, int version) {
            super(context, name, null, version);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
