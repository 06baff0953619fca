/*
 * Pairs each order action with a Chinese display name and the string value used as the handle.
 * toList copies values() into a new list, and getNameById scans that list for the first constant
 * whose value equals the id and returns its name.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单操作（updateOrderStatus 的 handle 参数）：取消订单cancel 确认收货finish 申请退款退货refund 发货shipping
 */
public enum OrderAction {

    CANCEL("取消订单", "cancel"), FINISH("确认收货", "finish"), REFUND("申请退款退货", "refund"), SHIPPING("发货", "shipping");

    private String mStatusName;

    private String nStatusValue;

    private OrderAction(String name, String value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Enum constants are single shared instances, so these setters change the constant for every
     * user of it, and getNameById then matches the new value.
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
    public static List<OrderAction> toList() {
        OrderAction[] ary = values();
        List<OrderAction> list = new ArrayList<OrderAction>();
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
        List<OrderAction> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        // An id that matches nothing, null included, gives an empty string rather than null.
        return "";
    }
}
