/*
 * Retrofit endpoint declarations for the shopping cart, plus a shop discount lookup under the
 * goods path. Each call is a form-encoded POST that carries the user token and reports
 * asynchronously through a Callback wrapping the Result envelope. The Void results carry no
 * payload.
 */
package com.dranolix.network;

import com.dranolix.bean.ShopYhBean;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.cart.CartItem;
import com.dranolix.bean.cart.CartNum;

import java.util.List;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CartApi {

    /**
     * specprice_info[] is sent as one repeated form field per array element.
     */
    @FormUrlEncoded
    @POST("/api/shopcart/addShopCart")
    void addShopCart(@Field("token") String token,
                     @Field("goods_id") int goods_id,
                     @Field("specprice_info[]") String[] specprice_info,
                     Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/shopcart/getShopCartNum")
    void getShopCartNum(@Field("token") String token,
                        Callback<Result<CartNum>> callback);

    @FormUrlEncoded
    @POST("/api/shopcart/getlist")
    void getCartList(@Field("token") String token,
                     Callback<Result<List<CartItem>>> callback);

    @FormUrlEncoded
    @POST("/api/shopcart/clearShopCart")
    void  clearShopCart(@Field("token") String token, Callback<Result<Void>> callback);

    /**
     * num_arr[] is also sent as repeated fields, and the caller sets the format of each element.
     */
    @FormUrlEncoded
    @POST("/api/shopcart/updateNum")
    void updateNum(@Field("token") String token,
                   @Field("num_arr[]") String[] num_arr,
                   Callback<Result<Void>> callback);

    /**
     * The id is a string here, while addShopCart takes an int goods_id.
     */
    @FormUrlEncoded
    @POST("/api/shopcart/delGoods")
    void delGoods(@Field("token") String token,
                  @Field("id") String id,
                  Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/goods/shopDiscount")
    void shopDiscount(@Field("token") String token,
                     @Field("shop_id") int shop_id,
                     Callback<Result<ShopYhBean>> callback);
}
