package com.dranolix.bean;

import java.io.Serializable;

/**
 * 选中的地区（本地用）：省、市、区的 id，显示名称和经纬度
 */
public class AreaInfo implements Serializable {

    private String addressName;
    private int province;
    private int city;
    private int area;
    private double latitude;
    private double longitude;

    public AreaInfo() {
    }

    public AreaInfo(int province, int city, int area, double longitude, double latitude) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public AreaInfo(int province, int city, int area, String addressName, double latitude, double longitude) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.addressName = addressName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddressName() {
        return addressName;
    }

    public void setAddressName(String addressName) {
        this.addressName = addressName;
    }

    public int getProvince() {
        return province;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public int getCity() {
        return city;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
