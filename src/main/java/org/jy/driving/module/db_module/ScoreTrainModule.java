/*
 * Read-only record of one deduction: the item name, the points taken as an int, and the reason and
 * time as text, filled by reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 培训扣分明细（scoreQuery/trainingDetail 的一项）
 */
public class ScoreTrainModule {

    private String prjName;
    private int decScore;
    private String decName;
    private String decTime;

    public String getPrjName() {
        return prjName;
    }

    public int getDecScore() {
        return decScore;
    }

    public String getDecName() {
        return decName;
    }

    public String getDecTime() {
        return decTime;
    }
}
