/*
 * Holds strings for the home screen icons and the login background. The fields are private and
 * have only getters, so their values can be set only through reflection-based deserialization,
 * never by calling code.
 */
package com.dranolix.bean.goods;

/**
 * 首页的图标实体类
 */

public class IndexIcon {

    private String icon_qijian;

    public String getIcon_qijian() {
        return icon_qijian;
    }

    private String icon_sign;
    private String icon_new;
    private String icon_union;
    private String icon_shoplist;

    private String login_bg;

    public String getIcon_sign() {
        return icon_sign;
    }

    public String getIcon_new() {
        return icon_new;
    }

    public String getIcon_union() {
        return icon_union;
    }

    public String getIcon_shoplist() {
        return icon_shoplist;
    }

    public String getLogin_bg() {
        return login_bg;
    }


}
