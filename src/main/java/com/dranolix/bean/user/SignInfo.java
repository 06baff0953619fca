/*
 * Holds three int counters with getters and setters, adding a continuous-day count to the two
 * fields the sign result also carries; all three read as 0 until set, so an unset value looks like
 * a real zero.
 */
package com.dranolix.bean.user;

public class SignInfo {
    private int integral;
    private int today_sign;
    private int continuity_day;

    public int getIntegral() {
        return integral;
    }

    public int getToday_sign() {
        return today_sign;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public void setToday_sign(int today_sign) {
        this.today_sign = today_sign;
    }

    public int getContinuity_day() {
        return continuity_day;
    }

    public void setContinuity_day(int continuity_day) {
        this.continuity_day = continuity_day;
    }
}
