/*
 * Serializable holder for one area id string, exposed only through its getter.
 */
package com.dranolix.bean;

import java.io.Serializable;

public class AreaId implements Serializable{
    private String area_id;

    public String getArea_id() {
        return area_id;
    }
}
