/*
 * Pairs a ShopStatement with an Order and carries both through a parcel as nested Parcelables,
 * writing and reading the statement first and then the order.
 */
package com.dranolix.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

import com.dranolix.bean.order.Order;

import java.io.Serializable;

public class ShopStatementDetail implements Serializable, Parcelable {
    private ShopStatement statement_info;

    private Order order_info;


    public ShopStatement getStatement_info() {
        return statement_info;
    }

    public void setStatement_info(ShopStatement statement_info) {
        this.statement_info = statement_info;
    }

    public Order getOrder_info() {
        return order_info;
    }

    public void setOrder_info(Order order_info) {
        this.order_info = order_info;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records each object's class name before its data, and readParcelable
        // uses that name to find the CREATOR; a null field is written as a null marker and read
        // back as null.
        dest.writeParcelable(this.statement_info, flags);
        dest.writeParcelable(this.order_info, flags);
    }

    public ShopStatementDetail() {
    }

    protected ShopStatementDetail(Parcel in) {
        // Each read supplies the class loader of the expected type so the recorded class name can
        // be resolved, and the read order must match writeToParcel.
        this.statement_info = in.readParcelable(ShopStatement.class.getClassLoader());
        this.order_info = in.readParcelable(Order.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShopStatementDetail> CREATOR = new Parcelable.Creator<ShopStatementDetail>() {
        @Override
        public ShopStatementDetail createFromParcel(Parcel source) {
            return new ShopStatementDetail(source);
        }

        @Override
        public ShopStatementDetail[] newArray(int size) {
            return new ShopStatementDetail[size];
        }
    };
}
