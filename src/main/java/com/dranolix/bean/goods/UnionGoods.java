/*
 * Holds a goods record with its shop, prices, counters, status flags, spec lists and a list of
 * UnionUser entries, and passes it between Android components as a Parcelable. Nested types carry
 * their own Parcel code, so the outer record can write them as typed lists or as a nested
 * parcelable. GoodsInfo holds detail text, a video, a gallery and car styles, and Gallery holds
 * one image string per entry. UnionUser holds a uid, city, avatar, nickname and a count. The outer
 * writeToParcel writes all 39 fields in declaration order, and the protected Parcel constructor
 * reads them back in the same order.
 */
package com.dranolix.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class UnionGoods implements Parcelable{

    private int id;
    private int uid;
    private int shop_id;
    private int goods_id;
    private String goods_name;
    private String goods_pic;
    private String goods_img;
    private String presell;
    /**
     * Prices and freight are kept as strings exactly as they are set; nothing in this class parses
     * them or computes with them.
     */
    private String price;
    private String market_price;
    private String freight;
    private String content;
    private int num;
    private int sign_num;
    private int min_sellnum;
    private int order_num;
    private int is_spec;
    /**
     * expire_time and add_time are int while discount_time is long. Each is written and read with
     * the matching int or long call, so changing a field's type means changing both the write call
     * and the read call.
     */
    private int expire_time;
    private int status;
    private int add_time;
    private int is_collect;
    private int brand_id;
    private String brand_name;
    private String shop_name;
    private String shop_username;
    private String presell_tip;
    private String union_notice;
    /**
     * spec_info, spec1_list and spec2_list are serialized with the untyped writeList/readList
     * pair, unlike user_order_list, which uses the typed list calls.
     */
    private List<GoodsSpecInfo> spec_info;
    private int is_start;
    private List<UnionUser> user_order_list;
    private GoodsInfo common_goods_info;
    private int dis_status;
    private String status_txt;
    private String discount_pirce;
    private long discount_time;
    /**
     * The two spec lists, the two spec names, goods_img, dis_status, status_txt, discount_pirce
     * and discount_time have getters but no setters. Within this class, only the Parcel
     * constructor assigns them.
     */
    private List<GoodsSpecInfo> spec1_list;
    private List<GoodsSpecInfo> spec2_list;
    private String spec_name1;
    private String spec_name2;

    public String getSpec_name1() {
        return spec_name1;
    }

    public String getSpec_name2() {
        return spec_name2;
    }

    public List<GoodsSpecInfo> getSpec1_list() {
        return spec1_list;
    }

    public List<GoodsSpecInfo> getSpec2_list() {
        return spec2_list;
    }

    /**
     * Returns the same creator instance as the public CREATOR field.
     */
    public static Creator<UnionGoods> getCREATOR() {
        return CREATOR;
    }

    public long getDiscount_time() {

        return discount_time;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public int getDis_status() {
        return dis_status;
    }

    public String getStatus_txt() {
        return status_txt;
    }

    public String getDiscount_pirce() {
        return discount_pirce;
    }

    public String getUnion_notice() {
        return union_notice;
    }

    public void setUnion_notice(String union_notice) {
        this.union_notice = union_notice;
    }

    /**
     * Inside this file the simple name GoodsInfo resolves to the nested UnionGoods.GoodsInfo, not
     * to the package-level class. This getter returns the nested type.
     */
    public GoodsInfo getCommon_goods_info() {
        return common_goods_info;
    }

    public void setCommon_goods_info(GoodsInfo common_goods_info) {
        this.common_goods_info = common_goods_info;
    }

    public int getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(int is_collect) {
        this.is_collect = is_collect;
    }

    public String getShop_username() {
        return shop_username;
    }

    public void setShop_username(String shop_username) {
        this.shop_username = shop_username;
    }

    public List<GoodsSpecInfo> getSpec_info() {
        return spec_info;
    }

    public void setSpec_info(List<GoodsSpecInfo> spec_info) {
        this.spec_info = spec_info;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public void setIs_spec(int is_spec) {
        this.is_spec = is_spec;
    }

    public int getAdd_time() {
        return add_time;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(int brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public int getMin_sellnum() {
        return min_sellnum;
    }

    public void setMin_sellnum(int min_sellnum) {
        this.min_sellnum = min_sellnum;
    }

    public int getOrder_num() {
        return order_num;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public int getIs_start() {
        return is_start;
    }

    public void setIs_start(int is_start) {
        this.is_start = is_start;
    }

    public List<UnionUser> getUser_order_list() {
        return user_order_list;
    }

    public void setUser_order_list(List<UnionUser> user_order_list) {
        this.user_order_list = user_order_list;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getPresell() {
        return presell;
    }

    public void setPresell(String presell) {
        this.presell = presell;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getFreight() {
        return freight;
    }

    public void setFreight(String freight) {
        this.freight = freight;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSign_num() {
        return sign_num;
    }

    public void setSign_num(int sign_num) {
        this.sign_num = sign_num;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getPresell_tip() {
        return presell_tip;
    }

    public void setPresell_tip(String presell_tip) {
        this.presell_tip = presell_tip;
    }


    /**
     * Extra goods details nested in a union record. It shares its simple name with
     * com.dranolix.bean.goods.GoodsInfo, which is why the car-style type is always written with
     * its full package name.
     */
    public static class GoodsInfo implements Parcelable {
        private String goods_content;
        private String unit;
        private int increase;
        private String video_thumbnail;
        private String video_url;
        private List<Gallery> gallery;
        private List<com.dranolix.bean.goods.GoodsInfo.CarstylesArr> carstyles_arr;
        private String   stock;

        public int getIncrease() {
            return increase;
        }

        public String getStock() {
            return stock;
        }

        public static Creator<GoodsInfo> getCREATOR() {
            return CREATOR;
        }

        public List<com.dranolix.bean.goods.GoodsInfo.CarstylesArr> getCarstyles_arr() {
            return carstyles_arr;
        }

        public void setCarstyles_arr(List<com.dranolix.bean.goods.GoodsInfo.CarstylesArr> carstyles_arr) {
            this.carstyles_arr = carstyles_arr;
        }

        public String getGoods_content() {
            return goods_content;
        }

        public void setGoods_content(String goods_content) {
            this.goods_content = goods_content;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getVideo_thumbnail() {
            return video_thumbnail;
        }

        public void setVideo_thumbnail(String video_thumbnail) {
            this.video_thumbnail = video_thumbnail;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public List<Gallery> getGallery() {
            return gallery;
        }

        public void setGallery(List<Gallery> gallery) {
            this.gallery = gallery;
        }

        /**
         * Leaves every field null or zero. Parcel reads go through the protected constructor
         * instead.
         */
        public GoodsInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order differs from the field declaration order: increase is declared third but
         * written last. A new field must be added at the same position here and in the Parcel
         * constructor.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_content);
            dest.writeString(this.unit);
            dest.writeString(this.video_thumbnail);
            dest.writeString(this.video_url);
            dest.writeTypedList(this.gallery);
            dest.writeTypedList(this.carstyles_arr);
            dest.writeString(this.stock);
            dest.writeInt(this.increase);
        }

        /**
         * The read order must match writeToParcel exactly: four strings, then the gallery list,
         * then the car-style list, then the stock string and the increase int.
         */
        protected GoodsInfo(Parcel in) {
            this.goods_content = in.readString();
            this.unit = in.readString();
            this.video_thumbnail = in.readString();
            this.video_url = in.readString();
            this.gallery = in.createTypedArrayList(Gallery.CREATOR);
            this.carstyles_arr = in.createTypedArrayList(com.dranolix.bean.goods.GoodsInfo.CarstylesArr.CREATOR);
            this.stock = in.readString();
            this.increase = in.readInt();
        }

        /**
         * readParcelable finds this field by reflection on the class name that writeParcelable
         * recorded, so it must stay public, static and named CREATOR.
         */
        public static final Creator<GoodsInfo> CREATOR = new Creator<GoodsInfo>() {
            @Override
            public GoodsInfo createFromParcel(Parcel in) {
                return new GoodsInfo(in);
            }

            @Override
            public GoodsInfo[] newArray(int size) {
                return new GoodsInfo[size];
            }
        };

        /**
         * Each entry holds one image string. GoodsInfo writes the gallery with writeTypedList and
         * rebuilds it through this creator.
         */
        public static class Gallery implements Parcelable {
            private String goods_img;

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public Gallery() {
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeString and readString keep null, so a missing goods_img comes back as null.
                dest.writeString(this.goods_img);
            }

            protected Gallery(Parcel in) {
                this.goods_img = in.readString();
            }

            public static final Creator<Gallery> CREATOR = new Creator<Gallery>() {
                @Override
                public Gallery createFromParcel(Parcel in) {
                    return new Gallery(in);
                }

                @Override
                public Gallery[] newArray(int size) {
                    return new Gallery[size];
                }
            };
        }
    }

    /**
     * Element type of user_order_list. It is written as a typed list, so it carries no per-element
     * class tag and is rebuilt only through its CREATOR.
     */
    public static class UnionUser implements Parcelable {

        private int uid;
        private String city;
        private String avatar;
        private String user_nickname;
        private int num;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes five values: one int, three strings, then one int. The Parcel constructor
            // below reads them in exactly this order.
            dest.writeInt(this.uid);
            dest.writeString(this.city);
            dest.writeString(this.avatar);
            dest.writeString(this.user_nickname);
            dest.writeInt(this.num);
        }

        /**
         * Creates an empty entry with a zero uid and count and null strings.
         */
        public UnionUser() {
        }

        protected UnionUser(Parcel in) {
            this.uid = in.readInt();
            this.city = in.readString();
            this.avatar = in.readString();
            this.user_nickname = in.readString();
            this.num = in.readInt();
        }

        public static final Creator<UnionUser> CREATOR = new Creator<UnionUser>() {
            @Override
            public UnionUser createFromParcel(Parcel in) {
                return new UnionUser(in);
            }

            @Override
            public UnionUser[] newArray(int size) {
                return new UnionUser[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the 39 values in field declaration order, and the Parcel constructor mirrors it. A
     * new field must be appended at the same position in both, or every later read shifts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.uid);
        dest.writeInt(this.shop_id);
        dest.writeInt(this.goods_id);
        dest.writeString(this.goods_name);
        dest.writeString(this.goods_pic);
        dest.writeString(this.goods_img);
        dest.writeString(this.presell);
        dest.writeString(this.price);
        dest.writeString(this.market_price);
        dest.writeString(this.freight);
        dest.writeString(this.content);
        dest.writeInt(this.num);
        dest.writeInt(this.sign_num);
        dest.writeInt(this.min_sellnum);
        dest.writeInt(this.order_num);
        dest.writeInt(this.is_spec);
        dest.writeInt(this.expire_time);
        dest.writeInt(this.status);
        dest.writeInt(this.add_time);
        dest.writeInt(this.is_collect);
        dest.writeInt(this.brand_id);
        dest.writeString(this.brand_name);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_username);
        dest.writeString(this.presell_tip);
        dest.writeString(this.union_notice);
        // writeList tags each element with its type, so the reader passes GoodsSpecInfo's class
        // loader to rebuild the elements. A null list is written as -1. It comes back as an empty
        // list, because the constructor reads into a new ArrayList.
        dest.writeList(this.spec_info);
        dest.writeInt(this.is_start);
        // writeTypedList writes no class tag per element. The reader must supply
        // UnionUser.CREATOR, and a null list is read back as null.
        dest.writeTypedList(this.user_order_list);
        // writeParcelable records the class name before the contents. A null value records a null
        // name and is read back as null.
        dest.writeParcelable(this.common_goods_info, flags);
        dest.writeInt(this.dis_status);
        dest.writeString(this.status_txt);
        dest.writeString(this.discount_pirce);
        // discount_time is the only long field. Pairing it with an int read would misalign every
        // value after it.
        dest.writeLong(this.discount_time);
        dest.writeList(this.spec1_list);
        dest.writeList(this.spec2_list);
        dest.writeString(this.spec_name1);
        dest.writeString(this.spec_name2);
    }

    /**
     * Leaves every field null or zero.
     */
    public UnionGoods() {
    }

    /**
     * The Parcel must have been written by writeToParcel above, because the reads follow its order
     * with no field tags.
     */
    protected UnionGoods(Parcel in) {
        this.id = in.readInt();
        this.uid = in.readInt();
        this.shop_id = in.readInt();
        this.goods_id = in.readInt();
        this.goods_name = in.readString();
        this.goods_pic = in.readString();
        this.goods_img = in.readString();
        this.presell = in.readString();
        this.price = in.readString();
        this.market_price = in.readString();
        this.freight = in.readString();
        this.content = in.readString();
        this.num = in.readInt();
        this.sign_num = in.readInt();
        this.min_sellnum = in.readInt();
        this.order_num = in.readInt();
        this.is_spec = in.readInt();
        this.expire_time = in.readInt();
        this.status = in.readInt();
        this.add_time = in.readInt();
        this.is_collect = in.readInt();
        this.brand_id = in.readInt();
        this.brand_name = in.readString();
        this.shop_name = in.readString();
        this.shop_username = in.readString();
        this.presell_tip = in.readString();
        this.union_notice = in.readString();
        // readList fills a list supplied by the caller instead of returning one, so a fresh
        // ArrayList is assigned before each of the three readList calls.
        this.spec_info =  new ArrayList<>();
        in.readList(this.spec_info, GoodsSpecInfo.class.getClassLoader());
        this.is_start = in.readInt();
        // This is null when a null user list was written, unlike the three spec lists, which come
        // back empty.
        this.user_order_list = in.createTypedArrayList(UnionUser.CREATOR);
        // GoodsInfo here is the nested UnionGoods.GoodsInfo, matching the type written by
        // writeParcelable.
        this.common_goods_info = in.readParcelable(GoodsInfo.class.getClassLoader());
        this.dis_status = in.readInt();
        this.status_txt = in.readString();
        this.discount_pirce = in.readString();
        this.discount_time = in.readLong();
        this.spec1_list =  new ArrayList<>();
        in.readList(this.spec1_list, GoodsSpecInfo.class.getClassLoader());
        this.spec2_list =  new ArrayList<>();
        in.readList(this.spec2_list, GoodsSpecInfo.class.getClassLoader());
        this.spec_name1 = in.readString();
        this.spec_name2 = in.readString();
    }



    /**
     * Parcel and Intent code look up this field to rebuild a UnionGoods through the protected
     * Parcel constructor.
     */
    public static final Creator<UnionGoods> CREATOR = new Creator<UnionGoods>() {
        @Override
        public UnionGoods createFromParcel(Parcel source) {
            return new UnionGoods(source);
        }

        @Override
        public UnionGoods[] newArray(int size) {
            return new UnionGoods[size];
        }
    };

}
