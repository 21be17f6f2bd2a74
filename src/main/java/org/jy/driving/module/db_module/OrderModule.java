/*
 * Read-only record of one lesson-hour order. Every field is private and has only a getter, with no
 * setter or constructor, so values can be set only by reflection, as a JSON mapper does.
 */
package org.jy.driving.module.db_module;

/**
 * 一个学时订单；evaluated 1 为已评价，payType 1 学员卡、2 现金、3 微信、4 支付宝
 */
public class OrderModule {

    private String orderId;
    private int evaluated;
    /**
     * The fee is kept as text, so it is shown as received and never used in arithmetic here.
     */
    private String fee;
    private String projectName;
    private int payType;
    private String payTime;
    private String studyTime;
    private String recordId;
    private String coachName;
    private String licnum;

    public String getOrderId() {
        return orderId;
    }

    public int getEvaluated() {
        return evaluated;
    }

    public String getFee() {
        return fee;
    }

    public String getProjectName() {
        return projectName;
    }

    public int getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getStudyTime() {
        return studyTime;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getCoachName() {
        return coachName;
    }

    public String getLicnum() {
        return licnum;
    }
}
