/*
 * One practice category filled through setters. Only speId, speName and count can be read back; id
 * and parentId have setters but no getters, so they are write-only here.
 */
package org.jy.driving.module.sqlite_module;

/**
 * One practice category (a row of app_exam_zx) with the number of its questions.
 */
public class SpecialModule {

    private int id;
    private int speId;
    private String speName;
    private int parentId;
    private int count;

    public void setId(int id) {
        this.id = id;
    }

    public int getSpeId() {
        return speId;
    }

    public void setSpeId(int speId) {
        this.speId = speId;
    }

    public String getSpeName() {
        return speName;
    }

    public void setSpeName(String speName) {
        this.speName = speName;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
