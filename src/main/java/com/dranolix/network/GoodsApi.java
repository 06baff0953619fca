/*
 * Retrofit declarations for the catalogue: goods details and listings, car brands, series and
 * styles, category trees, favourites, and management of a seller's own goods. Each call is an
 * asynchronous POST. Most are form-encoded, most replies are wrapped in Result, and pages of goods
 * come as Page.
 */
package com.dranolix.network;

import com.dranolix.bean.CarSeriesResponse;
import com.dranolix.bean.CarStylesResponse;
import com.dranolix.bean.ClassifyBean;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.CarBrand;
import com.dranolix.bean.goods.GoodsBrand;
import com.dranolix.bean.goods.GoodsCategory;
import com.dranolix.bean.goods.GoodsInfo;
import com.dranolix.bean.goods.RecomShopGoods;
import com.dranolix.bean.goods.SimpleGoodsInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface GoodsApi {

    @FormUrlEncoded
    @POST("/api/goods/getGoodsInfo")
    void getGoodsInfo(@FieldMap Map<String,String> param, Callback<Result<GoodsInfo>> callback);

    /**
     * keyword narrows the brand list, and the server decides how an empty keyword is treated.
     */
    @FormUrlEncoded
    @POST("/api/goods/getcarbrands")
    void getCarBrands(@Field("keyword") String keyword,
                      Callback<Result<List<CarBrand>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getbrands")
    void getGoodsBrands(@Field("keyword") String keyword,
                        Callback<Result<List<GoodsBrand>>> callback);

    /**
     * The car series and styles calls are the only ones here whose callbacks receive a dedicated
     * response type instead of a Result wrapper, so ApiCallback cannot serve them.
     */
    @FormUrlEncoded
    @POST("/api/goods/getcarseries")
    void getcarseries(@Field("token") String token,
                      @Field("brand_id") String brand_id,
                      Callback<CarSeriesResponse> callback);

    @FormUrlEncoded
    @POST("/api/goods/getcarstyles")
    void getcarstyles(@Field("token") String token,
                      @Field("serie_id") String serie_id,
                      Callback<CarStylesResponse> callback);

    /**
     * getCategoryList, getCategoryList2 and getcategorylistKeyWord all post to the same path. They
     * differ in the parent_id type, an extra keyword field, and whether items parse as
     * GoodsCategory or ClassifyBean.DataBean.
     */
    @FormUrlEncoded
    @POST("/api/category/getCategoryList")
    void getCategoryList(@Field("parent_id") int parent_id, Callback<Result<List<GoodsCategory>>> callback);

    @FormUrlEncoded
    @POST("/api/category/getCateGoryHcList")
    void getCategoryHcList(@Field("parent_id") int parent_id, Callback<Result<List<ClassifyBean.DataBean>>> callback);

    @POST("/api/Category/getAllCategory")
    void getAllCategory(Callback<Result<List<ClassifyBean.DataBean>>> callback);

    @POST("/api/category/getAllCategoryHc")
    void getAllCategoryHc(Callback<Result<List<ClassifyBean.DataBean>>> callback);

    @FormUrlEncoded
    @POST("/api/category/getCategoryList")
    void getCategoryList2(@Field("parent_id") int parent_id, Callback<Result<List<ClassifyBean.DataBean>>> callback);

    /**
     * getHcGoodsList and getHcGoodsSearch share one path but parse pages as full GoodsInfo or as
     * SimpleGoodsInfo.
     */
    @FormUrlEncoded
    @POST("/api/goods/getHcGoodsList")
    void getHcGoodsList(@FieldMap Map<String,String> param, Callback<Result<Page<GoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getHcGoodsList")
    void getHcGoodsSearch(@FieldMap Map<String,String> param, Callback<Result<Page<SimpleGoodsInfo>>> callback);

    /**
     * getGoodsList and getNewGoodsList take the same map parameters and return the same page type,
     * and they differ only by path.
     */
    @FormUrlEncoded
    @POST("/api/goods/getGoodsList")
    void getGoodsList(@FieldMap Map<String,String> param,
                      Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getNewGoodsList")
    void getNewGoodsList(@FieldMap Map<String,String> param,
                         Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/collect")
    void collect(@Field("token") String token,
                 @Field("goods_id") int goods_id,
                 Callback<Result<Void>> callback);

    @FormUrlEncoded
    @POST("/api/goods/getCollcetList")
    void getCollcetList(@Field("token") String token,
                        @Field("page") int page,
                        Callback<Result<Page<SimpleGoodsInfo>>> callback);

    /**
     * status is a string here, while setGoodsStatus takes an int status.
     */
    @FormUrlEncoded
    @POST("/api/goods/getShopGoodsList")
    void getShopGoodsList(@Field("token") String token,
                          @Field("status") String status,
                          @Field("page") int page,
                          @Field("keyword") String keyword,
                          Callback<Result<Page<SimpleGoodsInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/goods/deleteGoods")
    void deleteGoods(@Field("token") String token,
                     @Field("goods_id") int goods_id,
                     Callback<Result<Void>> callback);

    /**
     * goods_ids[] sends one form field per id, so several goods change status in one request.
     */
    @FormUrlEncoded
    @POST("/api/goods/setGoodsStatus")
    void setGoodsStatus(@Field("token") String token,
                        @Field("goods_ids[]") int[] goods_ids,
                        @Field("status") int status,
                        Callback<Result<Void>> callback);

    /**
     * Every field except the gallery is a string, including price and the card_* values, so
     * formatting numbers is the caller's job. goods_gallery[] is sent as one field per entry.
     */
    @FormUrlEncoded
    @POST("/api/goods/addGoods")
    void addGoods(@Field("token") String token,
                  @Field("goods_id") String goods_id,
                  @Field("goods_gallery[]") String[] goods_gallery,
                  @Field("goods_name") String goods_name,
                  @Field("goods_content") String goods_content,
                  @Field("price") String price,
                  @Field("video_url") String video_url,
                  @Field("video_thumbnail") String video_thumbnail,
                  @Field("card_type") String card_type,
                  @Field("card_day") String card_day,
                  @Field("card_num") String card_num,
                  @Field("card_money") String card_money,
                  @Field("brief") String brief,
                  Callback<Result<Void>> callback);

    /**
     * Parameters come from a map, and the reply is a plain list rather than a Page.
     */
    @FormUrlEncoded
    @POST("/api/category/getRecommentShopGoods")
    void getRecommentShopGoods(@FieldMap Map<String,String> params, Callback<Result<List<RecomShopGoods>>> callback);

    /**
     * parent_id is sent as a string here, unlike the int in the other category calls.
     */
    @FormUrlEncoded
    @POST("/api/category/getCategoryList")
    void getcategorylistKeyWord(@Field("parent_id") String parent_id,
                                @Field("keyword") String keyword,
                                Callback<Result<List<GoodsCategory>>> callback);
}
