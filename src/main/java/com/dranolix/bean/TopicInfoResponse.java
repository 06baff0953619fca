/*
 * Response wrapper for one topic's detail. The data field holds a TopicDetail with author,
 * content, media links, counters, flags and a list of replies. TopicDetail and TopicInfo are inner
 * classes rather than static ones, so each instance keeps a reference to an enclosing
 * TopicInfoResponse. Most fields have getters only; a few have setters for values that can change,
 * such as the praise count and praise flag.
 */
package com.dranolix.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TopicInfoResponse extends AbstractResponse implements Serializable {

    private TopicDetail data;

    public TopicDetail getData() {
        return data;
    }

    public class TopicDetail implements Serializable {

        /**
         * Int flag, while is_collect below is a String, so each must be compared in its own type.
         */
        private int is_pay;

        private String id;
        private String is_collect;
        private String cid;
        private String uid;
        private String title;
        private String content;
        private String pics;
        private String contacts;
        private String mobile;
        private String status;
        /**
         * Counters such as view_num, collect_num and praise_num are strings. Changing a count
         * means parsing and re-formatting it, and setPraise_num stores whatever text it is given.
         */
        private String view_num;
        /**
         * Array of picture entries kept beside the raw pics string. getPics_arr returns this same
         * array, so writes to it change this object.
         */
        private String[] pics_arr;
        private String collect_num;
        private String praise_num;
        private String add_time;
        private String user_nickname;
        private String avatar;
        /**
         * Int praise flag with a setter, unlike is_pay and is_collect, which only have getters.
         */
        private int is_praise;
        private String video_thumbnail;
        private String video_url;
        private String category_name;
        /**
         * Gson reads the JSON key reply_list into topicInfos. Without this annotation it would
         * look for a key named topicInfos, and the list would stay null.
         */
        @SerializedName("reply_list")
        private List<TopicInfo> topicInfos;
        /**
         * Status text and note are read-only here, with getters and no setters.
         */
        private String status_text;
        private String note;




        public String getStatus_text() {
            return status_text;
        }

        public String getNote() {
            return note;
        }

        public String getCategory_name() {
            return category_name;
        }

        public void setCategory_name(String category_name) {
            this.category_name = category_name;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public String getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getUid() {
            return uid;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getPics() {
            return pics;
        }

        public String getContacts() {
            return contacts;
        }

        public String getMobile() {
            return mobile;
        }

        public String getStatus() {
            return status;
        }

        public String getView_num() {
            return view_num;
        }

        public String[] getPics_arr() {
            return pics_arr;
        }

        public String getCollect_num() {
            return collect_num;
        }

        public String getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(String praise_num) {
            this.praise_num = praise_num;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public int getIs_pay() {
            return is_pay;
        }

        public String getIs_collect() {
            return is_collect;
        }

        /**
         * Returns the reply list as held, or null when the data had no reply_list key.
         */
        public List<TopicInfo> getTopicInfos() {
            return topicInfos;
        }
    }

    /**
     * One reply entry with string fields only and getters only, so each reply is read exactly as
     * received.
     */
    public class TopicInfo implements Serializable {

        private String id;
        private String uid;
        private String topic_id;
        private String content;
        private String add_time;
        private String user_nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getUid() {
            return uid;
        }

        public String getTopic_id() {
            return topic_id;
        }

        public String getContent() {
            return content;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
