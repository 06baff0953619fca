/*
 * Describes a recommended group: its id, name, colour, icon, picture, parent id, recommend flag,
 * order and a list of SimpleGoodsInfo items. The numeric fields are boxed Integer, so an absent
 * value stays null, and unboxing it into an int throws a NullPointerException. There are no
 * setters.
 */
package com.dranolix.bean.goods;

import java.io.Serializable;
import java.util.List;

/**
 * 推荐商品信息
 */
public class RecomGoodsInfo implements Serializable {

    private Integer id;
    private String name;
    private String main_color;
    private String icon;
    private String pic;
    private Integer parent_id;
    private Integer is_recommend;
    private Integer list_order;
    private List<SimpleGoodsInfo> goods_list;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMain_color() {
        return main_color;
    }

    public String getIcon() {
        return icon;
    }

    public String getPic() {
        return pic;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public Integer getIs_recommend() {
        return is_recommend;
    }

    public Integer getList_order() {
        return list_order;
    }

    public List<SimpleGoodsInfo> getGoods_list() {
        return goods_list;
    }


}
