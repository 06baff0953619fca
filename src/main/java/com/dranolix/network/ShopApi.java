/*
 * Retrofit calls for shops: name checks, following shops, listing and looking up shops, categories
 * and types, statements, goods totals, levels, and updates to a shop's info, brands, car types and
 * categories. Lookups mostly take a caller-built FieldMap, while calls tied to the current user
 * send token as an explicit field. Two methods share the getRecommendShop path and differ only in
 * the bean the reply is parsed into, so the caller chooses the shape by choosing the method.
 */
package com.dranolix.network;

import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.bean.goods.RecomShopGoods;
import com.dranolix.bean.shop.ShopContract;
import com.dranolix.bean.shop.ShopGoodsStatistics;
import com.dranolix.bean.shop.ShopId;
import com.dranolix.bean.shop.ShopInfo;
import com.dranolix.bean.shop.ShopLevelData;
import com.dranolix.bean.shop.ShopStatement;
import com.dranolix.bean.shop.ShopStatementDetail;
import com.dranolix.bean.shop.ShopTypeBean;
import com.dranolix.bean.shop.ShopVipOrder;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface ShopApi {
    @FormUrlEncoded
    @POST("/api/shop/checkShopName")
    void checkShopName(@FieldMap Map<String, String> params, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/shop/collect")
    void collect(@Field("token") String token, @Field("shop_id") int shopId, Callback<Result<Void>> callback);

    /**
     * The list is paged by an int page field, and the reply holds one Page of ShopInfo.
     */
    @FormUrlEncoded
    @POST("/api/shop/getCollcetList")
    void getCollcetList(@Field("token") String token, @Field("page") int page, Callback<Result<Page<ShopInfo>>> callback);

    @POST("/api/shop/getContract")
    void getContract(Callback<Result<ShopContract>> callback);

    /**
     * This method uses the same endpoint as getRecommendShop below but parses each page entry as
     * ShopInfo instead of RecomShopGoods. The bean chosen must match what the server returns for
     * the given params.
     */
    @FormUrlEncoded
    @POST("/api/shop/getRecommendShop")
    void getHomeRecommendShop(@FieldMap Map<String, String> params, Callback<Result<Page<ShopInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getMyShop")
    void getMyShop(@Field("token") String token, Callback<Result<ShopInfo>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getRecommendShop")
    void getRecommendShop(@FieldMap Map<String, String> params, Callback<Result<Page<RecomShopGoods>>> callback);

    @FormUrlEncoded
    @POST("/api/category/getShopCategoryList")
    void getShopCategoryList(@Field("shop_id") int shopId, Callback<Result<List<GoodsCategory>>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getShopId")
    void getShopId(@FieldMap Map<String, String> params, Callback<Result<ShopId>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getshopinfo")
    void getShopInfo(@FieldMap Map<String, String> params, Callback<Result<ShopInfo>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getshoplist")
    void getShopList(@FieldMap Map<String, String> params, Callback<Result<Page<ShopInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getShopStatementInfo")
    void getShopStatementInfo(@FieldMap Map<String, String> params, Callback<Result<ShopStatementDetail>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getShopStatementList")
    void getShopStatementList(@FieldMap Map<String, String> params, Callback<Result<Page<ShopStatement>>> callback);

    /**
     * The nested ShopTypeBean.DataBean list is returned directly inside Result.
     */
    @POST("/api/shop/getShopType")
    void getShopType(Callback<Result<List<ShopTypeBean.DataBean>>> callback);

    @FormUrlEncoded
    @POST("/api/Usersign/signshop")
    void getSignShopList(@Field("token") String token, Callback<Result<List<ShopInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/shop/getTotalGoods")
    void getTotalGoods(@Field("token") String token, Callback<Result<List<ShopGoodsStatistics>>> callback);

    /**
     * has_technical and shopLevel are sent as int fields, and the reply is parsed as a
     * ShopVipOrder.
     */
    @FormUrlEncoded
    @POST("/api/shop/setShopLevel")
    void setShopLevel(@Field("token") String token, @Field("has_technical") int has_technical, @Field("shop_level") int shopLevel, Callback<Result<ShopVipOrder>> callback);

    @POST("/api/shop/shoplevel_list")
    void shoplevel_list(Callback<Result<ShopLevelData>> callback);

    @FormUrlEncoded
    @POST("/api/shop/updateShopBrands")
    void updateShopBrands(@Field("token") String token, @Field("brand_ids[]") String[] brandIds, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/shop/updateShopCartype")
    void updateShopCartype(@Field("token") String token, @Field("car_types[]") String[] carTypes, Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/shop/updateShopCategory")
    void updateShopCategory(@Field("token") String token, @Field("category_ids[]") String[] categoryIds, Callback<Result<Void>> callback);

    /**
     * token is sent as its own field and every params entry is added alongside it, so a "token"
     * key inside params would send a second token field.
     */
    @FormUrlEncoded
    @POST("/api/shop/updateShopInfo")
    void updateShopInfo(@Field("token") String token, @FieldMap Map<String, String> params, Callback<Result<Void>> callback);
}
