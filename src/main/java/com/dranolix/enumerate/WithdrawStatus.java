/*
 * Models the stages of a withdrawal request, from "-1" through "2", each with a display message
 * and a string code, and maps a code back to its message by a linear scan.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * - 提现状态 -1:已拒绝 0: 申请提现，等待工作人员审核 ；1: 工作人员通过审核，将在1-2个工作日内打款 2：工作人员已完成打款，请注意查收
 */
public enum WithdrawStatus {
    REJECT("已拒绝", "-1"), WAIT_CHECK("申请提现，等待工作人员审核", "0"), WAIT_PAY("工作人员通过审核，将在1-2个工作日内打款", "1"), SUCCESS("工作人员已完成打款，请注意查收", "2");

    private String mStatusName;

    private String nStatusValue;

    private WithdrawStatus(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Setters mutate the shared constant, so the new text shows up in every later getNameById
     * call.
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
    public static List<WithdrawStatus> toList() {
        WithdrawStatus[] ary = values();
        List<WithdrawStatus> list = new ArrayList<WithdrawStatus>();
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
        List<WithdrawStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // The code is compared as a string, so "-1" finds REJECT but "-01" or null returns the
            // empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
