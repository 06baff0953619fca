/*
 * Pairs the latest MessageDetail of one category with its unread count; info may be null.
 */
package com.dranolix.bean.msg;

/**
 * 某类消息的最新一条和未读数
 */
public class NewMessageInfo {

    private MessageDetail info;
    private int num;

    public MessageDetail getInfo() {
        return info;
    }

    public int getNum() {
        return num;
    }
}
