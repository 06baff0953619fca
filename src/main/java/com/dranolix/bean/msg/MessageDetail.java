/*
 * Read-only message record holding a title, an HTML body, a time in seconds, a type string, an
 * order id, a shop flag and a read flag, all with getters only.
 */
package com.dranolix.bean.msg;

/**
 * 一条消息；推送的附加数据也按此解析（type、order_id、is_shop、id）
 */
public class MessageDetail {

    private int id;
    private String title;
    private String subtitle;
    /**
     * HTML
     */
    private String content;
    /**
     * 时间（秒）
     */
    private long add_time;
    /**
     * 见 MessageType：sys / order / logistic / refund
     */
    private String type;
    /**
     * Reads 0 when the key is absent, so 0 cannot be told apart from a message without an order.
     */
    private int order_id;
    /**
     * 1 商家的消息
     */
    private int is_shop;
    /**
     * Unlike is_shop, this flag is a boolean rather than a 0/1 int.
     */
    private boolean is_read;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getType() {
        return type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getIs_shop() {
        return is_shop;
    }

    public boolean is_read() {
        return is_read;
    }
}
