/*
 * Reads the detail rows for a given fid from the local SQLite database on the calling thread and
 * returns them as SignsDetailModule objects; no view callback is involved.
 */
package org.jy.driving.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SignsDetailModule;
import org.jy.driving.ui.train.TrainSubjectListener;
import org.jy.driving.util.Logger;
import org.jy.driving.util.db.DatabaseManager;

public class SignsDetailPresenter extends BasePresenter<TrainSubjectListener> {


    public ArrayList<SignsDetailModule> querySignsDetails(int fid) {
        ArrayList<SignsDetailModule> signsDetails = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().getHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(Sql.getSignsDetail(fid), null);
        // Each row's columns are logged as strings, one debug line per column, before the row is
        // mapped.
        String[] columnNames = cursor.getColumnNames();
        while (cursor.moveToNext()) {
            for (int j = 0; j < columnNames.length; j++) {
                Logger.debug("SQLite", cursor.getString(j));
            }
            SignsDetailModule signsDetail = new SignsDetailModule();
            signsDetail.setId(cursor.getInt(cursor.getColumnIndex("id")));
            signsDetail.setFid(cursor.getInt(cursor.getColumnIndex("fid")));
            signsDetail.setName(cursor.getString(cursor.getColumnIndex("name")));
            // The column read here is named "pitcure" in the query result, and it fills the
            // picture field.
            signsDetail.setPicture(cursor.getString(cursor.getColumnIndex("pitcure")));
            signsDetail.setRemark(cursor.getString(cursor.getColumnIndex("remark")));
            signsDetails.add(signsDetail);
        }
        // The cursor is closed once every row has been read; a query with no rows returns an empty
        // list.
        cursor.close();
        return signsDetails;
    }
}
