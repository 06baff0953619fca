/*
 * Pairs each rating level with a display name and an integer code, and resolves a code back to its
 * name by scanning the constants in declaration order.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 2：好评 1：中评 0：差评
 */
public enum EvaluateType {

    HIGH("好评", 2), MIDDLE("中评", 1),LOW("差评", 0);


    private String mStatusName;

    private int nStatusValue;

    EvaluateType(String name, int value) {
        mStatusName = name;
        nStatusValue = value;
    }

    public String getName() {
        return mStatusName;
    }

    /**
     * Setters change the single shared constant, so every later caller sees the new value,
     * including lookups by code.
     */
    public void setName(String name) {
        mStatusName = name;
    }

    public int getValue() {
        return nStatusValue;
    }

    public void setValue(int value) {
        nStatusValue = value;
    }

    /**
     * 获得所有的枚举项
     */
    public static List<EvaluateType> toList() {
        // Copies values() into a new ArrayList, so callers may add or remove entries without
        // affecting the enum.
        EvaluateType[] ary = values();
        List<EvaluateType> list = new ArrayList<EvaluateType>();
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
        // Returns the name of the first constant whose code equals id; for example 1 gives
        // MIDDLE's name, and an unknown code such as 5 gives the empty string.
        List<EvaluateType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getValue() == id) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
