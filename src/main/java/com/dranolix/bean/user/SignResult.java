/*
 * Holds the same two int fields as the sign-in info bean but without its day count; both read as 0
 * until their setters run.
 */
package com.dranolix.bean.user;

public class SignResult {

    private int integral;
    private int today_sign;

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public void setToday_sign(int today_sign) {
        this.today_sign = today_sign;
    }
}
