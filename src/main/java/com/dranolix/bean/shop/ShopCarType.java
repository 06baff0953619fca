/*
 * Carries a shop id, a car_type int and its car_typename string, and implements Parcelable so it
 * can ride inside parcels. writeToParcel and the Parcel constructor mirror each other field by
 * field, and ShopInfo nests a list of these objects.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopCarType implements Parcelable {

    private int shop_id;
    private int car_type;
    private String car_typename;

    public int getShop_id() {
        return shop_id;
    }

    public int getCar_type() {
        return car_type;
    }

    public String getCar_typename() {
        return car_typename;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setCar_type(int car_type) {
        this.car_type = car_type;
    }

    public void setCar_typename(String car_typename) {
        this.car_typename = car_typename;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes shop_id, then car_type, then car_typename; Parcel keeps no field names, so the
        // reader must follow the same sequence.
        dest.writeInt(this.shop_id);
        dest.writeInt(this.car_type);
        dest.writeString(this.car_typename);
    }

    public ShopCarType() {
    }

    /**
     * Reads back in write order; ShopInfo's car_infos list is rebuilt through CREATOR, which calls
     * this constructor.
     */
    protected ShopCarType(Parcel in) {
        this.shop_id = in.readInt();
        this.car_type = in.readInt();
        this.car_typename = in.readString();
    }

    public static final Creator<ShopCarType> CREATOR = new Creator<ShopCarType>() {
        @Override
        public ShopCarType createFromParcel(Parcel source) {
            return new ShopCarType(source);
        }

        @Override
        public ShopCarType[] newArray(int size) {
            return new ShopCarType[size];
        }
    };
}
