/*
 * Read-only record of one training session's result. It holds an int score and an int deduction
 * count plus text fields, filled by reflection and read only through getters.
 */
package org.jy.driving.module.db_module;

/**
 * 模拟成绩：一次培训的得分（scoreQuery/trainingResult 的一项）
 */
public class ScoreQueryModule {

    private int studyScore;
    private String jzlb;
    private String carNo;
    private int decCount;
    private String studyTime;
    private String studyId;

    public int getStudyScore() {
        return studyScore;
    }

    public String getJzlb() {
        return jzlb;
    }

    public String getCarNo() {
        return carNo;
    }

    public int getDecCount() {
        return decCount;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getStudyId() {
        return studyId;
    }
}
