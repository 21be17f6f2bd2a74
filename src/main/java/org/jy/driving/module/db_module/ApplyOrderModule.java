/*
 * Read-only payment parameters filled by Gson. Being Serializable, an instance can travel in an
 * Intent extra or a Bundle. timestamp is kept as text, so it is passed on exactly as received.
 */
package org.jy.driving.module.db_module;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 报名订单：调起微信支付所需的参数
 */
public class ApplyOrderModule implements Serializable {

    private String appid;
    private String partnerid;
    private String prepayid;
    /**
     * The JSON key is package, a Java keyword, so this annotation maps it to packageX; without it
     * the value stays null.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
