/*
 * Holds a single pay_sn string with a getter and a setter.
 */
package com.dranolix.bean.shop;

public class ShopVipOrder {

    private String pay_sn;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }
}
