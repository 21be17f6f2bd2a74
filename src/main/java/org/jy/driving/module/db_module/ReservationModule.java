/*
 * Read-only record of one class offered for a date and subject. Its fields are private with no
 * setters, so they are filled by reflection and then read through getters.
 */
package org.jy.driving.module.db_module;

/**
 * 按日期和科目列出的课程
 */
public class ReservationModule {

    private int id;
    private String coachName;
    /**
     * subPlaces and places are two separate counts, and nothing here derives one from the other.
     */
    private int subPlaces;
    private int places;
    private String licnum;
    private String scheduledate;
    /**
     * The time range is kept as one string and is not parsed here.
     */
    private String times;
    private String projectName;

    public int getId() {
        return id;
    }

    public String getCoachName() {
        return coachName;
    }

    public int getSubPlaces() {
        return subPlaces;
    }

    public int getPlaces() {
        return places;
    }

    public String getLicnum() {
        return licnum;
    }

    public String getScheduledate() {
        return scheduledate;
    }

    public String getTimes() {
        return times;
    }

    public String getProjectName() {
        return projectName;
    }
}
