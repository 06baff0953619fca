/*
 * Holds the payment progress states, each with a display name and a numeric string code, and
 * translates a code back to its name by scanning the constants in order.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 0：未付款；1:已预付(部分支付)；2：已付款
 */
public enum PayStatus {

    WAIT_PAY("未支付", "0"), PRE_PAY("已部分支付", "1"), FINISH_PAY("已支付", "2");

    private String mStatusName;

    private String nStatusValue;

    private PayStatus(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Setters mutate the shared enum constant, so the change is seen by all callers of getName and
     * getNameById.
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
    public static List<PayStatus> toList() {
        PayStatus[] ary = values();
        List<PayStatus> list = new ArrayList<PayStatus>();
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
        List<PayStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // Example: "1" matches PRE_PAY on the second step; "3" or null scans all three
            // constants and returns the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
