/*
 * One training item with its records. class_hour, mileage and validtime are kept as text, and
 * class_record is a list of ClassRecordBean.
 */
package org.jy.driving.module.db_module;

import java.util.List;

/**
 * 一个训练项目的学时；status 0 未完成，1 待完成，2 已完成
 */
public class CourseModule {

    private String project_name;
    /**
     * A missing status also reads 0, the same as the first state listed above.
     */
    private int status;
    private String class_hour;
    private String mileage;
    private String validtime;
    private List<ClassRecordBean> class_record;

    public String getProject_name() {
        return project_name;
    }

    public int getStatus() {
        return status;
    }

    public String getClass_hour() {
        return class_hour;
    }

    public String getMileage() {
        return mileage;
    }

    public String getValidtime() {
        return validtime;
    }

    public List<ClassRecordBean> getClass_record() {
        return class_record;
    }

    /**
     * Static nested class holding only studyTime as text, so it can be built without an outer
     * instance.
     */
    public static class ClassRecordBean {
        private String studyTime;

        public String getStudyTime() {
            return studyTime;
        }
    }
}
