/*
 * Enumerates seller-side order states, each with a display name and a string code, with All
 * carrying the empty code for the unfiltered view. getNameById scans the constants in declaration
 * order and returns the first name whose code matches.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 待付款0 待发货1 已发货2 已付款3 已完成4 已取消 5 退款/退货中6 全部退款单7
 */
public enum ShopOrderStatus {

    /**
     * All is declared first with the empty code, so getNameById("") returns its name rather than
     * the fallback empty string.
     */
    All("全部订单", ""), WAIT_PAY("待付款", "0"), WAIT_DELIVER("待发货", "1"), WAIT_DELIVERY("已发货", "2"), FINISH("已付款", "3"), EVALUATED("已完成", "4"), CANCEL("已取消 ", "5"), REFUND("退款/退货中", "6"), ALLREFUND("全部退款单", "7");

    private String mStatusName;

    private String nStatusValue;

    private ShopOrderStatus(String name, String value) {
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
    public static List<ShopOrderStatus> toList() {
        ShopOrderStatus[] ary = values();
        List<ShopOrderStatus> list = new ArrayList<ShopOrderStatus>();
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
        List<ShopOrderStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // A null id, or one outside "0" to "7", matches nothing and returns the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
