/*
 * Names the message categories, each with a display name and a lowercase string code, and maps a
 * code back to its display name by scanning the constants in order.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

public enum MessageType {

    SYS("系统消息", "sys"), ORDER("订单消息", "order"), LOGISTICS("物流消息", "logistic"), REFUND("退款退货消息", "refund");

    private String mStatusName;

    private String nStatusValue;

    private MessageType(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Renaming changes the shared constant, so later getNameById calls return the new name
     * everywhere.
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
    public static List<MessageType> toList() {
        MessageType[] ary = values();
        List<MessageType> list = new ArrayList<MessageType>();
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
        List<MessageType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // Matching is exact and case-sensitive: "logistic" finds LOGISTICS, while "Order" or a
            // null id falls through to the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
