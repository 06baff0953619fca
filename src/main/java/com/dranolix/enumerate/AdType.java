/*
 * Maps each advertisement slot constant to the integer code it was built with, which getType reads
 * back.
 */
package com.dranolix.enumerate;

public enum AdType {
    //1：轮播广告；2：首页最底层广告；3：分类最底层；4:新人专享；5：APP启动广告
    BANNER(1), HOME(2), CATEGORY(3),NEW_EVERY(4),LAUNCHER(5);

    private int mType;

    private AdType(int type) {
        this.mType = type;
    }

    public int getType() {
        return mType;
    }
}
