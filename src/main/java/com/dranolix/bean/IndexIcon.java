package com.dranolix.bean;

/**
 * 首页宫格的一项：图标地址和文字
 */
public class IndexIcon {

    private String icon;
    private String iconStr;

    public String getIcon() {
        return icon;
    }

    public String getIconStr() {
        return iconStr;
    }
}
