/*
 * Generic paging envelope: the total item count, the page size, the current and last page numbers,
 * and the items of this page in data.
 */
package com.dranolix.bean.base;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据：{"total":N,"per_page":10,"current_page":1,"last_page":M,"data":[...]}
 */
public class Page<T> implements Serializable {

    private int total;
    private int per_page;
    private int current_page;
    private int last_page;
    /**
     * No default list is assigned, so data is null when the key is absent; current_page below
     * last_page means another page can be requested.
     */
    private List<T> data;

    public int getTotal() {
        return total;
    }

    public int getPer_page() {
        return per_page;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public List<T> getData() {
        return data;
    }
}
