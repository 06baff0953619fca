package com.dranolix.bean;

import java.util.List;

/**
 * 帮助中心：接口直接返回 List&lt;DataBean&gt;
 */
public class HelpBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String title;
        /**
         * 网址或 HTML
         */
        private String content;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}
