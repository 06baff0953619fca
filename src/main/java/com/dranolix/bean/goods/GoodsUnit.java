/*
 * Wraps a list of unit names as strings; the getter returns the stored list itself, which may be
 * null.
 */
package com.dranolix.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 商品单位
 *
 **/
public class GoodsUnit implements Serializable {

    private List<String> goods_unit;
    public List<String> getGoods_unit() {
        return goods_unit;
    }

    public void setGoods_unit(List<String> goods_unit) {
        this.goods_unit = goods_unit;
    }

}
