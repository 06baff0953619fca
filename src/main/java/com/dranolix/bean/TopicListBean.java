package com.dranolix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 资讯（话题）列表的一页
 */
public class TopicListBean implements Serializable {

    /**
     * 接口可能给字符串，调用方用 Integer.valueOf 转换
     */
    private String current_page;
    private int last_page;
    private List<DataBean> data;

    public String getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * 一条资讯
     */
    public static class DataBean implements Serializable {
        private int id;
        private String title;
        private String content;
        /**
         * 发布时间（秒）
         */
        private long add_time;
        private String category_name;
        private List<String> img_url;
        /**
         * 1 当前用户已点赞
         */
        private int is_praise;
        private int praise_num;
        private String reply_num;
        private String view_num;
        private String status_text;
        private String user_nickname;
        private String video_thumbnail;
        private String video_url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public long getAdd_time() {
            return add_time;
        }

        public String getCategory_name() {
            return category_name;
        }

        public List<String> getImg_url() {
            return img_url;
        }

        public int getIs_praise() {
            return is_praise;
        }

        public void setIs_praise(int is_praise) {
            this.is_praise = is_praise;
        }

        public int getPraise_num() {
            return praise_num;
        }

        public void setPraise_num(int praise_num) {
            this.praise_num = praise_num;
        }

        public String getReply_num() {
            return reply_num;
        }

        public String getView_num() {
            return view_num;
        }

        public String getStatus_text() {
            return status_text;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }
    }
}
