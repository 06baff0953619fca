/*
 * Wraps a single int identifier that reads as 0 until its setter is called.
 */
package com.dranolix.bean.user;

public class Lottery {

    private int awards_id;

    public int getAwards_id() {
        return awards_id;
    }

    public void setAwards_id(int awards_id) {
        this.awards_id = awards_id;
    }
}
