package com.dranolix.bean;

/**
 * 会员卡（购买会员卡商品所得）
 */
public class VipCardBean {

    private int id;
    private int order_id;
    private int goods_id;
    private String goods_img;
    private String shop_name;
    private String money;
    /**
     * 购买时间（显示用文字）
     */
    private String update_time;
    /**
     * 1 时间卡，2 次卡，3 余额卡
     */
    private int card_type;
    private String card_day;
    private String card_num;
    private String card_money;
    /**
     * 1 已评价
     */
    private int is_comment;

    public int getId() {
        return id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getMoney() {
        return money;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public int getCard_type() {
        return card_type;
    }

    public String getCard_day() {
        return card_day;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_money() {
        return card_money;
    }

    public int getIs_comment() {
        return is_comment;
    }
}
