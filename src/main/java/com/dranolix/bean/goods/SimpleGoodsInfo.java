/*
 * Holds the list-level view of a product: ids, name, images, prices, unit, shop, category, city,
 * flags and counters, plus a chat account. GoodsInfo extends it with detail fields. Most fields
 * are read only through getters, but view_num and is_collect also have setters, so they can be
 * changed after loading.
 */
package com.dranolix.bean.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 简单的商品信息（商品列表）
 */

public class SimpleGoodsInfo implements Serializable {
    private int id;
    private String reason;//拒绝原因

    /**
     * These int flags, like is_hot further down, read 0 whenever they are not set.
     */
    private int goods_type;
    private int is_cash_coupon;
    private String old_price;
    private int is_full;
    private int is_coupon;
    private int is_dis;
    private int is_member;
    private String member_price;
    private int xiangou;
    private int is_yushou;
    private String goods_pic;
    private String type;
    private String goods_name;
    private String goods_img;
    private String price;
    private String unit;
    private int shop_id;
    private int sell_count;
    private String shop_name;
    private String category_name;
    private int cid;
    private int city;
    private String city_name;
    private int is_recommend;
    private int is_collect;
    private int view_num;
    private int status;
    /**
     * Gson maps the JSON key "user_login" onto im_account for both reading and writing. Renaming
     * the field keeps this mapping, but changing the annotation value breaks it.
     */
    @SerializedName("user_login")
    private String im_account;
    private String sign_num;

    public String getReason() {
        return reason;
    }

    public int getGoods_type() {
        return goods_type;
    }

    public String getOld_price() {
        return old_price;
    }

    public int getIs_full() {
        return is_full;
    }

    public int getIs_coupon() {
        return is_coupon;
    }

    public int getIs_cash_coupon() {
        return is_cash_coupon;
    }

    public int getIs_dis() {
        return is_dis;
    }

    public int getIs_member() {
        return is_member;
    }

    public String getMember_price() {
        return member_price;
    }

    public int getXiangou() {
        return xiangou;
    }

    public int getIs_yushou() {
        return is_yushou;
    }

    public int getView_num() {
        return view_num;
    }

    public void setView_num(int view_num) {
        this.view_num = view_num;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public String getType() {
        return type;
    }

    public String getSign_num() {
        return sign_num;
    }

    /**
     * Leaves every field at its default: 0 for ints and null for strings.
     */
    public SimpleGoodsInfo() {
    }

    /**
     * Fills only id, name, image and price; every other field stays at its default, with ints at 0
     * and strings null.
     */
    public SimpleGoodsInfo(int id, String goods_name, String goods_img, String price) {
        this.id = id;
        this.goods_name = goods_name;
        this.goods_img = goods_img;
        this.price = price;
    }

    public String getIm_account() {
        return im_account;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public int getId() {
        return id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getSell_count() {
        return sell_count;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getCategory_name() {
        return category_name;
    }

    public int getCid() {
        return cid;
    }

    public int getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public int getIs_hot() {
        return is_hot;
    }

    private int is_hot;

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getStatus() {
        return status;
    }
}
