/*
 * Retrofit calls for goods on the union paths and the Dis goods paths: adding, editing, deleting,
 * collecting and listing goods, updating spec prices, and placing a union order. Almost every call
 * takes a caller-built FieldMap, and only the order and spec-price calls declare their fields.
 * Info calls return one UnionGoods and list calls a Page of them, while changes return
 * Result<Void>.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.UnionGoods;
import com.dranolix.bean.order.AddOrderQuick;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface UnionApi {
    @FormUrlEncoded
    @POST("/api/goods/addDisGoods")
    void addDisGoods(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/union/addGoods")
    void addGoods(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    /**
     * isFullPay is sent as an int field, and specpriceInfo goes as one specprice_info[] field per
     * element. The reply reuses the AddOrderQuick bean that the order placement calls parse.
     */
    @FormUrlEncoded
    @POST("/api/order/addOrderUnion")
    void addOrderUnion(@Field("token") String token, @Field("goods_id") int goodsId, @Field("address_id") int addressId, @Field("is_full_pay") int isFullPay, @Field("specprice_info[]") String[] specpriceInfo, Callback<Result<AddOrderQuick>> callback);

    @FormUrlEncoded
    @POST("/api/union/collect")
    void collect(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/union/delGoods")
    void delGoods(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/goods/editDisGoods")
    void editDisGoods(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/union/editGoods")
    void editGoods(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getDisGoodsInfo")
    void getDisGoodsInfo(@FieldMap Map<String, String> params, Callback<Result<UnionGoods>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getDisGoodsList")
    void getDisGoodsList(@FieldMap Map<String, String> params, Callback<Result<Page<UnionGoods>>> callback);

    @FormUrlEncoded
    @POST("/api/union/getGoodsInfo")
    void getGoodsInfo(@FieldMap Map<String, String> params, Callback<Result<UnionGoods>> callback);

    @FormUrlEncoded
    @POST("/api/union/getGoodsList")
    void getGoodsList(@FieldMap Map<String, String> params, Callback<Result<Page<UnionGoods>>> callback);

    @FormUrlEncoded
    @POST("/api/union/getHotGoodsList")
    void getHotGoodsList(@FieldMap Map<String, String> params, Callback<Result<Page<UnionGoods>>> callback);

    @FormUrlEncoded
    @POST("/api/union/getShopGoodsList")
    void getShopGoodsList(@FieldMap Map<String, String> params, Callback<Result<Page<UnionGoods>>> callback);

    /**
     * price_arr[] repeats once per element of priceArr. The two price updates differ only in
     * endpoint: this one uses the Dis goods path and the next the union path.
     */
    @FormUrlEncoded
    @POST("/api/goods/updateDisSpecprice")
    void updateDiscountSpecprice(@Field("token") String token, @Field("price_arr[]") String[] priceArr, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/union/updateSpecprice")
    void updateSpecprice(@Field("token") String token, @Field("price_arr[]") String[] priceArr, Callback<Result<Void>> callback);
}
