/*
 * Distinguishes the two refund kinds by string codes "0" and "1", and looks a code up by scanning
 * both constants in order.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款类型: 0:仅退款 1:退货退款
 *
 */
public enum RefundType {

    RETURN_MONEY("仅退款", "0"), RETURN_GOODS("退货退款", "1");

    private String mStatusName;

    private String nStatusValue;

    private RefundType(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Setters change the shared constant, so any code that reads the name or value afterwards sees
     * the update.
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
    public static List<RefundType> toList() {
        RefundType[] ary = values();
        List<RefundType> list = new ArrayList<RefundType>();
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
        List<RefundType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // For example, "1" fails against RETURN_MONEY, matches RETURN_GOODS and returns its
            // name; any other id returns the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
