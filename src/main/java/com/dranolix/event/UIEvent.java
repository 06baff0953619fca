/*
 * Message event holding one integer flag, with named codes for city picking, loading, login,
 * logout, crash, bank, cart, chat and order actions that a handler compares against flag.
 */
package com.dranolix.event;

/**
 * Handler消息事件类
 */
public class UIEvent {
    public static final int CITY_PICKER = 0x111;
    public static final int LOADING_ERROR = 0x222;
    public static final int LOADING_SUCCESS = 0x333;
    public static final int LOGIN_SUCCESS = 0x666;
    public static final int REFRESH_USER_INFO = 0x555;
    public static final int LOGIN_OUT = 0x777;
    public static final int APP_CRASH = 0x1000;
    public static final int ADD_BANK_SUCCESS = 0x444;
    public static final int UPDATE_CART = 0x444;
    public static final int CHAT_SEND_GOODS = 0x888;
    public static final int CHAT_SEND_RONGIM_GOODS = 0x889;
    public static final int ORDER_DELETE = 0x992;
    public static final int ORDER_EVALUETE = 0x993;
    public static final int ORDER_RECEIVER = 0x994;
    public static final int ORDER_DELEVREY = 0x995;
    public static final int ORDER_CANCLE = 0x996;
    /**
     * Public and non-final, so it can be read or changed without a getter.
     */
    public int flag;

    public UIEvent(int flag) {
        this.flag = flag;
    }
}
