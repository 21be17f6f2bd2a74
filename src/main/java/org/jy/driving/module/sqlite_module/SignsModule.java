/*
 * One sign group filled field by field through its setters. Only id, name, picture count and
 * preview list can be read back; fid and tag have setters but no getters, so they are write-only
 * here.
 */
package org.jy.driving.module.sqlite_module;

/**
 * One sign group (a row of app_signs).
 */
public class SignsModule {

    private int id;
    private int fid;
    private String tag;
    private String name;
    /**
     * The picture count is kept as text, so it must be parsed before it is used as a number.
     */
    private String picture_num;
    /** Comma-separated picture names of the preview. */
    private String pre_pitcure;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture_num() {
        return picture_num;
    }

    public void setPicture_num(String picture_num) {
        this.picture_num = picture_num;
    }

    public String getPre_pitcure() {
        return pre_pitcure;
    }

    public void setPre_pitcure(String pre_pitcure) {
        this.pre_pitcure = pre_pitcure;
    }
}
