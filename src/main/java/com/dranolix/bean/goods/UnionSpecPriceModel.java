/*
 * A plain data holder, not Parcelable, for one spec's text and price strings plus an optional
 * union price, union presell and discount price. The two constructors fill different subsets, and
 * setters fill the rest.
 */
package com.dranolix.bean.goods;

public class UnionSpecPriceModel {

    private int id;
    private int goods_id;
    private String spec_text;
    private String spec_price;
    private String discount_pirce;
    private String union_price;
    private String union_presell;

    /**
     * Leaves discount_pirce null. Callers that need it must call setDiscount_pirce afterwards.
     */
    public UnionSpecPriceModel(int id, int goods_id, String spec_text, String spec_price, String union_price,  String union_presell) {
        this.id = id;
        this.goods_id = goods_id;
        this.spec_text = spec_text;
        this.spec_price = spec_price;
        this.union_price = union_price;
        this.union_presell = union_presell;
    }

    /**
     * Leaves union_price and union_presell null. The two constructors are told apart only by
     * argument count, five versus six.
     */
    public UnionSpecPriceModel(int id, int goods_id, String spec_text, String spec_price, String discount_pirce) {
        this.id = id;
        this.goods_id = goods_id;
        this.spec_text = spec_text;
        this.spec_price = spec_price;
        this.discount_pirce = discount_pirce;
    }

    public void setDiscount_pirce(String discount_pirce) {
        this.discount_pirce = discount_pirce;
    }

    public String getDiscount_pirce() {
        return discount_pirce;
    }

    public String getSpec_text() {
        return spec_text;
    }

    public void setSpec_text(String spec_text) {
        this.spec_text = spec_text;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }

    public String getUnion_price() {
        return union_price;
    }

    public void setUnion_price(String union_price) {
        this.union_price = union_price;
    }

    public String getUnion_presell() {
        return union_presell;
    }

    public void setUnion_presell(String union_presell) {
        this.union_presell = union_presell;
    }

    /**
     * Unset fields print as null. For example, new UnionSpecPriceModel(1, 2, "red", "9.9", "8.8")
     * gives UnionSpecPriceModel{id=1, goods_id=2, spec_text='red', spec_price='9.9',
     * union_price='null', discount_pirce='8.8', union_presell='null'}.
     */
    @Override
    public String toString() {
        return "UnionSpecPriceModel{" +
                "id=" + id +
                ", goods_id=" + goods_id +
                ", spec_text='" + spec_text + '\'' +
                ", spec_price='" + spec_price + '\'' +
                ", union_price='" + union_price + '\'' +
                ", discount_pirce='" + discount_pirce + '\'' +
                ", union_presell='" + union_presell + '\'' +
                '}';
    }
}
