/*
 * Four strings with no setters or constructor, so only reflection-based mapping can fill them.
 */
package org.jy.driving.module.db_module;

/**
 * 上一次一键报名填写的信息
 */
public class ApplyInfoModule {

    private String name;
    private String insName;
    private String phone;
    private String insCode;

    public String getName() {
        return name;
    }

    public String getInsName() {
        return insName;
    }

    public String getPhone() {
        return phone;
    }

    public String getInsCode() {
        return insCode;
    }
}
