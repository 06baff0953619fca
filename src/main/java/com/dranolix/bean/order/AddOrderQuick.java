/*
 * Carries the order number string returned after placing an order.
 */
package com.dranolix.bean.order;

/**
 * 下单后返回的订单号
 */
public class AddOrderQuick {

    private String order_sn;

    public String getOrder_sn() {
        return order_sn;
    }
}
