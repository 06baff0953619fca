/*
 * Holds one public pay_sn string field, with no accessors.
 */
package com.dranolix.bean;

/**
 * 支付成功后保存的订单号
 */
public class PaySnBean {
    public String pay_sn;
}
