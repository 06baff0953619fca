package com.dranolix.listenter;

/**
 * 分组的ViewPager监听器
 */
public interface ViewPagerListener {
    //设置ViewPager显示的当前页面
    void setCurrentItem(int position);
}
