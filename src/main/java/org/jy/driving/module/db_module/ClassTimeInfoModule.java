/*
 * Hours per subject as read from the data, split into two SubjectBean fields; either one is null
 * if its key is missing.
 */
package org.jy.driving.module.db_module;

/**
 * 科目二、科目三的学时：已学、总学时、剩余
 */
public class ClassTimeInfoModule {

    private SubjectBean subject_two;
    private SubjectBean subject_three;

    public SubjectBean getSubject_two() {
        return subject_two;
    }

    public SubjectBean getSubject_three() {
        return subject_three;
    }

    /**
     * Static, so it can be built without an enclosing ClassTimeInfoModule; its three ints read 0
     * when absent.
     */
    public static class SubjectBean {
        private int class_hour;
        private int totaltime;
        private int balance;

        public int getClass_hour() {
            return class_hour;
        }

        public int getTotaltime() {
            return totaltime;
        }

        public int getBalance() {
            return balance;
        }
    }
}
