/*
 * One review of an order: orderId, an overall float score, and teachlevel and evaluatetime kept as
 * text; no setters.
 */
package org.jy.driving.module.db_module;

/**
 * 我对一个订单的点评
 */
public class CommentModule {

    private String orderId;
    private float overall;
    private String teachlevel;
    private String evaluatetime;

    public String getOrderId() {
        return orderId;
    }

    public float getOverall() {
        return overall;
    }

    public String getTeachlevel() {
        return teachlevel;
    }

    public String getEvaluatetime() {
        return evaluatetime;
    }
}
