/*
 * Read-only record of one bookable course, filled by reflection. It is Serializable so it can
 * travel between screens in an Intent or Bundle. Every field is an int or a String, so
 * serialization works without extra handling, and a field of any other type would have to be
 * serializable too.
 */
package org.jy.driving.module.db_module;

import java.io.Serializable;

/**
 * 可预约课程; available: 0 可约, 1 已过期, 2 不可约 (unavailableReason)
 */
public class SubscribeCourseModule implements Serializable {

    private int id;
    private String scheduleName;
    private String coachName;
    private String trainType;
    private String scheduledate;
    private String times;
    private String licnum;
    /**
     * subPlaces and surplusPlaces are two separate counts, and neither is computed from the other
     * here.
     */
    private int subPlaces;
    private int surplusPlaces;
    /**
     * The availability code and the reason text are stored independently; nothing here clears the
     * reason when the course is bookable.
     */
    private int available;
    private String unavailableReason;

    public int getId() {
        return id;
    }

    public String getScheduleName() {
        return scheduleName;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getTrainType() {
        return trainType;
    }

    public String getScheduledate() {
        return scheduledate;
    }

    public String getTimes() {
        return times;
    }

    public String getLicnum() {
        return licnum;
    }

    public int getSubPlaces() {
        return subPlaces;
    }

    public int getSurplusPlaces() {
        return surplusPlaces;
    }

    public int getAvailable() {
        return available;
    }

    public String getUnavailableReason() {
        return unavailableReason;
    }
}
