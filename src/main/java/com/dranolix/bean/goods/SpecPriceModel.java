/*
 * Carries the result of picking a spec: a price record id, count, product id, name and image, two
 * spec values, a spec price, a bundle deposit and price, a shipping fee and a CouponInfo list. It
 * implements Parcelable so it can be passed between Android components, which means writeToParcel
 * and the Parcel constructor must list the fields in the same order and with the same types. Every
 * field except fullReduce takes part in parceling.
 */
package com.dranolix.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranolix.bean.coupon.CouponInfo;

import java.util.List;

/**
 * 选择规格后返回的商品规格model
 */

public class SpecPriceModel implements Parcelable {
    private String specprice_id;
    /**
     * The count is kept as text, not an int, so callers must convert it themselves.
     */
    private String num;
    private int goods_id;
    private String goods_name;
    private String goods_img;
    private String spec_value1;
    private String spec_value2;
    private String spec_price;
    private String union_presell;//优惠套餐的定金
    private String union_price;//优惠套餐的价格
    private String ship_fee;//运费
    /**
     * Neither writeToParcel nor the Parcel constructor touches this field, so a copy rebuilt from
     * a Parcel has fullReduce null. Only the in-memory object, set through setFullReduce, carries
     * it.
     */
    private List<CouponInfo> fullReduce;

    public List<CouponInfo> getFullReduce() {
        return fullReduce;
    }

    public void setFullReduce(List<CouponInfo> fullReduce) {
        this.fullReduce = fullReduce;
    }

    /**
     * Static accessor that returns the same CREATOR instance declared below.
     */
    public static Creator<SpecPriceModel> getCREATOR() {
        return CREATOR;
    }

    public String getUnion_presell() {
        return union_presell;
    }

    public void setUnion_presell(String union_presell) {
        this.union_presell = union_presell;
    }

    public String getUnion_price() {
        return union_price;
    }

    public void setUnion_price(String union_price) {
        this.union_price = union_price;
    }

    public String getShip_fee() {
        return ship_fee;
    }

    public void setShip_fee(String ship_fee) {
        this.ship_fee = ship_fee;
    }

    public String getSpecprice_id() {
        return specprice_id;
    }

    public void setSpecprice_id(String specprice_id) {
        this.specprice_id = specprice_id;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getSpec_value1() {
        return spec_value1;
    }

    public void setSpec_value1(String spec_value1) {
        this.spec_value1 = spec_value1;
    }

    public String getSpec_value2() {
        return spec_value2;
    }

    public void setSpec_value2(String spec_value2) {
        this.spec_value2 = spec_value2;
    }

    public String getSpec_price() {
        return spec_price;
    }

    public void setSpec_price(String spec_price) {
        this.spec_price = spec_price;
    }

    /**
     * Leaves all fields at their defaults; the fields are then filled one by one through the
     * setters.
     */
    public SpecPriceModel() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two strings, one int, then eight strings. goods_id is the only int, and its slot
        // must stay third to match the reader.
        dest.writeString(this.specprice_id);
        dest.writeString(this.num);
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_img);
        dest.writeString(this.spec_value1);
        dest.writeString(this.spec_value2);
        dest.writeString(this.spec_price);
        dest.writeString(this.union_presell);
        dest.writeString(this.union_price);
        dest.writeString(this.ship_fee);
    }

    /**
     * Reads in the exact write order. Swapping two string lines would silently exchange their
     * values, because the Parcel carries no field names.
     */
    protected SpecPriceModel(Parcel in) {
        this.specprice_id = in.readString();
        this.num = in.readString();
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_img = in.readString();
        this.spec_value1 = in.readString();
        this.spec_value2 = in.readString();
        this.spec_price = in.readString();
        this.union_presell = in.readString();
        this.union_price = in.readString();
        this.ship_fee = in.readString();
    }

    /**
     * Android requires this public static CREATOR field to rebuild the model from a Parcel;
     * createFromParcel delegates to the protected constructor.
     */
    public static final Creator<SpecPriceModel> CREATOR = new Creator<SpecPriceModel>() {
        @Override
        public SpecPriceModel createFromParcel(Parcel source) {
            return new SpecPriceModel(source);
        }

        @Override
        public SpecPriceModel[] newArray(int size) {
            // Returns an array of size null slots.
            return new SpecPriceModel[size];
        }
    };
}
