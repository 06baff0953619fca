/*
 * Serializable shipping address: numeric province, city and area codes with matching display
 * texts, the street detail, consignee, phone and a default flag, all read-only.
 */
package com.dranolix.bean.user;

import java.io.Serializable;

/**
 * 收货地址
 */
public class AddressInfo implements Serializable {

    private int id;
    /**
     * The int codes and the *_text names are separate fields, and nothing here checks that they
     * agree.
     */
    private int province;
    private int city;
    private int area;
    private String province_text;
    private String city_text;
    private String area_text;
    private String address;
    private String consignee;
    private String mobile;
    /**
     * 1 默认地址
     */
    private int is_default;

    public int getId() {
        return id;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getArea_text() {
        return area_text;
    }

    public String getAddress() {
        return address;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
    }

    /**
     * Compare with 1; any other value, including 0 from a missing key, means not the default.
     */
    public int getIs_default() {
        return is_default;
    }
}
