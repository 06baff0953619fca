/*
 * Basic shop summary holding an id, name, picture, collect flag, collect count, level icon and
 * username, and Parcelable so it can move between Android components. ShopInfo extends it and
 * calls its writeToParcel and Parcel constructor first, so the layout here forms the front of
 * every ShopInfo parcel.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleShopInfo implements Parcelable {

    private int id;
    private String shop_name;
    private String pic;
    private int is_collect;
    private int shop_collect_count;

    public int getShop_collect_count() {
        return shop_collect_count;
    }

    /**
     * level_icon and username are declared further down, but they are ordinary instance fields;
     * their place in the class body does not change how they behave.
     */
    public String getLevel_icon() {
        return level_icon;
    }

    public void setLevel_icon(String level_icon) {
        this.level_icon = level_icon;
    }

    private String level_icon;

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public int getId() {
        return id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getPic() {
        return pic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String username;

    public SimpleShopInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes id, shop_name, pic, is_collect, level_icon and username in that order. Any field
        // added here must be added at the same position in the Parcel constructor, and ShopInfo's
        // own fields follow right after.
        dest.writeInt(this.id);
        dest.writeString(this.shop_name);
        dest.writeString(this.pic);
        dest.writeInt(this.is_collect);
        dest.writeString(this.level_icon);
        dest.writeString(this.username);
    }

    /**
     * It is protected so that ShopInfo's Parcel constructor can call it through super(in) before
     * reading its own part.
     */
    protected SimpleShopInfo(Parcel in) {
        this.id = in.readInt();
        this.shop_name = in.readString();
        this.pic = in.readString();
        this.is_collect = in.readInt();
        this.level_icon = in.readString();
        this.username = in.readString();
    }

    public static final Creator<SimpleShopInfo> CREATOR = new Creator<SimpleShopInfo>() {
        @Override
        public SimpleShopInfo createFromParcel(Parcel source) {
            return new SimpleShopInfo(source);
        }

        @Override
        public SimpleShopInfo[] newArray(int size) {
            return new SimpleShopInfo[size];
        }
    };
}
