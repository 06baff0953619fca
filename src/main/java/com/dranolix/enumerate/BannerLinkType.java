/*
 * Pairs each banner link kind with the lowercase string code that getValue returns.
 */
package com.dranolix.enumerate;

public enum BannerLinkType {
    GOODS("goods"), SHOP("shop"), OTHER("other");

    private String value;

    private BannerLinkType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

}
