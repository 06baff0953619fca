package com.dranolix.listenter;

import com.dranolix.bean.goods.GoodsCategory;

/**
 * 分类列表监听器
 */
public interface OnItemClickListener {
     //父分类选项被点击
    void onGroupItemClickListener(GoodsCategory groupEntity);
     //子分类选项被点击
    void onSubItemClickListener(GoodsCategory subEntity);
}
