/*
 * Wraps a single contract string that can only be read through its getter.
 */
package com.dranolix.bean.shop;

public class ShopContract {

    private String contract;

    public String getContract() {
        return contract;
    }
}
