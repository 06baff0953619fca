/*
 * One cart row for a goods spec: ids, quantity, two spec values, image and price, with num the
 * only field that can change locally.
 */
package com.dranolix.bean.cart;

/**
 * 购物车的一行：某件商品的一个规格及其数量。
 * id 为购物车行 id（删除时用，下单时作为 specprice_id 传 shopcart_ids[]）。
 */
public class CartSpec {

    private int id;
    /**
     * 规格价格 id（GoodsSpecInfo.id）
     */
    private int specprice_id;
    private int num;
    private String spec1_value;
    private String spec2_value;
    private String spec_img;
    /**
     * Price is text, so parse it before multiplying by num.
     */
    private String price;

    public int getId() {
        return id;
    }

    public int getSpecprice_id() {
        return specprice_id;
    }

    public int getNum() {
        return num;
    }

    /**
     * Only changes this object; nothing in the class sends the new quantity anywhere.
     */
    public void setNum(int num) {
        this.num = num;
    }

    public String getSpec1_value() {
        return spec1_value;
    }

    public String getSpec2_value() {
        return spec2_value;
    }

    public String getSpec_img() {
        return spec_img;
    }

    public String getPrice() {
        return price;
    }
}
