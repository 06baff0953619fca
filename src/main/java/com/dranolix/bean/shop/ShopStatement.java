/*
 * Describes one settlement record for a shop's order: its ids, the order number, an amount, and
 * logistics, technical, bank service and shop money values, all kept as strings, plus an int
 * add_time. It supports both Android Parcelable and Java Serializable, and ShopStatementDetail
 * nests it as a parcelable. writeToParcel and the Parcel constructor mirror each other field by
 * field.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ShopStatement implements Parcelable, Serializable {
    /**
     * Java serialization works from these field names and types directly, independently of the
     * parcel layout below.
     */
    private int id;

    private int shop_id;

    private int order_id;

    private String order_sn;

    /**
     * Money values are strings, so any arithmetic on them needs parsing first; a null value stays
     * null through the parcel because writeString and readString carry null.
     */
    private String amount;

    private String logistics_money;

    private String technical_money;

    private String bankservice_money;

    private String shop_money;

    private int add_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getOrder_id() {
        return order_id;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public void setOrder_sn(String order_sn) {
        this.order_sn = order_sn;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getLogistics_money() {
        return logistics_money;
    }

    public void setLogistics_money(String logistics_money) {
        this.logistics_money = logistics_money;
    }

    public String getTechnical_money() {
        return technical_money;
    }

    public void setTechnical_money(String technical_money) {
        this.technical_money = technical_money;
    }

    public String getBankservice_money() {
        return bankservice_money;
    }

    public void setBankservice_money(String bankservice_money) {
        this.bankservice_money = bankservice_money;
    }

    public String getShop_money() {
        return shop_money;
    }

    public void setShop_money(String shop_money) {
        this.shop_money = shop_money;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is three ints, six strings and then one int; the Parcel constructor must read
        // the same sequence, since Parcel keeps no field names.
        dest.writeInt(this.id);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.order_id);
        dest.writeString(this.order_sn);
        dest.writeString(this.amount);
        dest.writeString(this.logistics_money);
        dest.writeString(this.technical_money);
        dest.writeString(this.bankservice_money);
        dest.writeString(this.shop_money);
        dest.writeInt(this.add_time);
    }

    public ShopStatement() {
    }

    /**
     * Mirrors writeToParcel; for example, reading amount before order_sn would swap those two
     * strings without any error.
     */
    protected ShopStatement(Parcel in) {
        this.id = in.readInt();
        this.shop_id = in.readInt();
        this.order_id = in.readInt();
        this.order_sn = in.readString();
        this.amount = in.readString();
        this.logistics_money = in.readString();
        this.technical_money = in.readString();
        this.bankservice_money = in.readString();
        this.shop_money = in.readString();
        this.add_time = in.readInt();
    }

    /**
     * Lets ShopStatementDetail rebuild this object through readParcelable with this class's
     * loader.
     */
    public static final Parcelable.Creator<ShopStatement> CREATOR = new Parcelable.Creator<ShopStatement>() {
        @Override
        public ShopStatement createFromParcel(Parcel source) {
            return new ShopStatement(source);
        }

        @Override
        public ShopStatement[] newArray(int size) {
            return new ShopStatement[size];
        }
    };
}
