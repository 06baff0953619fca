package com.dranolix.bean;

import java.io.Serializable;

/**
 * 话题列表（不经 Result 包装）：data 为分页的话题列表。
 */
public class TopicResponse extends AbstractResponse implements Serializable {

    private TopicListBean data;

    public TopicListBean getData() {
        return data;
    }
}
