/*
 * Parcelable main-category entry with an int id and a name. writeToParcel and the Parcel
 * constructor must handle the two fields in the same order, int first and then string, since a
 * Parcel is read by position.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺的主营类目
 */
public class ShopCategory implements Parcelable {

    private int category_id;
    private String category_name;

    public int getCategory_id() {
        return category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.category_id);
        dest.writeString(this.category_name);
    }

    /**
     * The only constructor is protected and takes a Parcel, so no public no-arg constructor is
     * available to other code.
     */
    protected ShopCategory(Parcel in) {
        this.category_id = in.readInt();
        this.category_name = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<ShopCategory> CREATOR = new Creator<ShopCategory>() {
        @Override
        public ShopCategory createFromParcel(Parcel source) {
            return new ShopCategory(source);
        }

        @Override
        public ShopCategory[] newArray(int size) {
            return new ShopCategory[size];
        }
    };
}
