/*
 * Maps YES and NO to display names and the integers 1 and 0 used as yes/no flags. getNameById
 * compares with ==, so 1 gives YES's name, 0 gives NO's, and any other number gives an empty
 * string.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 是否：1 是，0 否（用于 is_shop、has_technical、匿名、退款审核的同意/拒绝等）
 */
public enum Type {

    YES("是", 1), NO("否", 0);

    private String mStatusName;

    private int nStatusValue;

    Type(String name, int value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    public void setName(String name) {
        mStatusName = name;
    }

    public int getValue() {
        return nStatusValue;
    }

    /**
     * Changes the shared constant for every user, including the lookup in getNameById.
     */
    public void setValue(int value) {
        nStatusValue = value;
    }

    /**
     * 获得所有的枚举项
     */
    public static List<Type> toList() {
        Type[] ary = values();
        List<Type> list = new ArrayList<Type>();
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
    public static String getNameById(int id) {
        List<Type> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == id) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
