/*
 * Lists finance record kinds, each with a display name and a string code, and turns a code back
 * into its name by a linear scan of the constants. Codes are compared as whole strings, so "21"
 * matches only TUANGOU and "02" matches nothing.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 0.充值 1.提现 2.订单 21.团购预付费 3.店铺套餐 4.技术服务费 5.话题 6.利率收益
 */
public enum FinanceType {

    RECHARGE("充值", "0"), WITHDRAW("提现", "1"), ORDER("订单", "2"),TUANGOU("团购预付费", "21"), SHOP("店铺套餐", "3"), SHOPFEE("技术服务费", "4"), TOPIC("话题", "5"), PROFIT("利率收益 ", "6");

    private String mStatusName;

    private String nStatusValue;

    private FinanceType(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Renaming changes the shared constant, so every later getName and getNameById call returns
     * the new text.
     */
    public void setName(String name) {
        mStatusName = name;
    }

    public String getValue() {
        return nStatusValue;
    }

    public void setValue(String value) {
        nStatusValue = value;
    }

    /**
     * 获得所有的枚举项
     */
    public static List<FinanceType> toList() {
        FinanceType[] ary = values();
        List<FinanceType> list = new ArrayList<FinanceType>();
        for (int i = 0; i < ary.length; i++) {
            list.add(ary[i]);
        }
        return list;
    }


    /**
     * 根据值获得对应的汉字名称
     *
     * @param id 枚举值
     * @return 汉字名称
     */
    public static String getNameById(String id) {
        List<FinanceType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // equals is called on the stored code, so a null id never matches and yields the empty
            // string rather than an exception.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
