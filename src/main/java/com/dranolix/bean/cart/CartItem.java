/*
 * Groups cart contents by shop: one SimpleShopInfo plus that shop's list of CartGoods.
 */
package com.dranolix.bean.cart;

import com.dranolix.bean.shop.SimpleShopInfo;

import java.util.List;

/**
 * 购物车里的一家店铺：店铺信息和该店的商品（每件商品下是所选的规格行）
 */
public class CartItem {

    private SimpleShopInfo shop_info;
    /**
     * No empty list is created, so this is null when the key is absent.
     */
    private List<CartGoods> list;

    public SimpleShopInfo getShop_info() {
        return shop_info;
    }

    public List<CartGoods> getList() {
        return list;
    }
}
