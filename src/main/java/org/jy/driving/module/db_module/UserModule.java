/*
 * Read-only login result holding the session token, the display name and the user type, filled by
 * reflection and read only through getters.
 */
package org.jy.driving.module.db_module;

/**
 * 登录返回的用户
 */
public class UserModule {

    private String token;
    private String name;
    private int userType;

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public int getUserType() {
        return userType;
    }
}
