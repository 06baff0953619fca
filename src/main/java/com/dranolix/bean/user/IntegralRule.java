/*
 * Groups point, rate, sign-in and lottery settings as plain fields, most of them strings, plus a
 * list of nested entries that pair a point amount with a day count. Every accessor only reads or
 * writes one field, so nothing here parses, checks or links the values, and callers must convert
 * the strings before any arithmetic.
 */
package com.dranolix.bean.user;

import java.util.List;

public class IntegralRule {

    private String integral_days;
    private String money_rate;
    private String integral_rate;
    private String comment_good;
    private String sign;
    private String lottery_desc;
    /**
     * The only int among the top-level settings; left unset it reads as 0, while the string fields
     * read as null.
     */
    private int lottery;
    private String instructions;

    /**
     * Holds the same list object passed to the setter, and stays null until that setter runs.
     */
    private List<SignSetting> sign_setting;

    public String getIntegral_days() {
        return integral_days;
    }

    public void setIntegral_days(String integral_days) {
        this.integral_days = integral_days;
    }

    public String getMoney_rate() {
        return money_rate;
    }

    public void setMoney_rate(String money_rate) {
        this.money_rate = money_rate;
    }

    public String getIntegral_rate() {
        return integral_rate;
    }

    public void setIntegral_rate(String integral_rate) {
        this.integral_rate = integral_rate;
    }

    public String getComment_good() {
        return comment_good;
    }

    public void setComment_good(String comment_good) {
        this.comment_good = comment_good;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public int getLottery() {
        return lottery;
    }

    public void setLottery(int lottery) {
        this.lottery = lottery;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public String getLottery_desc() {
        return lottery_desc;
    }

    public void setLottery_desc(String lottery_desc) {
        this.lottery_desc = lottery_desc;
    }

    public List<SignSetting> getSign_setting() {
        return sign_setting;
    }

    public void setSign_setting(List<SignSetting> sign_setting) {
        this.sign_setting = sign_setting;
    }

    /**
     * Each entry pairs a point amount with a day count, both kept as strings, so any comparison or
     * sum over the list needs parsing by the caller.
     */
    public static class SignSetting {
        private String integral;
        private String days;

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }

}
