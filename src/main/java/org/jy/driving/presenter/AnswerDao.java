/*
 * Runs a caller-supplied SQL query against the local question database and turns each row into an
 * AnswerModule. True/false rows are rewritten into the same two-option A/B form that choice rows
 * use.
 */
package org.jy.driving.presenter;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import org.jy.driving.module.sqlite_module.AnswerModule;
import org.jy.driving.ui.train.TrainTabListener;
import org.jy.driving.util.db.DatabaseManager;

public class AnswerDao extends BasePresenter<TrainTabListener> {

    /**
     * The query text is executed exactly as given. The result columns must include tp, tx, da, tm,
     * EasyRank and content, or getColumnIndex lookups fail.
     */
    public ArrayList<AnswerModule> queryAnswers(String sql) {
        ArrayList<AnswerModule> questionList = new ArrayList<>();
        SQLiteDatabase db = DatabaseManager.getInstance().getHelper().getWritableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        // Ids are assigned 1, 2, 3… in cursor order, so they number the rows of this result rather
        // than copying a database id.
        int i = 0;
        while (cursor.moveToNext()) {
            AnswerModule module = new AnswerModule();
            i++;
            module.setId(i);
            module.setTp(cursor.getString(cursor.getColumnIndex("tp")));
            module.setTx(cursor.getInt(cursor.getColumnIndex("tx")));

            String da = cursor.getString(cursor.getColumnIndex("da"));
            // For tx == 1 the stored answer is mapped to a letter: it becomes A when it equals the
            // first label and B otherwise. The two options are then appended to the question text
            // so it renders like a choice question.
            if (module.getTx() == 1) {
                if (da.equals("正确")) {
                    module.setDa("A");
                } else {
                    module.setDa("B");
                }
                module.setTm(cursor.getString(cursor.getColumnIndex("tm")) +
                        "<br/>A、正确<br/>" +
                        "B、错误");
            } else {
                module.setDa(da);
                module.setTm(cursor.getString(cursor.getColumnIndex("tm")));
            }
            module.setEasyRank(cursor.getInt(cursor.getColumnIndex("EasyRank")));
            module.setContent(cursor.getString(cursor.getColumnIndex("content")));
            // One status slot per option, counted as the number of "<br/>" separators. For
            // example, a true/false text "Q<br/>A…<br/>B…" splits into 3 parts, which gives an
            // array of length 2.
            module.setItemStatus(new int[module.getTm().split("<br/>").length - 1]);
            questionList.add(module);
        }
        cursor.close();
        return questionList;
    }
}
