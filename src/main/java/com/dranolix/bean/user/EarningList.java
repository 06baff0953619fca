/*
 * One earnings entry: amount text, note and a time in seconds; multiply add_time by 1000L for
 * millisecond APIs.
 */
package com.dranolix.bean.user;

/**
 * 一条收益记录（Earning.list 的元素）
 */
public class EarningList {

    private String money;
    private String note;
    /**
     * 时间（秒）
     */
    private long add_time;

    public String getMoney() {
        return money;
    }

    public String getNote() {
        return note;
    }

    public long getAdd_time() {
        return add_time;
    }
}
