/*
 * Read-only topic category with an int id and a name.
 */
package com.dranolix.bean.topic;

/**
 * 话题分类
 */
public class TopicCategory {

    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
