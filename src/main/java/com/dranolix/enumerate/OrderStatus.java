/*
 * Enumerates buyer order states with display names and string codes, where All carries the empty
 * code for the unfiltered list. getNameById scans the constants in declaration order and returns
 * the first name whose code matches.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单状态值：空为全部，待付款0 待发货1 待收货2 待评价3 已评价4 已取消5 退款退货6 退款退货中61
 */
public enum OrderStatus {

    /**
     * All is declared first with code "", so getNameById("") returns its name rather than the
     * empty-string fallback.
     */
    All("我的订单", ""),WAIT_PAY("待付款", "0"), WAIT_DELIVER("待发货", "1"),WAIT_DELIVERY("待收货","2"),FINISH("待评价","3"),EVALUATED("已评价","4"), CANCEL("已取消 ", "5"), REFUND("退款退货 ", "6"), REFUNDING("退款退货中", "61");

    private String mStatusName;

    private String nStatusValue;

    private OrderStatus(String name, String value) {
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
    public static List<OrderStatus> toList() {
        OrderStatus[] ary = values();
        List<OrderStatus> list = new ArrayList<OrderStatus>();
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
        List<OrderStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // Codes compare as whole strings: "61" finds REFUNDING, not REFUND, and a null id
            // matches nothing and yields the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
