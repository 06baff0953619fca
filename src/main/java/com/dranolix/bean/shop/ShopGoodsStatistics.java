/*
 * Pairs a listing-state string with a goods total; compare status as a string, for example "-1".
 */
package com.dranolix.bean.shop;

/**
 * 某个上架状态下的商品数
 */
public class ShopGoodsStatistics {

    /**
     * 见 ShopGoodsStatus："-1"、"0"、"1"、"2"
     */
    private String status;
    private int total;

    public String getStatus() {
        return status;
    }

    public int getTotal() {
        return total;
    }
}
