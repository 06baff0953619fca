/*
 * Carries two money amounts kept as strings plus a list of entries; the setter stores the list
 * reference as given and the getter returns that same object, so changes made through either show
 * up in both places.
 */
package com.dranolix.bean.user;

import java.util.List;

public class Earning {
    private String sum_money;
    private String yesterday_money;

    private List<EarningList> list;

    public String getSum_money() {
        return sum_money;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
    }

    public String getYesterday_money() {
        return yesterday_money;
    }

    public void setYesterday_money(String yesterday_money) {
        this.yesterday_money = yesterday_money;
    }

    public List<EarningList> getList() {
        return list;
    }

    public void setList(List<EarningList> list) {
        this.list = list;
    }
}
