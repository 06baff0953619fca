/*
 * Pairs one SimpleShopInfo with the list of SimpleGoodsInfo items that go with it; both are read
 * only through getters.
 */
package com.dranolix.bean.goods;

import com.dranolix.bean.shop.SimpleShopInfo;

import java.util.List;

/**
 * 推荐店铺商品信息
 */

public class RecomShopGoods {
    private SimpleShopInfo shop_info;
    private List<SimpleGoodsInfo> goods_list;

    public List<SimpleGoodsInfo> getGoods_list() {
        return goods_list;
    }

    public SimpleShopInfo getShop_info() {
        return shop_info;
    }
}
