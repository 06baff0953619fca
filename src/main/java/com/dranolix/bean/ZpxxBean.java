/*
 * Holds one posting as ten private fields with getters only and no setters or constructor, so
 * values arrive through reflection-based mapping and any missing key leaves 0 or null.
 */
package com.dranolix.bean;

/**
 * 招聘信息
 */
public class ZpxxBean {

    private int id;
    private int shop_id;
    private String shop_name;
    private String title;
    /**
     * price, area and num are carried as String, so they display as given and need parsing before
     * any arithmetic.
     */
    private String price;
    private String area;
    private String xueli;
    private String num;
    private String company;
    /**
     * 发布日期（显示用文字）
     */
    private String create_time;

    public int getId() {
        return id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getArea() {
        return area;
    }

    public String getXueli() {
        return xueli;
    }

    public String getNum() {
        return num;
    }

    public String getCompany() {
        return company;
    }

    public String getCreate_time() {
        return create_time;
    }
}
