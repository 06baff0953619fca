/*
 * Bean with three coupon and discount name strings, each with its own getter and setter and no
 * validation.
 */
package com.dranolix.bean;

public class ShopYhBean {

    /**
     * cash_coupon_name :
     * full_discount_name : 名称
     * coupon_name : 哈哈哈哈
     */

    private String cash_coupon_name;
    /**
     * Per the sample, any of these names may be an empty string, as cash_coupon_name is there.
     */
    private String full_discount_name;
    private String coupon_name;

    public String getCoupon_name() {
        return coupon_name;
    }

    public void setCoupon_name(String coupon_name) {
        this.coupon_name = coupon_name;
    }

    public String getFull_discount_name() {
        return full_discount_name;
    }

    public void setFull_discount_name(String full_discount_name) {
        this.full_discount_name = full_discount_name;
    }

    public String getCash_coupon_name() {
        return cash_coupon_name;
    }

    public void setCash_coupon_name(String cash_coupon_name) {
        this.cash_coupon_name = cash_coupon_name;
    }
}
