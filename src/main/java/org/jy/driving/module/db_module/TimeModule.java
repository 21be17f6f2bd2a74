/*
 * Read-only time slot with an int id and start and end times as text, filled by reflection.
 * Nothing here checks that the start comes before the end.
 */
package org.jy.driving.module.db_module;

/**
 * 可预约时段
 */
public class TimeModule {

    private int id;
    private String startTime;
    private String endTime;

    public int getId() {
        return id;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
