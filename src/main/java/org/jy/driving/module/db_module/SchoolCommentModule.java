/*
 * Read-only record of one review: the reviewer's photo and name, a float overall score, a text
 * teaching level and a text time, filled by reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 对驾校或教练的一条评价
 */
public class SchoolCommentModule {

    private String photo;
    private String username;
    private float overall;
    private String teachlevel;
    private String evaluatetime;

    public String getPhoto() {
        return photo;
    }

    public String getUsername() {
        return username;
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
