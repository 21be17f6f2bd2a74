/*
 * A coach's details page as read from the data: a nested CoachBean, the collectd flag and a list
 * of SchoolCommentModule. Nothing has setters, so all values come by reflection. A missing coach
 * or evaluates stays null, and collectd reads false.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 教练详情：教练信息、是否已赞、评价（分页）
 */
public class CoachDetailModule {

    private CoachBean coach;
    /**
     * The field name collectd must match the data's key exactly, or the value stays false.
     */
    private boolean collectd;
    private List<SchoolCommentModule> evaluates;

    public CoachBean getCoach() {
        return coach;
    }

    public boolean isCollectd() {
        return collectd;
    }

    public List<SchoolCommentModule> getEvaluates() {
        return evaluates;
    }

    public static class CoachBean {
        private String photo;
        private String name;
        /**
         * overall is a float, so a score such as 4.5 keeps its fraction.
         */
        private float overall;
        private String mobile;
        private String teachPermitted;
        /**
         * teachDate is an int and reads 0 when absent.
         */
        private int teachDate;

        public String getPhoto() {
            return photo;
        }

        public String getName() {
            return name;
        }

        public float getOverall() {
            return overall;
        }

        public String getMobile() {
            return mobile;
        }

        public String getTeachPermitted() {
            return teachPermitted;
        }

        public int getTeachDate() {
            return teachDate;
        }
    }
}
