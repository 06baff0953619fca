/*
 * Defines the payment methods, each pairing a display name with a lowercase string code, and
 * recovers a name from a code by a linear scan over a fresh list of the constants.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付方式
 * 钱包:balance;支付宝:alipay;微信:wxpay;现金:cash;欠款:arrear;店铺入驻:addshop;银行卡:bank
 */
public enum PayType {
    BALANCE("钱包", "balance"), ALIPAY("支付宝", "alipay"), WXPAY("微信", "wxpay"), CASH("现金支付", "cash"), ARREAR("欠款", "arrear"), ADDSHOP("店铺入驻", "addshop"), BANK("银行卡", "bank");

    private String mStatusName;

    private String nStatusValue;

    private PayType(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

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
    public static List<PayType> toList() {
        // values() returns a new array on each call, which is then copied into a new list, so the
        // result can be modified freely.
        PayType[] ary = values();
        List<PayType> list = new ArrayList<PayType>();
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
        List<PayType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // The comparison is case-sensitive, so "wxpay" matches WXPAY but "WXPAY" returns the
            // empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
