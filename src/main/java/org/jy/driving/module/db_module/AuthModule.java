/*
 * Only data is mapped, so status and msg are not kept. A missing data gives null from getData.
 */
package org.jy.driving.module.db_module;

/**
 * 登录状态检查的整个响应 {status, msg, data{token, userType}}
 */
public class AuthModule {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        /**
         * Reads 0 when the key is absent.
         */
        private int userType;

        public String getToken() {
            return token;
        }

        public int getUserType() {
            return userType;
        }
    }
}
