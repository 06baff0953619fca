/*
 * Status-to-count pair; status is a string, so match it with equals, not as an int.
 */
package com.dranolix.bean.order;

/**
 * 某个订单状态下的订单数
 */
public class OrderStatistical {

    /**
     * 订单状态值（见 OrderStatus / ShopOrderStatus），如 "0"、"61"
     */
    private String status;
    private int num;

    public String getStatus() {
        return status;
    }

    public int getNum() {
        return num;
    }
}
