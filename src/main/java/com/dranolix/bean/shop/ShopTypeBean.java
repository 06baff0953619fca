/*
 * Wrapper for a list of shop types under data; each DataBean has an id, a name and an image URL.
 */
package com.dranolix.bean.shop;

import java.util.List;

/**
 * 店铺类型：接口直接返回 List&lt;DataBean&gt;
 */
public class ShopTypeBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static so instances can be created without an outer ShopTypeBean.
     */
    public static class DataBean {
        private int id;
        private String name;
        private String img_url;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
