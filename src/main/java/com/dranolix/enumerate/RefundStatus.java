/*
 * Tracks the return and refund steps, each with a display name and a string code from "0" to "5",
 * and maps a code back to its name by scanning the constants in declaration order.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * returnstate:0:申请退货;1:同意退货;2:拒绝退货;3:申请退款;4:拒绝退款;5:退款退货完成
 */
public enum RefundStatus {
    REFUND_GOODS("申请退货", "0"), AGREE_GOODS("同意退货", "1"), REJECT_GOODS("拒绝退货", "2"), REFUND_MONEY("申请退款", "3"), REJECT_MONEY("拒绝退款", "4"), RETURN_FINISH("退款退货完成", "5");

    private String mStatusName;

    private String nStatusValue;

    private RefundStatus(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Changing a name or code here alters the single shared constant for the whole program.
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
    public static List<RefundStatus> toList() {
        RefundStatus[] ary = values();
        List<RefundStatus> list = new ArrayList<RefundStatus>();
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
        List<RefundStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // A match returns at once; unmatched codes such as "6", and null, fall through to the
            // empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
