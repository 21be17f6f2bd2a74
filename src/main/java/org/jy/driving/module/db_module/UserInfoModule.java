package org.jy.driving.module.db_module;

/**
 * 用户信息
 */
public class UserInfoModule {

    private String name;
    private String insName;
    private String phone;
    private int userType;

    public String getName() {
        return name;
    }

    public String getInsName() {
        return insName;
    }

    public String getPhone() {
        return phone;
    }

    public int getUserType() {
        return userType;
    }
}
