/*
 * Plain bean with four string fields and matching getters and setters. The sample shows
 * topic_once, topic_month and topic_season empty, and topic_instructions holding an HTML
 * paragraph.
 */
package com.dranolix.bean;

public class MemberBuyBean {
    /**
     * topic_once :
     * topic_month :
     * topic_season :
     * topic_instructions : <p>十万元奖励</p>
     */

    private String topic_once;
    /**
     * The sample values are empty strings, so checks need to cover empty as well as null.
     */
    private String topic_month;
    private String topic_season;
    /**
     * Holds HTML markup rather than plain text, per the sample.
     */
    private String topic_instructions;

    public String getTopic_once() {
        return topic_once;
    }

    public void setTopic_once(String topic_once) {
        this.topic_once = topic_once;
    }

    public String getTopic_month() {
        return topic_month;
    }

    public void setTopic_month(String topic_month) {
        this.topic_month = topic_month;
    }

    public String getTopic_season() {
        return topic_season;
    }

    public void setTopic_season(String topic_season) {
        this.topic_season = topic_season;
    }

    public String getTopic_instructions() {
        return topic_instructions;
    }

    public void setTopic_instructions(String topic_instructions) {
        this.topic_instructions = topic_instructions;
    }
}
