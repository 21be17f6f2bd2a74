/*
 * Read-only profile of the signed-in user: name, institution name, phone, type code, ID card,
 * photo and unread message count, filled by reflection.
 */
package org.jy.driving.module.db_module;

/**
 * 用户信息
 */
public class UserInfoModule {

    private String name;
    private String insName;
    private String phone;
    private int userType;
    private String idCard;
    private String photo;
    /**
     * Defaults to 0 when it is absent.
     */
    private int unReadMessageCount;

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

    public String getIdCard() {
        return idCard;
    }

    public String getPhoto() {
        return photo;
    }

    public int getUnReadMessageCount() {
        return unReadMessageCount;
    }
}
