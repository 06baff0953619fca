/*
 * Describes a sign-in period with start and end labels, a day count, a money total, and a per-day
 * list. Each entry in that list has a day, a status int and a money amount. The day inside each
 * entry is a string, while the top-level sign_day is an int. All money values are strings, so any
 * sum or comparison needs parsing first.
 */
package com.dranolix.bean;

import java.util.List;

public class SignInfoBean {

    /**
     * sign_start_time : 7月1日
     * sign_end_time : 7月31日
     * sign_day : 1
     * sign_total_money : 0.03
     * sign_date : [{"sign_day":"1","sign_status":0,"sign_money":"0.01"},{"sign_day":"2","sign_status":0,"sign_money":"0.02"},{"sign_day":"3","sign_status":1,"sign_money":"0.03"}]
     */

    private String sign_start_time;
    private String sign_end_time;
    /**
     * Int here, but SignDateBean.sign_day is a String. Matching the two needs a conversion, for
     * example 1 against "1".
     */
    private int sign_day;
    /**
     * Kept as text such as 0.03, so arithmetic needs parsing before use.
     */
    private String sign_total_money;
    /**
     * Null unless filled in; the sample has three entries for days 1 to 3.
     */
    private List<SignDateBean> sign_date;

    public String getSign_start_time() {
        return sign_start_time;
    }

    public void setSign_start_time(String sign_start_time) {
        this.sign_start_time = sign_start_time;
    }

    public String getSign_end_time() {
        return sign_end_time;
    }

    public void setSign_end_time(String sign_end_time) {
        this.sign_end_time = sign_end_time;
    }

    public int getSign_day() {
        return sign_day;
    }

    public void setSign_day(int sign_day) {
        this.sign_day = sign_day;
    }

    public String getSign_total_money() {
        return sign_total_money;
    }

    public void setSign_total_money(String sign_total_money) {
        this.sign_total_money = sign_total_money;
    }

    public List<SignDateBean> getSign_date() {
        return sign_date;
    }

    public void setSign_date(List<SignDateBean> sign_date) {
        this.sign_date = sign_date;
    }

    public static class SignDateBean {
        /**
         * sign_day : 1
         * sign_status : 0
         * sign_money : 0.01
         */

        private String sign_day;
        /**
         * Status per day as an int; the sample uses only 0 and 1.
         */
        private int sign_status;
        /**
         * Amount for that day as text, for example 0.01 for day 1 in the sample.
         */
        private String sign_money;

        public String getSign_day() {
            return sign_day;
        }

        public void setSign_day(String sign_day) {
            this.sign_day = sign_day;
        }

        public int getSign_status() {
            return sign_status;
        }

        public void setSign_status(int sign_status) {
            this.sign_status = sign_status;
        }

        public String getSign_money() {
            return sign_money;
        }

        public void setSign_money(String sign_money) {
            this.sign_money = sign_money;
        }
    }
}
