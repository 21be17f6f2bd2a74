/*
 * Reads special-topic rows from the local question database into SpecialModule objects, taking
 * each id and count directly from the query's columns.
 */
package org.jy.driving.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.jy.driving.module.Sql;
import org.jy.driving.module.sqlite_module.SpecialModule;
import org.jy.driving.ui.train.TrainItemListener;
import org.jy.driving.util.db.DatabaseManager;

public class SpecialDao extends BasePresenter<TrainItemListener> {

    /**
     * Unlike AnswerDao, the argument is not run as SQL. It is passed to Sql.getExamSpecialList,
     * which produces the query actually executed.
     */
    public ArrayList<SpecialModule> querySpecials(String sql) {
        ArrayList<SpecialModule> specialList = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().getHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(Sql.getExamSpecialList(sql), null);
        while (cursor.moveToNext()) {
            SpecialModule module = new SpecialModule();
            // Result columns must be id, SpeID, SpeName, ParentID and count; values are copied as
            // stored, and rows keep the cursor's order.
            module.setId(cursor.getInt(cursor.getColumnIndex("id")));
            module.setSpeId(cursor.getInt(cursor.getColumnIndex("SpeID")));
            module.setSpeName(cursor.getString(cursor.getColumnIndex("SpeName")));
            module.setParentId(cursor.getInt(cursor.getColumnIndex("ParentID")));
            module.setCount(cursor.getInt(cursor.getColumnIndex("count")));
            specialList.add(module);
        }
        cursor.close();
        return specialList;
    }
}
