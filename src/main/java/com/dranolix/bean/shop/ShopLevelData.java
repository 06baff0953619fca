/*
 * Holds a list of shop levels and a technical fee string. Each level carries an id, name, price,
 * sort order, info text and two boolean flags.
 */
package com.dranolix.bean.shop;

import java.util.List;

public class ShopLevelData {

    public List<ShopLevelList> shop_level_list;

    public String technical_fee;

    public static class ShopLevelList {

        public int id;

        public boolean is_info_visiable;

        public boolean is_select;

        public String name;

        public String price;

        public int list_order;

        public String info;
    }
}
