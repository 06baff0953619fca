/*
 * Retrofit calls for the order lifecycle: placing orders from the cart or for a single item,
 * paying from balance, listing, inspecting, updating and deleting orders, logistics, and refund
 * requests, appeals and their logs. The order placement methods declare every form field
 * explicitly, including repeated array fields, while most follow-up calls take a caller-built
 * FieldMap. All placement calls answer with AddOrderQuick. Calls with nothing to return use
 * Result<Void>, so their outcome is read from the wrapper alone.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.order.AddOrderQuick;
import com.dranolix.bean.order.Logistics;
import com.dranolix.bean.order.LogisticsStatus;
import com.dranolix.bean.order.Order;
import com.dranolix.bean.order.OrderStatistical;
import com.dranolix.bean.order.RefundInfo;
import com.dranolix.bean.order.RefundLog;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface OrderApi {
    @FormUrlEncoded
    @POST("/api/refund/addAppeal")
    void addAppeal(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/order/addCardOrderQuick")
    void addCardOrderQuick(
            @Field("token") String token, @Field("goods_id") int goodsId, @Field("num") int num,
            @Field("consignee") String consignee, @Field("mobile") String mobile,
            Callback<Result<AddOrderQuick>> callback);

    @FormUrlEncoded
    @POST("/api/order/addOrder")
    void addOrder(@Field("token") String token,
                  @Field("shopcart_ids[]") String[] shopcarIds,
                  @Field("address_id") int address_id,
                  @Field("coupon_id") String coupon_id,
                  @Field("integral_reduce[]") String[] integral_reduce,
                  @Field("remark_info[]") String[] remark_info,
                  @Field("cash_coupon_id") String cash_coupon_id,
                  Callback<Result<AddOrderQuick>> callback);

    /**
     * This is the single-item form: integral_reduce and remark are single fields here, while
     * specprice_info[] still repeats once per array element.
     */
    @FormUrlEncoded
    @POST("/api/order/addOrderQuick")
    void addOrderQuick(@Field("token") String token, @Field("goods_id") int goodsId,
                       @Field("specprice_info[]") String[] info,
                       @Field("address_id") int addressId,
                       @Field("coupon_id") String coupon_id,
                       @Field("integral_reduce") String integral_reduce,
                       @Field("remark") String remark,
                       @Field("cash_coupon_id") String cash_coupon_id,
                       Callback<Result<AddOrderQuick>> callback);

    /**
     * This call posts to the same endpoint as addOrderQuick, and the extra order_type int field is
     * the only difference in what is sent.
     */
    @FormUrlEncoded
    @POST("/api/order/addOrderQuick")
    void addShopOrderQuick(@Field("token") String token,
                           @Field("order_type") int orderType,
                           @Field("goods_id") int goodsId,
                           @Field("specprice_info[]") String[] info,
                           @Field("address_id") int addressId,
                           @Field("coupon_id") String coupon_id,
                           @Field("integral_reduce") String integral_reduce,
                           @Field("remark") String remark,
                           @Field("cash_coupon_id") String cash_coupon_id,
                           Callback<Result<AddOrderQuick>> callback);

    @FormUrlEncoded
    @POST("/api/order/changeMoney")
    void changeMoney(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/order/deleteOrder")
    void deleteOrder(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Refund/getLogList")
    void getLogList(@FieldMap Map<String, String> params, Callback<Result<List<RefundLog>>> callback);

    @POST("/api/logistics/getLogisticsList")
    void getLogisticsList(Callback<Result<List<Logistics>>> callback);

    @FormUrlEncoded
    @POST("/api/order/getOrderInfo")
    void getOrderInfo(@FieldMap Map<String, String> params, Callback<Result<Order>> callback);

    @FormUrlEncoded
    @POST("/api/order/getOrderList")
    void getOrderList(@FieldMap Map<String, String> params, Callback<Result<Page<Order>>> callback);

    @FormUrlEncoded
    @POST("/api/logistics/getOrderLogistics")
    void getOrderLogistics(@FieldMap Map<String, String> params, Callback<Result<LogisticsStatus>> callback);

    /**
     * is_shop and order_type are sent as int fields, and the reply is a list of OrderStatistical
     * entries rather than one object.
     */
    @FormUrlEncoded
    @POST("/api/order/getOrderStatistical")
    void getOrderStatistical(@Field("token") String token, @Field("is_shop") int isShop, @Field("order_type") int orderType, Callback<Result<List<OrderStatistical>>> callback);

    @FormUrlEncoded
    @POST("/api/Refund/getRefundInfo")
    void getRefundInfo(@FieldMap Map<String, String> params, Callback<Result<RefundInfo>> callback);

    @FormUrlEncoded
    @POST("/api/order/getReundingOrder")
    void getReundingOrder(@FieldMap Map<String, String> params, Callback<Result<Page<Order>>> callback);

    /**
     * Every payment argument is a String field, and a null one is dropped from the form rather
     * than sent empty.
     */
    @FormUrlEncoded
    @POST("/api/pay/payByBalance")
    void payByBalance(@Field("token") String token, @Field("pay_type") String pay_type, @Field("item_type") String item_type, @Field("pay_sn") String pay_sn, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/refund/returnLogistic")
    void returnLogistic(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    /**
     * Refund status changes travel as free-form FieldMap entries, one form field per entry. The
     * only outcome is the Result wrapper.
     */
    @FormUrlEncoded
    @POST("/api/Refund/setStatus")
    void setRefundStatus(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/order/updateOrderStatus")
    void updateOrderStatus(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);
}
