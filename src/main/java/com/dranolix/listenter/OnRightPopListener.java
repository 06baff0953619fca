/*
 * A single no-argument callback; implementers decide how the popup appears.
 */
package com.dranolix.listenter;

// 显示右侧弹窗的回调
public interface OnRightPopListener {
    void showRightPop();
}
