/*
 * Read-only record of a review tied to one lesson. It holds the coach, the lesson's date, time
 * range and name, a float overall score, the teaching level and the review time, each filled by
 * reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 对一节课的点评
 */
public class SelfCoachCommentModule {

    private String coachName;
    private String photo;
    private String scheduleDate;
    private String times;
    private String scheduleName;
    /**
     * The score is a float, so fractional scores such as 4.5 are kept as they are.
     */
    private float overall;
    private String teachlevel;
    private String evaluatetime;

    public String getCoachName() {
        return coachName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getScheduleDate() {
        return scheduleDate;
    }

    public String getTimes() {
        return times;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public float getOverall() {
        return overall;
    }

    public String getTeachlevel() {
        return teachlevel;
    }

    public String getEvaluatetime() {
        return evaluatetime;
    }
}
