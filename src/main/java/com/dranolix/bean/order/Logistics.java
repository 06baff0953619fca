/*
 * One selectable shipping company: a numeric id and a display name, read-only.
 */
package com.dranolix.bean.order;

/**
 * 物流公司
 */
public class Logistics {

    private int id;
    private String logistics;

    public int getId() {
        return id;
    }

    public String getLogistics() {
        return logistics;
    }
}
