/*
 * Lists the kinds of points records, each with a display name and a string code, plus ALL with the
 * empty code for the unfiltered view. getNameById returns the name of the first constant whose
 * code equals the argument.
 */
package com.dranolix.enumerate;

import java.util.ArrayList;
import java.util.List;

/**
 * 0:签到积分 ;1:连续签到;2:购物送积分;3:抽奖积分记录;4:评论;5:活动
 */
public enum ScoreType {

    /**
     * Because ALL holds the empty code, getNameById("") returns its name instead of falling back
     * to the empty string.
     */
    ALL("积分记录", ""), SIGN("签到积分 ", "0"), SIGN_("连续签到", "1"), BUY("购物送积分", "2"), LUCKY("抽奖积分记录", "3"), COMMENT("评论", "4"), ACTIVITY("活动", "5");

    private String mStatusName;

    private String nStatusValue;

    private ScoreType(String name, String value) {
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
    public static List<ScoreType> toList() {
        ScoreType[] ary = values();
        List<ScoreType> list = new ArrayList<ScoreType>();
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
        List<ScoreType> list = toList();
        for (int i = 0; i < list.size(); i++) {
            // A null id matches nothing and returns the empty string.
            if (list.get(i).getValue().equals(id)) {
                return list.get(i).getName();
            }
        }
        return "";
    }
}
