package com.dranolix.listenter;

import android.view.View;

/**
 * 页面事件监听器
 */
public interface OnPageEventListener {
    /**
     * 初始化View
     *
     * @return View对象
     */
    View initView();

    /**
     * 加载数据
     */
    void loadData();
}
