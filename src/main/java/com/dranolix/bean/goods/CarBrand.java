/*
 * Serializable brand entry that mixes server fields (id, name, pic, initial) with two local flags
 * for selection and already-added state. initial has a setter so list code can replace a blank
 * letter before sorting, and the two flags are the only other writable fields.
 */
package com.dranolix.bean.goods;

import java.io.Serializable;

/**
 * 汽车品牌（按首字母 initial 排序、索引）
 */
public class CarBrand implements Serializable {

    /**
     * Ids are strings here, so compare them with equals, not ==.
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
    private boolean selected;
    /**
     * 是否已添加过（本地用）
     */
    private boolean haveSaved;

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

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHaveSaved() {
        return haveSaved;
    }

    public void setHaveSaved(boolean haveSaved) {
        this.haveSaved = haveSaved;
    }
}
