/*
 * Describes the review and listing states of a shop's goods, giving each state two display names
 * and a string code. getNameById and getName2ById run the same linear scan over the constants and
 * differ only in which name they return, so one code can be shown with either label.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 0:审核中 1:已上架 2.已下架 -1:未通过
 */
public enum ShopGoodsStatus {

    PASSING("审核中", "审核中", "0"), PUTAWAY("已上架", "已通过", "1"), SOLDOUT("已下架", "已下架", "2"), NOPASS("未通过", "被拒绝", "-1");

    /**
     * mStatusName is the label returned by getNameById, and mStatusName2 is the one returned by
     * getName2ById.
     */
    private String mStatusName, mStatusName2;

    private String nStatusValue;

    private ShopGoodsStatus(String name, String name2, String value) {
        mStatusName = name;
        mStatusName2 = name2;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String name) {
        mStatusName = name;
    }


    public String getStatusName2() {
        return mStatusName2;
    }

    public void setStatusName2(String statusName2) {
        this.mStatusName2 = statusName2;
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
    public static List<ShopGoodsStatus> toList() {
        ShopGoodsStatus[] ary = values();
        List<ShopGoodsStatus> list = new ArrayList<ShopGoodsStatus>();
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
        List<ShopGoodsStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }

    /**
     * Same scan as getNameById: "1" returns PUTAWAY's second name and "-1" returns NOPASS's, while
     * unknown or null ids give the empty string.
     */
    public static String getName2ById(String id) {
        List<ShopGoodsStatus> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getStatusName2();
            }
        }
        return "";
    }
}
