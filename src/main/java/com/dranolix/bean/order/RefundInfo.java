/*
 * Refund summary: type and status as int codes, the server's status text and the amount as a
 * string.
 */
package com.dranolix.bean.order;

/**
 * 退款详情
 */
public class RefundInfo {

    /**
     * 见 RefundType：0 仅退款，1 退货退款
     */
    private int retund_type;
    /**
     * 见 RefundStatus
     */
    private int status;
    private String status_text;
    private String refund_money;

    /**
     * The getter keeps the field's retund spelling, so callers and the mapped key must use it as
     * is.
     */
    public int getRetund_type() {
        return retund_type;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getRefund_money() {
        return refund_money;
    }
}
