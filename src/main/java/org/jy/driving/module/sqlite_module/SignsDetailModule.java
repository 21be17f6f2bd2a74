package org.jy.driving.module.sqlite_module;

import java.io.Serializable;

/**
 * One sign of a group (a row of app_signs_detail); travels in an Intent to LearnIconBigActivity.
 */
public class SignsDetailModule implements Serializable {

    private int id;
    private int fid;
    private String name;
    /** Picture name, loaded from assets/webp/<picture>.webp. */
    private String picture;
    private String remark;

    public void setId(int id) {
        this.id = id;
    }

    public int getFid() {
        return fid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
