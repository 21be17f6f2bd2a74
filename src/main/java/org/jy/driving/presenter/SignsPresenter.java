/*
 * Reads the rows for a given fid from the local SQLite database on the calling thread and maps
 * each row to a SignsModule, numbering the names when fid is 11. The Context argument is not used.
 */
package org.jy.driving.presenter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SignsModule;
import org.jy.driving.ui.train.TrainModeListener;
import org.jy.driving.util.db.DatabaseManager;

public class SignsPresenter extends BasePresenter<TrainModeListener> {

    /**
     * The "00" pattern pads to at least two digits: 3 prints "03", 12 prints "12" and 123 prints
     * all three digits.
     */
    private DecimalFormat numberFormat = new DecimalFormat("00");

    public ArrayList<SignsModule> querySigns(Context con, int fid) {
        ArrayList<SignsModule> signs = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().getHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(Sql.getSigns(fid), null);
        while (cursor.moveToNext()) {
            SignsModule sign = new SignsModule();
            sign.setId(cursor.getInt(cursor.getColumnIndex("id")));
            sign.setFid(cursor.getInt(cursor.getColumnIndex("fid")));
            sign.setTag(cursor.getString(cursor.getColumnIndex("tag")));
            // Example: with fid 11, a row with id 1113 and name "X" is named "03.X"; for any other
            // fid the name is copied unchanged.
            if (fid == 11) {
                // names in group 11 get a two-digit number taken from the id
                sign.setName(numberFormat.format(cursor.getInt(cursor.getColumnIndex("id")) - 1110) + "." + cursor.getString(cursor.getColumnIndex("name")));
            } else {
                sign.setName(cursor.getString(cursor.getColumnIndex("name")));
            }
            sign.setPicture_num(cursor.getString(cursor.getColumnIndex("picture_num")));
            sign.setPre_pitcure(cursor.getString(cursor.getColumnIndex("pre_pitcure")));
            signs.add(sign);
        }
        // The cursor is closed after the last row, and no rows gives an empty list.
        cursor.close();
        return signs;
    }
}
