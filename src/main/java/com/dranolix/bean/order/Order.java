/*
 * Holds one order as plain fields read through getters, and carries it between Android components
 * either as a Parcelable or through Java serialization. writeToParcel writes the fields in a fixed
 * order, and the Parcel constructor reads them back in that same order, so the two must always
 * change together. The goods list is flattened through OrderGoods' own writeToParcel and rebuilt
 * with OrderGoods.CREATOR. Only id, pay_money and order_goods have setters, so outside code can
 * change only those three after construction.
 */
package com.dranolix.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

/**
 * 订单
 */
public class Order implements Parcelable, Serializable {

    private int id;
    private String order_sn;
    private int shop_id;
    private String shop_name;
    private String shop_mobile;
    /**
     * 见 OrderStatus / ShopOrderStatus
     */
    private int status;
    private String status_text;
    /**
     * 见 OrderType
     */
    private String type;
    /**
     * 见 PayStatus：0 未付款，1 已付定金，2 已付款
     */
    private int pay_status;
    /**
     * 见 PayType
     */
    private String pay_type;
    /**
     * Money amounts from pay_money through integral_reduce are held as text exactly as set and
     * parcelled with writeString; nothing in this class parses or sums them, so callers doing
     * arithmetic must parse them and handle null.
     */
    private String pay_money;
    /**
     * 团购定金
     */
    private String presell;
    private String goods_amount;
    private String delivery_fee;
    private String coupon_money;
    private String integral_reduce;
    private String remark;
    /**
     * 退款原因
     */
    private String note;
    /**
     * 团购是否已开团
     */
    private int is_start;
    private int is_comment;
    /**
     * 1 仅退款，否则退货退款
     */
    private int is_refund;
    /**
     * 下单时间（秒）
     */
    private long add_time;
    private String consignee;
    private String mobile;
    private String province_text;
    private String city_text;
    private String area_text;
    private String address;
    /**
     * May be null; writeTypedList then records a count of -1 and createTypedArrayList hands back
     * null, so a null list survives a parcel round trip as null, not as an empty list.
     */
    private List<OrderGoods> order_goods;

    /**
     * Leaves every int and add_time at 0 and every reference null until set.
     */
    public Order() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getOrder_sn() {
        return order_sn;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_mobile() {
        return shop_mobile;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_text() {
        return status_text;
    }

    public String getType() {
        return type;
    }

    public int getPay_status() {
        return pay_status;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_money() {
        return pay_money;
    }

    /**
     * Replaces only this amount; goods_amount, delivery_fee and the discount fields are not
     * adjusted, and nothing here keeps them consistent with it.
     */
    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public String getPresell() {
        return presell;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public String getDelivery_fee() {
        return delivery_fee;
    }

    public String getCoupon_money() {
        return coupon_money;
    }

    public String getIntegral_reduce() {
        return integral_reduce;
    }

    public String getRemark() {
        return remark;
    }

    public String getNote() {
        return note;
    }

    public int getIs_start() {
        return is_start;
    }

    public int getIs_comment() {
        return is_comment;
    }

    public int getIs_refund() {
        return is_refund;
    }

    public long getAdd_time() {
        return add_time;
    }

    public String getConsignee() {
        return consignee;
    }

    public String getMobile() {
        return mobile;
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

    public String getAddress() {
        return address;
    }

    public List<OrderGoods> getOrder_goods() {
        return order_goods;
    }

    /**
     * Stores the given list reference, not a copy, so later changes to that list show in this
     * order and in its next parcel.
     */
    public void setOrder_goods(List<OrderGoods> order_goods) {
        this.order_goods = order_goods;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. Each write pairs with the read at the same
        // position in the Parcel constructor; for example, the tenth value is pay_type as a
        // string. Inserting a field in only one of the two places shifts every later read.
        dest.writeInt(this.id);
        dest.writeString(this.order_sn);
        dest.writeInt(this.shop_id);
        dest.writeString(this.shop_name);
        dest.writeString(this.shop_mobile);
        dest.writeInt(this.status);
        dest.writeString(this.status_text);
        dest.writeString(this.type);
        dest.writeInt(this.pay_status);
        dest.writeString(this.pay_type);
        dest.writeString(this.pay_money);
        dest.writeString(this.presell);
        dest.writeString(this.goods_amount);
        dest.writeString(this.delivery_fee);
        dest.writeString(this.coupon_money);
        dest.writeString(this.integral_reduce);
        dest.writeString(this.remark);
        dest.writeString(this.note);
        dest.writeInt(this.is_start);
        dest.writeInt(this.is_comment);
        dest.writeInt(this.is_refund);
        // add_time is the only long, so it is written with writeLong; reading it back as an int
        // would misalign every field after it.
        dest.writeLong(this.add_time);
        dest.writeString(this.consignee);
        dest.writeString(this.mobile);
        dest.writeString(this.province_text);
        dest.writeString(this.city_text);
        dest.writeString(this.area_text);
        dest.writeString(this.address);
        // Each item goes through OrderGoods.writeToParcel, so adding a field to OrderGoods also
        // changes this parcel's layout.
        dest.writeTypedList(this.order_goods);
    }

    protected Order(Parcel in) {
        this.id = in.readInt();
        this.order_sn = in.readString();
        this.shop_id = in.readInt();
        this.shop_name = in.readString();
        this.shop_mobile = in.readString();
        this.status = in.readInt();
        this.status_text = in.readString();
        this.type = in.readString();
        this.pay_status = in.readInt();
        this.pay_type = in.readString();
        this.pay_money = in.readString();
        this.presell = in.readString();
        this.goods_amount = in.readString();
        this.delivery_fee = in.readString();
        this.coupon_money = in.readString();
        this.integral_reduce = in.readString();
        this.remark = in.readString();
        this.note = in.readString();
        this.is_start = in.readInt();
        this.is_comment = in.readInt();
        this.is_refund = in.readInt();
        this.add_time = in.readLong();
        this.consignee = in.readString();
        this.mobile = in.readString();
        this.province_text = in.readString();
        this.city_text = in.readString();
        this.area_text = in.readString();
        this.address = in.readString();
        // Uses OrderGoods.CREATOR to rebuild each item and yields null when a null list was
        // written.
        this.order_goods = in.createTypedArrayList(OrderGoods.CREATOR);
    }

    /**
     * Android finds this public static CREATOR field by name to rebuild an Order from a parcel;
     * newArray lets it allocate typed arrays.
     */
    public static final Creator<Order> CREATOR = new Creator<Order>() {
        @Override
        public Order createFromParcel(Parcel source) {
            return new Order(source);
        }

        @Override
        public Order[] newArray(int size) {
            return new Order[size];
        }
    };
}
