/*
 * Holds one unread count; a missing value reads as 0.
 */
package com.dranolix.bean.msg;

/**
 * 未读消息数
 */
public class UnreadMessage {

    private int num;

    public int getNum() {
        return num;
    }
}
