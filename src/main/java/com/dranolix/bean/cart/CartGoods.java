/*
 * Holds one cart entry for a product: its id, name, image, unit, minimum sale count, step
 * increment, a list of CartSpec entries, a freight string and a list of CouponInfo entries. All
 * state sits in private fields behind plain getters and setters with no checks, so any value,
 * including null or zero, is kept exactly as given.
 */
package com.dranolix.bean.cart;

import com.dranolix.bean.coupon.CouponInfo;

import java.util.List;

public class CartGoods {
    /**
     * The seven-argument constructor does not set this, so it stays null until setFull_discount is
     * called.
     */
    private List<CouponInfo> full_discount;

    public List<CouponInfo> getFull_discount() {
        return full_discount;

    }

    public void setFull_discount(List<CouponInfo> full_discount) {
        this.full_discount = full_discount;

    }

    /**
     * Both constructors leave this null; only setFreight fills it.
     */
    private String freight;

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    /**
     * Copies the seven arguments straight into fields without validation. The list is stored as
     * the same reference the caller passed in, so later changes made by the caller show through
     * getList.
     */
    public CartGoods(int goods_id, String goods_name, String goods_img, String unit, int min_sellnum, int increase, List<CartSpec> list) {
        this.goods_id = goods_id;
        this.goods_name = goods_name;
        this.goods_img = goods_img;
        this.unit = unit;
        this.min_sellnum = min_sellnum;
        this.increase = increase;
        this.list = list;
    }

    /**
     * Leaves every field at its default: ints are 0, and strings and lists are null.
     */
    public CartGoods() {

    }

    private int goods_id;
    private String goods_name;
    private String goods_img;
    private String unit;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getMin_sellnum() {
        return min_sellnum;
    }

    public void setMin_sellnum(int min_sellnum) {
        this.min_sellnum = min_sellnum;
    }

    public int getIncrease() {
        return increase;
    }

    public void setIncrease(int increase) {
        this.increase = increase;
    }

    public List<CartSpec> getList() {
        return list;
    }

    public void setList(List<CartSpec> list) {
        this.list = list;
    }

    private int min_sellnum;
    private int increase;

    private List<CartSpec> list;
}
