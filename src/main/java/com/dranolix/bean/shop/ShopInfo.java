/*
 * Full shop profile built on SimpleShopInfo. It adds status, sign and money strings, location
 * values and names, coordinates, scores, counts and flags, plus nested lists of categories, brands
 * and car types and single embedded topic and evaluation items. Parcelling writes the superclass
 * part first, then its own location, contact, status, score, coordinate and list fields; the
 * Parcel constructor calls super(in) and reads the same sequence back. CREATOR drives that
 * constructor, and getCREATOR returns that same instance.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranolix.bean.TopicListBean;
import com.dranolix.bean.evaluate.EvaluateItem;
import com.dranolix.bean.goods.GoodsInfo;

import java.util.List;

public class ShopInfo extends SimpleShopInfo implements Parcelable {

    private String reason;
    private String spread_uid;
    /**
     * shop_status is a separate int from status further down, and each has its own getter.
     */
    private int shop_status;
    private String buqian_sign_money;
    private String today_sign_money;
    private String label;
    private String zhizhao_pic;
    private String sign_money;
    private String cardId_tails;
    private String cardId_heads;
    /**
     * shop_id is a separate field from the id inherited from SimpleShopInfo, so getShop_id and
     * getId read different values.
     */
    private int shop_id;
    private int uid;
    private String shop_type;
    private String shop_type_txt;
    /**
     * shop_pic is likewise separate from the inherited pic that getPic returns.
     */
    private String shop_pic;
    /**
     * province, city and area are stored as ints, and their readable names are kept apart in
     * province_text, city_text and area_text.
     */
    private int province;
    private int city;
    private int area;
    private String address;
    private int shop_level;
    private int has_technical;
    private int goods_num;
    private String contact;
    private String mobile;
    /**
     * is_recommend, is_pay, status and has_technical are plain ints; this class enforces no range
     * on them.
     */
    private int is_recommend;
    private int is_pay;
    private int status;
    /**
     * expire_time and add_time are ints, so any value stored here must fit in 32 bits.
     */
    private int expire_time;
    private String balance;
    private int add_time;
    /**
     * The three scores and balance are strings, not numbers, so callers must parse them before
     * comparing or summing.
     */
    private String desc_score;
    private String logistics_score;
    private String service_score;
    private int dp_count;
    /**
     * Coordinates are doubles and go through the parcel with writeDouble and readDouble, so no
     * precision is lost.
     */
    private double longitude;
    private double latitude;
    private int list_order;
    private String province_text;
    private String city_text;
    private String area_text;

    private int is_sign;
    /**
     * distance is kept as a string as received; nothing here computes it from longitude and
     * latitude.
     */
    private String distance;
    /**
     * shop_zixun is a nested DataBean from TopicListBean, and shop_comment holds one EvaluateItem,
     * not a list.
     */
    private TopicListBean.DataBean shop_zixun;
    private String introduce;
    private List<GoodsInfo> goods_list;
    private EvaluateItem shop_comment;

    /**
     * The three nested lists travel as typed lists: a null list comes back as null, and an empty
     * one comes back as an empty ArrayList.
     */
    private List<ShopCategory> category_infos;
    private List<ShopBrand> brand_infos;
    private List<ShopCarType> car_infos;

    public String getReason() {
        return reason;
    }

    public String getSpread_uid() {
        return spread_uid;
    }

    public int getShop_status() {
        return shop_status;
    }

    public String getBuqian_sign_money() {
        return buqian_sign_money;
    }

    public String getToday_sign_money() {
        return today_sign_money;
    }

    public String getShop_pic() {
        return shop_pic;
    }

    public int getIs_sign() {
        return is_sign;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getSign_money() {
        return sign_money;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public EvaluateItem getShop_comment() {
        return shop_comment;
    }

    public TopicListBean.DataBean getShop_zixun() {
        return shop_zixun;
    }

    public String getIntroduce() {
        return introduce;
    }

    public List<GoodsInfo> getGoods_list() {
        return goods_list;
    }

    public String getDistance() {
        return distance;
    }

    public String getShop_type_txt() {
        return shop_type_txt;
    }

    public String getLabel() {
        return label;
    }

    public String getZhizhao_pic() {
        return zhizhao_pic;
    }

    public String getCardId_heads() {
        return cardId_heads;
    }

    public String getCardId_tails() {
        return cardId_tails;
    }

    /**
     * Returns the same shop_type_txt field as getShop_type_txt, so both names read one value.
     */
    public String getShop_type_text() {
        return shop_type_txt;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setProvince(int province) {
        this.province = province;
    }

    public void setCity(int city) {
        this.city = city;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setShop_level(int shop_level) {
        this.shop_level = shop_level;
    }

    public void setHas_technical(int has_technical) {
        this.has_technical = has_technical;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setExpire_time(int expire_time) {
        this.expire_time = expire_time;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setAdd_time(int add_time) {
        this.add_time = add_time;
    }

    public void setDesc_score(String desc_score) {
        this.desc_score = desc_score;
    }

    public void setLogistics_score(String logistics_score) {
        this.logistics_score = logistics_score;
    }

    public void setService_score(String service_score) {
        this.service_score = service_score;
    }

    public void setDp_count(int dp_count) {
        this.dp_count = dp_count;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setList_order(int list_order) {
        this.list_order = list_order;
    }

    public void setProvince_text(String province_text) {
        this.province_text = province_text;
    }

    public void setCity_text(String city_text) {
        this.city_text = city_text;
    }

    public void setArea_text(String area_text) {
        this.area_text = area_text;
    }

    public void setCategory_infos(List<ShopCategory> category_infos) {
        this.category_infos = category_infos;
    }

    public void setBrand_infos(List<ShopBrand> brand_infos) {
        this.brand_infos = brand_infos;
    }

    public void setCar_infos(List<ShopCarType> car_infos) {
        this.car_infos = car_infos;
    }

    /**
     * Returns the static CREATOR declared below, so both refer to the same object.
     */
    public static Creator<ShopInfo> getCREATOR() {
        return CREATOR;
    }

    public int getUid() {
        return uid;
    }

    public String getShop_type() {
        return shop_type;
    }

    public int getProvince() {
        return province;
    }

    public int getCity() {
        return city;
    }

    public int getArea() {
        return area;
    }

    public String getAddress() {
        return address;
    }

    public int getShop_level() {
        return shop_level;
    }

    public int getHas_technical() {
        return has_technical;
    }

    public String getContact() {
        return contact;
    }

    public String getMobile() {
        return mobile;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public int getStatus() {
        return status;
    }

    public int getExpire_time() {
        return expire_time;
    }

    public String getBalance() {
        return balance;
    }

    public int getAdd_time() {
        return add_time;
    }

    public String getDesc_score() {
        return desc_score;
    }

    public String getLogistics_score() {
        return logistics_score;
    }

    public String getService_score() {
        return service_score;
    }

    public int getDp_count() {
        return dp_count;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getList_order() {
        return list_order;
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

    public List<ShopCategory> getCategory_infos() {
        return category_infos;
    }

    public List<ShopBrand> getBrand_infos() {
        return brand_infos;
    }

    public List<ShopCarType> getCar_infos() {
        return car_infos;
    }

    public ShopInfo() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part must go first because the Parcel constructor calls super(in) before
        // anything else; if it were written later, SimpleShopInfo would read this class's uid as
        // its own id.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.uid);
        dest.writeString(this.shop_type);
        dest.writeInt(this.province);
        dest.writeInt(this.city);
        dest.writeInt(this.area);
        dest.writeString(this.address);
        dest.writeInt(this.shop_level);
        dest.writeInt(this.has_technical);
        dest.writeInt(this.goods_num);
        dest.writeString(this.contact);
        dest.writeString(this.mobile);
        dest.writeInt(this.is_recommend);
        dest.writeInt(this.is_pay);
        dest.writeInt(this.status);
        dest.writeInt(this.expire_time);
        dest.writeString(this.balance);
        dest.writeInt(this.add_time);
        dest.writeString(this.desc_score);
        dest.writeString(this.logistics_score);
        dest.writeString(this.service_score);
        dest.writeInt(this.dp_count);
        // Two doubles sit between the dp_count int and the list_order int, and the reader must
        // call readDouble at the same positions or every later value shifts.
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeInt(this.list_order);
        dest.writeString(this.province_text);
        dest.writeString(this.city_text);
        dest.writeString(this.area_text);
        // The lists go last; each is written as a count followed by every element's own
        // writeToParcel output. The category, brand, car type order must match the three
        // createTypedArrayList calls.
        dest.writeTypedList(this.category_infos);
        dest.writeTypedList(this.brand_infos);
        dest.writeTypedList(this.car_infos);
    }

    protected ShopInfo(Parcel in) {
        // super(in) consumes the SimpleShopInfo fields, which leaves the parcel positioned at uid.
        super(in);
        this.uid = in.readInt();
        this.shop_type = in.readString();
        this.province = in.readInt();
        this.city = in.readInt();
        this.area = in.readInt();
        this.address = in.readString();
        this.shop_level = in.readInt();
        this.has_technical = in.readInt();
        this.goods_num = in.readInt();
        this.contact = in.readString();
        this.mobile = in.readString();
        this.is_recommend = in.readInt();
        this.is_pay = in.readInt();
        this.status = in.readInt();
        this.expire_time = in.readInt();
        this.balance = in.readString();
        this.add_time = in.readInt();
        this.desc_score = in.readString();
        this.logistics_score = in.readString();
        this.service_score = in.readString();
        this.dp_count = in.readInt();
        // Reads the two doubles written by writeDouble; calling readInt here would misread the
        // coordinates and everything after them.
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.list_order = in.readInt();
        this.province_text = in.readString();
        this.city_text = in.readString();
        this.area_text = in.readString();
        // Each list is rebuilt with its element class's CREATOR. For example, swapping the brand
        // and car lines would decode brand data with ShopCarType's layout, which also holds two
        // ints and a string, so the result would be silently wrong rather than a crash.
        this.category_infos = in.createTypedArrayList(ShopCategory.CREATOR);
        this.brand_infos = in.createTypedArrayList(ShopBrand.CREATOR);
        this.car_infos = in.createTypedArrayList(ShopCarType.CREATOR);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are carried in this object's parcel.
        return 0;
    }

    /**
     * Parcel reads and Intent extras use this to rebuild ShopInfo; newArray only allocates an
     * empty array of the requested size.
     */
    public static final Creator<ShopInfo> CREATOR = new Creator<ShopInfo>() {
        @Override
        public ShopInfo createFromParcel(Parcel source) {
            return new ShopInfo(source);
        }

        @Override
        public ShopInfo[] newArray(int size) {
            return new ShopInfo[size];
        }
    };
}
