/*
 * Event that wraps one SimpleGoodsInfo, set at construction and returned unchanged by its getter.
 */
package com.dranolix.event;

import com.dranolix.bean.goods.SimpleGoodsInfo;

public class RongImSendGoodsEvent {
    private SimpleGoodsInfo mSimpleGoodsInfo;

    public RongImSendGoodsEvent(SimpleGoodsInfo simpleGoodsInfo) {
        mSimpleGoodsInfo = simpleGoodsInfo;
    }

    public SimpleGoodsInfo getSimpleGoodsInfo() {
        return mSimpleGoodsInfo;
    }
}
