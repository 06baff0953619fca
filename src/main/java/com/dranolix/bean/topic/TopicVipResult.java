/*
 * Holds three separate records of the same nested type, one per plan kind, each a plain set of int
 * flags and times that callers fill through setters and read back through getters. No method reads
 * or combines them, so a record left unset stays null.
 */
package com.dranolix.bean.topic;

public class TopicVipResult {

    private TopicVip month;
    private TopicVip once;
    private TopicVip season;

    public TopicVip getOnce() {
        return once;
    }

    public void setOnce(TopicVip once) {
        this.once = once;
    }

    public TopicVip getMonth() {
        return month;
    }

    public void setMonth(TopicVip month) {
        this.month = month;
    }

    public TopicVip getSeason() {
        return season;
    }

    public void setSeason(TopicVip season) {
        this.season = season;
    }


    /**
     * Each record keeps three int fields with no checks, so an unset value reads as 0 and cannot
     * be told apart from a real zero.
     */
    public static class TopicVip {

        private int is_have;
        private int expire_time;
        private int add_time;

        public int getIs_have() {
            return is_have;
        }

        public void setIs_have(int is_have) {
            this.is_have = is_have;
        }

        public int getExpire_time() {
            return expire_time;
        }

        public void setExpire_time(int expire_time) {
            this.expire_time = expire_time;
        }

        public int getAdd_time() {
            return add_time;
        }

        public void setAdd_time(int add_time) {
            this.add_time = add_time;
        }
    }

}
