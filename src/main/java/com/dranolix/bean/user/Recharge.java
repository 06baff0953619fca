/*
 * Wraps a single string value that stays null until its setter runs.
 */
package com.dranolix.bean.user;

public class Recharge {

    private String pay_sn;

    public String getPay_sn() {
        return pay_sn;
    }

    public void setPay_sn(String pay_sn) {
        this.pay_sn = pay_sn;
    }
}
