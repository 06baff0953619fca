/*
 * Serializable triple of int ids for brand, series and style, set together by the constructor and
 * changeable one at a time through setters.
 */
package com.dranolix.bean;

import java.io.Serializable;

/**
 * 详细信息（以id形式存储信息），自定义：用于添加商品
 */
public class CarItem implements Serializable{

    private int carbrand_id;
    private int carseries_id;
    private int carstyle_id;

    /**
     * No range or consistency check is made, so 0, negative values or ids from unrelated brands
     * are stored as given.
     */
    public CarItem(int carbrand_id, int carseries_id, int carstyle_id) {
        this.carbrand_id = carbrand_id;
        this.carseries_id = carseries_id;
        this.carstyle_id = carstyle_id;
    }

    public int getCarbrand_id() {
        return carbrand_id;
    }

    public void setCarbrand_id(int carbrand_id) {
        this.carbrand_id = carbrand_id;
    }

    public int getCarseries_id() {
        return carseries_id;
    }

    public void setCarseries_id(int carseries_id) {
        this.carseries_id = carseries_id;
    }

    public int getCarstyle_id() {
        return carstyle_id;
    }

    public void setCarstyle_id(int carstyle_id) {
        this.carstyle_id = carstyle_id;
    }
}
