/*
 * One refund progress entry: a time in seconds, note text and comma-joined proof image addresses.
 */
package com.dranolix.bean.order;

/**
 * 退款进度的一条记录
 */
public class RefundLog {

    /**
     * 时间（秒）
     */
    private long add_time;
    private String note;
    /**
     * 凭证图片地址，多张用逗号分隔
     */
    private String img;

    public long getAdd_time() {
        return add_time;
    }

    public String getNote() {
        return note;
    }

    /**
     * May be null or empty when there are no images, so check before splitting.
     */
    public String getImg() {
        return img;
    }
}
