/*
 * Carries one shop's spec price models along with the coupon, voucher, full-reduction, integral,
 * remark and shipping-fee data that belong with them, and moves all of it across Android Parcels.
 * The public constructor fills only the shop and the spec list. Every other field starts as null
 * or zero until a setter fills it. writeToParcel and the protected Parcel constructor must keep
 * the same ten-step order, because each read takes the next value from the stream and no field tag
 * is checked.
 */
package com.dranolix.bean.goods;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranolix.bean.coupon.CouponInfo;
import com.dranolix.bean.shop.SimpleShopInfo;

import java.util.List;

public class SpecPriceModelList implements Parcelable {

    private SimpleShopInfo mSimpleShopInfo;
    private List<SpecPriceModel> mSpecPriceModels;

    private CouponInfo mCouponInfo;
    private CouponInfo mVouchersInfo;

    private List<CouponInfo> fullReduceList;
    private String reduce_money;

    private int mIntegral;

    private double mIntegralPrice;

    private String remark;

    public String getShippingFee() {
        return shippingFee;
    }

    public void setShippingFee(String shippingFee) {
        this.shippingFee = shippingFee;
    }

    /**
     * This field is declared after its accessors but is serialized last, after remark. The read
     * side depends on its position in the Parcel, not its position in the source.
     */
    private String shippingFee;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getIntegral() {
        return mIntegral;
    }

    public void setIntegral(int integral) {
        mIntegral = integral;
    }

    public double getIntegralPrice() {
        return mIntegralPrice;
    }

    public void setIntegralPrice(double integralPrice) {
        mIntegralPrice = integralPrice;
    }

    public CouponInfo getCouponInfo() {
        return mCouponInfo;
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        mCouponInfo = couponInfo;
    }

    /**
     * Both arguments are stored as given, so the caller's list object is shared with this instance
     * rather than copied.
     */
    public SpecPriceModelList(SimpleShopInfo simpleShopInfo, List<SpecPriceModel> specPriceModels) {
        this.mSimpleShopInfo = simpleShopInfo;
        this.mSpecPriceModels = specPriceModels;
    }

    public SimpleShopInfo getSimpleShopInfo() {
        return mSimpleShopInfo;
    }

    public void setSimpleShopInfo(SimpleShopInfo simpleShopInfo) {
        mSimpleShopInfo = simpleShopInfo;
    }

    public List<SpecPriceModel> getSpecPriceModels() {
        return mSpecPriceModels;
    }

    public void setSpecPriceModels(List<SpecPriceModel> specPriceModels) {
        mSpecPriceModels = specPriceModels;
    }


    /**
     * Parcel.readParcelable and createTypedArrayList use this creator to rebuild instances, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Creator<SpecPriceModelList> CREATOR = new Creator<SpecPriceModelList>() {
        @Override
        public SpecPriceModelList createFromParcel(Parcel in) {
            return new SpecPriceModelList(in);
        }

        @Override
        public SpecPriceModelList[] newArray(int size) {
            return new SpecPriceModelList[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.mSimpleShopInfo, flags);
        // writeTypedList writes -1 for a null list, and createTypedArrayList reads that back as
        // null. A missing spec list or full-reduce list therefore survives the round trip as null,
        // not as an empty list.
        dest.writeTypedList(this.mSpecPriceModels);
        // writeParcelable records the concrete class name before the contents, so readParcelable
        // can rebuild it with CouponInfo's class loader. A null coupon or voucher is read back as
        // null.
        dest.writeParcelable(this.mCouponInfo,flags);
        dest.writeParcelable(this.mVouchersInfo,flags);
        dest.writeTypedList(this.fullReduceList);
        dest.writeString(this.reduce_money);
        dest.writeInt(this.mIntegral);
        dest.writeDouble(this.mIntegralPrice);
        dest.writeString(this.remark);
        dest.writeString(this.shippingFee);
    }

    /**
     * Swapping the two CouponInfo reads would raise no error, but the voucher would land in
     * mCouponInfo. Swapping an int and a double read would shift every later value.
     */
    protected SpecPriceModelList(Parcel in) {
        this.mSimpleShopInfo = in.readParcelable(SimpleShopInfo.class.getClassLoader());
        this.mSpecPriceModels = in.createTypedArrayList(SpecPriceModel.CREATOR);
        this.mCouponInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        this.mVouchersInfo = in.readParcelable(CouponInfo.class.getClassLoader());
        this.fullReduceList = in.createTypedArrayList(CouponInfo.CREATOR);
        this.reduce_money = in.readString();
        this.mIntegral = in.readInt();
        this.mIntegralPrice = in.readDouble();
        this.remark = in.readString();
        this.shippingFee = in.readString();
    }

    public CouponInfo getVouchersInfo() {
        return mVouchersInfo;
    }

    public void setVouchersInfo(CouponInfo vouchersInfo) {
        mVouchersInfo = vouchersInfo;
    }

    public List<CouponInfo> getFullReduceList() {
        return fullReduceList;
    }

    public void setFullReduceList(List<CouponInfo> fullReduceList) {
        this.fullReduceList = fullReduceList;
    }

    public String getReduce_money() {
        return reduce_money;
    }

    public void setReduce_money(String reduce_money) {
        this.reduce_money = reduce_money;
    }
}
