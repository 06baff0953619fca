/*
 * Asynchronous Retrofit calls for the ad list, hot searches, index icons and recommended goods by
 * city and page. Each void method with a Callback returns at once, and the parsed Result wrapper
 * is handed to that Callback later.
 */
package com.dranolix.network;

import com.dranolix.bean.BannerInfo;
import com.dranolix.bean.base.Page;
import com.dranolix.bean.base.Result;
import com.dranolix.bean.goods.IndexIcon;
import com.dranolix.bean.goods.RecomGoodsInfo;

import java.util.List;
import java.util.Map;

import retrofit.Callback;
import retrofit.http.Field;
import retrofit.http.FieldMap;
import retrofit.http.FormUrlEncoded;
import retrofit.http.POST;

public interface HomeApi {
    @FormUrlEncoded
    @POST("/api/ad/getAdList")
    void getAdList(@FieldMap Map<String, String> params, Callback<Result<List<BannerInfo>>> callback);

    @FormUrlEncoded
    @POST("/api/search/getHotSearch")
    void getHotSearch(@Field("token") String token, Callback<Result<List<String>>> callback);

    @POST("/api/public/getIndexIcon")
    void getIndexIcon(Callback<Result<IndexIcon>> callback);

    /**
     * page is an int that Retrofit sends as its decimal string, and the reply holds one Page of
     * RecomGoodsInfo.
     */
    @FormUrlEncoded
    @POST("/api/category/getRecommendGoods")
    void getRecommendGoods(@Field("city") String city, @Field("page") int page, Callback<Result<Page<RecomGoodsInfo>>> callback);
}
