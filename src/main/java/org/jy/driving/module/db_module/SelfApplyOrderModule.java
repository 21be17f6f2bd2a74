/*
 * Read-only record of one enrolment order, filled by reflection and read through getters. Status
 * and payment kind are int codes, and all amounts are text.
 */
package org.jy.driving.module.db_module;

/**
 * 我的报名订单（applyOrder/orders 的一项）。payStatus：1 待支付，2 支付成功，3 报名成功，4 退款成功；
 * payType：1 预付定金，2 全款
 */
public class SelfApplyOrderModule {

    /**
     * This numeric id is separate from the text orderId.
     */
    private int id;
    private String orderId;
    private String classTypeName;
    private String yardName;
    private String classTypePrice;
    /**
     * The total fee and the class type price are separate text fields, and nothing here relates
     * them.
     */
    private String totalFee;
    private int payStatus;
    private int payType;

    public int getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getClassTypeName() {
        return classTypeName;
    }

    public String getYardName() {
        return yardName;
    }

    public String getClassTypePrice() {
        return classTypePrice;
    }

    public String getTotalFee() {
        return totalFee;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }
}
