/*
 * Event carrying one integer, set once and read back through getNum.
 */
package com.dranolix.event;

public class HomeTabEvent {
    private int num;

    public HomeTabEvent(int num) {
        this.num = num;
    }

    public int getNum() {
        return num;
    }
}
