package com.dranolix.bean;

import java.util.List;

/**
 * 多图上传（is_array=1）的返回：{"code":200,"data":[{"url":"..."}]}
 */
public class PicturesBean {

    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
