/*
 * Maps the two order types to display names and the string codes "0" and "1". getNameById("1")
 * returns UNION's name by scanning toList, and any other id, null included, returns an empty
 * string.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单类型（订单和订单商品的 type 字段，订单列表的 type 参数）：普通订单0 拼团订单1
 */
public enum OrderType {

    COMMON("普通订单", "0"), UNION("拼团订单", "1");

    private String mStatusName;

    private String nStatusValue;

    private OrderType(String name, String value) {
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

    /**
     * Changes the shared constant for every user, including the lookup in getNameById.
     */
    public void setValue(String value) {
        nStatusValue = value;
    }

    /**
     * 获得所有的枚举项
     */
    public static List<OrderType> toList() {
        OrderType[] ary = values();
        List<OrderType> list = new ArrayList<OrderType>();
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
        List<OrderType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
