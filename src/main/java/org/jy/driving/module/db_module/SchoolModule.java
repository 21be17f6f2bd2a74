package org.jy.driving.module.db_module;

/**
 * 驾校信息
 */
public class SchoolModule {

    /**
     * 教练
     */
    public static class CoachsBean {
        private String coachNum;
        private String name;
        private String photo;
        private String teachPermitted;
        private float overall;
        private int teachDate;
        private int teachTimes;

        public String getCoachNum() {
            return coachNum;
        }

        public String getName() {
            return name;
        }

        public String getPhoto() {
            return photo;
        }

        public String getTeachPermitted() {
            return teachPermitted;
        }

        public float getOverall() {
            return overall;
        }

        public int getTeachDate() {
            return teachDate;
        }

        public int getTeachTimes() {
            return teachTimes;
        }
    }
}
