/*
 * Wraps one double amount; a missing value reads as 0.0.
 */
package com.dranolix.bean.finance;

/**
 * 店铺待入账金额（调用方按数字格式化）
 */
public class OrderMoney {

    private double money;

    public double getMoney() {
        return money;
    }
}
