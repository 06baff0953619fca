/*
 * Retrofit declarations for shop promotions: coupons under /api/coupon, vouchers under
 * /api/Cashcoupon, and recruitment posts and full-discount rules under /api/shop. Each call is a
 * form-encoded POST whose parameters come wholly from a caller-built string map, such as
 * ApiClient.toMap output. The field names each endpoint expects are therefore not fixed here.
 */
package com.dranolix.network;

import com.dranolix.bean.ZpxxBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.coupon.CouponInfo;

import java.util.Map;

import retrofit.Callback;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface CouponApi {

    /**
     * Parameters are sent exactly as the map holds them, so empty values must be filtered out when
     * the map is built.
     */
    @FormUrlEncoded
    @POST("/api/coupon/addCoupon")
    void addCoupon(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/coupon/editCoupon")
    void editCoupon(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/coupon/addUserCoupon")
    void addUserCoupon(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/coupon/getShopCoupon")
    void getShopCoupon(@FieldMap Map<String, String> param, Callback<Result<Page<CouponInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/coupon/getUserCoupon")
    void getUserCoupon(@FieldMap Map<String, String> param, Callback<Result<Page<CouponInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/coupon/delCoupon")
    void delCoupon(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/coupon/delUserCoupon")
    void delUserCoupon(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    /**
     * The voucher calls reuse the coupon method names on the server but map onto Cashcoupon paths.
     * The voucher list calls parse into the same CouponInfo page type as coupons.
     */
    @FormUrlEncoded
    @POST("/api/Cashcoupon/addCoupon")
    void addVouchers(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Cashcoupon/addUserCoupon")
    void addUserVouchers(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/Cashcoupon/getShopCoupon")
    void getShopVouchers(@FieldMap Map<String, String> param, Callback<Result<Page<CouponInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/Cashcoupon/getUserCoupon")
    void getUserVouchers(@FieldMap Map<String, String> param, Callback<Result<Page<CouponInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/Cashcoupon/delCoupon")
    void delVouchers(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    /**
     * The recruitment calls are declared in this interface although their paths are under
     * /api/shop. Their list returns ZpxxBean pages.
     */
    @FormUrlEncoded
    @POST("/api/shop/addShopRecruit")
    void addRecruit(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/shop/shopRecruitList")
    void shopRecruitList(@FieldMap Map<String, String> param, Callback<Result<Page<ZpxxBean>>> callback);

    @FormUrlEncoded
    @POST("/api/shop/delShopRecruit")
    void delShopRecruit(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/shop/addFullDiscount")
    void addFullDiscount(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

    /**
     * Full-discount rules are parsed as CouponInfo pages, like coupons and vouchers.
     */
    @FormUrlEncoded
    @POST("/api/shop/fullDisList")
    void fullDisList(@FieldMap Map<String, String> param, Callback<Result<Page<CouponInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/shop/delfullDis")
    void delfullDis(@FieldMap Map<String, String> param, Callback<Result<Void>> callback);

}
