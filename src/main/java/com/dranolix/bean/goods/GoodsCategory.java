/*
 * Serializable goods category with an int id, name and picture plus two independent local flags:
 * choose for the main-category picker and is_select for filtering. Every field has a setter, and
 * the public no-arg constructor lets instances be built in code or by reflection.
 */
package com.dranolix.bean.goods;

import java.io.Serializable;

/**
 * 商品分类
 */
public class GoodsCategory implements Serializable {

    private int id;
    private String name;
    private String pic;
    /**
     * 主营类目是否勾选（本地用）
     */
    private boolean choose;
    /**
     * 筛选时是否选中（本地用）
     */
    private boolean is_select;

    public GoodsCategory() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public boolean isIs_select() {
        return is_select;
    }

    public void setIs_select(boolean is_select) {
        this.is_select = is_select;
    }
}
