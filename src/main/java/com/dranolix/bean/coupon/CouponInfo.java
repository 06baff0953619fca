/*
 * Coupon record that implements Parcelable so it can be passed between Android components. Fields
 * have no setters: the public no-arg constructor leaves them at defaults for reflection-based
 * filling, and the Parcel constructor restores them from what writeToParcel wrote. Because a
 * Parcel is read by position, both Parcel methods must handle the same fields in the same order
 * and types.
 */
package com.dranolix.bean.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 优惠券 / 代金券 / 满减活动（满减只用 full_money、reduce_mone）
 */
public class CouponInfo implements Parcelable {

    private int id;
    /**
     * 用户领到的券对应的券 id，下单时作为 coupon_id 传
     */
    private int coupon_id;
    private String name;
    /**
     * Amounts are strings, so comparing money with min_money needs numeric parsing; a text compare
     * would rank "9" above "10".
     */
    private String money;
    /**
     * 满多少可用
     */
    private String min_money;
    /**
     * 有效期（秒）
     */
    private long start_time;
    /**
     * Same seconds unit as start_time; multiply by 1000L, not the int 1000, before passing it to
     * millisecond APIs.
     */
    private long expire_time;
    private int surplus_num;
    /**
     * 已拥有张数
     */
    private int coupon_num;
    private int shop_id;
    private String shop_name;
    private String shop_pic;
    /**
     * 满减：满 full_money 减 reduce_mone
     */
    private String full_money;
    /**
     * Gson reads this from either reduce_mone or reduce_money, so both key spellings land in the
     * same field.
     */
    @SerializedName(value = "reduce_mone", alternate = {"reduce_money"})
    private String reduce_mone;

    public CouponInfo() {
    }

    public int getId() {
        return id;
    }

    public int getCoupon_id() {
        return coupon_id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getMin_money() {
        return min_money;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getExpire_time() {
        return expire_time;
    }

    public int getSurplus_num() {
        return surplus_num;
    }

    public int getCoupon_num() {
        return coupon_num;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public String getFull_money() {
        return full_money;
    }

    public String getReduce_mone() {
        return reduce_mone;
    }

    @Override
    public int describeContents() {
        // 0 means no special objects such as file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is two ints, three strings, two longs, three ints, then four strings; the
        // Parcel constructor must mirror it exactly.
        dest.writeInt(this.id);
        dest.writeInt(this.coupon_id);
        dest.writeString(this.name);
        dest.writeString(this.money);
        dest.writeString(this.min_money);
        dest.writeLong(this.start_time);
        dest.writeLong(this.expire_time);
        dest.writeInt(this.surplus_num);
        dest.writeInt(this.coupon_num);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_pic);
        dest.writeString(this.full_money);
        dest.writeString(this.reduce_mone);
    }

    /**
     * Reads in the same sequence as writeToParcel; adding a field needs a matching write and read
     * at the same position, or every later field gets the wrong value.
     */
    protected CouponInfo(Parcel in) {
        this.id = in.readInt();
        this.coupon_id = in.readInt();
        this.name = in.readString();
        this.money = in.readString();
        this.min_money = in.readString();
        this.start_time = in.readLong();
        this.expire_time = in.readLong();
        this.surplus_num = in.readInt();
        this.coupon_num = in.readInt();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.shop_pic = in.readString();
        this.full_money = in.readString();
        this.reduce_mone = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR; Android looks it up to rebuild instances and arrays
     * when unparcelling.
     */
    public static final Creator<CouponInfo> CREATOR = new Creator<CouponInfo>() {
        @Override
        public CouponInfo createFromParcel(Parcel source) {
            return new CouponInfo(source);
        }

        @Override
        public CouponInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CouponInfo[size];
        }
    };
}
