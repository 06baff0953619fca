/*
 * Read-only record of a collected shop: an entry id plus the shop's id, name and picture. No
 * setters or constructor arguments fill these fields.
 */
package com.dranolix.bean.shop;

public class ShopCollect {

    private int id;

    private int shop_id;

    private String shop_name;

    private String shop_pic;

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }


}
