/*
 * Holds one count; a missing value reads as 0.
 */
package com.dranolix.bean.cart;

/**
 * 购物车商品数量（角标用）
 */
public class CartNum {

    private int num;

    public int getNum() {
        return num;
    }
}
