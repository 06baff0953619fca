package com.dranolix.bean;

import java.io.Serializable;

/**
 * 意见反馈
 */
public class Feedback implements Serializable {

    private String content;
    /**
     * 图片地址，多张用逗号分隔
     */
    private String pic;
    private String reply;
    /**
     * 提交时间（秒）
     */
    private long add_time;
    /**
     * 0 未回复/未读
     */
    private int is_read;

    public String getContent() {
        return content;
    }

    public String getPic() {
        return pic;
    }

    public String getReply() {
        return reply;
    }

    public long getAdd_time() {
        return add_time;
    }

    public int getIs_read() {
        return is_read;
    }
}
