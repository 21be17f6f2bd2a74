/*
 * Read-only order awaiting review, with coach and course fields as read from the data. evaluateId
 * and subject are ints and read 0 when missing, while studyTime stays a string.
 */
package org.jy.driving.module.db_module;

/**
 * 待评价订单的教练和课程
 */
public class OrderDetailModule {

    private int evaluateId;
    private String coachName;
    private String photo;
    private String phone;
    /**
     * overall is a float, so a score such as 4.5 keeps its fraction.
     */
    private float overall;
    private String studyTime;
    private int subject;
    private String projectName;

    public int getEvaluateId() {
        return evaluateId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getPhone() {
        return phone;
    }

    public float getOverall() {
        return overall;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public int getSubject() {
        return subject;
    }

    public String getProjectName() {
        return projectName;
    }
}
