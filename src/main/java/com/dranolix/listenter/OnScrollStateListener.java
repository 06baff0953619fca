package com.dranolix.listenter;

/**
 * 列表滚动监听器
 */
public interface OnScrollStateListener {
    // 列表滚动到指定位置时回调
    public void onScrollItem(int position);
}
