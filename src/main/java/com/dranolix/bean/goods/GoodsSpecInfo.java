/*
 * Describes one spec variant of a product: stock, price, two spec ids with their values, an image,
 * bundle fields, and member and discount prices. Most fields are private with getter and setter
 * pairs, while spec_value and spec_type are public and have no accessors. getQuantity is the one
 * accessor that can change the value it returns.
 */
package com.dranolix.bean.goods;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 商品规格
 */
public class GoodsSpecInfo implements Serializable {

    /**
     * Kept as text, not a number; read it through getQuantity to get the empty-to-"0" default.
     */
    private String quantity;//库存
    private int goods_id;
    private int id;
    private String price;
    private int spec1;
    private String spec1_value;
    private int spec2;
    private String spec2_value;
    private String spec_img;
    /**
     * Public and without accessors, so callers read and write these two fields directly.
     */
    public String spec_value;
    public int spec_type;

    private int union_goods_id;
    private String union_presell;
    private String union_price;

    private String member_price;
    /**
     * Has a getter but no setter, so only deserialization sets it.
     */
    private String discount_pirce;

    public String getMember_price() {
        return member_price;
    }

    public void setMember_price(String member_price) {
        this.member_price = member_price;
    }

    public String getDiscount_pirce() {
        return discount_pirce;
    }

    public String getQuantity() {
        // TextUtils.isEmpty covers both null and "", so a missing stock reads as "0". Any other
        // text, such as "12", is returned unchanged.
        if (TextUtils.isEmpty(quantity)){
            return "0";
        }
        return quantity;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getSpec1() {
        return spec1;
    }

    public void setSpec1(int spec1) {
        this.spec1 = spec1;
    }

    public String getSpec1_value() {
        return spec1_value;
    }

    public void setSpec1_value(String spec1_value) {
        this.spec1_value = spec1_value;
    }

    public int getSpec2() {
        return spec2;
    }

    public void setSpec2(int spec2) {
        this.spec2 = spec2;
    }

    public String getSpec2_value() {
        return spec2_value;
    }

    public void setSpec2_value(String spec2_value) {
        this.spec2_value = spec2_value;
    }

    public String getSpec_img() {
        return spec_img;
    }

    public void setSpec_img(String spec_img) {
        this.spec_img = spec_img;
    }

    public int getUnion_goods_id() {
        return union_goods_id;
    }

    public void setUnion_goods_id(int union_goods_id) {
        this.union_goods_id = union_goods_id;
    }

    public String getUnion_presell() {
        return union_presell;
    }

    public void setUnion_presell(String union_presell) {
        this.union_presell = union_presell;
    }

    public String getUnion_price() {
        return union_price;
    }

    public void setUnion_price(String union_price) {
        this.union_price = union_price;
    }
}
