/*
 * Carries a shop id, a brand id and a brand name, and implements Parcelable so instances can pass
 * through Android parcels. writeToParcel and the Parcel constructor must agree on field order, and
 * CREATOR is what the framework calls to rebuild an instance.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopBrand implements Parcelable {
    private int shop_id;
    private String brand_name;
    private int brand_id;

    public int getShop_id() {
        return shop_id;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_name() {
        return brand_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes two ints and then one string; the Parcel constructor reads in exactly this order,
        // so reordering only one side shifts every later value.
        dest.writeInt(this.shop_id);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
    }

    public ShopBrand() {
    }

    protected ShopBrand(Parcel in) {
        this.shop_id = in.readInt();
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
    }

    /**
     * ShopInfo rebuilds its brand_infos list through this CREATOR with createTypedArrayList.
     */
    public static final Creator<ShopBrand> CREATOR = new Creator<ShopBrand>() {
        @Override
        public ShopBrand createFromParcel(Parcel source) {
            return new ShopBrand(source);
        }

        @Override
        public ShopBrand[] newArray(int size) {
            return new ShopBrand[size];
        }
    };
}
