package com.dranolix.bean.topic;

/**
 * 话题分类
 */
public class TopicCategory {

    private String name;

    public String getName() {
        return name;
    }
}
