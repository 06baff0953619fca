/*
 * Groups money records under a month label: month text plus a list of FinanceList entries, each
 * holding a time in seconds, an amount and a note.
 */
package com.dranolix.bean.finance;

import java.util.List;

/**
 * 一个月的资金流水
 */
public class FinanceResult {

    private String month;
    /**
     * This field is camelCase unlike the snake_case fields elsewhere, so with name-based mapping
     * the key must be financeLists.
     */
    private List<FinanceList> financeLists;

    public String getMonth() {
        return month;
    }

    public List<FinanceList> getFinanceLists() {
        return financeLists;
    }

    /**
     * 一条流水
     */
    public static class FinanceList {
        /**
         * 时间（秒）
         */
        private long add_time;
        /**
         * Amount is text; parse it before summing.
         */
        private String money;
        private String note;

        public long getAdd_time() {
            return add_time;
        }

        public String getMoney() {
            return money;
        }

        public String getNote() {
            return note;
        }
    }
}
