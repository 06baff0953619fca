/*
 * Lists what a payment is for, each with a display name and a string code, and resolves a code to
 * its name by linear search. The search stops at the first match in declaration order.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 支付项目：order:订单支付;card_order:订单支付;unionorder:团购订单支付;topic:话题会员充值;addshop:店铺入驻;shop:店铺等级套餐
 */
public enum PayItemType {

    /**
     * UNIONPRE and UNIONLAST share the code "unionorder", so a lookup by that code always stops at
     * UNIONPRE; as declared both carry the same name, so the returned text is the same either way.
     */
    ORDER("订单支付", "order"), CARD_ORDER("订单支付", "card_order"), UNIONPRE("团购订单支付", "unionorder"), UNIONLAST("团购订单支付", "unionorder"), TOPIC("话题会员充值", "topic"), ADDSHOP("店铺入驻", "addshop"), SHOP("店铺等级套餐", "shop");

    private String mStatusName;

    private String nStatusValue;

    private PayItemType(String name, String value) {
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
    public static List<PayItemType> toList() {
        PayItemType[] ary = values();
        List<PayItemType> list = new ArrayList<PayItemType>();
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
        List<PayItemType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // A null id never matches and yields the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
