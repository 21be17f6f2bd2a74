/*
 * Read-only record of one booked lesson. It holds the coach's details, the lesson's date, time and
 * name, two boolean flags and an evaluation id, filled by reflection and read through getters.
 */
package org.jy.driving.module.db_module;

/**
 * 我的一次学时预约（一节课）
 */
public class SelfReservationModule {

    private int id;
    private String photo;
    private String coachName;
    private float overall;
    private String mobile;
    private String scheduleDate;
    private String times;
    private String scheduleName;
    /**
     * This flag is read as stored; nothing here derives it from the lesson date or time.
     */
    private boolean cancelButton;
    private boolean evaluated;
    /**
     * Defaults to 0 when it is not filled, and stays alongside the evaluated flag without being
     * checked against it here.
     */
    private int evaluateId;

    public int getId() {
        return id;
    }

    public String getPhoto() {
        return photo;
    }

    public String getCoachName() {
        return coachName;
    }

    public float getOverall() {
        return overall;
    }

    public String getMobile() {
        return mobile;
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

    public boolean isCancelButton() {
        return cancelButton;
    }

    public boolean isEvaluated() {
        return evaluated;
    }

    public int getEvaluateId() {
        return evaluateId;
    }
}
