/*
 * Per-day points summary: the date label, the day totals as strings and a list of entries, each
 * holding a type label, a time in seconds and an int amount.
 */
package com.dranolix.bean.user;

import java.util.List;

/**
 * 一天（date）的积分记录：当天获得和使用的积分及明细
 */
public class IntegralInfo {

    private String date;
    private String total_integral;
    private String use_integral;
    private List<IntegralList> list;

    public String getDate() {
        return date;
    }

    public String getTotal_integral() {
        return total_integral;
    }

    public String getUse_integral() {
        return use_integral;
    }

    public List<IntegralList> getList() {
        return list;
    }

    /**
     * 一条积分明细
     */
    public static class IntegralList {
        private String type_text;
        /**
         * 时间（秒）
         */
        private long add_time;
        /**
         * An int, unlike the day totals, which are strings; nothing here checks that the entries
         * add up to total_integral.
         */
        private int integral;

        public String getType_text() {
            return type_text;
        }

        public long getAdd_time() {
            return add_time;
        }

        public int getIntegral() {
            return integral;
        }
    }
}
