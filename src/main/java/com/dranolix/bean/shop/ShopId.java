/*
 * Carries just one public shop_id int, which defaults to 0.
 */
package com.dranolix.bean.shop;

public class ShopId {
    public int shop_id;
}
