/*
 * Holds four NewMessageInfo entries side by side, one each for system, order, logistics and refund
 * messages, through plain getters and setters. Any entry that is never set stays null.
 */
package com.dranolix.bean.msg;

public class NewMessageResult {
    private NewMessageInfo sys;
    private NewMessageInfo order;
    private NewMessageInfo logistic;
    private NewMessageInfo refund;

    public NewMessageInfo getSys() {
        return sys;
    }

    public void setSys(NewMessageInfo sys) {
        this.sys = sys;
    }

    public NewMessageInfo getOrder() {
        return order;
    }

    public void setOrder(NewMessageInfo order) {
        this.order = order;
    }

    /**
     * The accessor pair is named Logistics, but the field it reads and writes is named logistic.
     */
    public NewMessageInfo getLogistics() {
        return logistic;
    }

    public void setLogistics(NewMessageInfo logistic) {
        this.logistic = logistic;
    }

    public NewMessageInfo getRefund() {
        return refund;
    }

    public void setRefund(NewMessageInfo refund) {
        this.refund = refund;
    }
}
