/*
 * Holds one item of an order as plain fields and parcels it value by value, so that an Order can
 * carry a list of these items. writeToParcel and the Parcel constructor must keep the same field
 * order and types. Order writes its list of items with writeTypedList and reads it back through
 * this class's CREATOR, so a change here also changes the layout of Order's parcel.
 */
package com.dranolix.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 订单中的一件商品
 */
public class OrderGoods implements Parcelable, Serializable {

    private int goods_id;
    private String goods_name;
    private String goods_img;
    /**
     * Price is kept as text and never parsed here, so a line total such as "12.50" times num 3
     * giving 37.50 has to be computed by callers.
     */
    private String goods_price;
    private int num;
    private String spec1_info;
    private String spec2_info;
    /**
     * 见 OrderType
     */
    private String type;
    /**
     * 团购商品 id（0 表示非团购）
     */
    private int union_goods_id;

    public OrderGoods() {
    }

    public int getGoods_id() {
        return goods_id;
    }

    /**
     * goods_id and goods_img are the only fields with setters; all other fields are set only by
     * the Parcel constructor or left at their defaults.
     */
    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getNum() {
        return num;
    }

    public String getSpec1_info() {
        return spec1_info;
    }

    public String getSpec2_info() {
        return spec2_info;
    }

    public String getType() {
        return type;
    }

    public int getUnion_goods_id() {
        return union_goods_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nine values in a fixed order: ints in first, fifth and ninth place and strings in
        // between. The constructor must read them in exactly this sequence.
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_img);
        dest.writeString(this.goods_price);
        dest.writeInt(this.num);
        dest.writeString(this.spec1_info);
        dest.writeString(this.spec2_info);
        dest.writeString(this.type);
        dest.writeInt(this.union_goods_id);
    }

    protected OrderGoods(Parcel in) {
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_img = in.readString();
        this.goods_price = in.readString();
        this.num = in.readInt();
        this.spec1_info = in.readString();
        this.spec2_info = in.readString();
        this.type = in.readString();
        this.union_goods_id = in.readInt();
    }

    /**
     * Also used by Order's createTypedArrayList to rebuild each item of an order's goods list.
     */
    public static final Creator<OrderGoods> CREATOR = new Creator<OrderGoods>() {
        @Override
        public OrderGoods createFromParcel(Parcel source) {
            return new OrderGoods(source);
        }

        @Override
        public OrderGoods[] newArray(int size) {
            return new OrderGoods[size];
        }
    };
}
