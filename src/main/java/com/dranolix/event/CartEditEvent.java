/*
 * Event object carrying one integer for cart edits, with a constant for price calculation.
 */
package com.dranolix.event;

/**
 * 购物车事件类（模型层）
 *
 */
public class CartEditEvent {
    public static final int CALCULATE_PRICE = 0;

    private int num;

    public CartEditEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
