/*
 * Serializable brand entry with id, name, picture, an initial and one local selection flag;
 * initial and is_select are the only writable fields.
 */
package com.dranolix.bean.goods;

import java.io.Serializable;

/**
 * 商品品牌（按首字母 initial 排序、索引）
 */
public class GoodsBrand implements Serializable {

    /**
     * Id is a String, so compare it with equals.
     */
    private String id;
    private String name;
    private String pic;
    /**
     * 首字母 A-Z；为空时客户端改为 "#"
     */
    private String initial;
    /**
     * 是否选中（本地用）
     */
    private boolean is_select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * Group or sort only after any replacement of a blank initial, or blank entries end up in the
     * wrong section.
     */
    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean is_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
