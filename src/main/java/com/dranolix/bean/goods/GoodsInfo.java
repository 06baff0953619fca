/*
 * Holds the full detail of one product. It extends the list-level fields of SimpleGoodsInfo with
 * shop contact and location, review scores and counts, stock, spec names and lists, card data,
 * media links, and related cities, images and car styles. Apart from full_discount, every field
 * declared here is private and exposed only by a getter, so values arrive only through
 * reflection-based deserialization or Java serialization. The nested types model the list entries,
 * and CarstylesArr can also be written to and rebuilt from an Android Parcel.
 */
package com.dranolix.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranolix.bean.coupon.CouponInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 商品信息
 */

public class GoodsInfo extends SimpleGoodsInfo implements Serializable {

    /**
     * Read by both getFull_discount and getFullReduce and written by setFullReduce, so the two
     * names share one piece of state.
     */
    private List<CouponInfo> full_discount;

    public String getShop_mobile() {
        return shop_mobile;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public List<CouponInfo> getFull_discount() {
        return full_discount;
    }

    /**
     * Each getter returns its field unchanged: ints and doubles read 0 when never set, and strings
     * and lists read null.
     */
    private String shop_mobile;
    private double latitude;
    private double longitude;
    private int shop_dp_count;
    private String video_url;
    private String video_thumbnail;
    private String avg_score;
    private int brand_id;
    private String brand_name;
    private int create_time;
    private double desc_score;
    private int dp_count;
    private String dp_count_1;
    private String dp_count_2;
    private String dp_count_3;
    private String freight;
    private String goods_content;
    private int increase;
    private int is_spec;
    private double logistics_score;
    private int min_sellnum;
    private String packet_num;
    private String packet_unit;
    private double service_score;
    private String shop_city;
    private String spec_name1;
    private String spec_name2;
    private int stock;
    private int uid;
    private int update_time;
    /**
     * Each entry carries brand, series and style ids with their names, plus the product id.
     */
    private List<CarstylesArr> carstyles_arr;
    private String address;
    private String province_text;
    private String city_text;
    private String area_text;
    private String distance;
    private String brief;
    private String card_type_txt;
    private String pic;
    private int card_type;
    private String card_day;
    private String card_num;
    private String card_money;
    private List<CityInfos> city_infos;
    private List<Gallery> gallery;
    /**
     * spec_info, spec1_list and spec2_list are three separate lists of the same entry type, and
     * each getter returns its list itself rather than a copy.
     */
    private List<GoodsSpecInfo> spec_info;
    private List<GoodsSpecInfo> spec1_list;
    private List<GoodsSpecInfo> spec2_list;

    public String getPic() {
        return pic;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_text() {
        return province_text;
    }

    public String getCity_text() {
        return city_text;
    }

    public String getArea_text() {
        return area_text;
    }

    public String getDistance() {
        return distance;
    }

    public String getBrief() {
        return brief;
    }

    public String getCard_type_txt() {
        return card_type_txt;
    }

    public int getCard_type() {
        return card_type;
    }

    public String getCard_day() {
        return card_day;
    }

    public String getCard_num() {
        return card_num;
    }

    public String getCard_money() {
        return card_money;
    }

    /**
     * Returns the same full_discount list as getFull_discount.
     */
    public List<CouponInfo> getFullReduce() {
        return full_discount;
    }

    /**
     * The only setter declared in this class; it replaces full_discount, which getFull_discount
     * then returns too.
     */
    public void setFullReduce(List<CouponInfo> full_discount) {
        this.full_discount = full_discount;
    }

    public List<GoodsSpecInfo> getSpec1_list() {
        return spec1_list;
    }

    public List<GoodsSpecInfo> getSpec2_list() {
        return spec2_list;
    }

    public int getShop_dp_count() {
        return shop_dp_count;
    }


    public String getVideo_url() {
        return video_url;
    }

    public String getVideo_thumbnail() {
        return video_thumbnail;
    }

    public String getAvg_score() {
        return avg_score;
    }

    public int getBrand_id() {
        return brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public double getDesc_score() {
        return desc_score;
    }

    public int getDp_count() {
        return dp_count;
    }

    public String getDp_count_1() {
        return dp_count_1;
    }

    public String getDp_count_2() {
        return dp_count_2;
    }

    public String getDp_count_3() {
        return dp_count_3;
    }

    public String getFreight() {
        return freight;
    }

    public String getGoods_content() {
        return goods_content;
    }

    public int getIncrease() {
        return increase;
    }

    public int getIs_spec() {
        return is_spec;
    }

    public double getLogistics_score() {
        return logistics_score;
    }


    public int getMin_sellnum() {
        return min_sellnum;
    }

    public String getPacket_num() {
        return packet_num;
    }

    public String getPacket_unit() {
        return packet_unit;
    }

    public double getService_score() {
        return service_score;
    }

    public String getShop_city() {
        return shop_city;
    }

    public String getSpec_name1() {
        return spec_name1;
    }

    public String getSpec_name2() {
        return spec_name2;
    }

    public int getStock() {
        return stock;
    }

    public int getUid() {
        return uid;
    }

    public int getUpdate_time() {
        return update_time;
    }

    public List<CarstylesArr> getCarstyles_arr() {
        return carstyles_arr;
    }

    public List<CityInfos> getCity_infos() {
        return city_infos;
    }

    public List<Gallery> getGallery() {
        return gallery;
    }

    public List<GoodsSpecInfo> getSpec_info() {
        return spec_info;
    }

    /**
     * Entry type for gallery, holding a single public image string.
     */
    public static class Gallery implements Serializable {
        public String goods_img;
    }

    /**
     * Entry type for city_infos, pairing a city id and name with a product id and a name.
     */
    public static class CityInfos implements Serializable {
        public int city_id;
        public String city_name;
        public int goods_id;
        public String name;
    }

    /**
     * Three public string fields kept as plain Serializable data with no checks.
     */
    public static class FullReduceBean implements Serializable {
        public String full_money;
        public String reduce_money;
        public String shop_id;
    }

    /**
     * Entry type for carstyles_arr; it implements both Serializable and Parcelable, so it can
     * travel in either form.
     */
    public static class CarstylesArr implements Serializable, Parcelable {
        public int carbrand_id;
        public String carbrand_name;
        public int carseries_id;
        public String carseries_name;
        public int carstyle_id;
        public String carstyle_name;
        public int goods_id;

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written into the parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.carbrand_id);
            dest.writeString(this.carbrand_name);
            dest.writeInt(this.carseries_id);
            dest.writeString(this.carseries_name);
            dest.writeInt(this.carstyle_id);
            dest.writeString(this.carstyle_name);
            dest.writeInt(this.goods_id);
        }

        public CarstylesArr() {
        }

        /**
         * Reads the fields in exactly the order writeToParcel wrote them.
         */
        protected CarstylesArr(Parcel in) {
            this.carbrand_id = in.readInt();
            this.carbrand_name = in.readString();
            this.carseries_id = in.readInt();
            this.carseries_name = in.readString();
            this.carstyle_id = in.readInt();
            this.carstyle_name = in.readString();
            this.goods_id = in.readInt();
        }

        /**
         * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
         * createFromParcel delegates to the protected constructor.
         */
        public static final Parcelable.Creator<CarstylesArr> CREATOR = new Parcelable.Creator<CarstylesArr>() {
            @Override
            public CarstylesArr createFromParcel(Parcel source) {
                return new CarstylesArr(source);
            }

            @Override
            public CarstylesArr[] newArray(int size) {
                // Returns an array of size null slots for the framework to fill.
                return new CarstylesArr[size];
            }
        };
    }
}
